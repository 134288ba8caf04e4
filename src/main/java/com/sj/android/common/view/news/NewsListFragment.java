/*
 * Shows one category of news items in a pull-to-refresh list filled page by page from "news/list".
 * Arguments give the category, comment type and title; loadData(start) runs a NewsListTask that
 * hands the result to showData, and RefreshListener drives refresh and load-more. Tapping a row
 * opens a video player or a web detail page. The list view is expected to be set from outside
 * before loadIfVisible or showData run.
 */
package com.sj.android.common.view.news;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.fragment.LazyFragment;
import com.sj.android.task.StringTask;
import com.sj.android.common.view.activity.DetailWebActivity_;
import com.sj.android.common.view.activity.VideoPlayActivity_;
import com.sj.android.util.JsonUtil;
import com.sj.android.util.StringUtils;
import com.sj.android.util.ToastUtil;
import com.sj.android.widget.pullAndLoadView.XListView;

/**
 * 新闻列表
 * 
 */
public class NewsListFragment extends LazyFragment {

	XListView listView;
	ListAdapter adapter;
	private String type = "";
	private int commentType = 0;
	private String title = "";
	/**
	 * At most one task runs at a time; it is cancelled in onPause.
	 */
	StringTask loadTask = null;
	// Whether the last page had data; a rebuilt list view gets load-more back from it
	private boolean pullLoadEnable = false;

	/**
	 * start is -1 for the first load (progress dialog shown), 0 for a refresh and the current item
	 * count for load-more; e.g. 20 rows loaded sends "?type=T&start=20", and -1 sends start=0.
	 */
	final void loadData(int start) {
		if ("".equals(type)) {
			ToastUtil.show(getActivity()
					.getApplicationContext(), R.string.app_data_no_now);
		} else {
			// While a task is still running, new requests are dropped rather than queued.
			if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
				loadTask = new NewsListTask(this, getActivity(), "news/list",
						start);
				if (start > -1) {
					loadTask.setProgressDialogDisable();
				}
				loadTask.execute("?type=" + type + "&start="
						+ (start == -1 ? 0 : start));
			}
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		// Without arguments, type stays "" and later loads only show the no-data toast.
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getString("extra_type", "");
			commentType = bundle.getInt("extra_comment_type", 0);
			title = bundle.getString("extra_key_title", "");
		}
	}

	protected void openItem(int position) {
		// One is subtracted from the row position, so row 1 maps to item 0.
		JSONObject item = adapter.getJsonItem(position - 1);
		if (item == null) {
			ToastUtil.show(getActivity()
					.getApplicationContext(), "数据有误");
		} else {
			String itemId = item.getString("ID");
			String videoId = item.getString("F_VEDIOID");
			// A non-blank F_VEDIOID opens the player with that value; otherwise the detail page
			// for the item's ID is opened.
			if (!StringUtils.isBlank(videoId)) {
				Intent intent = VideoPlayActivity_.intent(NewsListFragment.this)
						.get();
				intent.putExtra("extra_video_url", videoId);
				startActivity(intent);
			} else {
				Intent intent = DetailWebActivity_
						.intent(NewsListFragment.this).get();
				intent.putExtra("extra_key_url", "view/news?id=" + itemId);
				intent.putExtra("extra_key_news_type", commentType);
				intent.putExtra("extra_key_news_id", itemId);
				intent.putExtra("extra_key_title", title);
				startActivity(intent);
			}
		}
	}

	protected void showData(JSONArray array) {
		// An empty or null page turns load-more off, since there is nothing more to fetch.
		pullLoadEnable = array != null && array.size() > 0;
		if (array == null || array.size() == 0) {
			listView.setPullLoadEnable(false);
			ToastUtil.show(getActivity()
					.getApplicationContext(), R.string.app_data_no_now);
		} else {
			listView.setPullLoadEnable(true);
		}
		adapter.addItems(JsonUtil.toList(array));
	}

	@Override
	protected void loadIfVisible() {
		super.loadIfVisible();
		// The adapter, load-more state and listener are applied again whenever a list view is
		// attached, so a rebuilt view keeps its rows.
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(pullLoadEnable);
		listView.setXListViewListener(new RefreshListener(this));
	}

	@Override
	public void markLoaded() {
		// Only the first load triggers a fetch; later visits keep the rows already loaded.
		if (isFirstLoad) {
			loadData(-1);
		}
		super.markLoaded();
	}

	@Override
	public void onPause() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onPause();
	}
}
