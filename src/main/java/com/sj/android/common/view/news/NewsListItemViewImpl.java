/*
 * Builds a NewsListItemView from R.layout.news_list_item_view. The constructor registers the view
 * with its own notifier and fetches the image loader. create then calls onFinishInflate, which
 * inflates the layout once and fires the notifier, so onViewChanged fills time, image and title.
 * Views made without that call have null subviews, and bind will fail on them.
 */
package com.sj.android.common.view.news;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.android.app.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsListItemViewImpl extends NewsListItemView implements HasViews,
		OnViewChangedListener {

	/**
	 * Guards against inflating twice when onFinishInflate is called again.
	 */
	private boolean alreadyInflated;
	private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

	public NewsListItemViewImpl(Context context) {
		super(context);
		alreadyInflated = false;

		init();
	}

	public static NewsListItemView create(Context context) {
		NewsListItemViewImpl view = new NewsListItemViewImpl(context);
		view.onFinishInflate();
		return view;
	}

	private void init() {
		// The notifier is swapped in so the registration reaches this view's binder, then restored
		// for other components.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		initImageLoader();
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated) {
			alreadyInflated = true;
			inflate(getContext(), R.layout.news_list_item_view, this);
			binder.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		time = (TextView) hasViews.findViewById(R.id.tvTime);
		image = (ImageView) hasViews.findViewById(R.id.imageView);
		title = (TextView) hasViews.findViewById(R.id.tvTitle);
	}

}
