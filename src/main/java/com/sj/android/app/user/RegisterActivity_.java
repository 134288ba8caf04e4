package com.sj.android.app.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sj.android.app.R;
import com.sj.android.common.manage.AppCacheManager;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_
    extends RegisterActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public static RegisterActivityLauncher createLauncher(Context context) {
        return new RegisterActivityLauncher(context);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.cacheManager = AppCacheManager.getInstance(this);
        afterInject();
    }

    @Override
    public void showRegisterDelayed() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                RegisterActivity_.super.showRegisterDelayed();
            }

        }, 300);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.register_activity);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        actionBarLayout = ((ActionBarLayout) hasViews.findViewById(R.id.actionBarLayout));
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.etConfirmPassword));
        nickNameEdit = ((EditText) hasViews.findViewById(R.id.etNickName));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        accountEdit = ((EditText) hasViews.findViewById(R.id.etAccount));
        agreementText = ((TextView) hasViews.findViewById(R.id.tvAgreement));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.etPassword));
        agreementCheckBox = ((CheckBox) hasViews.findViewById(R.id.cbAgreement));
        registerButton = ((Button) hasViews.findViewById(R.id.btRegister));
        View view = hasViews.findViewById(R.id.btRegister);
        if (view != null) {
            view.setOnClickListener(new RegisterButtonClickListener(this));
        }
        View view2 = hasViews.findViewById(R.id.tvAgreement);
        if (view2 != null) {
            view2.setOnClickListener(new AgreementClickListener(this));
        }
        CompoundButton view3 = ((CompoundButton) hasViews.findViewById(R.id.cbAgreement));
        if (view3 != null) {
            view3.setOnCheckedChangeListener(new AgreementCheckedChangeListener(this));
        }
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

}
