/*
 * Robolectric tests of the two-step password reset screen. Step one takes a phone number and sends
 * a code: the code is printed to standard output as an SMS, kept in
 * ForgotPasswordActivityBase.verCode, and the send button counts down 60 seconds. Step two checks
 * the code and the passwords on the screen before it asks the server to change the password.
 * Helpers such as post, type, ctx and waitToast come from LoginActivityTest. setUp starts an empty
 * server, clears the shared code, and gives the device a line number so that the screen can fill
 * in the phone field.
 */
package com.sj.android.app.user;

import static com.sj.android.app.user.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj.android.app.R;
import com.sj.android.app.TestApi;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPawdActivityTest {
	ApiServer server;
	ForgotPawdActivity_ a;

	@Before
	public void setUp() throws Exception {
		server = TestApi.serve("{}");
		// verCode is static and outlives any single screen, so each test starts with it cleared.
		ForgotPasswordActivityBase.verCode = "";
		// Both phone permissions are granted so the screen may read the line number.
		shadowOf((android.app.Application) ctx()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS");
		// The screen shows this number as 13800000000, without the +86 prefix.
		shadowOf((TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+8613800000000");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	boolean shown(int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * This fills in step two and presses OK; it does not wait for any answer.
	 */
	void submit(String code, String pwd, String again) {
		type(a, R.id.etVerCode, code);
		type(a, R.id.etPassword, pwd);
		type(a, R.id.etPasswordAgain, again);
		a.findViewById(R.id.btOk).performClick();
	}

	void sendCode() throws Exception {
		a.findViewById(R.id.btSendVerCode).performClick();
		// Sending a valid number switches the screen to step two, and that is the point this
		// helper waits for.
		TestApi.waitFor(() -> shown(R.id.lytSecond));
	}

	@Test
	public void codeBySmsThenNewPassword() throws Exception {
		// The account is registered first so that the reset request at the end succeeds.
		post("user/register", "13800000000", "secret1");
		LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		login.findViewById(R.id.tvForgotPasswors).performClick();
		// The reset screen is built from the intent that the login screen's link started.
		a = Robolectric.buildActivity(ForgotPawdActivity_.class, shadowOf(login).getNextStartedActivity()).setup().get();
		assertEquals("13800000000", text(R.id.etMobile));

		PrintStream out = System.out;
		ByteArrayOutputStream sms = new ByteArrayOutputStream();
		// Standard output is captured in UTF-8 because the code goes out as a printed SMS, and it
		// is restored in the finally block even if sending fails.
		System.setOut(new PrintStream(sms, true, "UTF-8"));
		try {
			sendCode();
		} finally {
			System.setOut(out);
		}
		String code = ForgotPasswordActivityBase.verCode;
		// The code is exactly six digits.
		assertTrue(code, code.matches("\\d{6}"));
		assertTrue(sms.toString("UTF-8"), sms.toString("UTF-8").contains("SMS to 13800000000: 您正在使用找回密码功能，验证码：" + code + "，"));
		assertFalse(shown(R.id.lytFirst));
		assertFalse(a.findViewById(R.id.btSendVerCode).isEnabled());
		// The countdown starts at 60秒, and 5 seconds later it reads 55秒.
		assertEquals("60秒", text(R.id.btSendVerCode));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("55秒", text(R.id.btSendVerCode));

		// The wrong code is always different from the real one, even if the real one is 000000.
		String wrong = code.equals("000000") ? "111111" : "000000";
		// Each case breaks one rule: wrong code, empty password, a five-character password, and
		// passwords that differ.
		String[][] cases = { { wrong, "secret2", "secret2", "请输入正确的验证码" }, { code, "", "", "请输入密码" },
				{ code, "12345", "12345", "密码不能小于六位数" }, { code, "secret2", "secret3", "两次密码输入不一致" } };
		int dialogs = ShadowDialog.getShownDialogs().size();
		for (String[] c : cases) {
			submit(c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// The dialog count does not change across all four failures, so none of them got as far as
		// showing a dialog.
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		// the code is right only for the number it was sent to
		type(a, R.id.etMobile, "13900000000");
		submit(code, "secret2", "secret2");
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		type(a, R.id.etMobile, "13800000000");
		submit(code, "secret2", "secret2");
		// Success finishes the screen, which happens after the server's answer, so the test waits
		// for it.
		TestApi.waitFor(a::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The new password must now work for login.
		assertTrue(post("user/login", "13800000000", "secret2").getBoolean("Success"));
	}

	@Test
	public void badPhoneExpiredCodeUnknownAccountAndStepBack() throws Exception {
		a = Robolectric.buildActivity(ForgotPawdActivity_.class).setup().get();
		// A ten-digit number is refused before any code is made, so the button stays enabled and
		// verCode stays empty.
		type(a, R.id.etMobile, "1380000000");
		a.findViewById(R.id.btSendVerCode).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(a.findViewById(R.id.btSendVerCode).isEnabled());
		assertEquals("", ForgotPasswordActivityBase.verCode);

		type(a, R.id.etMobile, "13900000000");
		sendCode();
		String code = ForgotPasswordActivityBase.verCode;
		// After the full 60 seconds the button is enabled again and reads 获取验证码.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(a.findViewById(R.id.btSendVerCode).isEnabled());
		assertEquals("获取验证码", text(R.id.btSendVerCode));
		submit(code, "secret2", "secret2");
		// A code whose countdown has ended is refused as expired.
		assertEquals("请重新获取验证码", ShadowToast.getTextOfLatestToast());

		// Back on step two returns to step one instead of closing the screen.
		a.onBackPressed();
		assertTrue(shown(R.id.lytFirst));
		assertFalse(shown(R.id.lytSecond));
		assertFalse(a.isFinishing());
		sendCode();
		submit(ForgotPasswordActivityBase.verCode, "secret2", "secret2");
		// 13900000000 was never registered, so the server refuses the reset.
		waitToast("账号不存在");
		HttpServer bare = TestApi.noSuccess();
		a.findViewById(R.id.btOk).performClick();
		// An answer without success gives 无结果, and the screen stays open.
		waitToast("无结果");
		bare.stop(0);
		assertFalse(a.isFinishing());

		// This is the first child of the first child of the action bar layout, which the test uses
		// as the back button.
		View left = ((ViewGroup) ((ViewGroup) a.findViewById(R.id.actionBarLayout)).getChildAt(0)).getChildAt(0);
		left.performClick();
		assertTrue(shown(R.id.lytFirst));
		// Going back from step two also clears the code field.
		assertEquals("", text(R.id.etVerCode));
		assertFalse(a.isFinishing());
		// On step one the same button closes the screen.
		left.performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void closedScreensCountDownLeavesTheNextCodeAlone() throws Exception {
		ActivityController<ForgotPawdActivity_> closed = Robolectric.buildActivity(ForgotPawdActivity_.class).setup();
		a = closed.get();
		sendCode();
		// The first screen is 50 seconds into its 60-second countdown when it is destroyed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
		closed.pause().stop().destroy();
		a = Robolectric.buildActivity(ForgotPawdActivity_.class).setup().get();
		sendCode();
		String code = ForgotPasswordActivityBase.verCode;
		// Ten more seconds pass the moment the old countdown would have ended, yet verCode must
		// still hold the new code.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(code, ForgotPasswordActivityBase.verCode);
	}
}
