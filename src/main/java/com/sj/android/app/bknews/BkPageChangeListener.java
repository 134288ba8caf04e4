/*
 * Page listener that, on selection, looks up the owner's fragment at that position and marks it
 * loaded as a LazyFragment. It relies on the owner's fragments list matching page order, and the
 * cast fails if an element is not a LazyFragment. Scroll callbacks do nothing.
 */
package com.sj.android.app.bknews;

import android.support.v4.view.ViewPager;

import com.sj.android.fragment.LazyFragment;

class BkPageChangeListener implements ViewPager.OnPageChangeListener {
	final BkNewsFragment owner;

	BkPageChangeListener(BkNewsFragment owner) {
		this.owner = owner;
	}

	// Marks the fragment of the selected page as loaded
	@Override
	public void onPageSelected(int position) {
		((LazyFragment) owner.fragments.get(position)).markLoaded();
	}

	/**
	 * Scroll progress and scroll state changes are ignored.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


	}

	@Override
	public void onPageScrollStateChanged(int state) {


	}
}
