/*
 * Starts the education news screen: the constructor builds the intent for EduNewsListActivity_
 * once, and start launches it from the given context.
 */
package com.sj.android.app.eduNews;

import android.content.Context;
import android.content.Intent;

public class EduNewsListLauncher {
	private Context context;
	private final Intent intent;

	public EduNewsListLauncher(Context context) {
		this.context = context;
		intent = new Intent(context, EduNewsListActivity_.class);
	}

	public void start() {
		context.startActivity(intent);
	}
}
