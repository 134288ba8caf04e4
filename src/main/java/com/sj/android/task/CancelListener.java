/*
 * Dialog listener that cancels its LoadingTask when the dialog is cancelled.
 */
package com.sj.android.task;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final LoadingTask	task;

	CancelListener(LoadingTask task) {
		this.task = task;
	}


	@Override
	public void onCancel(DialogInterface dialog) {
		// Passing true lets the cancel interrupt the task's running background thread.
		task.cancel(true);
	}
}
