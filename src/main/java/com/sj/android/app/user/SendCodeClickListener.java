/*
 * Forwards clicks to ForgotPawdActivity_.handleClick, which checks the phone and sends a code for
 * btSendVerCode.
 */
package com.sj.android.app.user;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {

	final ForgotPawdActivity_ activity;

	SendCodeClickListener(ForgotPawdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handleClick(view);

	}

}
