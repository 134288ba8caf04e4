/*
 * Wraps an explicit Intent for ForgotPawdActivity_, built once in the constructor, and starts it
 * from the stored context with no extras or flags.
 */
package com.sj.android.app.user;

import android.content.Context;
import android.content.Intent;

public class ForgotPawdActivityLauncher {
	private final Intent intent;
	private Context context;

	public ForgotPawdActivityLauncher(Context context) {
		this.context = context;
		intent = new Intent(context, ForgotPawdActivity_.class);
	}

	public void startActivity() {
		context.startActivity(intent);
	}

}
