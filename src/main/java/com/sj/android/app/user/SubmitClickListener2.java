/*
 * Sends each click on its view to the held activity's validateForm, which starts form validation.
 */
package com.sj.android.app.user;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {

    final RegisterActivity_ activity;

    SubmitClickListener2(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validateForm();
    }
}
