/*
 * Subclass that makes GetuiPushController one process-wide instance and routes its annotated
 * methods to threads. The bind request runs on BackgroundExecutor, and both bind callbacks are
 * posted to a Handler on the main looper. getInstance_ creates the instance once with the
 * application context and injects the app context and user controller.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.dorvevex.server.JDGServiceResponseBase;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetuiPushController_
    extends GetuiPushController
{

    private static GetuiPushController_ instance_;
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private GetuiPushController_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call creates the instance, and later context arguments are ignored. The
     * view-change notifier is cleared during construction and restored afterwards.
     */
    public static GetuiPushController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GetuiPushController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * No init method runs here, so the push service starts only when init(Context) is called
     * explicitly.
     */
    private void init_() {
        appContext = AppContext_.getInstance();
        userController = UserController_.getInstance_(context_);
    }

    @Override
    public void onBindFinished(final JDGServiceResponseBase res) {
        // Posting means the callback runs on the main thread later, never inline on the worker
        // that produced res.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                com.zalromex.client.controllers.GetuiPushController_.super.onBindFinished(res);
            }

        }
        );
    }

    @Override
    public void onBindError() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                com.zalromex.client.controllers.GetuiPushController_.super.onBindError();
            }

        }
        );
    }

    @Override
    public void _startToBindUser(final String clientid, final String innerUserid) {
        // The base method catches Exception itself; anything else it throws, such as an Error,
        // goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    com.zalromex.client.controllers.GetuiPushController_.super._startToBindUser(clientid, innerUserid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
