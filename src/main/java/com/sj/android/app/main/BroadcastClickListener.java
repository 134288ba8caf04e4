package com.sj.android.app.main;

import android.view.View;

/**
 * Forwards banner clicks to the shared button handler, which opens the advert link.
 */
class BroadcastClickListener implements android.view.View.OnClickListener {
	final MainActivity_ activity;

	BroadcastClickListener(final MainActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onButtonClick(arg0);
	}
}
