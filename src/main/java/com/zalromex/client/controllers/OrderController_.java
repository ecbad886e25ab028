/*
 * Subclass of OrderController, kept as a single instance, that supplies dependencies and moves
 * work between threads. The two fetch methods run the parent's body in BackgroundExecutor tasks.
 * The four result and error callbacks post the parent's handler to the main looper. A fetch
 * started from any thread therefore does its query in the background and its list update on the UI
 * thread. getInstance_ creates the instance once from the application context. init_ assigns
 * appContext, cacheManager and userController before the parent's init.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.zalromex.client.context.CacheManager_;
import com.dorvevex.server.JDGOrderDesp;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderController_
    extends OrderController
{

    private static OrderController_ instance_;
    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private OrderController_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call creates the instance, and later context arguments are ignored. The
     * view-change notifier is cleared during construction and restored afterwards.
     */
    public static OrderController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new OrderController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        appContext = AppContext_.getInstance();
        cacheManager = CacheManager_.getInstance_(context_);
        // Both fetch methods read the user's VipID through userController, so it must be assigned
        // here.
        userController = UserController_.getInstance_(context_);
        init();
    }

    @Override
    public void onGetCurrentOrderListError() {
        // Posted to the main looper so the parent's error event is sent on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                OrderController_.super.onGetCurrentOrderListError();
            }
        });
    }

    @Override
    public void onGetCurrentOrderListFinished(final List<JDGOrderDesp> res) {
        // res is captured as a final so the runnable can pass it to the parent's handler on the UI
        // thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                OrderController_.super.onGetCurrentOrderListFinished(res);
            }
        });
    }

    @Override
    public void onGetHistoryOrderListError() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                OrderController_.super.onGetHistoryOrderListError();
            }
        });
    }

    @Override
    public void onGetHistoryOrderListFinished(final List<JDGOrderDesp> res) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                OrderController_.super.onGetHistoryOrderListFinished(res);
            }
        });
    }

    @Override
    public void _startToGetHistoryOrderList() {
        // The parent's body runs as a BackgroundExecutor task. Any throwable is handed to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrderController_.super._startToGetHistoryOrderList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void _startToGetCurrentOrderList() {
        // Same background dispatch for the current-order fetch. The parent's call to
        // onGetCurrentOrderListFinished reaches the override above and is posted back to the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrderController_.super._startToGetCurrentOrderList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
