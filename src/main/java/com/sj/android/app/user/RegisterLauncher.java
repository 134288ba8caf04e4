/*
 * Builds an intent for the generated registration activity and starts it from a fragment or from
 * the given context, for a result where that is possible.
 */
package com.sj.android.app.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class RegisterLauncher {
    private final Intent intent;
    private Context context;
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public RegisterLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, RegisterActivity_.class);
    }

    /**
     * Prefers a support fragment, then a platform fragment, then an Activity context. A context
     * that is not an Activity cannot receive a result, so it gets a plain start and requestCode is
     * ignored.
     */
    public void startRegisterForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
