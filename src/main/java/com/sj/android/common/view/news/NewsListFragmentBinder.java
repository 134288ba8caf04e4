/*
 * Connects NewsListFragment to its layout. onCreate swaps in this fragment's notifier, registers
 * itself, creates the adapter and reads the arguments. onCreateView inflates the layout if the
 * parent returns none. onViewCreated fires the notifier, so onViewChanged picks up the list view,
 * attaches the click listener and calls loadIfVisible. showData is rerouted through a main-looper
 * handler.
 */
package com.sj.android.common.view.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.sj.android.app.R;
import com.sj.android.widget.pullAndLoadView.XListView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsListFragmentBinder extends NewsListFragment implements
		HasViews, OnViewChangedListener {

	private View rootView;
	private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
	private Handler handler;

	public NewsListFragmentBinder() {
		handler = new Handler(Looper.getMainLooper());
	}

	private void init(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		adapter = DefaultListAdapter.create(getActivity());
		loadData();
	}

	// inherited display logic; reached through the main-thread post in showData
	void superShowData(JSONArray array) {
		super.showData(array);
	}

	@Override
	public void showData(JSONArray array) {
		// Posting keeps adapter and list view changes on the main thread whichever thread calls
		// showData.
		handler.post(new DataUpdateRunnable(this, array));
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView has set rootView.
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier must be swapped in before init so the registration attaches to this
		// fragment's binder, and restored afterwards so other components are not affected.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
		init(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.news_list_fragment, container,
					false);
		}
		return rootView;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Both casts read the same R.id.listview view: one for the XListView field, one for the
		// click listener.
		listView = (XListView) hasViews.findViewById(R.id.listview);
		AdapterView adapterview = (AdapterView) hasViews
				.findViewById(R.id.listview);
		if (adapterview != null) {
			adapterview.setOnItemClickListener(new ItemClickListener(this));
		}
		loadIfVisible();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binder.notifyViewChanged(this);
	}
}
