// Small working replacement of FunDapter for this app: StaticImageLoader, fills a row's ImageView for its item.
package com.ami.fundapter.interfaces;

import android.widget.ImageView;

public interface StaticImageLoader<T> {
	void loadImage(T item, ImageView imageView, int position);
}
