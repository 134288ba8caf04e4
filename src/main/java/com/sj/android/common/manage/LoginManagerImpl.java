package com.sj.android.common.manage;

import android.content.Context;

public final class LoginManagerImpl extends LoginManager {

	private static LoginManagerImpl instance;
	private Context context;

	private LoginManagerImpl(Context context) {
		this.context = context;
	}

	public static LoginManagerImpl getInstance(Context context) {
		if (instance == null) {
			// detach the active view-change notifier while the singleton is built
			org.a.a.a.c previousNotifier = org.a.a.a.c.a((org.a.a.a.c) null);
			instance = new LoginManagerImpl(context.getApplicationContext());
			instance.init();
			org.a.a.a.c.a(previousNotifier);
		}
		return instance;
	}

	private void init() {
	}

}
