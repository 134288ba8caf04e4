/*
 * Hosts the tab pager for news categories. setupViews sets the action bar title, hooks the page
 * listener and the text size onto the tab strip, and starts NewsTypeTask. A successful answer from
 * that task calls loadTabs, which builds one tab per category. initData must have created the
 * lists and the adapter before that answer arrives.
 */
package com.sj.android.app.eduNews;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.sj.android.app.R;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.fragment.FragmentTabAdapter;
import com.sj.android.common.view.news.NewsListFragment;
import com.sj.android.common.view.news.NewsListFragmentBinder;
import com.sj.android.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class EduNewsTabs extends BaseActivity {
	ViewPager tabPager;
	PagerSlidingTabStrip tabStrip;
	
	FragmentTabAdapter adapter;
	List fragments;
	List titles = null;

	@Override
	public void setupViews() {
		super.setupViews();
		actionBarLayout.getActionBar().setTitle("教育新闻");
		tabStrip.setOnPageChangeListener(new EduNewsPageListener(this));
		tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.pager_tab_text_size));

		loadNewsTypes();
	}

	/**
	 * Each array element gives a title from DICT_NAME_CN and a news fragment whose arguments carry
	 * DICT_ID as its type. For example, two elements give two tabs in array order, and an empty
	 * array leaves the pager with no pages.
	 */
	void loadTabs(final JSONArray array) {
		for (int i = 0; i < array.size(); i++) {
			titles.add(array.getJSONObject(i).getString("DICT_NAME_CN"));
			final NewsListFragment fragmentBinder = new NewsListFragmentBinder();
			final Bundle b = new Bundle();
			b.putString("extra_type", array.getJSONObject(i).getString("DICT_ID"));
			b.putString("extra_key_title", array.getJSONObject(i).getString("DICT_NAME_CN"));
			b.putInt("extra_comment_type", 1);
			fragmentBinder.setArguments(b);
			fragments.add(fragmentBinder);
		}
		adapter.addTitles(titles);
		adapter.addFragments(fragments);
		tabPager.setAdapter(adapter);
		tabStrip.setViewPager(tabPager);
	}

	private void loadNewsTypes() {
		final NewsTypeTask newsTypeTask = new NewsTypeTask(this, this, "news/newsType");
		newsTypeTask.execute("");
	}

	@Override
	public void initData() {
		super.initData();
		fragments = new ArrayList();
		titles = new ArrayList();
		adapter = new FragmentTabAdapter(getSupportFragmentManager());
	}
}
