/*
 * Reacts to tab page changes by telling the fragment at the selected position to load; the two
 * scroll callbacks do nothing.
 */
package com.sj.android.app.eduNews;

import android.support.v4.view.ViewPager;

import com.sj.android.fragment.LazyFragment;

class EduNewsPageListener implements ViewPager.OnPageChangeListener {
	/**
	 * The selected index matches the order in which loadTabs appended fragments, so page i maps to
	 * entry i of the fragments list.
	 */
	final EduNewsTabs tabs;

	EduNewsPageListener(final EduNewsTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	// Triggers loading of the fragment shown at the given index
	@Override
	public void onPageSelected(int index) {
		((LazyFragment) tabs.fragments.get(index)).markLoaded();
	}
}
