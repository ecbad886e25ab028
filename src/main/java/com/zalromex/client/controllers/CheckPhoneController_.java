/*
 * Subclass of CheckPhoneController that supplies the threading its base class declares. Each
 * @Background method is resubmitted as a task to BackgroundExecutor, and each @UiThread method is
 * posted to a Handler on the main looper before it runs the base implementation. getInstance_
 * creates a single instance lazily and fills its appContext field from AppContext_ before use. The
 * base methods call the handlers virtually, so a server result obtained on a worker thread reaches
 * listeners only after the main looper runs the posted Runnable.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGServiceResponse1;
import com.dorvevex.server.JDGServiceResponseBase;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckPhoneController_
    extends CheckPhoneController
{

    private Context context_;
    /**
     * Shared singleton, set on the first getInstance_ call and returned unchanged afterwards,
     * whatever context later callers pass.
     */
    private static CheckPhoneController_ instance_;
    /**
     * Bound to the main looper, so every posted handler runs on the UI thread no matter which
     * thread calls it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private CheckPhoneController_(Context context) {
        context_ = context;
    }

    public static CheckPhoneController_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is swapped for null during construction and injection and put
            // back afterwards, leaving the caller's notifier as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Holding the application context rather than the caller's keeps the singleton from
            // being tied to a shorter-lived context such as an activity.
            instance_ = new CheckPhoneController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        appContext = AppContext_.getInstance();
    }

    @Override
    public void onChangePwdFinished(final JDGServiceResponseBase res) {
        // Only queues the base call; the caller returns at once, and listeners are notified later
        // on the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CheckPhoneController_.super.onChangePwdFinished(res);
            }

        }
        );
    }

    @Override
    public void onChangePwdError() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CheckPhoneController_.super.onChangePwdError();
            }

        }
        );
    }

    @Override
    public void onChangePhoneError() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CheckPhoneController_.super.onChangePhoneError();
            }

        }
        );
    }

    @Override
    public void onChangePhoneFinished(final JDGServiceResponseBase res) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CheckPhoneController_.super.onChangePhoneFinished(res);
            }

        }
        );
    }

    @Override
    public void onCheckPhoneFinished(final JDGServiceResponse1 res, final JDGEnums.CheckcodeType type) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CheckPhoneController_.super.onCheckPhoneFinished(res, type);
            }

        }
        );
    }

    @Override
    public void onCheckPhoneError(final JDGEnums.CheckcodeType type) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CheckPhoneController_.super.onCheckPhoneError(type);
            }

        }
        );
    }

    @Override
    public void startToChangePhone(final String userid, final String newPhone) {
        // The task has an empty id, zero delay and an empty serial, so it runs as soon as the
        // executor allows and is not serialized behind other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckPhoneController_.super.startToChangePhone(userid, newPhone);
                } catch (Throwable e) {
                    // The base method already catches Exception, so only other Throwables arrive
                    // here; they go to the process's default uncaught exception handler instead of
                    // being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void _startToCheckPhone(final String phone, final JDGEnums.CheckcodeType type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckPhoneController_.super._startToCheckPhone(phone, type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void startToChangePwd(final String phone, final String newpwd) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckPhoneController_.super.startToChangePwd(phone, newpwd);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
