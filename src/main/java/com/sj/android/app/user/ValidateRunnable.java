package com.sj.android.app.user;

/**
 * Runnable that calls RegisterActivity_.runFinishWithResult with the held activity.
 */
class ValidateRunnable implements Runnable {

    final RegisterActivity_ activity;

    ValidateRunnable(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RegisterActivity_.runFinishWithResult(activity);
    }
}
