package com.sj.android.task;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.common.data.JsonPostRequest;
import com.sj.android.util.HttpUtils;
import com.sj.android.util.StringUtils;

import java.util.Arrays;

/**
 * Task that posts a JSON body to extraUrl and returns the parsed JSON response.
 */
public class JsonObjectTask extends LoadingTask {
	/**
	 * Create a new task that posts a JSON request and shows a progress
	 * dialog in the specified context while it executes.
	 * @param context The context to use for the progress dialog.
	 * @param url The request path.
	 */
	public JsonObjectTask(Context context,String url) {
		super(context,url);
	}
	/**
	 * Post the first JSON object and parse the response.
	 * @param jsons The JSON objects to send; only the first one is used.
	 * @return The parsed response, or null if it is empty or cannot be parsed.
	 */
	protected JSONObject doInBackground(JSONObject... jsons) {
		JSONObject _result = null;// The result retrieved from the JSON content.
		// Throws if execute is called with no arguments, since only jsons[0] is read.
		JsonPostRequest request = new JsonPostRequest(this.extraUrl,jsons[0]);
		String result = HttpUtils.executeRequest(request);
		if (!StringUtils.isBlank(result)) {
			try {
				_result = JSONObject.parseObject(result);
			} catch (Exception e) {
				Log.e("JsonObjectTask", e.getMessage());
			}
		}
		return _result;
	}

	/**
	 * AsyncTask calls this untyped entry point; a raw execute(json) hands over an Object[], so the
	 * arguments are copied into a JSONObject[].
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return doInBackground(Arrays.copyOf(params, params.length, JSONObject[].class));
	}

}
