/*
 * Popup view for a tapped school marker. The constructor registers the view with its own notifier
 * and then restores the previous one. create() then calls onFinishInflate, which inflates the
 * popup layout into the view once and fires that notifier. onViewChanged then binds the title
 * TextView and makes a tap on it open the school detail.
 */
package com.sj.android.app.school;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.sj.android.app.R;

public final class SchoolPopupItemView extends SchoolPopupView implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate, so a later call from the framework skips inflating again.
	 */
	private boolean alreadyInflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public SchoolPopupItemView(Context context) {
		super(context);
		init();
	}

	public static SchoolPopupView create(Context context) {
		SchoolPopupItemView instance = new SchoolPopupItemView(context);
		instance.onFinishInflate();
		return instance;
	}

	private void init() {
		// The swap makes registerOnViewChangedListener target viewNotifier instead of whichever
		// notifier was current.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		// inflate the layout only once, then bind its views
		if (!alreadyInflated) {
			alreadyInflated = true;
			inflate(getContext(), R.layout.map_item_pop_view, this);
			viewNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The same tvTitle view serves as both the displayed title and the tap target for the
		// detail screen.
		titleView = (TextView) hasViews.findViewById(R.id.tvTitle);
		View view = hasViews.findViewById(R.id.tvTitle);
		if (view != null) {
			view.setOnClickListener(new PopupDetailClickListener(this));
		}
	}
}
