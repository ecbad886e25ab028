// Small working replacement of FunDapter for this app: a list adapter over the caller's own List (kept by reference),
// inflating one row layout and binding the fields of a BindDictionary into each row.
package com.ami.fundapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ami.fundapter.fields.BaseField;

import java.util.List;

public class FunDapter<T> extends BaseAdapter {

	private final Context context;
	private final List<T> items;
	private final int layoutResource;
	private final BindDictionary<T> dictionary;

	public FunDapter(Context context, List<T> dataItems, int layoutResource, BindDictionary<T> dictionary) {
		this.context = context;
		this.items = dataItems;
		this.layoutResource = layoutResource;
		this.dictionary = dictionary;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layoutResource, parent, false);
		T item = getItem(position);
		for (BaseField<T> field : dictionary.fields) {
			field.bind(row, item, position);
		}
		return row;
	}
}
