/*
 * Asks for logout confirmation in an AlertDialog whose OK and cancel buttons share one
 * LogoutDialogListener; the activity reference is kept so that listener can reach the login
 * screen's managers and views.
 */
package com.sj.android.app.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.sj.android.app.R;

class LogoutClickListener implements View.OnClickListener {
	final LoginActivityBase activity;

	LogoutClickListener(LoginActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogInterface.OnClickListener listener = new LogoutDialogListener(this);
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确认退出登录吗？")
				.setPositiveButton(R.string.app_ok, listener).setNegativeButton(R.string.app_cancel, listener)
				.create().show();
	}
}
