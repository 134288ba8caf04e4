package com.sj.android.common.view.news;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.android.app.R;

public final class NewsListItemViewImpl extends NewsListItemView implements org.a.a.a.a,
		org.a.a.a.b {

	private boolean _alreadyInflated_;
	private final org.a.a.a.c binder = new org.a.a.a.c();

	public NewsListItemViewImpl(Context context) {
		super(context);
		_alreadyInflated_ = false;

		init();
	}

	public static NewsListItemView create(Context context) {
		NewsListItemViewImpl view = new NewsListItemViewImpl(context);
		view.onFinishInflate();
		return view;
	}

	private void init() {
		org.a.a.a.c previous = org.a.a.a.c.a(binder);
		org.a.a.a.c.a((org.a.a.a.b) this);
		initImageLoader();
		org.a.a.a.c.a(previous);
	}

	@Override
	public void onFinishInflate() {
		if (!_alreadyInflated_) {
			_alreadyInflated_ = true;
			inflate(getContext(), R.layout.news_list_item_view, this);
			binder.a((org.a.a.a.a) this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(org.a.a.a.a hasViews) {
		time = (TextView) hasViews.findViewById(R.id.tvTime);
		image = (ImageView) hasViews.findViewById(R.id.imageView);
		title = (TextView) hasViews.findViewById(R.id.tvTitle);
	}

}
