/*
 * Turns any click on the view it is attached to into a call to the held activity's
 * showClauseWebView.
 */
package com.sj.android.app.user;

import android.view.View;

class ClauseClickListener implements View.OnClickListener {

    final RegisterActivity_ activity;

    ClauseClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showClauseWebView();
    }
}
