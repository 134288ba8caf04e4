/*
 * Robolectric tests of the register screen. The login screen starts it for a result with request
 * code 1000. Submit is enabled only while the agree box is ticked, and the clause page is loaded
 * but hidden until the agreement text is tapped. A valid form registers the user, caches them and
 * returns RESULT_OK; when that result is fed back, the login screen logs the user in and finishes.
 * Invalid forms, a taken account and an answer without success show toasts and change nothing.
 * setUp resets the login state and the cached user, as LoginActivityTest does.
 */
package com.sj.android.app.user;

import static com.sj.android.app.user.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.app.TestApi;
import com.sj.android.common.data.Config;
import com.sj.android.common.manage.LoginManagerImpl;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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

	/**
	 * The intent may be null when the test does not need the login screen's request.
	 */
	static RegisterActivity_ fill(Intent i, String phone, String nick, String pwd, String again) {
		RegisterActivity_ a = Robolectric.buildActivity(RegisterActivity_.class, i).setup().get();
		type(a, R.id.phoneEdit, phone);
		type(a, R.id.nicknameEdit, nick);
		type(a, R.id.passwordEdit, pwd);
		type(a, R.id.confirmPasswordEdit, again);
		// The box starts unticked, so this single tap ticks it and enables submit.
		a.findViewById(R.id.agreeCheckBox).performClick();
		return a;
	}

	@Test
	public void registerFromLoginLogsTheUserIn() throws Exception {
		LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		login.findViewById(R.id.btRegister).performClick();
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		// The login screen asks for the result with request code 1000.
		assertEquals(1000, started.requestCode);
		assertEquals(RegisterActivity_.class.getName(), started.intent.getComponent().getClassName());

		RegisterActivity_ a = Robolectric.buildActivity(RegisterActivity_.class, started.intent).setup().get();
		View submit = a.findViewById(R.id.submitButton), clause = a.findViewById(R.id.clauseWebView);
		// Each tap on the agree box toggles whether submit is enabled.
		assertFalse(submit.isEnabled());
		a.findViewById(R.id.agreeCheckBox).performClick();
		assertTrue(submit.isEnabled());
		a.findViewById(R.id.agreeCheckBox).performClick();
		assertFalse(submit.isEnabled());

		// The clause page is loaded from the server when the screen opens, but stays hidden.
		assertEquals(Config.serverUrl + "Clause.html", shadowOf((android.webkit.WebView) clause).getLastLoadedUrl());
		assertNotEquals(View.VISIBLE, clause.getVisibility());
		a.findViewById(R.id.agreementText).performClick();
		assertEquals(View.VISIBLE, clause.getVisibility());
		// This is the action bar's left button; while the clause is shown, it hides the clause
		// instead of closing the screen.
		View left = ((ViewGroup) ((ViewGroup) a.findViewById(R.id.actionBarLayout)).getChildAt(0)).getChildAt(0);
		left.performClick();
		assertNotEquals(View.VISIBLE, clause.getVisibility());
		assertFalse(a.isFinishing());

		// A fresh screen built from the same intent is filled in and submitted for real.
		a = fill(started.intent, "13800000000", "Nick", "secret1", "secret1");
		a.findViewById(R.id.submitButton).performClick();
		TestApi.waitFor(a::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The new user is cached with the nickname that was entered.
		assertEquals("Nick", ((JSONObject) cache().getObject("user_cache")).getString("NICKNAME"));

		// Feeding RESULT_OK back to the login screen makes it log the user in and, after a short
		// delay, finish with RESULT_OK as well.
		shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(LoginManagerImpl.getInstance(ctx()).isLoggedIn());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void invalidFormSendsNothing() {
		// The cases cover differing passwords, an empty nickname, a 10-digit number and a
		// five-character password.
		String[][] cases = { { "13800000000", "Nick", "secret1", "secret2", "两次密码输入不一致" },
				{ "13800000000", "", "secret1", "secret1", "请输入昵称" }, { "1380000000", "Nick", "secret1", "secret1", "请输入正确的手机号" },
				{ "13800000000", "Nick", "12345", "12345", "密码不能小于六位数" } };
		for (String[] c : cases) {
			fill(null, c[0], c[1], c[2], c[3]).findViewById(R.id.submitButton).performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// No dialog was shown for any case, so none of them reached a request.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void takenAccountIsRefused() throws Exception {
		// The account is registered first, so registering it again is refused.
		post("user/register", "13800000000", "secret1");
		RegisterActivity_ a = fill(null, "13800000000", "Other", "secret2", "secret2");
		a.findViewById(R.id.submitButton).performClick();
		waitToast("该账号已被注册");
		HttpServer bare = TestApi.noSuccess();
		a.findViewById(R.id.submitButton).performClick();
		// An answer without success gives 无结果.
		waitToast("无结果");
		bare.stop(0);
		// After idling, the screen is still open and no user is cached.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());
		assertNull(cache().getObject("user_cache"));
	}
}
