// Small working replacement of FunDapter for this app: BooleanExtractor, the checked state of a row's checkable field.
package com.ami.fundapter.extractors;

public interface BooleanExtractor<T> {
	boolean getBooleanValue(T item, int position);
}
