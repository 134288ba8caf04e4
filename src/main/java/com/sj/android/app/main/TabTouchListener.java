/*
 * Gives the education news button a press effect: down starts the shrink animation, and up or
 * cancel starts the restore animation.
 */
package com.sj.android.app.main;

import android.view.MotionEvent;
import android.view.View;

class TabTouchListener implements View.OnTouchListener {

	final MainActivityBase activity;

	TabTouchListener(MainActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.newsButton.startAnimation(activity.scaleDownAnim);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP 
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			activity.newsButton.startAnimation(activity.scaleUpAnim);
		}
		// Returning false leaves the event unconsumed, so the button's click listener still fires.
		return false;
	}
}
