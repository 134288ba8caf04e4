/*
 * Drives a registration form whose field rules run when the submit button is clicked. When
 * validation succeeds, onValidationSucceeded calls submitRegistration, which builds a JSON body
 * from phone, nickname and password and sends it with a RegisterTask. That task calls
 * finishWithResult once the server accepts the request. The submit button follows the agreement
 * checkbox's state. Tapping the agreement text reveals a web view with the terms page, and while
 * that view shows, the action bar's left item hides it instead of doing its usual action.
 */
package com.sj.android.app.user;

import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.common.data.Config;
import com.sj.android.common.manage.CacheManager;
import com.sj.android.widget.actionBar.ActionBarItemPosition;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.register_activity)
public class RegisterActivity extends BaseActivity {
    /**
     * The regex accepts exactly 11 digits starting with 13, 14, 15 or 18, so 13812345678 passes
     * while 12812345678 and any 10-digit number fail. The order values 1 to 6 set the sequence in
     * which rules across all fields are checked.
     */
    @ViewById
    @Required(order = 1, message = "请输入手机号")
    @Regex(order = 2, pattern = "^(13|14|15|18)\\d{9}$", message = "请输入正确的手机号")
    EditText phoneEdit;

    @ViewById
    @Required(order = 3, message = "请输入昵称")
    EditText nicknameEdit;

    @ViewById
    @Password(order = 4, message = "请输入密码")
    @TextRule(order = 5, minLength = 6, message = "密码不能小于六位数")
    EditText passwordEdit;

    @ViewById
    @ConfirmPassword(order = 6, message = "两次密码输入不一致")
    EditText confirmPasswordEdit;

    @ViewById
    CheckBox agreeCheckBox;

    @ViewById
    WebView clauseWebView;

    @ViewById
    TextView agreementText;

    @ViewById
    Button submitButton;

    @Bean
    CacheManager cacheManager;

    @Override
    protected void afterInject() {
        super.afterInject();
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        actionBarLayout.getActionBar().setTitle(R.string.register);
        // Underline is added to the paint's flags, which keep anti-aliasing.
        agreementText.getPaint().setFlags(agreementText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The terms page is requested here, so showClauseWebView later only has to change the
        // view's visibility.
        clauseWebView.loadUrl(Config.serverUrl + "Clause.html");
    }

    @Click(R.id.agreementText)
    void showClauseWebView() {
        clauseWebView.setVisibility(View.VISIBLE);
    }

    @CheckedChange(R.id.agreeCheckBox)
    void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ties the submit button to the checkbox, so the form can only be submitted while the
        // terms are accepted.
        submitButton.setEnabled(isChecked);
    }

    @Click(R.id.submitButton)
    void validateForm() {
        // This only starts validation; the request itself is sent from onValidationSucceeded.
        getValidator().validate();
    }

    /**
     * The phone field's value is sent as the account, and the confirm-password field is not sent
     * at all.
     */
    void submitRegistration() {
        JSONObject params = new JSONObject();
        params.put("account", phoneEdit.getText().toString());
        params.put("nickname", nicknameEdit.getText().toString());
        params.put("pwd", passwordEdit.getText().toString());

        // The activity serves both as the object the task reports back to and as its Context.
        new RegisterTask(this, RegisterActivity.this, "user/register").execute(params);
    }

    /**
     * Runs on the UI thread, so the task's result handler can call it. RESULT_OK tells a caller
     * that started this screen for a result that registration succeeded.
     */
    @UiThread
    void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActionBarItemClick(ActionBarItemPosition position) {
        // With the terms view showing, the left item only hides it and consumes the click; in
        // every other case the base class handles the item.
        if(position == ActionBarItemPosition.LEFT && clauseWebView.getVisibility() == View.VISIBLE) {
            clauseWebView.setVisibility(View.INVISIBLE);
            return;
        }
        super.onActionBarItemClick(position);
    }

    /**
     * 验证表单后执行的方法，有必要请重写
     */
    @Override
    public void onValidationSucceeded() {
        // The base handling runs first, and only then is the registration request sent.
        super.onValidationSucceeded();
        submitRegistration();
    }
}
