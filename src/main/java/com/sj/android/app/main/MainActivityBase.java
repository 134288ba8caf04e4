/*
 * Main screen logic shared with MainActivity_. afterInject restores a cached login and prepares
 * the exit timer, the advert scheduler and the button animations. afterViews sets up the action
 * bar, starts the advert request and attaches the touch animation. Clicks arrive through
 * onButtonClick, which opens a screen by view id, and the back key uses exitArmed with
 * BackPressTimer to require two presses to exit. AdvLoadTask and AdvRotateTask use the advert
 * scheduler, and onDestroy shuts it down.
 */
package com.sj.android.app.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.app.bjnews.BjNewsListActivity_;
import com.sj.android.app.bknews.BkNewsListActivity_;
import com.sj.android.app.bookRec.BookRecActivity_;
import com.sj.android.app.eduNews.EduNewsListActivity_;
import com.sj.android.app.school.BdMapActivity_;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.task.StringTask;
import com.sj.android.common.data.Account;
import com.sj.android.common.manage.CacheManager;
import com.sj.android.common.manage.LoginManager;
import com.sj.android.common.view.activity.DetailWebActivity_;
import com.sj.android.util.ToastUtil;
import com.sj.android.widget.ScrollingTextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class MainActivityBase extends BaseActivity {

	ScrollingTextView broadcastView;
	TextView dashLine;
	LinearLayout newsButton;

	CacheManager cacheManager;
	LoginManager loginManager;
	Account userInfo;
	StringTask advTask;
	boolean exitArmed = false;
	CountDownTimer exitTimer;
	/**
	 * Single-thread scheduler that AdvLoadTask fills with the rotation job.
	 */
	ScheduledExecutorService advScheduler;
	Animation scaleUpAnim = null;
	Animation scaleDownAnim = null;

	void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btBjzm:
			BjNewsListActivity_.launcher(this).start();
			break;
		case R.id.btHstj:
			BookRecActivity_.launcher(this).launch();
			break;
		case R.id.btJyxw:
			EduNewsListActivity_.builder(this).start();
			break;
		case R.id.btKpxx:
			BdMapActivity_.intent(this).launch();
			break;
		case R.id.btYebk:
			BkNewsListActivity_.launcher(this).start();
			break;
		// The tag is the advert JSON set by AdvLoadTask or showAdv; before any advert has loaded
		// it is null, and the click does nothing.
		case R.id.tvBroadcast:
			final JSONObject adv = (JSONObject) v.getTag();
			if (adv != null) {
				final Intent intent = DetailWebActivity_.intent(this).get();
				intent.putExtra("extra_key_is_normal_url", true);
				intent.putExtra("extra_key_url", adv.getString("LINKURL"));
				startActivity(intent);
			}
			break;
		}
	}

	private void loadAdv() {
		// A new request starts only when none exists or the last one has finished, since an
		// AsyncTask cannot be executed twice.
		if (advTask == null || advTask.getStatus() == AsyncTask.Status.FINISHED) {
			advTask = new AdvLoadTask(this, this, "common/getAdv");
			advTask.setProgressDialogDisable();
			advTask.execute("");
		}
	}

	void exitApp() {
		System.exit(0);
	}

	void showAdv(JSONObject adv) {
		broadcastView.setText(adv.getString("ADVTITLE"));
		broadcastView.setTag(adv);
	}

	@Override
	protected void afterInject() {
		super.afterInject();
		//get cached login info
		final JSONObject userInfoJson = (JSONObject) cacheManager.getDataCache().getObject("user_cache");
		if (userInfoJson != null) {
			loginManager.setLoggedIn(true);
			userInfo.setUserId(userInfoJson.getString("ID"));
			userInfo.setUserAccount(userInfoJson.getString("USERACCOUNT"));
			userInfo.setNickName(userInfoJson.getString("NICKNAME"));
			Log.d(TAG, "is loginon");
		}
		// 3000 ms window with 1000 ms ticks: a back press at t=0 starts the timer, and a second
		// press while exitArmed is still set, within about 3 s, exits.
		exitTimer = new BackPressTimer(this, 3000, 1000);
		advScheduler = Executors.newScheduledThreadPool(1);
		scaleUpAnim = AnimationUtils.loadAnimation(this, R.anim.scale_to_normal);
		scaleDownAnim = AnimationUtils.loadAnimation(this, R.anim.scale_to_small_9);
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		actionBarLayout.getActionBar().setTitle(R.string.app_name);
		actionBarLayout.getActionBar().addRightItem(R.drawable.main_action_bar_user, "登录", true);
		actionBarLayout.getActionBar().setTitleDisplayPosition(1);
		actionBarLayout.getActionBar().setLeftLogo(R.drawable.logo);
		actionBarLayout.getActionBar().setActionBarItemClickListener(new LoginItemClickListener(this));
		loadAdv();
		newsButton.setOnTouchListener(new TabTouchListener(this));
	}

	@Override
	public void onBackPressed() {
		// The first press only shows a toast and starts the timer; a press while exitArmed is true
		// runs the base back handling and then exitApp.
		if (!exitArmed) {
			ToastUtil.show(getApplicationContext(), "再按一次退出示例应用");
			exitTimer.start();
		}
		else {
			super.onBackPressed();
			exitApp();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops advert rotation so the scheduler does not post to a destroyed activity; a pending
		// advert request is cancelled, as its answer would schedule on the shut-down scheduler.
		advTask.cancel(true);
		advScheduler.shutdown();
		super.onDestroy();
	}
}
