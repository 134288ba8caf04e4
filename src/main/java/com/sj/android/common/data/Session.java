package com.sj.android.common.data;

import android.content.Context;

public final class Session extends Account {

	private static Session instance;
	private Context context;

	private Session(Context context) {
		this.context = context;
	}

	public static Session getInstance(Context context) {
		if (instance == null) {
			// detach the active view-change notifier while the singleton is built
			org.a.a.a.c previousNotifier = org.a.a.a.c.a((org.a.a.a.c) null);
			instance = new Session(context.getApplicationContext());
			instance.init();
			org.a.a.a.c.a(previousNotifier);
		}
		return instance;
	}

	private void init() {
	}

	
}
