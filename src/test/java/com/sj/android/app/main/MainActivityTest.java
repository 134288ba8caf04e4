/*
 * Robolectric tests of the main menu screen. They check that it is the launch target and that the
 * application sets up the image loader and the data cache. Each menu button and the 登录 item must
 * open its own screen. A banner shows the server's adverts and rotates them on a scheduler, and
 * tapping it opens the shown advert's link. An advert answer that arrives after close, or without
 * success, leaves the banner alone, and a second back press within three seconds exits the app.
 * Before each test a server answers with three adverts, and after each test it is stopped.
 */
package com.sj.android.app.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sj.android.app.R;
import com.sj.android.app.TestApi;
import com.sj.android.app.application.SjApplication_;
import com.sj.android.app.bjnews.BjNewsListActivity_;
import com.sj.android.app.bknews.BkNewsListActivity_;
import com.sj.android.app.bookRec.BookRecActivity_;
import com.sj.android.app.eduNews.EduNewsListActivity_;
import com.sj.android.app.school.BdMapActivity_;
import com.sj.android.app.user.LoginActivity_;
import com.sj.android.common.manage.AppCacheManager;
import com.sj.android.common.view.activity.DetailWebActivity_;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ApiServer server;

	@Before
	public void serve() throws Exception {
		// Three adverts, A0 to A2, whose links differ, so the tests can tell which advert the
		// banner shows.
		server = TestApi.serve("{adverts:[{ADVTITLE:'A0',LINKURL:'http://127.0.0.1/a0'},"
				+ "{ADVTITLE:'A1',LINKURL:'http://127.0.0.1/a1'},{ADVTITLE:'A2',LINKURL:'http://127.0.0.1/a2'}]}");
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void launchShowsMenuWhoseItemsOpenTheirScreens() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The package's launch intent must resolve to the main screen.
		assertEquals(MainActivity_.class.getName(), launch.getComponent().getClassName());
		MainActivity_ a = Robolectric.buildActivity(MainActivity_.class, launch).setup().get();
		// Building the screen runs the application class, which by then must have set up the image
		// loader and the data cache.
		assertTrue(app instanceof SjApplication_);
		assertTrue(ImageLoader.getInstance().isInited());
		assertNotNull(AppCacheManager.getInstance(app).getDataCache());
		String texts = TestApi.texts(a.getWindow().getDecorView());
		// The decor view's texts start with the title and the 登录 item and end with the five menu
		// labels in layout order.
		assertTrue(texts, texts.startsWith("示例应用\n登录\n"));
		assertTrue(texts, texts.endsWith("教育新闻\n北京周末\n好书推荐\n靠谱学校\n育儿百科\n"));
		// ids and screens are paired by index, so each button click must start the screen at the
		// same position.
		int[] ids = { R.id.btJyxw, R.id.btBjzm, R.id.btHstj, R.id.btKpxx, R.id.btYebk };
		Class<?>[] screens = { EduNewsListActivity_.class, BjNewsListActivity_.class, BookRecActivity_.class,
				BdMapActivity_.class, BkNewsListActivity_.class };
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		ArrayList<View> login = new ArrayList<>();
		// 登录 is found by its text, and the first match is the item that gets tapped.
		a.getWindow().getDecorView().findViewsWithText(login, "登录", View.FIND_VIEWS_WITH_TEXT);
		login.get(0).performClick();
		assertEquals(LoginActivity_.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bannerShowsFirstAdvertRotatesInOrderAndOpensShownLink() throws Exception {
		ActivityController<MainActivity_> c = Robolectric.buildActivity(MainActivity_.class).create();
		MainActivity_ a = c.get();
		// create() does not run the main looper, so the advert answer is not handled yet
		a.advScheduler.shutdownNow();
		Runnable[] rotate = new Runnable[1];
		long[] period = new long[1];
		// The replacement records the rotation task and its period instead of scheduling it, so
		// the test can run each step by hand.
		a.advScheduler = new ScheduledThreadPoolExecutor(1) {
			@Override
			public ScheduledFuture<?> scheduleAtFixedRate(Runnable r, long delay, long p, TimeUnit unit) {
				rotate[0] = r;
				period[0] = unit.toMillis(p);
				// No future is returned, because nothing is really scheduled.
				return null;
			}
		};
		// Finishing the lifecycle lets the advert answer be handled, and that is when the screen
		// schedules the rotation.
		c.start().postCreate(null).resume().visible();
		TextView banner = (TextView) a.findViewById(R.id.tvBroadcast);
		TestApi.waitFor(() -> rotate[0] != null);
		assertEquals("A0", banner.getText().toString());
		// The banner rotates every 5000 ms.
		assertEquals(5000, period[0]);
		// Each run moves on one advert and wraps around after A2: starting from A0, four runs show
		// A1, A2, A0, A1.
		for (String title : new String[] { "A1", "A2", "A0", "A1" }) {
			rotate[0].run();
			// Idling the looper lets the banner update that the rotation posted take effect before
			// it is checked.
			shadowOf(getMainLooper()).idle();
			assertEquals(title, banner.getText().toString());
		}
		banner.performClick();
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailWebActivity_.class.getName(), open.getComponent().getClassName());
		// A tap opens the advert that is shown now, A1, and flags its link as a normal URL.
		assertEquals("http://127.0.0.1/a1", open.getStringExtra("extra_key_url"));
		assertTrue(open.getBooleanExtra("extra_key_is_normal_url", false));
	}

	@Test
	public void advertAnswerAfterCloseOrWithoutSuccessLeavesBannerAlone() throws Exception {
		ActivityController<MainActivity_> c = Robolectric.buildActivity(MainActivity_.class).create();
		// The screen is destroyed right after create, so the advert answer arrives for a closed
		// screen.
		c.destroy();
		// The test waits for the advert task to finish, which makes its answer be delivered to the
		// destroyed screen.
		TestApi.waitFor(() -> c.get().advTask.getStatus() == AsyncTask.Status.FINISHED);
		HttpServer bare = TestApi.noSuccess();
		MainActivity_ a = Robolectric.buildActivity(MainActivity_.class).setup().get();
		TestApi.waitFor(() -> a.advTask.getStatus() == AsyncTask.Status.FINISHED);
		// An answer without success leaves the banner invisible.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.tvBroadcast).getVisibility());
		bare.stop(0);
	}

	@Test
	public void secondBackInsideThreeSecondsExitsLaterOneOnlyHints() throws Exception {
		MainActivity_ a = Robolectric.buildActivity(MainActivity_.class).setup().get();
		// The status stays -1 until an exit is attempted.
		AtomicInteger status = new AtomicInteger(-1);
		SecurityManager previous = System.getSecurityManager();
		// This security manager allows every permission but records any exit code and throws, so
		// the app's exit cannot end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status.set(code);
				throw new SecurityException("exit " + code);
			}
		});
		try {
			a.onBackPressed();
			// The first back press only shows the hint.
			assertEquals("再按一次退出示例应用", ShadowToast.getTextOfLatestToast());
			// After 3.1 s the three-second window has passed, so the next press counts as a first
			// press again: a second hint, and the screen does not finish.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
			a.onBackPressed();
			assertEquals(2, ShadowToast.shownToastCount());
			assertFalse(a.isFinishing());
			// This press comes 2 s after the previous one, inside the window, so the screen
			// finishes.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
			a.onBackPressed();
			assertTrue(a.isFinishing());
			// The exit with code 0 happens off the test thread, so the test waits until the
			// security manager has recorded it.
			TestApi.waitFor(() -> status.get() == 0);
			// Exiting shows no third toast.
			assertEquals(2, ShadowToast.shownToastCount());
		} finally {
			// a wrongly scheduled exit must not end the JVM after the manager is gone
			BackgroundExecutor.cancelAll("", true);
			System.setSecurityManager(previous);
		}
	}
}
