/*
 * Pager adapter backed by two append-only lists, one of fragments and one of titles. The page
 * count comes only from the fragments list, and getItem casts each entry to LazyFragment.
 * getPageTitle falls back to an empty title when the titles list is shorter or holds a non-text
 * entry.
 */
package com.sj.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	private List	fragments	= null;

	private List	titles		= null;

	public FragmentTabAdapter(FragmentManager fm) {
		super(fm);
		fragments = new ArrayList();
		titles = new ArrayList();
	}

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	public void addFragments(List fragments) {
		if (this.fragments == null) {
			this.fragments = new ArrayList();
		}
		this.fragments.addAll(fragments);
		// Only adding fragments notifies the pager, so titles should be added first for a strip
		// that reads them on refresh.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	public void addTitles(List titles) {
		if (this.titles == null) {
			this.titles = new ArrayList();
		}
		this.titles.addAll(titles);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Example: with two fragments and one title, page 1 gets the empty title because the
		// lookup throws and the exception is swallowed.
		CharSequence c = "";
		try {
			c = (CharSequence) titles.get(position);
		} catch (Exception e) {
		}
		return c;
	}

	public LazyFragment getFragment(int pos) {
		return (LazyFragment) fragments.get(pos);
	}
}
