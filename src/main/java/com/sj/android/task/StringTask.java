package com.sj.android.task;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.util.HttpUtil;
import com.sj.android.util.StringUtil;

/**
 * Task that issues a GET and parses the JSON response.
 */
public class StringTask extends LoadingTask {
	public StringTask(Context context, String url) {
		super(context, url);
	}

	protected JSONObject doInBackground(String... str) {
		JSONObject _result = null;// The result retrieved from the JSON content.
		// The URL is the fixed prefix, then extraUrl, then the first argument, joined with no
		// separator.
		String result = HttpUtil.get("http://203.0.113.10:80/webapi/api/" + this.extraUrl + str[0]);
		if (!StringUtil.isEmpty(result)) {
			try {
				_result = JSONObject.parseObject(result);
			} catch (Exception e) {
				Log.e("StringTask", e.getMessage());
			}
		}
		return _result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast fails unless the arguments are Strings.
		return doInBackground((String[]) params);
	}

}
