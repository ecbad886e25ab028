/*
 * Extends UpdateController as one shared instance that delivers both update-check results on the
 * main thread. Each override calls the inherited method directly when the current thread is the
 * main looper's thread, and otherwise posts it through a main-looper Handler. getInstance_ builds
 * the instance from the application context on first use and assigns appContext.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateController_
    extends UpdateController
{

    private Context context_;
    private static UpdateController_ instance_;
    private Handler handler_;

    private UpdateController_(Context context) {
        handler_ = new Handler(Looper.getMainLooper());
        context_ = context;
    }

    public static UpdateController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new UpdateController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        appContext = AppContext_.getInstance();
    }

    public void onCheckUpdateError() {
        // Comparing against the main looper's thread makes main-thread calls run synchronously.
        // Listeners are then notified before the caller continues, unlike the always-posted
        // callbacks in TweetController_.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onCheckUpdateError();
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    UpdateController_.super.onCheckUpdateError();
                }

            }
            );
        }
    }

    /**
     * lastVersion is final so the posted Runnable can capture it for the deferred call.
     */
    public void onCheckUpdateFinished(final String lastVersion) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onCheckUpdateFinished(lastVersion);
        } else {
            handler_.post(new Runnable() {


                 public void run() {
                    UpdateController_.super.onCheckUpdateFinished(lastVersion);
                }

            }
            );
        }
    }

}
