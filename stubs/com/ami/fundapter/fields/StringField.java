// Small working replacement of FunDapter for this app: string field, sets a TextView's text, and with
// visibilityIfNull gives the view that visibility when the text is null (VISIBLE otherwise).
package com.ami.fundapter.fields;

import android.view.View;
import android.widget.TextView;

import com.ami.fundapter.extractors.StringExtractor;

public class StringField<T> extends BaseField<T> {

	private final StringExtractor<T> extractor;
	private Integer visibilityIfNull;

	public StringField(int viewId, StringExtractor<T> extractor) {
		super(viewId);
		this.extractor = extractor;
	}

	public StringField<T> visibilityIfNull(int visibility) {
		visibilityIfNull = visibility;
		return this;
	}

	@Override
	protected void fill(View view, T item, int position) {
		String value = extractor.getStringValue(item, position);
		((TextView) view).setText(value);
		if (visibilityIfNull != null) {
			view.setVisibility(value == null ? visibilityIfNull : View.VISIBLE);
		}
	}
}
