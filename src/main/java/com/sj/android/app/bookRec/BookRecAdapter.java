/*
 * Presents a flat list of books as rows of three. addItems appends and clear empties, and each
 * notifies the list. getCount rounds up to whole rows, and getView binds the slice from getRow to
 * a new or recycled row view.
 */
package com.sj.android.app.bookRec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BookRecAdapter extends BaseAdapter
{

	public BookRecAdapter()
	{
		columns = 3;
	}

	public List getRow(int index)
	{
		List list = new ArrayList();
		// Reads offsets 0 to 2 only, matching columns = 3; with 7 books, row 2 returns just the
		// seventh.
		if (columns * index < items.size())
			list.add(items.get(columns * index));
		if (columns * index + 1 < items.size())
			list.add(items.get(index * columns + 1));
		if (columns * index + 2 < items.size())
			list.add(items.get(index * columns + 2));
		return list;
	}

	public void clear()
	{
		if (items != null)
		{
			items.clear();
		}
		notifyDataSetChanged();
	}

	public void addItems(List list)
	{
		if (items == null)
		{
			items = new ArrayList();
		}
		items.addAll(list);
		notifyDataSetChanged();
	}

	public int getSize()
	{
		return items.size();
	}

	@Override
	public int getCount()
	{
		if (items == null)
			return 0;
		// Ceiling of size over columns: 7 books give 2 + 1 = 3 rows, and 6 give 2.
		return items.size() % columns <= 0 ? items.size() / columns : items.size() / columns + 1;
	}

	@Override
	public Object getItem(int position)
	{
		return getRow(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		BookRecItemView itemView;
		if (convertView == null)
		{
			// Uses context, which stays null unless a subclass sets it as BookRecInjectedAdapter
			// does.
			itemView = BookRecItemViewInjected.create(context);
		} else
		{
			itemView = (BookRecItemView)convertView;
		}
		itemView.bindItems(getRow(position));
		return itemView;
	}

	private List items;
	private int columns;
	Context context;
}
