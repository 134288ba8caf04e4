/*
 * Handles the server's reply to a registration request. A null result shows a network error toast.
 * A reply whose Success flag is true shows a success message, caches the Data object as the user
 * and finishes the activity. Any other reply shows the server's Msg text.
 */
package com.sj.android.app.user;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.task.JsonObjectTask;
import com.sj.android.util.ToastUtil;

class RegisterTask extends JsonObjectTask {

    final RegisterActivity activity;

    RegisterTask(RegisterActivity activity, Context context, String taskPath) {
        super(context, taskPath);
        this.activity = activity;
    }

    protected void handleResult(JSONObject result) {
        super.onPostExecute(result);
        if (result == null) {
            ToastUtil.show(activity.getApplicationContext(), R.string.app_net_expectation);
        } else {
            if (result.getBooleanValue("Success")) {
                String successMsg = activity.getResources().getString(R.string.register_success);
                ToastUtil.show(activity.getApplicationContext(), successMsg);
                JSONObject userJson = result.getJSONObject("Data");
                // Stored under user_cache in the activity's data cache before finishing, so the
                // user object is available once this screen closes.
                activity.cacheManager.getDataCache().putObject("user_cache", userJson);
                activity.finishWithResult();
            } else {
                ToastUtil.show(activity.getApplicationContext(), result.getString("Msg"));
            }

        }
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((JSONObject) o);
    }


}
