/*
 * Builds the education news tab screen. onCreate installs its own view-change notifier and runs
 * inject, which registers this activity and lets initData create the tab lists and adapter. It
 * then sets the layout. Each setContentView variant fires the notifier, which calls onViewChanged
 * to look up the action bar, pager and tab strip and then run setupViews. setupViews starts the
 * news-type request, so initData must run before the layout is set, because the request's answer
 * fills the lists it creates.
 */
package com.sj.android.app.eduNews;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sj.android.app.R;
import com.sj.android.widget.PagerSlidingTabStrip;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EduNewsListActivity_ extends EduNewsTabs implements HasViews, OnViewChangedListener {
	/**
	 * Per-activity notifier that the setContentView overrides fire, so the view lookup follows
	 * every change of content.
	 */
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	public static EduNewsListLauncher builder(Context context) {
		return new EduNewsListLauncher(context);
	}

	private void inject(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		initData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is kept and restored after super.onCreate, so the registration
		// done in inject goes to this activity's injector only.
		OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injector);
		inject(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousState);
		setContentView(R.layout.news_list_tab_activity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed to onBackPressed only on platform levels below ECLAIR; otherwise
		// only the base handling applies.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				if (event.getRepeatCount() == 0) {
					onBackPressed();
				}
				break;
			}
			default:
				break;
			}
		}
		// The key event still reaches the base handler in every case, including after
		// onBackPressed has run.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		actionBarLayout = (ActionBarLayout) hasViews.findViewById(R.id.actionBarLayout);
		tabPager = (ViewPager) hasViews.findViewById(R.id.pager);
		tabStrip = (PagerSlidingTabStrip) hasViews.findViewById(R.id.tabs);
		setupViews();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injector.notifyViewChanged(this);
	}
}
