/*
 * Factory for a ListAdapter that has its context set and an empty item list ready, so it can be
 * used as soon as create returns.
 */
package com.sj.android.common.view.news;

import android.content.Context;

public final class DefaultListAdapter extends ListAdapter {

	private Context injectedContext;

	private DefaultListAdapter(Context context) {
		injectedContext = context;
		init();
	}

	public static DefaultListAdapter create(Context context) {
		return new DefaultListAdapter(context);
	}

	private void init() {
		context = injectedContext;
		initItems();
	}

}
