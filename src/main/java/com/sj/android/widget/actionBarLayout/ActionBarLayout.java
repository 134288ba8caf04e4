/*
 * Wraps an ActionBar built in code so that XML layouts can place it. Its only constructor is the
 * inflation one. The bar is created once, fills the width, and getActionBar returns that same
 * instance for screens to set the title, items and listener.
 */
package com.sj.android.widget.actionBarLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sj.android.widget.actionBar.ActionBar;

/**
 * Layout element that holds a screen's action bar.
 */
public class ActionBarLayout extends FrameLayout {
	private final ActionBar actionBar;

	public ActionBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		actionBar = new ActionBar(context);
		addView(actionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public ActionBar getActionBar() {
		return actionBar;
	}
}
