// Small working replacement of FunDapter for this app: StringExtractor, the text of a row's field.
package com.ami.fundapter.extractors;

public interface StringExtractor<T> {
	String getStringValue(T item, int position);
}
