/*
 * Activity that shows a single news list page inside a ViewPager. initData creates the lists and
 * the pager adapter, and setupViews later fills them. setupViews expects pager and actionBarLayout
 * to be bound already, which the generated subclass does just before calling it. It sets the
 * title, builds one list fragment with type and title arguments, and gives it to the adapter and
 * then to the pager.
 */
package com.sj.android.app.bjnews;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.sj.android.app.R;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.fragment.FragmentTabAdapter;
import com.sj.android.common.view.news.NewsListFragment;
import com.sj.android.common.view.news.NewsListFragmentBinder;

import java.util.ArrayList;
import java.util.List;

public class BjNewsFragment extends BaseActivity {
	/**
	 * Bound from the layout by the generated subclass before setupViews runs.
	 */
	ViewPager pager;
	FragmentTabAdapter adapter;
	List fragments;
	List titles = null;

	@Override
	public void initData() {
		super.initData();
		fragments = new ArrayList();
		titles = new ArrayList();
		// Uses the support fragment manager returned by getSupportFragmentManager().
		adapter = new FragmentTabAdapter(this.getSupportFragmentManager());
	}

	@Override
	public void setupViews() {
		super.setupViews();
		actionBarLayout.getActionBar().setTitle(R.string.main_bjzm);

		// The list fragment reads its list type from extra_type and its heading from
		// extra_key_title.
		NewsListFragment fragment = new NewsListFragmentBinder();
		Bundle bundle = new Bundle();
		bundle.putString("extra_type", "a61152d9-9435-4f0e-ba82-b47131657695");
		bundle.putString("extra_key_title", this.getResources().getString(R.string.main_bjzm));
		fragment.setArguments(bundle);
		fragments.add(fragment);
		// addFragments appends and notifies, so the pager sees one page once the adapter is
		// attached.
		adapter.addFragments(fragments);
		pager.setAdapter(adapter);
	}
}
