package com.sj.android.app.main;

import org.androidannotations.api.BackgroundExecutor;

// Background task that performs the base exit of the main activity
class ExitAppTask extends BackgroundExecutor.Task {
	final MainActivity_ activity;

	ExitAppTask(MainActivity_ activity, String id, int delay, String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			MainActivity_.runExitApp(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
