package com.sj.android.app.bjnews;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sj.android.app.R;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;

import org.a.a.a.c;

/**
 * Activity that injects views into BjNewsFragment and starts its setup.
 */
public final class BjNewsListActivity_ extends BjNewsFragment implements org.a.a.a.a, org.a.a.a.b {

	private final c injector = new c();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets this injector as the current scope during creation and restores the previous one
		// afterwards.
		c previousScope = c.a(injector);
		// initData runs before super.onCreate, so the adapter exists before any view callback.
		injectAndInit(savedInstanceState);
		super.onCreate(savedInstanceState);
		c.a(previousScope);
		// Setting the layout triggers onViewChanged, which binds views and calls setupViews.
		setContentView(R.layout.news_list_activity);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.injector.a((org.a.a.a.a) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.injector.a((org.a.a.a.a) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.injector.a((org.a.a.a.a) this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on platform levels below ECLAIR is back delivered here as a key event.
		if (org.a.a.c.a() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void injectAndInit(Bundle savedInstanceState) {
		c.a((org.a.a.a.b) this);
		this.initData();
	}

	@Override
	public void onViewChanged(org.a.a.a.a hasViews) {
		this.actionBarLayout = ((ActionBarLayout) hasViews.findViewById(R.id.actionBarLayout));
		this.pager = ((ViewPager) hasViews.findViewById(R.id.pager));
		this.setupViews();
	}

	public static BjNewsLauncher launcher(Context context) {
		return new BjNewsLauncher(context);
	}

}
