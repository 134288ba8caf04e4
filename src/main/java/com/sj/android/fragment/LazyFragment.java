/*
 * Fragment base that tracks whether its first load is still pending. markLoaded clears isFirstLoad
 * once, and loadIfVisible does so only while the user-visible hint is true. Neither of them calls
 * loadData.
 */
package com.sj.android.fragment;

import android.support.v4.app.Fragment;

public class LazyFragment extends Fragment {
	protected final String	className	= this.getClass().getSimpleName();
	protected boolean		isFirstLoad	= true; // 是否需要加载
	protected void loadData() {}

	protected void loadIfVisible() {
		if (this.getUserVisibleHint()) {
			markLoaded();
		}
	}

	public void markLoaded() {
		if (this.isFirstLoad) {
			this.isFirstLoad = false;
		}

	}
}
