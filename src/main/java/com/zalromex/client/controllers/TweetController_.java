/*
 * Extends TweetController as one shared instance and moves its work between threads. The
 * start-to-* methods run the inherited request code on BackgroundExecutor worker threads. The
 * on*Finished and on*Error callbacks, whatever thread they are called from, are posted to the main
 * looper, so the inherited handlers always run on the UI thread. getInstance_ builds the single
 * instance on first use, assigns appContext, userController and cacheManager, then calls init().
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.zalromex.client.context.CacheManager_;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGPress1;
import com.dorvevex.server.JDGPress2;
import com.dorvevex.server.JDGServiceResponseBase;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TweetController_
    extends TweetController
{

    private Context context_;
    private static TweetController_ instance_;
    private Handler handler_;

    /**
     * The Handler is bound to the main looper rather than the calling thread, so posts reach the
     * UI thread even when the constructor runs elsewhere.
     */
    private TweetController_(Context context) {
        handler_ = new Handler(Looper.getMainLooper());
        context_ = context;
    }

    /**
     * Only the first call constructs and initialises the instance. Later calls return it unchanged
     * and ignore their context argument.
     */
    public static TweetController_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is set aside while the instance is built and restored
            // afterwards, so construction is not tied to whatever notifier is active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept instead of the caller's context, so the long-lived
            // singleton does not hold on to a shorter-lived one.
            instance_ = new TweetController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The dependencies are assigned before init() runs, so init() can already use them.
     */
    private void init_() {
        appContext = AppContext_.getInstance();
        userController = UserController_.getInstance_(context_);
        cacheManager = CacheManager_.getInstance_(context_);
        init();
    }

    /**
     * The callback is posted even when the caller is already on the main thread, so it always runs
     * on a later pass of the main loop, not synchronously. The arguments are final so the Runnable
     * can capture them.
     */
    public void onAddPressFinished(final JDGServiceResponseBase res, final JDGEnums.ExchangeType type) {
        handler_.post(new Runnable() {


            public void run() {
                TweetController_.super.onAddPressFinished(res, type);
            }

        }
        );
    }

    public void onGetDRGFinished(final JDGPress2 orgin, final JDGPress2 res, final String pressid, final JDGEnums.ExchangeType type, final String baseid, final boolean isLatest) {
        handler_.post(new Runnable() {


            public void run() {
                TweetController_.super.onGetDRGFinished(orgin, res, pressid, type, baseid, isLatest);
            }

        }
        );
    }

    public void onGetTweetError(final JDGEnums.ExchangeType type, final JDGEnums.FocusFriendDirection dict, final String baseid, final boolean isLatest) {
        handler_.post(new Runnable() {


            public void run() {
                TweetController_.super.onGetTweetError(type, dict, baseid, isLatest);
            }

        }
        );
    }

    public void onAddPressError(final JDGEnums.ExchangeType type) {
        handler_.post(new Runnable() {


            public void run() {
                TweetController_.super.onAddPressError(type);
            }

        }
        );
    }

    public void onGetTweetFinished(final List<JDGPress1> res, final JDGEnums.ExchangeType type, final JDGEnums.FocusFriendDirection dict, final String baseid, final boolean isLatest) {
        handler_.post(new Runnable() {


            public void run() {
                TweetController_.super.onGetTweetFinished(res, type, dict, baseid, isLatest);
            }

        }
        );
    }

    public void onGetDRGError(final JDGEnums.ExchangeType type) {
        handler_.post(new Runnable() {


            public void run() {
                TweetController_.super.onGetDRGError(type);
            }

        }
        );
    }

    /**
     * The inherited work runs on a BackgroundExecutor task, and this method returns before it
     * finishes.
     */
    public void _startToAddTweet(final String content, final String id, final JDGEnums.ExchangeType type, final String[] file) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    TweetController_.super._startToAddTweet(content, id, type, file);
                } catch (Throwable e) {
                    // Any Throwable, errors included, is passed to the default uncaught-exception
                    // handler, so a failure in the background task is not lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same pattern as _startToAddTweet: the request runs off the calling thread, and failures go
     * to the default uncaught-exception handler.
     */
    public void startToGetTweet(final JDGEnums.ExchangeType type, final JDGEnums.FocusFriendDirection dict, final String baseid, final boolean isLatest) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    TweetController_.super.startToGetTweet(type, dict, baseid, isLatest);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void startToGetDRG(final JDGPress2 orgin, final String pressid, final JDGEnums.ExchangeType type, final String baseid, final boolean isLatest) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    TweetController_.super.startToGetDRG(orgin, pressid, type, baseid, isLatest);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
