// Small working replacement of FunDapter for this app: fields, a row view found by id, filled by subclasses,
// with an optional click listener told the row's item and position.
package com.ami.fundapter.fields;

import android.view.View;

import com.ami.fundapter.interfaces.ItemClickListener;

public class BaseField<T> {

	private final int viewId;
	private ItemClickListener<T> clickListener;

	public BaseField(int viewId) {
		this.viewId = viewId;
	}

	public BaseField<T> onClick(ItemClickListener<T> listener) {
		clickListener = listener;
		return this;
	}

	public void bind(View row, final T item, final int position) {
		View view = row.findViewById(viewId);
		fill(view, item, position);
		if (clickListener != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onClick(item, position, v);
				}
			});
		}
	}

	protected void fill(View view, T item, int position) {
	}
}
