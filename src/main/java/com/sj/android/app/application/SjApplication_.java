/*
 * Concrete application that, when created, stores itself in a static field, installs the
 * AppCacheManager singleton as the inherited manager, and runs the shared component setup before
 * the framework's own onCreate.
 */
package com.sj.android.app.application;

import com.sj.android.common.manage.AppCacheManager;

public final class SjApplication_ extends BaseApplication {
	private static BaseApplication instance;


	private void initManager() {
		manager = AppCacheManager.getInstance(this);
		initComponents();
	}

	@Override
	public void onCreate() {
		instance = this;
		initManager();
		super.onCreate();
	}


}
