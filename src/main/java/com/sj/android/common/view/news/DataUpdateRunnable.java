/*
 * Carries a JSON page to the main-thread handler and calls superShowData, which reaches the
 * inherited showData without posting again.
 */
package com.sj.android.common.view.news;

import com.alibaba.fastjson.JSONArray;

class DataUpdateRunnable implements Runnable {
	final NewsListFragmentBinder fragment;
	private final JSONArray data;

	DataUpdateRunnable(NewsListFragmentBinder fragment,
			JSONArray data) {
		this.fragment = fragment;

		this.data = data;
	}

	@Override
	public void run() {
		fragment.superShowData(data);
	}
}
