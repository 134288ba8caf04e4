/*
 * Lazily creates one AppCacheManager per process, tied to the application context, with the global
 * view-change notifier set to null while it is built. init does nothing, so callers must still
 * call initCache before getDataCache returns a cache.
 */
package com.sj.android.common.manage;

import android.content.Context;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppCacheManager extends CacheManager {

	private static AppCacheManager instance;
	private Context context;

	private AppCacheManager(Context context) {
		this.context = context;
	}

	public static AppCacheManager getInstance(Context context) {
		if (instance == null) {
			// detach the active view-change notifier while the singleton is built
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance = new AppCacheManager(context.getApplicationContext());
			instance.init();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}

	private void init() {
	}

	
}
