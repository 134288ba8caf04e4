/*
 * Click handler for the locate button that asks the map activity for a new location fix.
 */
package com.sj.android.app.school;

import android.view.View;

class LocateClickListener implements View.OnClickListener {

	final BdMapActivity_ owner;
	
	LocateClickListener(BdMapActivity_ owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.startLocating();
	}
}
