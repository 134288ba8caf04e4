/*
 * Forwards clicks to ForgotPawdActivity_.handleClick, where btOk checks the code and then runs
 * validation.
 */
package com.sj.android.app.user;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final ForgotPawdActivity_ activity;

	SubmitClickListener(ForgotPawdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handleClick(view);

	}

}
