package com.sj.android.common.view.news;

import com.alibaba.fastjson.JSONArray;

class DataUpdateRunnable implements Runnable {
	final NewsListFragmentBinder fragment;
	private final JSONArray data;

	DataUpdateRunnable(NewsListFragmentBinder newslistfragmentbinder,
			JSONArray jsonarray) {
		fragment = newslistfragmentbinder;

		data = jsonarray;
	}

	@Override
	public void run() {
		fragment.superShowData(data);
	}
}
