/*
 * Loads recommended books page by page into the three-column adapter. afterViews sets up the list
 * and starts the first load. Refresh and load-more come back through loadPage, and the task's
 * result reaches showBooks.
 */
package com.sj.android.app.bookRec;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSONArray;
import com.sj.android.app.R;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.task.StringTask;
import com.sj.android.util.JsonUtil;
import com.sj.android.util.ToastUtil;
import com.sj.android.widget.pullAndLoadView.XListView;

public class BookRecBaseActivity extends BaseActivity
{

	public BookRecBaseActivity()
	{
		loadTask = null;
	}

	void loadPage(int index)
	{
		// At most one load runs at a time; a request made while one is running is dropped, not
		// queued.
		if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED)
		{
			loadTask = new BookRecLoadTask(this, this, "book/get", index);
			// -1 marks the first load, the only one that keeps the progress dialog, and it is sent
			// as start=0; load-more with 9 books sends ?start=9.
			if (index > -1)
			{
				loadTask.setProgressDialogDisable();
			}
			loadTask.execute(new String[] {
				"?start=" + (index != -1 ? index : 0)
			});
		}
	}

	protected void showBooks(JSONArray array)
	{
		if (array == null || array.size() == 0)
		{
			// An empty page turns off load-more, so the list stops asking for more.
			listView.setPullLoadEnable(false);
			ToastUtil.show(getApplicationContext(), R.string.app_data_no_now);
		} else
		{
			listView.setPullLoadEnable(true);
		}
		adapter.addItems(JsonUtil.toList(array));
	}

	@Override
	protected void afterInject()
	{
		super.afterInject();
	}

	@Override
	protected void afterViews()
	{
		super.afterViews();
		actionBarLayout.getActionBar().setTitle(R.string.main_hstj);
		listView.setAdapter(adapter);
		listView.setTextColor(getResources().getColor(R.color.white));
		listView.setXListViewListener(new BookRecPullListener(this));
		loadPage(-1);
	}

	@Override
	public void onPause()
	{
		if (loadTask != null)
		{
			loadTask.cancel(true);
		}
		super.onPause();
	}

	XListView listView;
	BookRecAdapter adapter;
	StringTask loadTask;
}
