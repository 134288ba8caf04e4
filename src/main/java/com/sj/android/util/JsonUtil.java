package com.sj.android.util;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

	/**
	 * Copies the items of the array into a new list; a null array gives an empty list.
	 */
	public static List<Object> toList(JSONArray array) {
		List<Object> list = new ArrayList<Object>();
		if (array != null) {
			// The result is a new list, so later changes to the array do not reach it.
			list.addAll(array);
		}
		return list;
	}
}
