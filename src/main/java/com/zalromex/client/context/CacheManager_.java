/*
 * Creates the single CacheManager lazily: the first call builds it with the application context,
 * assigns appContext and userController, and runs init, with the view-change notifier cleared
 * during construction and restored afterwards; later calls return the same instance.
 */
package com.zalromex.client.context;

import android.content.Context;

import com.zalromex.client.controllers.UserController_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CacheManager_ extends CacheManager {
	private Context context_;

	private CacheManager_(Context context) {
		context_ = context;
	}

	public static CacheManager_ getInstance_(Context context) {
		if (instance_ == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
					.replaceNotifier(null);
			instance_ = new CacheManager_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static CacheManager_ instance_;

	private void init_() {
		appContext = AppContext_.getInstance();
		userController = UserController_.getInstance_(context_);
		init();
	}
}
