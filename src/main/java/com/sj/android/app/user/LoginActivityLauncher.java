/*
 * Holds an explicit Intent for LoginActivity_, made once in the constructor, and starts it from
 * the stored context with no extras.
 */
package com.sj.android.app.user;

import android.content.Context;
import android.content.Intent;

public class LoginActivityLauncher {
	private final Intent intent;
	private Context context;

	public LoginActivityLauncher(Context context) {
		this.context = context;
		intent = new Intent(context, LoginActivity_.class);
	}

	public void startActivity() {
		context.startActivity(intent);
	}

}
