/*
 * Wires the registration screen onto RegisterActivity: onCreate makes a private notifier current
 * while injectFields registers the activity and sets cacheManager, then restores the old notifier
 * and sets the layout, which calls onViewChanged to bind fields and attach submit, clause and
 * agreement listeners before afterViews. finishWithResult is deferred by posting a
 * ValidateRunnable to the main looper, and runFinishWithResult gives package code a path to the
 * base implementation.
 */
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
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The returned launcher offers startRegisterForResult, which LoginActivityBase calls with
     * request code 1000.
     */
    public static RegisterLauncher createLauncher(Context context) {
        return new RegisterLauncher(context);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.cacheManager = AppCacheManager.getInstance(this);
        afterInject();
    }

    /**
     * Static so a runnable holding only the activity can call it; it goes through
     * superFinishWithResult and so skips the posting override below.
     */
    static void runFinishWithResult(RegisterActivity_ activity) {
        activity.superFinishWithResult();
    }

    private void superFinishWithResult() {
        super.finishWithResult();
    }

    @Override
    public void finishWithResult() {
        // Each call only queues a ValidateRunnable on the main thread and returns at once.
        handler.post(new ValidateRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same order as the other screens: the swap must cover injectFields and super.onCreate so
        // registration targets onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.register_activity);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        actionBarLayout = ((ActionBarLayout) hasViews.findViewById(R.id.actionBarLayout));
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.confirmPasswordEdit));
        nicknameEdit = ((EditText) hasViews.findViewById(R.id.nicknameEdit));
        clauseWebView = ((WebView) hasViews.findViewById(R.id.clauseWebView));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.phoneEdit));
        agreementText = ((TextView) hasViews.findViewById(R.id.agreementText));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.passwordEdit));
        agreeCheckBox = ((CheckBox) hasViews.findViewById(R.id.agreeCheckBox));
        // submitButton is looked up again below as a plain View to attach its click listener; the
        // null checks let a layout lacking a view still bind.
        submitButton = ((Button) hasViews.findViewById(R.id.submitButton));
        View submitView = hasViews.findViewById(R.id.submitButton);
        if (submitView != null) {
            submitView.setOnClickListener(new SubmitClickListener2(this));
        }
        View agreementView = hasViews.findViewById(R.id.agreementText);
        if (agreementView != null) {
            agreementView.setOnClickListener(new ClauseClickListener(this));
        }
        // Cast to CompoundButton because only that type offers setOnCheckedChangeListener.
        CompoundButton agreeView = ((CompoundButton) hasViews.findViewById(R.id.agreeCheckBox));
        if (agreeView != null) {
            agreeView.setOnCheckedChangeListener(new AgreeCheckListener(this));
        }
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any layout change rebinds all fields and reruns afterViews.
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
