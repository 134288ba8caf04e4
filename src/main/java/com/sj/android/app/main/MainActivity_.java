/*
 * Wires the main screen to its layout and services. onCreate installs a per-activity view
 * notifier, injects the cache, login and session singletons and runs afterInject. It then sets the
 * layout, so onViewChanged finds the views, attaches the click listeners and runs afterViews.
 * showAdv posts each advert to the main thread through AdvShowRunnable, and exitApp runs on a
 * background executor through ExitAppTask. Both end in the base implementation through the static
 * run helpers.
 */
package com.sj.android.app.main;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.common.data.Session;
import com.sj.android.common.manage.AppCacheManager;
import com.sj.android.common.manage.LoginManagerImpl;
import com.sj.android.widget.ScrollingTextView;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class MainActivity_ extends MainActivityBase implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
	/**
	 * Handler on the main looper: advert rotation runs on the scheduler thread, and views may only
	 * be changed on the main thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private void inject(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		cacheManager = AppCacheManager.getInstance(this);
		loginManager = LoginManagerImpl.getInstance(this);
		userInfo = Session.getInstance(this);
		// afterInject reads cacheManager, loginManager and userInfo, so it must follow their
		// assignment.
		afterInject();
	}

	static void runExitApp(MainActivity_ activity) {
		activity.superExitApp();
	}

	static void runShowAdv(MainActivity_ activity, JSONObject object) {
		activity.superShowAdv(object);
	}

	@Override
	public void exitApp() {
		// System.exit runs on a background thread after a 1000 ms delay, so onBackPressed returns
		// and the base back handling completes first.
		BackgroundExecutor.execute(new ExitAppTask(this, "", 1000, ""));
	}

	@Override
	public void showAdv(final JSONObject object) {
		handler.post(new AdvShowRunnable(this, object));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeping and restoring the previous notifier limits the registration done in inject to
		// this activity's injector.
		OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injector);
		inject(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousState);
		// Setting the layout after injection fires onViewChanged, and afterViews there relies on
		// the state afterInject prepared.
		setContentView(R.layout.main_activity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is forwarded to onBackPressed only on platform levels below ECLAIR, and only on the
		// first press without repeat.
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
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		actionBarLayout = (ActionBarLayout) hasViews.findViewById(R.id.actionBarLayout);
		broadcastView = (ScrollingTextView) hasViews.findViewById(R.id.tvBroadcast);
		dashLine = (TextView) hasViews.findViewById(R.id.dashLine);
		// newsButton and btJyxw are the same view, so it gets both the touch animation and the
		// education news click.
		newsButton = (LinearLayout) hasViews.findViewById(R.id.btJyxw);
		// Each listener is attached only when its view exists in the layout; the field lookups
		// above are stored even when they return null.
		View btBjzm = hasViews.findViewById(R.id.btBjzm);
		if (btBjzm != null) {
			btBjzm.setOnClickListener(new BjZmClickListener(this));
		}
		View btHstj = hasViews.findViewById(R.id.btHstj);
		if (btHstj != null) {
			btHstj.setOnClickListener(new HstjClickListener(this));
		}
		View btJyxw = hasViews.findViewById(R.id.btJyxw);
		if (btJyxw != null) {
			btJyxw.setOnClickListener(new JyxwClickListener(this));
		}
		View btKpxx = hasViews.findViewById(R.id.btKpxx);
		if (btKpxx != null) {
			btKpxx.setOnClickListener(new KpxxClickListener(this));
		}
		View btYebk = hasViews.findViewById(R.id.btYebk);
		if (btYebk != null) {
			btYebk.setOnClickListener(new YebkClickListener(this));
		}
		View tvBroadcast = hasViews.findViewById(R.id.tvBroadcast);
		if (tvBroadcast != null) {
			tvBroadcast.setOnClickListener(new BroadcastClickListener(this));
		}
		// afterViews runs last, once every field view has been looked up.
		afterViews();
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

	/**
	 * superExitApp and superShowAdv let the static helpers reach the base implementations that the
	 * overrides here replace.
	 */
	private void superExitApp() {
		super.exitApp();
	}

	private void superShowAdv(JSONObject object) {
		super.showAdv(object);
	}
}
