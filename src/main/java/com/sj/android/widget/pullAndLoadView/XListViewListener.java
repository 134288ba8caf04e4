package com.sj.android.widget.pullAndLoadView;

/**
 * Callbacks of XListView: a pull down at the top asks for a refresh, a footer click for more.
 */
public interface XListViewListener {
	/**
	 * The header keeps showing "正在刷新..." until stopRefresh is called.
	 */
	void onRefresh();

	void onLoadMore();
}
