/*
 * Runs a two-step password reset for a phone number. handleClick either creates a six-digit code,
 * keeps it with the phone in static fields, starts the button countdown and sends it by SMS
 * through SendSmsTask, whose completion swaps the first layout for the second, or checks the typed
 * code and phone against those fields and runs the Saripaar rules. onValidationSucceeded then
 * posts the new password through ModifyPasswordTask, and back or action-bar presses on the second
 * step return to the first instead of leaving.
 */
package com.sj.android.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.app.R;
import com.sj.android.util.DeviceUtils;
import com.sj.android.util.RandomUtils;
import com.sj.android.util.StringUtils;
import com.sj.android.util.ToastUtil;
import com.sj.android.util.PhoneUtils;
import com.sj.android.widget.TimeButton;
import com.sj.android.widget.actionBar.ActionBarItemPosition;

public class ForgotPasswordActivityBase extends BaseActivity {

    /**
     * Not annotated, so the validator ignores it; its format is checked only by PhoneUtils when a
     * code is requested.
     */
    EditText phoneEdit;

    @Required(order = 1, message = "请输验证码")
    EditText verCodeEdit;

    @Password(order = 2, message = "请输入密码")
    @TextRule(order = 3, message = "密码不能小于六位数", minLength = 6)
    EditText passwordEdit;

    @ConfirmPassword(order = 4, message = "两次密码输入不一致")
    EditText confirmPasswordEdit;

    TimeButton sendCodeButton;
    LinearLayout firstStepLayout;
    LinearLayout secondStepLayout;

    // Code sent by SMS; cleared when the send button's timer runs out
    static String verCode = "";
    // Phone the code was sent to; the code is right only for that number
    static String verPhone = "";

    @Override
    protected void afterInject() {
	super.afterInject();

    }

    /**
     * Returns to the first step and empties the code and password inputs; the phone number and the
     * stored verCode and verPhone are kept.
     */
    private void resetForm() {
	firstStepLayout.setVisibility(View.VISIBLE);
	secondStepLayout.setVisibility(View.GONE);

	verCodeEdit.setText("");
	passwordEdit.setText("");
	confirmPasswordEdit.setText("");
    }

    @Override
    protected void afterViews() {
	super.afterViews();

	actionBarLayout.getActionBar().setTitle(R.string.fgp_password);

	phoneEdit.setText(DeviceUtils.getPhoneNumber(this));

	// When the countdown ends the listener empties verCode, so btOk asks for a new code until one
	// is sent.
	sendCodeButton.setOnTimeListener(new ResetVerCodeListener(this));
    }

    void handleClick(View v) {
	switch (v.getId()) {
	case R.id.btSendVerCode:
	    if (!PhoneUtils.isPhoneNumber(phoneEdit.getText().toString())) {
		ToastUtil.show(getApplicationContext(), "请输入正确的手机号");
		break;
	    }

	    // The code and the number it went to are stored before the SMS is sent so btOk can compare
	    // both; being static, they are shared by every instance.
	    verCode = RandomUtils.randomDigits(6);
	    verPhone = phoneEdit.getText().toString();

	    sendCodeButton.startCountDown();

	    JSONObject object = new JSONObject();
	    object.put("id", phoneEdit.getText().toString());
	    object.put("value",
		    String.format("您正在使用找回密码功能，验证码：%s，请不要泄露给其他人。", verCode));
	    new SendSmsTask(this, this, "common/sendSms")
		    .execute(new JSONObject[] { object });

	    break;
	case R.id.btOk:
	    if (StringUtils.isBlank(verCode)) {
		ToastUtil.show(getApplicationContext(), "请重新获取验证码");
		break;
	    }
	    // The phone must still equal verPhone, so editing the number after requesting a code fails
	    // this check even with the right digits.
	    if (!verCodeEdit.getText().toString().equals(verCode)
		    || !phoneEdit.getText().toString().equals(verPhone)) {
		ToastUtil.show(getApplicationContext(), "请输入正确的验证码");
		break;
	    }

	    getValidator().validate();

	    break;
	default:
	    break;
	}
    }

    @Override
    public void onActionBarItemClick(ActionBarItemPosition position) {
	if (firstStepLayout.getVisibility() == View.VISIBLE) {
	    super.onActionBarItemClick(position);
	} else {
	    resetForm();
	}
    }

    @Override
    public void onBackPressed() {
	if (firstStepLayout.getVisibility() == View.VISIBLE) {
	    super.onBackPressed();
	} else {
	    resetForm();
	}
    }

    @Override
    public void onValidationSucceeded() {
	super.onValidationSucceeded();

	JSONObject object = new JSONObject();
	object.put("account", phoneEdit.getText().toString());
	object.put("pwd", confirmPasswordEdit.getText().toString());

	new ModifyPasswordTask(this, this, "user/modify")
		.execute(new JSONObject[] { object });
    }
}
