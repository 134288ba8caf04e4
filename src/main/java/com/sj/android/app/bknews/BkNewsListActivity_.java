/*
 * Wrapper activity that binds views and drives the lifecycle of BkNewsFragment through an
 * OnViewChangedNotifier. onCreate installs its own notifier, registers itself, calls initData and
 * then the superclass onCreate, and restores the previous notifier. Setting news_list_tab_activity
 * afterwards fires notifyViewChanged. onViewChanged then binds actionBarLayout, pager and tabStrip
 * and calls setupViews. This order makes the lists and adapter exist before addTabs fills them.
 */
package com.sj.android.app.bknews;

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

public final class BkNewsListActivity_ extends BkNewsFragment implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration goes to whichever notifier is current, so swapping in this activity's
		// injector makes it hold this listener.
		OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(injector);
		injectAndInit(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousScope);
		// Runs after the notifier is restored, but it still reaches onViewChanged through this
		// instance's injector.
		setContentView(R.layout.news_list_tab_activity);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView variant notifies, so every layout change binds the views again and
		// reruns setupViews, which adds its tabs again.
		this.injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.injector.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below ECLAIR, a first back press that is not a repeat goes to onBackPressed, and the key
		// still reaches the superclass.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void injectAndInit(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.initData();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.actionBarLayout = ((ActionBarLayout) hasViews.findViewById(R.id.actionBarLayout));
		this.pager = ((ViewPager) hasViews.findViewById(R.id.pager));
		// The layout must contain actionBarLayout, pager and tabs, because setupViews uses all
		// three at once.
		this.tabStrip = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.tabs));
		this.setupViews();
	}

	public static BkNewsLauncher launcher(Context context) {
		return new BkNewsLauncher(context);
	}

}
