/*
 * Subclasses must set actionBarLayout before calling afterViews or setupViews. Both of those make
 * the activity the bar's click listener, after which the left item finishes the screen and
 * right-item clicks do nothing unless a subclass overrides onActionBarItemClick(int). getValidator
 * builds one Validator on first use and reports to this activity, so a failed rule shows its
 * failure message as a toast, while success does nothing unless a subclass overrides it.
 */
package com.sj.android.base.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.sj.android.util.ToastUtil;
import com.sj.android.widget.actionBar.ActionBarItemClickListener;
import com.sj.android.widget.actionBar.ActionBarItemPosition;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;

/**
 * Base of every screen: the action bar the `_` classes bind, the setup hooks they call, and form
 * validation with the activity as the validator's listener.
 */
public class BaseActivity extends FragmentActivity implements Validator.ValidationListener,
		ActionBarItemClickListener {
	/**
	 * Uses the runtime class, so in a DetailWebActivity_ the value is "DetailWebActivity_", not
	 * "BaseActivity".
	 */
	protected final String TAG = getClass().getSimpleName();
	protected ActionBarLayout actionBarLayout;
	private Validator validator;

	protected void afterInject() {
	}

	protected void afterViews() {
		// Throws a NullPointerException if a subclass calls this before it has bound
		// actionBarLayout.
		actionBarLayout.getActionBar().setActionBarItemClickListener(this);
	}

	public void initData() {
	}

	public void setupViews() {
		actionBarLayout.getActionBar().setActionBarItemClickListener(this);
	}

	protected Validator getValidator() {
		// The validator is created lazily and only once per activity, so every later call returns
		// the same instance with the same listener.
		if (validator == null) {
			validator = new Validator(this);
			validator.setValidationListener(this);
		}
		return validator;
	}

	@Override
	public void onValidationSucceeded() {
	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		ToastUtil.show(getApplicationContext(), failedRule.getFailureMessage());
	}

	/**
	 * The left item leaves the screen.
	 */
	@Override
	public void onActionBarItemClick(ActionBarItemPosition position) {
		if (position == ActionBarItemPosition.LEFT) {
			finish();
		}
	}

	@Override
	public void onActionBarItemClick(int index) {
	}
}
