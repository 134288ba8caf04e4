/*
 * Requests the news category list and hands it to the tab activity. A null result shows a network
 * toast, and a false or missing Success shows the server's Msg. Only a true Success passes Data on
 * to loadTabs.
 */
package com.sj.android.app.eduNews;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.task.StringTask;
import com.sj.android.util.ToastUtil;

class NewsTypeTask extends StringTask {
	final EduNewsTabs activity;

	NewsTypeTask(final EduNewsTabs activity, Context context, String url) {
		super(context, url);
		this.activity = activity;
	}

	/**
	 * The base post-execute handling runs first, before the result is inspected.
	 */
	protected void handleResult(JSONObject jsonObject) {
		super.onPostExecute(jsonObject);
		if (jsonObject == null) {
			ToastUtil.show(activity.getApplicationContext(), R.string.app_net_expectation);
		}
		else {
			if (jsonObject.getBooleanValue("Success")) {
				activity.loadTabs(jsonObject.getJSONArray("Data"));
			}
			else {
				ToastUtil.show(activity.getApplicationContext(), jsonObject.getString("Msg"));
			}
		}
	}

	@Override
	protected void onPostExecute(Object o) {
		handleResult((JSONObject) o);
	}
}
