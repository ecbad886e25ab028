/*
 * Wraps UserController so that each start method runs its superclass body on a BackgroundExecutor
 * task, and each finished or error callback runs its superclass body on the main thread through a
 * Handler on the main Looper. A single shared instance is built lazily by getInstance_, which sets
 * appContext, cacheManager and serviceController before calling the superclass init(). These
 * overrides replace the superclass methods, so every call to them goes through the thread switch
 * here, including calls the superclass makes from its own background work. Callbacks posted from
 * one thread run on the main thread in the order they were posted.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.zalromex.client.context.CacheManager_;
import com.dorvevex.server.JDGOrderRemindHref;
import com.dorvevex.server.JDGServiceResponseBase;
import com.dorvevex.server.JDGServiceResponseContract;
import com.dorvevex.server.JDGVip;
import com.dorvevex.server.JDGVipCar;
import com.dorvevex.server.JDGVipCoupon;
import com.dorvevex.server.JDGWashPlace;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final, so no further subclass can override these thread-switching methods. The constructor is
 * private, so the class can only be obtained through getInstance_.
 */
public final class UserController_
    extends UserController
{

    /**
     * Holds the application context saved by the constructor, which init_ passes to the other
     * shared controllers.
     */
    private Context context_;
    /**
     * Lazily created shared instance. Once it is set, every later call returns it, whatever
     * Context is passed.
     */
    private static UserController_ instance_;

    private UserController_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call builds and initialises the instance. Taking getApplicationContext()
     * keeps the instance from holding a short-lived Activity or Service context given by the
     * caller.
     */
    public static UserController_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current OnViewChangedNotifier is cleared while the instance is built and put
            // back afterwards, so building this instance leaves the caller's notifier as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new UserController_(context.getApplicationContext());
            // init_ runs before the instance is stored for return, so callers never receive it
            // with unset dependencies.
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The fields are assigned before init() so that the superclass init() runs with appContext,
     * cacheManager and serviceController already set rather than null.
     */
    private void init_() {
        appContext = AppContext_.getInstance();
        cacheManager = CacheManager_.getInstance_(context_);
        serviceController = ServiceController_.getInstance_(context_);
        init();
    }

    /**
     * Created when the instance is constructed and bound to the main Looper, so posted Runnables
     * run on the main thread no matter which thread posts them.
     */
    private Handler handler_ = (new Handler(Looper.getMainLooper()));

    /**
     * Like every on...Finished and on...Error override below, this returns at once and queues the
     * superclass body on the main thread. The arguments are captured as final references, so the
     * Runnable later sees the same list object that was passed in.
     */
    public void onGetCarFinished(final List<JDGVipCar> res) {
        handler_.post(new Runnable() {


            public void run() {
                // UserController_.super selects the superclass body; a plain onGetCarFinished call
                // here would post again instead of reaching it.
                UserController_.super.onGetCarFinished(res);
            }

        }
        );
    }

    /**
     * The password is passed through unchanged alongside the response to the main-thread call.
     */
    public void onRegisterFinished(final JDGServiceResponseContract res, final String password) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onRegisterFinished(res, password);
            }

        }
        );
    }

    public void onEvalutionServiceFinished(final JDGServiceResponseBase res) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onEvalutionServiceFinished(res);
            }

        }
        );
    }

    /**
     * Error callbacks without arguments are posted the same way. An error posted after a finished
     * callback from the same thread therefore also runs after it on the main thread.
     */
    public void onRegisterError() {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onRegisterError();
            }

        }
        );
    }

    public void onDeleteCarFinished(final JDGServiceResponseBase res, final String carNumber) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onDeleteCarFinished(res, carNumber);
            }

        }
        );
    }

    public void onUploadHeadError() {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onUploadHeadError();
            }

        }
        );
    }

    public void onGetMessageFinished(final List<JDGOrderRemindHref> res) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onGetMessageFinished(res);
            }

        }
        );
    }

    public void onGetCouponListFinished(final List<JDGVipCoupon> res) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onGetCouponListFinished(res);
            }

        }
        );
    }

    public void onGetCarError() {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onGetCarError();
            }

        }
        );
    }

    /**
     * The login response and password reach the superclass on the main thread, after any callbacks
     * posted earlier.
     */
    public void onLoginFinished(final JDGServiceResponseContract res, final String password) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onLoginFinished(res, password);
            }

        }
        );
    }

    public void onAddCarError() {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onAddCarError();
            }

        }
        );
    }

    public void onGetMessageError() {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onGetMessageError();
            }

        }
        );
    }

    public void onGetPlaceError() {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onGetPlaceError();
            }

        }
        );
    }

    /**
     * The exception object is captured and delivered as is to the superclass on the main thread.
     */
    public void onLoginError(final Exception ex) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onLoginError(ex);
            }

        }
        );
    }

    public void onChangePasswordError() {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onChangePasswordError();
            }

        }
        );
    }

    public void onChangePasswordFinished(final JDGServiceResponseBase res, final String password) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onChangePasswordFinished(res, password);
            }

        }
        );
    }

    public void onDeleteError() {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onDeleteError();
            }

        }
        );
    }

    public void onEvalutionServiceError() {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onEvalutionServiceError();
            }

        }
        );
    }

    public void onGiveCouponFinished(final JDGServiceResponseBase res) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onGiveCouponFinished(res);
            }

        }
        );
    }

    public void onGiveCouponError(final Exception ex) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onGiveCouponError(ex);
            }

        }
        );
    }

    public void onAddCarFinished(final List<JDGVipCar> res) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onAddCarFinished(res);
            }

        }
        );
    }

    public void onGetPlaceFinished(final List<JDGWashPlace> res) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onGetPlaceFinished(res);
            }

        }
        );
    }

    /**
     * The Bitmap reference is passed on to the main thread together with the response, not copied.
     */
    public void onUploadHeadFinished(final JDGServiceResponseBase res, final Bitmap bitmap) {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onUploadHeadFinished(res, bitmap);
            }

        }
        );
    }

    public void onGetCouponListError() {
        handler_.post(new Runnable() {


            public void run() {
                UserController_.super.onGetCouponListError();
            }

        }
        );
    }

    /**
     * Like every start method below, this queues the superclass body as a BackgroundExecutor task
     * and returns without waiting. No result comes back from the call itself.
     */
    public void _startToGiveCoupon(final String couponNo, final String aimPhone) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super._startToGiveCoupon(couponNo, aimPhone);
                } catch (Throwable e) {
                    // Any Throwable from the superclass body, Errors included, is handed to the
                    // process-wide default uncaught exception handler together with the worker
                    // thread. It is thus reported like an uncaught exception on that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void startToGetCouponList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super.startToGetCouponList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void _startToChangePassword(final String newPsw) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super._startToChangePassword(newPsw);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Username and password are captured as final references and read by the task when it runs on
     * the worker thread.
     */
    public void _startToLogin(final String username, final String password) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super._startToLogin(username, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * score is an Integer, so a null score is passed through to the superclass unchanged.
     */
    public void _startToEvalutionService(final String orderNo, final Integer score, final String content) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super._startToEvalutionService(orderNo, score, content);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void startToGetMessage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super.startToGetMessage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void startToGetCarList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super.startToGetCarList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The JDGVipCar is shared with the worker thread, not copied, so changes the caller makes to
     * it before the task runs are seen by the task.
     */
    public void _startToAddCar(final JDGVipCar car) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super._startToAddCar(car);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void startToGetPlaceList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super.startToGetPlaceList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void _startToRegister(final JDGVip vip, final String password) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super._startToRegister(vip, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void _startToUploadHead(final Bitmap bitmap) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super._startToUploadHead(bitmap);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Last of the start methods. Like the others, it has no return value and runs its superclass
     * body off the calling thread.
     */
    public void _startToDeleteCar(final String carNumber) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    UserController_.super._startToDeleteCar(carNumber);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
