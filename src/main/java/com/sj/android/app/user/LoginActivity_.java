/*
 * Supplies the login screen's runtime wiring: it fills the manager and session fields from their
 * getInstance calls, binds views and click listeners when a layout is set, delays the final finish
 * and forwards the register screen's result. Control runs onCreate, injectFields, afterInject,
 * setContentView, onViewChanged, afterViews; all three click listeners lead back to
 * LoginActivityBase.handleClick.
 */
package com.sj.android.app.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sj.android.app.R;
import com.sj.android.common.data.Session;
import com.sj.android.common.manage.AppCacheManager;
import com.sj.android.common.manage.LoginManagerImpl;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so the delayed finish runs on the UI thread whichever thread calls
     * showLoginDelayed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static LoginActivityLauncher createLauncher(Context context) {
        return new LoginActivityLauncher(context);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before afterInject and before any layout, because afterViews calls
        // loginManager.isLoggedIn and showLoggedInInfo reads userInfo.
        this.loginManager = LoginManagerImpl.getInstance(this);
        this.cacheManager = AppCacheManager.getInstance(this);
        this.userInfo = Session.getInstance(this);
        afterInject();
    }

    @Override
    public void showLoginDelayed() {
        // Waits 300 ms, then runs the base version, which sets RESULT_OK and finishes; the login
        // success toast is shown before this wait starts.
        handler.postDelayed(new Runnable() {


            @Override
            public void run() {
                // The qualified super reaches LoginActivityBase.showLoginDelayed; a plain call
                // would post again without end.
                LoginActivity_.super.showLoginDelayed();
            }

        }, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code handleClick uses for btRegister; other codes are ignored.
            case 1000 :
                handleActivityResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap around injectFields and super.onCreate makes the static register call attach
        // this activity to onViewChangedNotifier_; the previous notifier is restored before the
        // layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.login_activity);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        actionBarLayout = ((ActionBarLayout) hasViews.findViewById(R.id.actionBarLayout));
        passwordEdit = ((TextView) hasViews.findViewById(R.id.etPassword));
        logoutView = ((ViewStub) hasViews.findViewById(R.id.logoutView));
        loginView = ((TableLayout) hasViews.findViewById(R.id.loginView));
        accountEdit = ((TextView) hasViews.findViewById(R.id.etAccount));
        View registerButton = hasViews.findViewById(R.id.btRegister);
        if (registerButton != null) {
            registerButton.setOnClickListener(new RegisterClickListener(this));
        }
        View loginButton = hasViews.findViewById(R.id.btLogin);
        if (loginButton != null) {
            loginButton.setOnClickListener(new LoginClickListener(this));
        }
        View forgotPasswordText = hasViews.findViewById(R.id.tvForgotPasswors);
        if (forgotPasswordText != null) {
            forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
        }
        // Runs only after actionBarLayout, loginView and logoutView are bound, which afterViews
        // and showLoggedInInfo need.
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any new layout rebinds fields and reruns afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
