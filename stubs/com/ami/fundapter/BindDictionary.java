// Small working replacement of FunDapter for this app: BindDictionary, the list of fields bound into each row by view id.
package com.ami.fundapter;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import com.ami.fundapter.extractors.BooleanExtractor;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.fields.BaseField;
import com.ami.fundapter.fields.StringField;
import com.ami.fundapter.interfaces.StaticImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BindDictionary<T> {

	final List<BaseField<T>> fields = new ArrayList<BaseField<T>>();

	public StringField<T> addStringField(int viewId, StringExtractor<T> extractor) {
		StringField<T> field = new StringField<T>(viewId, extractor);
		fields.add(field);
		return field;
	}

	public BaseField<T> addBaseField(int viewId) {
		BaseField<T> field = new BaseField<T>(viewId);
		fields.add(field);
		return field;
	}

	public BaseField<T> addStaticImageField(int viewId, final StaticImageLoader<T> loader) {
		BaseField<T> field = new BaseField<T>(viewId) {
			@Override
			protected void fill(View view, T item, int position) {
				loader.loadImage(item, (ImageView) view, position);
			}
		};
		fields.add(field);
		return field;
	}

	public BaseField<T> addCheckableField(int viewId, final BooleanExtractor<T> extractor) {
		BaseField<T> field = new BaseField<T>(viewId) {
			@Override
			protected void fill(View view, T item, int position) {
				((Checkable) view).setChecked(extractor.getBooleanValue(item, position));
			}
		};
		fields.add(field);
		return field;
	}
}
