/*
 * Sends clicks to LoginActivity_.handleClick, where the view id btRegister starts registration for
 * a result.
 */
package com.sj.android.app.user;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

	final LoginActivity_ activity;

	RegisterClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handleClick(view);

	}

}
