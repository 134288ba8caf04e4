/*
 * Passes the clicked row position unchanged to openItem, which subtracts one before looking up the
 * item.
 */
package com.sj.android.common.view.news;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final NewsListFragmentBinder fragment;

	ItemClickListener(NewsListFragmentBinder fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		fragment.openItem(position);
	}
}
