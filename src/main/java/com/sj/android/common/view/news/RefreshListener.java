/*
 * A pull-down refresh reloads from start 0, which clears the rows; load-more uses the current row
 * count as the next start offset.
 */
package com.sj.android.common.view.news;

import com.sj.android.widget.pullAndLoadView.XListViewListener;

class RefreshListener implements XListViewListener {
	final NewsListFragment fragment;

	RefreshListener(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadData(0);
	}

	@Override
	public void onLoadMore() {
		fragment.loadData(fragment.adapter.getCount());
	}
}
