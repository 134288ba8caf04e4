/*
 * Handles the logout dialog: OK clears the logged-in flag, swaps the logout panel for the login
 * form and drops the cached user data; any other button only dismisses.
 */
package com.sj.android.app.user;

import android.content.DialogInterface;
import android.view.View;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final LogoutClickListener listener;

    LogoutDialogListener(LogoutClickListener listener) {
	this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	if (which == DialogInterface.BUTTON_POSITIVE) {
	    listener.activity.loginManager.setLoggedIn(false);
	    // logoutView is still the ViewStub; after inflation its visibility call applies to the
	    // inflated panel.
	    listener.activity.logoutView.setVisibility(View.GONE);
	    listener.activity.loginView.setVisibility(View.VISIBLE);
	    listener.activity.cacheManager.getDataCache().remove(
		    "user_cache");
	} else {
	    dialog.dismiss();
	}
    }

}
