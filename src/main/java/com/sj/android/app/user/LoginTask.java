/*
 * Posts login credentials as a JsonObjectTask and handles the reply on completion: onPostExecute
 * casts the result, and onLoginResponse shows a network toast for null, stores Data in the data
 * cache under user_cache and calls onLoginSuccess when Success is true, or shows Msg otherwise.
 */
package com.sj.android.app.user;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.util.ToastUtil;
import com.sj.android.task.JsonObjectTask;

class LoginTask extends JsonObjectTask {
    final LoginActivityBase activity;

    LoginTask(LoginActivityBase activity, Context context, String operation) {
	super(context, operation);
	this.activity = activity;
    }

    protected void onLoginResponse(JSONObject result) {

	super.onPostExecute(result);
	if (result == null) {
	    ToastUtil.show(activity.getApplicationContext(),
		    R.string.app_net_expectation);

	} else if (result.getBooleanValue("Success")) {
	    JSONObject data = result.getJSONObject("Data");
	    // Must come before onLoginSuccess, which reads this entry back.
	    activity.cacheManager.getDataCache().putObject("user_cache",
		    data);
	    activity.onLoginSuccess();
	} else {
	    ToastUtil.show(activity.getApplicationContext(),
		    result.getString("Msg"));
	}
    }

    @Override
    protected void onPostExecute(Object result) {
	onLoginResponse((JSONObject) result);
    }
}
