/*
 * Handles the JSON reply to one news page request. It stops both list spinners first, then shows a
 * network toast for no reply, the server's Msg on failure, or the Data array on success. The rows
 * are cleared first only for start 0, so a refresh replaces the list while the first load (-1) and
 * load-more append.
 */
package com.sj.android.common.view.news;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.task.StringTask;
import com.sj.android.util.ToastUtil;

class NewsListTask extends StringTask {
	final NewsListFragment fragment;
	private final int startIndex;

	NewsListTask(NewsListFragment fragment, Context context,
			String url, int start) {
		super(context, url);
		this.fragment = fragment;
		startIndex = start;
	}

	/**
	 * PostExecute.
	 */
	protected void handleResult(JSONObject result) {
		super.onPostExecute(result);
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (result == null) {
			ToastUtil.show(fragment
					.getActivity().getApplicationContext(),
					R.string.app_net_expectation);
		} else {
			if (result.getBooleanValue("Success")) {
				if (startIndex == 0) {
					fragment.adapter.clearItems();
				}
				fragment.showData(result.getJSONArray("Data"));
			} else {
				ToastUtil.show(fragment
						.getActivity().getApplicationContext(),
						result.getString("Msg"));
			}
		}
	}

	/**
	 * PostExecute.
	 */
	@Override
	protected void onPostExecute(Object obj) {
		// The task's raw result is expected to be a JSONObject or null; anything else fails the
		// cast.
		handleResult((JSONObject) obj);
	}
}
