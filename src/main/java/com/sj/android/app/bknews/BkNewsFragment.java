/*
 * Activity that shows two news lists as tabs above a ViewPager. initData creates the lists and the
 * adapter. setupViews runs after the generated subclass binds pager, tabStrip and actionBarLayout.
 * It sets the title, hooks a page listener to the tab strip and builds a JSON array with one entry
 * per tab. addTabs turns each entry into a title and a list fragment, then attaches the adapter to
 * the pager and the pager to the strip.
 */
package com.sj.android.app.bknews;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.fragment.FragmentTabAdapter;
import com.sj.android.common.view.news.NewsListFragment;
import com.sj.android.common.view.news.NewsListFragmentBinder;
import com.sj.android.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class BkNewsFragment extends BaseActivity {
	ViewPager pager;
	PagerSlidingTabStrip tabStrip;
	FragmentTabAdapter adapter;
	List fragments;
	List titles = null;

	/**
	 * Needs initData to have run and the views to be bound. Titles and fragments are appended in
	 * step, so for entry i, tab i labels page i. An empty array leaves the pager with zero pages.
	 */
	private void addTabs(JSONArray dicts) {
		for (int i = 0; i < dicts.size(); i++) {
			titles.add(dicts.getJSONObject(i).getString("DICT_NAME_CN"));
			NewsListFragment fragment = new NewsListFragmentBinder();
			Bundle bundle = new Bundle();
			// DICT_ID becomes the fragment's list type, and DICT_NAME_CN becomes both its tab
			// label and its heading.
			bundle.putString("extra_type", dicts.getJSONObject(i).getString("DICT_ID"));
			bundle.putString("extra_key_title", dicts.getJSONObject(i).getString("DICT_NAME_CN"));
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		adapter.addTitles(titles);
		adapter.addFragments(fragments);
		pager.setAdapter(adapter);
		// The strip is bound after the pager has its adapter, so it can read the page count and
		// titles.
		tabStrip.setViewPager(pager);
	}

	@Override
	public void initData() {
		super.initData();
		fragments = new ArrayList();
		titles = new ArrayList();
		adapter = new FragmentTabAdapter(this.getSupportFragmentManager());
	}

	@Override
	public void setupViews() {
		super.setupViews();
		actionBarLayout.getActionBar().setTitle(R.string.main_yebk);
		// The listener keeps this activity so it can look up a fragment by the selected page
		// position.
		tabStrip.setOnPageChangeListener(new BkPageChangeListener(this));
		// The dimension is resolved to whole pixels before it is handed to the strip.
		tabStrip.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.pager_tab_text_size));
		JSONArray types = new JSONArray();
		JSONObject type = new JSONObject();
		// Insertion order sets tab order: this entry becomes page 0, and the next one becomes page
		// 1.
		type.put("DICT_NAME_CN", "资讯");
		type.put("DICT_ID", "77e6a902-e72d-44ac-bcc1-64829b78a20c");
		types.add(type);

		JSONObject type2 = new JSONObject();
		type2.put("DICT_NAME_CN", "视频");
		type2.put("DICT_ID", "f0e18a3b-c6fb-4652-ba17-fba29fcd311f");
		types.add(type2);
		addTabs(types);
	}
}
