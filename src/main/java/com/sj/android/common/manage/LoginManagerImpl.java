/*
 * Lazily creates one LoginManagerImpl per process from the application context, so the login flag
 * and pending callback are shared app-wide. The global view-change notifier is cleared during
 * creation and then restored.
 */
package com.sj.android.common.manage;

import android.content.Context;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginManagerImpl extends LoginManager {

	private static LoginManagerImpl instance;
	private Context context;

	private LoginManagerImpl(Context context) {
		this.context = context;
	}

	public static LoginManagerImpl getInstance(Context context) {
		if (instance == null) {
			// detach the active view-change notifier while the singleton is built
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance = new LoginManagerImpl(context.getApplicationContext());
			instance.init();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}

	private void init() {
	}

}
