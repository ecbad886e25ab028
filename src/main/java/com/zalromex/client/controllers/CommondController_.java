/*
 * Subclass of CommondController that creates the singleton, injects its collaborators and gives
 * the annotated methods their threads. Each @Background query runs as a BackgroundExecutor task,
 * and each @UiThread handler is posted to a main-looper Handler, with onQueryAdListError delayed
 * by 5000 ms. The startToQuery methods call the handlers through these overrides, so the list and
 * promotion fields are updated only from Runnables on the main thread.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.zalromex.client.context.CacheManager_;
import com.dorvevex.server.JDGLinkHref;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommondController_
    extends CommondController
{

    private Context context_;
    /**
     * Created once by getInstance_ with the application context; later calls return this same
     * object.
     */
    private static CommondController_ instance_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private CommondController_(Context context) {
        context_ = context;
    }

    public static CommondController_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current OnViewChangedNotifier is set to null while the instance is built and
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CommondController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Collaborators must be assigned before init(), which reads the cached lists from
        // mCacheManager; calling init first would dereference a null field.
        mAppContext = AppContext_.getInstance();
        mCacheManager = CacheManager_.getInstance_(context_);
        init();
    }

    @Override
    public void onQueryInfoError(final Exception ex) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CommondController_.super.onQueryInfoError(ex);
            }

        }
        );
    }

    @Override
    public void onQueryAdListError(final Exception ex) {
        // The error event is delayed too, not just the retry: listeners hear of the failure 5000
        // ms after it happens.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                CommondController_.super.onQueryAdListError(ex);
            }

        }
        , 5000L);
    }

    @Override
    public void onQueryPromotionDescFinished(final CommondController.Promotion res) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CommondController_.super.onQueryPromotionDescFinished(res);
            }

        }
        );
    }

    @Override
    public void onQueryAdListFinished(final List<JDGLinkHref> res) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CommondController_.super.onQueryAdListFinished(res);
            }

        }
        );
    }

    @Override
    public void onQueryPromotionDescError() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CommondController_.super.onQueryPromotionDescError();
            }

        }
        );
    }

    @Override
    public void onQueryInfoFinished(final List<JDGLinkHref> res, final String baseid, final boolean isLatest) {
        // All three arguments are captured as finals, so the main thread applies the page with the
        // same baseid and direction that were requested.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CommondController_.super.onQueryInfoFinished(res, baseid, isLatest);
            }

        }
        );
    }

    @Override
    public void startToQueryPromotionDesc() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CommondController_.super.startToQueryPromotionDesc();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void startToQueryInfoList(final String baseid, final boolean isLatest) {
        // Runs the query off the caller's thread; the base method's own catch sends Exceptions to
        // onQueryInfoError, so only other Throwables reach the default uncaught handler below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CommondController_.super.startToQueryInfoList(baseid, isLatest);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void startToQueryAdList() {
        // Also reached from the retry in onQueryAdListError, so a failing query is resubmitted
        // here every 5000 ms.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CommondController_.super.startToQueryAdList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
