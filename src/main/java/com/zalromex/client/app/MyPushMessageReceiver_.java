/*
 * Subclass that supplies the injected fields and thread changes for MyPushMessageReceiver. Each
 * onReceive stores the context and fills mAppContext, userController and pushController before
 * running the parent logic. onBindError and onBindFinished are reposted to the main thread, and
 * startToBindUser runs through BackgroundExecutor, keeping the parent's server call off the main
 * thread.
 */
package com.zalromex.client.app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.zalromex.client.controllers.PushController_;
import com.zalromex.client.controllers.UserController_;
import com.dorvevex.server.JDGServiceResponseBase;

import org.androidannotations.api.BackgroundExecutor;

public final class MyPushMessageReceiver_ extends MyPushMessageReceiver {
	private Context context_;
	/**
	 * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
	 * them.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	private void init_() {
		mAppContext = AppContext_.getInstance();
		userController = UserController_.getInstance_(context_);
		pushController = PushController_.getInstance_(context_);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		context_ = context;
		init_();
		super.onReceive(context, intent);
	}

	@Override
	public void onBindError(final Exception e) {
		handler_.post(new Runnable() {

			@Override
			public void run() {
				MyPushMessageReceiver_.super.onBindError(e);
			}
		});
	}

	@Override
	public void onBindFinished(final JDGServiceResponseBase res) {
		handler_.post(new Runnable() {

			@Override
			public void run() {
				MyPushMessageReceiver_.super.onBindFinished(res);
			}
		});
	}

	@Override
	public void startToBindUser(final String userid, final String channelid,
			final String innerUserid) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					MyPushMessageReceiver_.super.startToBindUser(userid,
							channelid, innerUserid);
				} catch (Throwable e) {
					// A Throwable from the background task is handed to the default uncaught
					// exception handler instead of being lost inside the executor.
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}
