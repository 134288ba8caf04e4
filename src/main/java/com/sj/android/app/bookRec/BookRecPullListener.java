/*
 * Turns list gestures into page loads: refresh restarts at index 0, and load-more starts at the
 * current book count.
 */
package com.sj.android.app.bookRec;

import com.sj.android.widget.pullAndLoadView.XListViewListener;

class BookRecPullListener
	implements XListViewListener
{

	BookRecPullListener(BookRecBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		activity.loadPage(0);
	}

	@Override
	public void onLoadMore()
	{
		activity.loadPage(activity.adapter.getSize());
	}

	final BookRecBaseActivity activity;
}
