/*
 * Sends the code SMS as a JsonObjectTask; on completion it shows a sent toast and switches the
 * reset screen from its first layout to its second.
 */
package com.sj.android.app.user;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.util.ToastUtil;
import com.sj.android.task.JsonObjectTask;

class SendSmsTask extends JsonObjectTask {

    final ForgotPasswordActivityBase activity;

    SendSmsTask(ForgotPasswordActivityBase activity, Context context,
	    String operation) {
	super(context, operation);
	this.activity = activity;
    }

    protected void onSmsSent(JSONObject result) {

	// The result is not inspected: any outcome, null included, moves the user to the second step.
	super.onPostExecute(result);

	ToastUtil.show(activity.getApplicationContext(), "验证码已发送，请注意查收");
	activity.firstStepLayout.setVisibility(View.GONE);
	activity.secondStepLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Object result) {
	onSmsSent((JSONObject) result);
    }

}
