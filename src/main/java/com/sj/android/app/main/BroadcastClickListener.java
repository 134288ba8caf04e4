/*
 * Forwards clicks on the broadcast bar to onButtonClick, which opens the link of the advert stored
 * in its tag.
 */
package com.sj.android.app.main;

import android.view.View;

class BroadcastClickListener implements View.OnClickListener {
	final MainActivity_ activity;

	BroadcastClickListener(final MainActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onButtonClick(view);
	}
}
