/*
 * Builds an explicit intent for BkNewsListActivity_ with no extras at construction, and starts it
 * from the stored context each time start is called.
 */
package com.sj.android.app.bknews;

import android.content.Context;
import android.content.Intent;

public class BkNewsLauncher {

	private Context context;
	private final Intent intent;

	public BkNewsLauncher(Context context) {
		this.context = context;
		intent = new Intent(context, BkNewsListActivity_.class);
	}

	public void start() {
		context.startActivity(intent);
	}
}
