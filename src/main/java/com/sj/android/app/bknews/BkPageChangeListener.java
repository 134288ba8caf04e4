package com.sj.android.app.bknews;

import android.support.v4.view.bn;

import com.sj.android.fragment.LazyFragment;

/**
 * Marks the LazyFragment of the page that becomes selected as loaded.
 */
class BkPageChangeListener implements bn {
	final BkNewsFragment owner;

	BkPageChangeListener(BkNewsFragment owner) {
		this.owner = owner;
	}

	// Marks the fragment of the selected page as loaded
	@Override
	public void a(int position) {
		((LazyFragment) owner.fragments.get(position)).markLoaded();
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {


	}

	@Override
	public void b(int arg0) {


	}
}
