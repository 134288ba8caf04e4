package com.sj.android.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.sj.android.common.data.Config;

/**
 * Base task that shows a progress dialog while it runs and can be cancelled through it.
 */
public class LoadingTask extends AsyncTask {
	protected Context			context			= null;
	private ProgressDialog		dialog			= null;
	protected String extraUrl = "";

	/**
	 * Create a new task that shows a progress dialog in the specified
	 * context while it executes.
	 * @param context The context to use for the progress dialog.
	 * @param extraUrl The request path used by subclasses.
	 */
	public LoadingTask(Context context, String extraUrl) {
		this.context = context;
		this.extraUrl = extraUrl;
		dialog = new ProgressDialog(context);
		dialog.setMessage("数据处理中...");
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}

	/**
	 * Dismiss the progress dialog once the work is done.
	 * @param _result The result of the background work.
	 */
	@Override
	protected void onPostExecute(Object _result) {
		super.onPostExecute(_result);
		if (this.dialog != null) {
			this.dialog.dismiss();
			// Clearing the field makes a second dismiss impossible and marks the dialog as
			// finished.
			this.dialog = null;
		}
	}

	/**
	 * Cancel the task if the configuration does not allow it; otherwise show
	 * the progress dialog, which cancels the task when it is dismissed.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// When the config is disabled, the task is cancelled before any background work starts,
		// and no dialog is shown.
		if (!Config.enabled) {
			this.cancel(true);
		} else {
			// Null after setProgressDialogDisable is called, so the task then runs without a
			// dialog.
			if (this.dialog != null) {
				this.dialog.show();
				this.dialog.setCancelable(true);
				this.dialog.setCanceledOnTouchOutside(true);
				this.dialog.setOnCancelListener(new CancelListener(LoadingTask.this));
			}
		}
	}

	/**
	 * Must be called before execute, or the dialog has already been shown.
	 */
	public void setProgressDialogDisable() {
		this.dialog = null;
	}

}
