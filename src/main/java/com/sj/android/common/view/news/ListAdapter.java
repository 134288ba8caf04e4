/*
 * Backs a news list with a growing list of JSON objects that fetched pages are appended to. Each
 * row is a NewsListItemView, created for new rows or reused from convertView, then bound to the
 * item at that position. initItems must run before any other call, or the list is null.
 */
package com.sj.android.common.view.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 * 
 */
public class ListAdapter extends BaseAdapter {

	Context context;
	private List items;

	public JSONObject getJsonItem(int index) {
		// Entries must be JSONObjects, since the cast throws for anything else.
		return (JSONObject) items.get(index);
	}

	/**
	 * 初始化数据
	 */
	void initItems() {
		items = new ArrayList();
	}

	public void addItems(List list) {
		// A null page adds nothing, but the list view is still told to refresh.
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return getJsonItem(index);
	}

	@Override
	public long getItemId(int index) {
		// The id is the position, so ids change when rows are cleared.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		NewsListItemView view;

		// Recycled views keep values from their last bind, so bind must reset every field it uses.
		if (convertView == null) {
			view = NewsListItemViewImpl.create(context);
		} else {
			view = (NewsListItemView) convertView;
		}

		view.bind(getJsonItem(index));
		return view;
	}

}
