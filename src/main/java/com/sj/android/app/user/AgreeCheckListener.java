/*
 * Forwards each check-state change of the button it listens to, with the button and its new state,
 * to the held activity's onAgreeCheckedChanged.
 */
package com.sj.android.app.user;

import android.widget.CompoundButton;

class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity_ activity;

    AgreeCheckListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.onAgreeCheckedChanged(compoundButton, isChecked);
    }
}
