/*
 * Subclass of LocationContoller, kept as a single instance, that supplies its dependencies and
 * moves chosen methods onto other threads. startToGetArea runs the parent's body on a
 * BackgroundExecutor thread. The error and finished callbacks post the parent's handlers to the
 * main looper, so they run on the UI thread. getInstance_ builds the instance on first use from
 * the application context, and init_ assigns appContext and cacheManager before calling the
 * parent's init.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.zalromex.client.context.CacheManager_;
import com.dorvevex.server.JDGSysArea;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationContoller_
    extends LocationContoller
{

    private static LocationContoller_ instance_;
    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private LocationContoller_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call creates the instance, so the context passed to later calls is ignored.
     * The view-change notifier is cleared while the object is built and restored afterwards.
     */
    public static LocationContoller_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new LocationContoller_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The fields are assigned before init() so that the parent's init can already use appContext
     * and cacheManager.
     */
    private void init_() {
        appContext = AppContext_.getInstance();
        cacheManager = CacheManager_.getInstance_(context_);
        init();
    }

    @Override
    public void onGetAreaError() {
        // Posting to the main-looper handler makes the parent's error handler run on the UI
        // thread, whatever thread reported the error.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                LocationContoller_.super.onGetAreaError();
            }
        });
    }

    @Override
    public void onGetAreaFinished(final List<JDGSysArea> res) {
        // res is captured as a final so the posted runnable can hand the same list to the parent
        // on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                LocationContoller_.super.onGetAreaFinished(res);
            }
        });
    }

    @Override
    public void startToGetArea() {
        // The parent's body runs as a BackgroundExecutor task. Any throwable is passed to the
        // default uncaught exception handler instead of being dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    LocationContoller_.super.startToGetArea();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
