// Small working replacement of FunDapter for this app: ItemClickListener, a click on a row's field, with the row's item and position.
package com.ami.fundapter.interfaces;

import android.view.View;

public interface ItemClickListener<T> {
	void onClick(T item, int position, View view);
}
