/*
 * Sends the reset request as a JsonObjectTask and reacts to the reply: a null result gives the
 * network toast, Success true shows a confirmation, sets RESULT_OK and finishes the reset screen,
 * and otherwise the server's Msg is shown.
 */
package com.sj.android.app.user;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.util.ToastUtil;
import com.sj.android.task.JsonObjectTask;

class ModifyPasswordTask extends JsonObjectTask {
    final ForgotPasswordActivityBase activity;

    ModifyPasswordTask(ForgotPasswordActivityBase activity, Context context,
	    String operation) {
	super(context, operation);
	this.activity = activity;

    }

    protected void onModifyResult(JSONObject result) {

	super.onPostExecute(result);
	if (result == null) {
	    ToastUtil.show(activity.getApplicationContext(),
		    R.string.app_net_expectation);
	} else if (result.getBooleanValue("Success")) {
	    ToastUtil.show(activity.getApplicationContext(), "修改成功");
	    activity.setResult(Activity.RESULT_OK);
	    activity.finish();
	} else {
	    ToastUtil.show(activity.getApplicationContext(),
		    result.getString("Msg"));
	}
    }

    @Override
    protected void onPostExecute(Object result) {
	// The result is cast directly, so JsonObjectTask must deliver a JSONObject or null.
	onModifyResult((JSONObject) result);
    }
}
