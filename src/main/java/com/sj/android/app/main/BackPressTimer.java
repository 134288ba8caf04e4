/*
 * Holds the double-back exit window open: ticks set the activity's exitArmed flag while the
 * countdown runs, and onFinish clears it.
 */
package com.sj.android.app.main;

import android.os.CountDownTimer;

class BackPressTimer extends CountDownTimer {
	final MainActivityBase activity;

	BackPressTimer(final MainActivityBase activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.exitArmed = false;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.exitArmed = true;
	}

}
