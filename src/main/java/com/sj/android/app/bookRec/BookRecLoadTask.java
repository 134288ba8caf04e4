/*
 * Handles the response to one page request. It stops both list indicators, then on success hands
 * the Data array to the activity, clearing first only for a refresh from index 0. A null or failed
 * response shows a toast instead.
 */
package com.sj.android.app.bookRec;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.task.StringTask;
import com.sj.android.util.ToastUtil;

class BookRecLoadTask extends StringTask
{
	BookRecLoadTask(BookRecBaseActivity activity, Context context, String url, int index)
	{
		super(context, url);
		this.activity = activity;
		startIndex = index;
	}

	protected void handleResult(JSONObject result)
	{
		super.onPostExecute(result);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (result == null)
		{
			ToastUtil.show(activity.getApplicationContext(), R.string.app_net_expectation);
		} else
		if (result.getBooleanValue("Success"))
		{
			if (startIndex == 0)
			{
				activity.adapter.clear();
			}
			activity.showBooks(result.getJSONArray("Data"));
		} else
		{
			ToastUtil.show(activity.getApplicationContext(), result.getString("Msg"));
		}
	}

	@Override
	protected void onPostExecute(Object o)
	{
		// Assumes the task's result is a JSONObject or null; any other type fails this cast.
		handleResult((JSONObject)o);
	}

	final BookRecBaseActivity activity;
	private final int startIndex;
}
