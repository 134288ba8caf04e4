/*
 * Countdown callback for the send-code button that empties the static verCode, so btOk asks for a
 * new code afterwards.
 */
package com.sj.android.app.user;

import com.sj.android.widget.OnTimeListener;

class ResetVerCodeListener implements OnTimeListener {

    final ForgotPasswordActivityBase activity;

    ResetVerCodeListener(ForgotPasswordActivityBase activity) {
	this.activity = activity;
    }
    @Override
    public void onTimeUp() {
	ForgotPasswordActivityBase.verCode = "";

    }

}
