package com.sj.android.app.eduNews;

import android.support.v4.view.bn;

import com.sj.android.fragment.LazyFragment;

/**
 * Marks the fragment on the selected page as loaded, so lists load only when shown.
 */
class EduNewsPageListener implements bn {
	final EduNewsTabs tabs;

	EduNewsPageListener(final EduNewsTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public void b(int state) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	// Triggers loading of the fragment shown at the given index
	@Override
	public void a(int index) {
		((LazyFragment) tabs.fragments.get(index)).markLoaded();
	}
}
