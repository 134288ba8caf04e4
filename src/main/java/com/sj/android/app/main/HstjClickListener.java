/*
 * Forwards clicks on btHstj to onButtonClick, which opens the matching screen by view id.
 */
package com.sj.android.app.main;

import android.view.View;

class HstjClickListener implements View.OnClickListener {
	final MainActivity_ activity;

	HstjClickListener(final MainActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onButtonClick(view);
	}
}
