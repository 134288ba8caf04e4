/*
 * Decides what a login request does from the loggedIn flag. When logged out it opens the login
 * screen and keeps the callback for retrieval through getCallback. When logged in it reports
 * ALREADY at once and drops the callback.
 */
package com.sj.android.common.manage;

import android.content.Context;
import android.content.Intent;

import com.sj.android.app.user.LoginActivity_;
import com.sj.android.common.data.ResultCode;

/**
 * 登录接口
 * 
 */
public class LoginManager {
	Intent loginIntent = null;

	LoginCallback callback = null;

	private boolean loggedIn = false;

	public void login(Context context, LoginCallback callback) {
		// The callback is stored before branching, so a later login call replaces any callback
		// still waiting.
		this.callback = callback;
		if (!loggedIn) {
			LoginActivity_.createLauncher(context).startActivity();
		} else {
			if (this.callback != null) {
				this.callback.onLoginResult(ResultCode.ALREADY);
				this.callback = null;
			}
		}
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public LoginCallback getCallback() {
		return callback;
	}
}
