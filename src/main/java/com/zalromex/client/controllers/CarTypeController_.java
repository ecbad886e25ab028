/*
 * Supplies the singleton and the threading for CarTypeController. getInstance_ builds one instance
 * on the application context, injects appContext and cacheManager, and then runs init. @UiThread
 * methods are posted to a main-looper Handler, and @Background methods run through
 * BackgroundExecutor, so fetched lists are copied into the shared list objects on the main thread.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.zalromex.client.context.CacheManager_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarTypeController_
    extends CarTypeController
{

    /**
     * Created on the first getInstance_ call and shared by every later caller.
     */
    private static CarTypeController_ instance_;
    /**
     * Posts to the main looper, so list updates and observer notifications run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private CarTypeController_(Context context) {
        context_ = context;
    }

    /**
     * Uses the application context, which is also what CacheManager_ receives in init_.
     */
    public static CarTypeController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CarTypeController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * cacheManager must be set before init runs, because init reads the stored brand list from it.
     */
    private void init_() {
        appContext = AppContext_.getInstance();
        cacheManager = CacheManager_.getInstance_(context_);
        init();
    }

    /**
     * Posting means the refill of the shared brand list happens on the main thread, not on the
     * executor thread that fetched it.
     */
    public void onGetCarTypeFinished(final List<String> res) {
        handler_.post(new Runnable() {


            public void run() {
                CarTypeController_.super.onGetCarTypeFinished(res);
            }

        }
);
    }

    public void onGetSeriseError() {
        handler_.post(new Runnable() {


            public void run() {
                CarTypeController_.super.onGetSeriseError();
            }

        }
);
    }

    /**
     * The list, the result and the brand name are all captured, so the posted refill targets the
     * exact list returned to the caller.
     */
    public void onGetSeriseFinished(final List<String> orgList, final List<String> res, final String brandName) {
        handler_.post(new Runnable() {


            public void run() {
                CarTypeController_.super.onGetSeriseFinished(orgList, res, brandName);
            }

        }
);
    }

    public void onGetCarTypeError() {
        handler_.post(new Runnable() {


            public void run() {
                CarTypeController_.super.onGetCarTypeError();
            }

        }
);
    }

    /**
     * orgList is passed through untouched, so the finish step later refills the same object.
     */
    public void startToGetSerise(final List<String> orgList, final String brandName) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CarTypeController_.super.startToGetSerise(orgList, brandName);
                } catch (Throwable e) {
                    // Throwables that escape the base method's own Exception handling go to the
                    // default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    /**
     * The brand fetch and sort run on the executor, leaving only the copy for the main thread.
     */
    public void startToGetCarTypeList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CarTypeController_.super.startToGetCarTypeList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

}
