/*
 * Builds an explicit intent for BjNewsListActivity_ with no extras at construction, and starts it
 * from the stored context each time start is called.
 */
package com.sj.android.app.bjnews;

import android.content.Context;
import android.content.Intent;

public class BjNewsLauncher {

	private Context context;
	private final Intent intent;

	public BjNewsLauncher(Context context) {
		this.context = context;
		intent = new Intent(context, BjNewsListActivity_.class);
	}

	public void start() {
		context.startActivity(intent);
	}
}
