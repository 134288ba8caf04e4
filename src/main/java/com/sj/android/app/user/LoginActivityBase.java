/*
 * Login screen logic: the validator checks the account and password, login posts them through
 * LoginTask, and onLoginSuccess copies the cached server data into the shared session, notifies
 * any LoginManager callback and finishes with RESULT_OK. When already logged in, the form is
 * hidden and a logout panel is inflated from a ViewStub. handleClick dispatches register, login
 * and forgot-password taps.
 */
package com.sj.android.app.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.app.R;
import com.sj.android.util.ToastUtil;
import com.sj.android.common.data.Account;
import com.sj.android.common.data.ResultCode;
import com.sj.android.common.manage.CacheManager;
import com.sj.android.common.manage.LoginManager;

public class LoginActivityBase extends BaseActivity {

	/**
	 * Example: 13800000000 passes (prefix 13 plus nine digits, eleven in all); 16900000000 and any
	 * ten-digit input fail.
	 */
	@Required(order = 1, message = "请输入手机号")
	@Regex(order = 2, pattern = "^(13|14|15|18)\\d{9}$", message = "请输入正确的手机号")
	TextView accountEdit;

	@Password(order = 3, message = "请输入密码")
	@TextRule(order = 4, message = "密码不能小于六位数", minLength = 6)
	TextView passwordEdit;

	TableLayout loginView;
	ViewStub logoutView;

	/**
	 * Set in LoginActivity_.injectFields before afterInject, so they are ready when afterViews
	 * runs.
	 */
	LoginManager loginManager;
	CacheManager cacheManager;
	Account userInfo;

	@Override
	protected void afterInject() {
		super.afterInject();
	}

	@Override
	protected void afterViews() {
		super.afterViews();

		actionBarLayout.getActionBar().setTitle(R.string.login_title);

		if (loginManager.isLoggedIn()) {
			loginView.setVisibility(View.GONE);
			showLoggedInInfo();
		}
	}

	private void showLoggedInInfo() {
		// ViewStub.inflate replaces the stub and can run only once, so this path must not repeat
		// for the same layout.
		logoutView.inflate();

		TextView accountView = (TextView) findViewById(R.id.tvAccount);
		TextView nickNameView = (TextView) findViewById(R.id.tvNickName);
		Button logoutButton = (Button) findViewById(R.id.btLogout);

		accountView.setText("账号：" + userInfo.getUserAccount());
		nickNameView.setText("昵称：" + userInfo.getNickName());
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	public void onValidationSucceeded() {
		super.onValidationSucceeded();

		login();
	}

	void login() {
		JSONObject object = new JSONObject();
		object.put("account", accountEdit.getText().toString());
		object.put("pwd", passwordEdit.getText().toString());

		new LoginTask(this, this, "user/login").execute(new JSONObject[] { object });
	}

	void onLoginSuccess() {
		ToastUtil.show(getApplicationContext(), getResources().getString(R.string.login_success));
		// LoginTask stores the response Data under user_cache just before calling this; if nothing
		// is cached the flag and session stay unchanged, but the callback and finish still run.
		JSONObject object = (JSONObject) cacheManager.getDataCache().getObject("user_cache");
		if (object != null) {
			loginManager.setLoggedIn(true);
			userInfo.setUserId(object.getString("ID"));
			userInfo.setUserAccount(object.getString("USERACCOUNT"));
			userInfo.setNickName(object.getString("NICKNAME"));

			Log.d(TAG, "login success");
		}

		if (loginManager.getCallback() != null) {
			loginManager.getCallback().onLoginResult(ResultCode.SUCCESS);
		}

		showLoginDelayed();
	}

	// A successful registration also counts as a login
	void handleActivityResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			onLoginSuccess();
		}
	}

	/**
	 * LoginActivity_ overrides this to run it after a 300 ms delay on the main looper.
	 */
	void showLoginDelayed() {
		setResult(RESULT_OK);
		finish();
	}

	void handleClick(View view) {
		switch (view.getId()) {
		case R.id.btRegister:
			// Request code 1000 is the one LoginActivity_.onActivityResult routes to
			// handleActivityResult.
			RegisterActivity_.createLauncher(this).startRegisterForResult(1000);
			break;
		case R.id.btLogin:
			// Login goes ahead only through onValidationSucceeded, after both fields pass their
			// rules in order.
			getValidator().validate();
			break;
		case R.id.tvForgotPasswors:
			ForgotPawdActivity_.createLauncher(this).startActivity();
			break;
		default:
			break;
		}
	}

}
