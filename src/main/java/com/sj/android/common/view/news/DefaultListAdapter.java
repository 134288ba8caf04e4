package com.sj.android.common.view.news;

import android.content.Context;

public final class DefaultListAdapter extends ListAdapter {

	private Context context3;

	private DefaultListAdapter(Context context) {
		context3 = context;
		init();
	}

	public static DefaultListAdapter create(Context context) {
		return new DefaultListAdapter(context);
	}

	private void init() {
		context = context3;
		initItems();
	}

}
