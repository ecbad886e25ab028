/*
 * Subclass of ServiceController, kept as a single instance, that supplies appContext and
 * userController, runs startToGetServiceList on a background thread and posts both result handlers
 * to the main looper. Because the parent's init may call requestToRefresh, a load can start inside
 * getInstance_, and that load already goes through the background override.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.dorvevex.server.JDGConsumeItem;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceController_
    extends ServiceController
{

    private static ServiceController_ instance_;
    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private ServiceController_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call creates the instance from the application context. The view-change
     * notifier is cleared during construction and restored afterwards.
     */
    public static ServiceController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ServiceController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        appContext = AppContext_.getInstance();
        // userController must be assigned before init(), which checks isLogin and may start a load
        // at once.
        userController = UserController_.getInstance_(context_);
        init();
    }

    @Override
    public void onGetServiceListError() {
        // Posted to the main looper so the error event is sent on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ServiceController_.super.onGetServiceListError();
            }
        });
    }

    @Override
    public void onGetServiceListFinished(final List<JDGConsumeItem> res) {
        // res is captured as a final so the cached list is replaced on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ServiceController_.super.onGetServiceListFinished(res);
            }
        });
    }

    @Override
    public void startToGetServiceList(final String user) {
        // The parent's body runs as a BackgroundExecutor task. Any throwable is passed to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ServiceController_.super.startToGetServiceList(user);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
