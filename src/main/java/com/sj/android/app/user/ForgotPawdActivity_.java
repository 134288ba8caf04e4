/*
 * Binds the reset screen's views and click handlers through the AndroidAnnotations notifier API
 * and passes control to ForgotPasswordActivityBase. onCreate makes this class's notifier current,
 * registers the activity with it and calls afterInject, runs the superclass onCreate, restores the
 * previous notifier and then sets the layout. Each setContentView overload notifies listeners,
 * which calls onViewChanged to look up views, attach listeners and finally call afterViews.
 */
package com.sj.android.app.user;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sj.android.app.R;
import com.sj.android.widget.TimeButton;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgotPawdActivity_
    extends ForgotPasswordActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ForgotPawdActivityLauncher createLauncher(Context context) {
        return new ForgotPawdActivityLauncher(context);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround injectFields and super.onCreate so the static register call
        // attaches this activity to onViewChangedNotifier_ and not to an outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, after the previous notifier is restored; this triggers onViewChanged, so views
        // are bound only from here on.
        setContentView(R.layout.forgot_paasword_activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below Eclair the framework does not call onBackPressed, so a first back press is routed
        // to it here; repeated key events are not.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
                this.onBackPressed();
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        actionBarLayout = ((ActionBarLayout) hasViews.findViewById(R.id.actionBarLayout));
        verCodeEdit = ((EditText) hasViews.findViewById(R.id.etVerCode));
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.etPasswordAgain));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.etPassword));
        secondStepLayout = ((LinearLayout) hasViews.findViewById(R.id.lytSecond));
        firstStepLayout = ((LinearLayout) hasViews.findViewById(R.id.lytFirst));
        // The same btSendVerCode view serves as the countdown button and, below, as a click
        // target.
        sendCodeButton = ((TimeButton) hasViews.findViewById(R.id.btSendVerCode));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.etMobile));
        View sendCodeView = hasViews.findViewById(R.id.btSendVerCode);
        // Null checks let a layout without these buttons still bind; both listeners forward to
        // handleClick.
        if (sendCodeView != null) {
            sendCodeView.setOnClickListener(new SendCodeClickListener(this));
        }
        View okView = hasViews.findViewById(R.id.btOk);
        if (okView != null) {
            okView.setOnClickListener(new SubmitClickListener(this));
        }
        // Called after every field is set, since afterViews uses actionBarLayout, phoneEdit and
        // sendCodeButton.
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later layout change rebinds all fields and runs afterViews again.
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
