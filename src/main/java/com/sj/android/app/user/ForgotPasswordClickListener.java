/*
 * Forwards clicks to LoginActivity_.handleClick, which picks the action by the clicked view's id.
 */
package com.sj.android.app.user;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {

	final LoginActivity_ activity;

	ForgotPasswordClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handleClick(view);

	}

}
