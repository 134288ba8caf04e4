package com.sj.android.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that, once started, is disabled and counts 60 seconds down on its text.
 */
public class TimeButton extends Button {
	/**
	 * 60 s counted down in 1 s ticks.
	 */
	private static final long TOTAL_MILLIS = 60 * 1000;
	private static final long TICK_MILLIS = 1000;

	private OnTimeListener listener;
	private CountDownTimer timer;
	private CharSequence normalText;

	public TimeButton(Context context) {
		super(context);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTimeListener(OnTimeListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing while a count down is already running.
	 */
	public void startCountDown() {
		if (timer != null) {
			return;
		}
		// Kept to restore at the end, so a text set during the count down is lost.
		normalText = getText();
		setEnabled(false);
		// Shows 60秒 at once instead of waiting for the first tick.
		showSeconds(TOTAL_MILLIS);
		timer = new CountDownTimer(TOTAL_MILLIS, TICK_MILLIS) {
			@Override
			public void onTick(long millisUntilFinished) {
				showSeconds(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				// Cleared before the listener runs, so the listener can start a new count down.
				timer = null;
				setText(normalText);
				setEnabled(true);
				if (listener != null) {
					listener.onTimeUp();
				}
			}
		};
		timer.start();
	}

	/**
	 * A closed screen's count down stops with it, so it never runs out and tells its listener.
	 */
	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			timer.cancel();
			// Cleared so that a later startCountDown is not blocked. Text and enabled state stay
			// as they were at detach.
			timer = null;
		}
		super.onDetachedFromWindow();
	}

	private void showSeconds(long millis) {
		// Rounds up, so the text runs from 60秒 down to 1秒.
		setText((millis + 999) / 1000 + "秒");
	}
}
