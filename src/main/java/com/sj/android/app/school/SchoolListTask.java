/*
 * Fetches the list from "school/get" and hands it to the map screen. onPostExecute casts the
 * result to a JSONObject. A null result shows the network-error message. When Success is false the
 * server's Msg is shown, and when it is true the Data array goes to showSchools.
 */
package com.sj.android.app.school;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.task.StringTask;
import com.sj.android.util.ToastUtil;

class SchoolListTask extends StringTask {

	final BdMapBase owner;

	SchoolListTask(BdMapBase owner, Context context, String url) {
		super(context, url);
		this.owner = owner;
	}

	protected void handleResult(JSONObject result) {
		super.onPostExecute(result);
		if (result == null)
			ToastUtil.show(owner.getApplicationContext(), R.string.app_net_expectation);
		else {
			boolean success = result.getBooleanValue("Success");
			if (success) {
				owner.showSchools(result.getJSONArray("Data"));
			} else
				ToastUtil.show(owner.getApplicationContext(), result.getString("Msg"));
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((JSONObject) result);
	}
}
