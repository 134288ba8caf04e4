package com.sj.android.widget;

/**
 * Told when a TimeButton's count down has run out.
 */
public interface OnTimeListener {
	/**
	 * Not called for a count down cancelled by detaching the button.
	 */
	void onTimeUp();
}
