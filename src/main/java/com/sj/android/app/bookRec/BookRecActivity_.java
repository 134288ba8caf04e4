/*
 * Wires the book screen to its views and delivers loaded books on the main thread. onCreate makes
 * the private notifier current while it registers this activity, creates the adapter and runs
 * afterInject. It then restores the previous notifier. Setting the content view fires the
 * notifier, which binds the action bar and list in onViewChanged and then runs afterViews.
 */
package com.sj.android.app.bookRec;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.sj.android.app.R;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;
import com.sj.android.widget.pullAndLoadView.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookRecActivity_ extends BookRecBaseActivity
	implements HasViews, OnViewChangedListener
{

	public static BookRecLauncher launcher(Context context)
	{
		return new BookRecLauncher(context);
	}

	public BookRecActivity_()
	{
		injector = new OnViewChangedNotifier();
		handler = new Handler(Looper.getMainLooper());
	}

	private void initInjection(Bundle bundle)
	{
		// Must run while injector is the current notifier, or the listener would be registered
		// with whichever notifier was current before.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The adapter has to exist before setContentView, because afterViews hands it to the list.
		adapter = BookRecInjectedAdapter.create(this);
		afterInject();
	}

	// Runs the base implementation; invoked from the runnable posted to the main thread.
	void callSuperShowBooks(JSONArray array)
	{
		super.showBooks(array);
	}

	// Delivers the books on the main thread.
	@Override
	public void showBooks(JSONArray array)
	{
		handler.post(new BookRecPostRunnable(this, array));
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
		initInjection(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after the notifier is restored, yet still reaches onViewChanged, because
		// setContentView notifies injector directly.
		setContentView(R.layout.bookrec_activity);
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		actionBarLayout = (ActionBarLayout)hasViews.findViewById(R.id.actionBarLayout);
		listView = (XListView)hasViews.findViewById(R.id.listView);
		afterViews();
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// Each content-view change rebinds the fields and reruns afterViews, which calls loadPage
		// again.
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		injector.notifyViewChanged(this);
	}

	private final OnViewChangedNotifier injector;
	private Handler handler;
}
