/*
 * Click handler on the popup title that opens the school detail screen through its popup view.
 */
package com.sj.android.app.school;

import android.view.View;

class PopupDetailClickListener implements View.OnClickListener {

	final SchoolPopupItemView owner;
	
	PopupDetailClickListener(SchoolPopupItemView owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.openDetail();
	}
}
