package com.sj.android.common.view.news;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final NewsListFragmentBinder fragment;

	ItemClickListener(NewsListFragmentBinder newslistfragmentbinder) {
		fragment = newslistfragmentbinder;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		fragment.openItem(position);
	}
}
