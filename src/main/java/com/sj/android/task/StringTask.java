package com.sj.android.task;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.common.data.Config;
import com.sj.android.util.HttpUtils;
import com.sj.android.util.StringUtils;

import java.util.Arrays;

/**
 * Task that issues a GET and parses the JSON response.
 */
public class StringTask extends LoadingTask {
	public StringTask(Context context, String url) {
		super(context, url);
	}

	protected JSONObject doInBackground(String... str) {
		JSONObject _result = null;// The result retrieved from the JSON content.
		// The URL is the configured server, then extraUrl, then the first argument, joined with no
		// separator.
		String result = HttpUtils.httpGet(Config.serverUrl + "webapi/api/" + this.extraUrl + str[0]);
		if (!StringUtils.isBlank(result)) {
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
		// A raw execute("") hands over an Object[], so the arguments are copied into a String[].
		return doInBackground(Arrays.copyOf(params, params.length, String[].class));
	}

}
