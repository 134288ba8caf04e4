/*
 * Robolectric tests of the login screen. A successful login caches the user under "user_cache" and
 * finishes with RESULT_OK; a later start of the main screen restores the session from that cache,
 * and logout clears it. Each failed form rule shows its own message, and refused or failed
 * requests show toasts and keep the screen open. The public static helpers are also used by the
 * other user screen tests. setUp starts a server with an empty answer and resets the logged-in
 * flag and the cached user, so each test starts logged out.
 */
package com.sj.android.app.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.app.TestApi;
import com.sj.android.app.main.MainActivity_;
import com.sj.android.common.data.JsonPostRequest;
import com.sj.android.common.data.Session;
import com.sj.android.common.manage.AppCacheManager;
import com.sj.android.common.manage.LoginManagerImpl;
import com.sj.android.util.HttpUtils;
import com.sj.android.util.ObjectFileCache;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = TestApi.serve("{}");
		LoginManagerImpl.getInstance(ctx()).setLoggedIn(false);
		cache().remove("user_cache");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	public static Context ctx() {
		// The Robolectric application serves as the context for every manager and cache used here.
		return RuntimeEnvironment.getApplication();
	}

	static ObjectFileCache cache() {
		// The app's data cache, where a logged-in user is stored under "user_cache".
		return AppCacheManager.getInstance(ctx()).getDataCache();
	}

	/** Posts a user call (register, login) through the app's request path; returns the answer. */
	public static JSONObject post(String call, String account, String pwd) {
		// The body always uses the nickname Nick, which the restore and register checks expect.
		JSONObject o = new JSONObject();
		o.put("account", account);
		o.put("nickname", "Nick");
		o.put("pwd", pwd);
		// The request goes through the app's own HTTP path on the calling thread, and the raw
		// answer is parsed with fastjson.
		return JSONObject.parseObject(HttpUtils.executeRequest(new JsonPostRequest(call, o)));
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void waitToast(String text) throws InterruptedException {
		// This waits until the most recent toast has exactly the given text.
		TestApi.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * This builds a fresh login screen, fills it in and presses login without waiting for an
	 * answer.
	 */
	static LoginActivity_ login(String account, String pwd) {
		LoginActivity_ a = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		type(a, R.id.etAccount, account);
		type(a, R.id.etPassword, pwd);
		a.findViewById(R.id.btLogin).performClick();
		return a;
	}

	@Test
	public void loginCachesUserRestoresItAndLogsOut() throws Exception {
		// The test keeps the id the server assigned so it can compare it with the restored session
		// later.
		String id = post("user/register", "13800000000", "secret1").getJSONObject("Data").getString("ID");
		LoginActivity_ a = login("13800000000", "secret1");
		waitToast("登录成功");
		assertEquals("13800000000", ((JSONObject) cache().getObject("user_cache")).getString("USERACCOUNT"));
		// The screen finishes only after a short delay following the success toast, and 300 ms of
		// idling covers that delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

		// a new start restores the cached user
		Session s = Session.getInstance(ctx());
		// The session and the flag are cleared so that only the cached user can restore them.
		s.setUserAccount(null);
		s.setNickName(null);
		s.setUserId(null);
		LoginManagerImpl.getInstance(ctx()).setLoggedIn(false);
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		assertTrue(LoginManagerImpl.getInstance(ctx()).isLoggedIn());
		assertEquals("13800000000", s.getUserAccount());
		assertEquals("Nick", s.getNickName());
		assertEquals(id, s.getUserId());

		// the menu's 登录 item opens the screen: account and nickname, logout clears the cache
		ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.actionBarLayout)).getChildAt(0);
		((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
		a = Robolectric.buildActivity(LoginActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.loginView).getVisibility());
		assertEquals("账号：13800000000", ((TextView) a.findViewById(R.id.tvAccount)).getText().toString());
		assertEquals("昵称：Nick", ((TextView) a.findViewById(R.id.tvNickName)).getText().toString());
		a.findViewById(R.id.btLogout).performClick();
		// Logout asks for confirmation, and the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the logout posted before the cache and the views are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(cache().getObject("user_cache"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.loginView).getVisibility());
		assertFalse(a.findViewById(R.id.btLogout).isShown());
		assertFalse(LoginManagerImpl.getInstance(ctx()).isLoggedIn());
	}

	@Test
	public void eachFailedRuleShowsItsMessageAndSendsNothing() {
		// A number starting with 168 is refused even with 11 digits, as is a 10-digit number;
		// passwords must not be empty or shorter than six characters.
		String[][] cases = { { "", "secret1", "请输入手机号" }, { "16800000000", "secret1", "请输入正确的手机号" },
				{ "1380000000", "secret1", "请输入正确的手机号" }, { "13800000000", "", "请输入密码" },
				{ "13800000000", "12345", "密码不能小于六位数" } };
		for (String[] c : cases) {
			login(c[0], c[1]);
			// The message names the failing case, as phone/password.
			assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
		}
		// No dialog was shown for any case, so none of them reached a request.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void refusedLoginAndNoServerShowToastsAndStay() throws Exception {
		post("user/register", "13800000000", "secret1");
		LoginActivity_ a = login("13800000000", "secret2");
		// A wrong password for a registered account is refused by the server.
		waitToast("密码错误");
		// With the server stopped, the same login fails with the app's network error text.
		server.stop();
		a.findViewById(R.id.btLogin).performClick();
		waitToast(ctx().getString(R.string.app_net_expectation));
		HttpServer bare = TestApi.noSuccess();
		a.findViewById(R.id.btLogin).performClick();
		waitToast("无结果");
		bare.stop(0);
		// Even after a second of idling the screen stays open, with no cached user and no login.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(a.isFinishing());
		assertNull(cache().getObject("user_cache"));
		assertFalse(LoginManagerImpl.getInstance(ctx()).isLoggedIn());
	}
}
