/*
 * Subclass of RechargeController, kept as a single instance, that supplies appContext and
 * userController and moves its methods onto threads. The two server calls, _startToRecharge and
 * startToPushUnion, run the parent's body in BackgroundExecutor tasks. The four finish and error
 * handlers post the parent's version to the main looper. A request made from the UI therefore does
 * its network work in the background, and its events and relogin happen back on the UI thread.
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

public final class RechargeController_
    extends RechargeController
{

    private static RechargeController_ instance_;
    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private RechargeController_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call creates the instance from the application context. The view-change
     * notifier is cleared during construction and restored afterwards.
     */
    public static RechargeController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RechargeController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        appContext = AppContext_.getInstance();
        // userController must be assigned before init(), because init() reads the user from it.
        userController = UserController_.getInstance_(context_);
        init();
    }

    @Override
    public void onRechargeFinished(final JDGServiceResponseBase res) {
        // res is captured as a final and the parent's handler is posted to the main looper.
        // Because of this, the relogin after a successful recharge starts on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RechargeController_.super.onRechargeFinished(res);
            }
        });
    }

    @Override
    public void onRechargeError() {
        // Posted so the error event reaches listeners on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RechargeController_.super.onRechargeError();
            }
        });
    }

    @Override
    public void onPushUnionFinished(final JDGServiceResponse1 res) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RechargeController_.super.onPushUnionFinished(res);
            }
        });
    }

    @Override
    public void onPushUnionError() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RechargeController_.super.onPushUnionError();
            }
        });
    }

    @Override
    public void _startToRecharge(final String order, final Double amt, final JDGEnums.OrderPayType payType, final String invoiceTitle) {
        // All four arguments are captured as finals, and the parent's body runs as a
        // BackgroundExecutor task. Any throwable goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RechargeController_.super._startToRecharge(order, amt, payType, invoiceTitle);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void startToPushUnion(final String orderno, final double amt) {
        // Same background dispatch for the union push. amt stays a primitive double here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RechargeController_.super.startToPushUnion(orderno, amt);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
