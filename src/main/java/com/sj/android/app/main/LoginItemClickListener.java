/*
 * Handles taps on the main action bar: the index-based callback opens the login screen for any
 * index, while the position-based callback does nothing.
 */
package com.sj.android.app.main;

import com.sj.android.app.user.LoginActivity_;
import com.sj.android.widget.actionBar.ActionBarItemClickListener;
import com.sj.android.widget.actionBar.ActionBarItemPosition;

class LoginItemClickListener implements ActionBarItemClickListener {
	final MainActivityBase activity;

	LoginItemClickListener(final MainActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onActionBarItemClick(ActionBarItemPosition actionBarItemPosition) {

	}

	@Override
	public void onActionBarItemClick(int index) {
		LoginActivity_.createLauncher(activity).startActivity();
	}
}
