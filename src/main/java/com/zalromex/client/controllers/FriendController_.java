/*
 * Subclass that supplies FriendController as one process-wide instance and moves its annotated
 * methods onto the right threads. getInstance_ builds it once with the application context,
 * injects its collaborators, then runs init. The query runs on BackgroundExecutor, and both result
 * callbacks are posted to a Handler on the main looper, so results travel from a worker thread
 * back to the main thread through these overrides.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.zalromex.client.context.CacheManager_;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGFriend;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendController_
    extends FriendController
{

    private static FriendController_ instance_;
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private FriendController_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call creates the instance; any context passed later is ignored. The
     * view-change notifier is cleared during construction and restored afterwards, so building the
     * bean leaves the active notifier untouched.
     */
    public static FriendController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new FriendController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Collaborators are assigned before init runs, because init reads userController and
     * cacheManager.
     */
    private void init_() {
        appContext = AppContext_.getInstance();
        cacheManager = CacheManager_.getInstance_(context_);
        userController = UserController_.getInstance_(context_);
        init();
    }

    @Override
    public void onQueryFriendError(final JDGEnums.FocusFriendDirection dict) {
        // Posting makes the callback run later on the main thread, never inline on the worker that
        // hit the error.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                com.zalromex.client.controllers.FriendController_.super.onQueryFriendError(dict);
            }

        }
        );
    }

    @Override
    public void onQueryFriendFinished(final List<JDGFriend> res, final JDGEnums.FocusFriendDirection dict, final String curMaxFlagId, final boolean isLoadNew) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                com.zalromex.client.controllers.FriendController_.super.onQueryFriendFinished(res, dict, curMaxFlagId, isLoadNew);
            }

        }
        );
    }

    @Override
    public void startToQueryFriend(final JDGEnums.FocusFriendDirection dict, final String baseid, final boolean isLatest) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    com.zalromex.client.controllers.FriendController_.super.startToQueryFriend(dict, baseid, isLatest);
                } catch (Throwable e) {
                    // The base method already catches Exception, so this mainly receives Errors
                    // thrown during the query.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
