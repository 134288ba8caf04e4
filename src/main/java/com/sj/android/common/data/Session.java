/*
 * Keeps one lazily created Session, the current user's Account data, for the whole process.
 * getInstance builds it on the first call only, with the global view-change notifier set to null
 * during construction and restored afterwards.
 */
package com.sj.android.common.data;

import android.content.Context;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Session extends Account {

	private static Session instance;
	private Context context;

	private Session(Context context) {
		this.context = context;
	}

	public static Session getInstance(Context context) {
		if (instance == null) {
			// detach the active view-change notifier while the singleton is built
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			// The application context is stored, so the singleton never keeps the Activity that
			// first asked for it.
			instance = new Session(context.getApplicationContext());
			instance.init();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}

	private void init() {
	}

	
}
