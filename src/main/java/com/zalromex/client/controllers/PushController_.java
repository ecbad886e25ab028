/*
 * Subclass of PushController, kept as a single instance, that supplies appContext and
 * userController and runs _startToBindUser on a background thread. It holds no main-thread
 * handler, and init_ calls no parent init method.
 */
package com.zalromex.client.controllers;

import android.content.Context;

import com.zalromex.client.context.AppContext_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PushController_
    extends PushController
{

    private static PushController_ instance_;
    private Context context_;

    private PushController_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call creates the instance from the application context. The view-change
     * notifier is cleared while it is built and restored afterwards.
     */
    public static PushController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PushController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        appContext = AppContext_.getInstance();
        userController = UserController_.getInstance_(context_);
    }

    @Override
    public void _startToBindUser(final String userid, final String channelid, final String innerUserid) {
        // The three arguments are captured as finals, and the parent's body runs in a
        // BackgroundExecutor task. Any throwable goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PushController_.super._startToBindUser(userid, channelid, innerUserid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
