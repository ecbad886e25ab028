/*
 * Wraps WashPointController so that its query methods run on BackgroundExecutor tasks and its
 * result and error callbacks are posted to the main thread, with one lazily created instance bound
 * to the application context. getAllPlaces, refresh and getParkingLevelList call startToQuery...
 * on this object, so those calls land here and return at once. The superclass query then calls
 * onQuery...Finished or onQuery...Error, which also land here and move to the main thread, where
 * the cached list is changed and listeners are notified.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.dorvevex.server.JDGParkingLevel;
import com.dorvevex.server.JDGWashPlace;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WashPointController_
    extends WashPointController
{

    private Context context_;
    private static WashPointController_ instance_;

    private WashPointController_(Context context) {
        context_ = context;
    }

    public static WashPointController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new WashPointController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Both fields must be set before init(), which calls locationController.addObserver and
     * getCurrentArea and would throw NullPointerException if they were still null.
     */
    private void init_() {
        appContext = AppContext_.getInstance();
        locationController = LocationContoller_.getInstance_(context_);
        init();
    }

    private Handler handler_ = (new Handler(Looper.getMainLooper()));

    /**
     * Posting here means originList is cleared and refilled only on the main thread, never on the
     * worker thread that ran the query.
     */
    public void onQueryParkingLevelFinished(final String placeid, final List< JDGParkingLevel > res, final List< JDGParkingLevel > originList) {
        handler_.post(new Runnable() {


            public void run() {
                WashPointController_.super.onQueryParkingLevelFinished(placeid, res, originList);
            }

        }
        );
    }

    public void onQueryParkingLevelError(final String placeid) {
        handler_.post(new Runnable() {


            public void run() {
                WashPointController_.super.onQueryParkingLevelError(placeid);
            }

        }
        );
    }

    public void onQueryAllPlacesError() {
        handler_.post(new Runnable() {


            public void run() {
                WashPointController_.super.onQueryAllPlacesError();
            }

        }
        );
    }

    public void onQueryAllPlacesFinished(final String area, final List< JDGWashPlace > res, final List< JDGWashPlace > originList) {
        handler_.post(new Runnable() {


            public void run() {
                WashPointController_.super.onQueryAllPlacesFinished(area, res, originList);
            }

        }
        );
    }

    public void startToQueryAllPlaces(final String area, final List< JDGWashPlace > originList) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WashPointController_.super.startToQueryAllPlaces(area, originList);
                } catch (Throwable e) {
                    // Exceptions from the query are caught inside the superclass method. Only a
                    // Throwable it does not catch, such as an Error, reaches the default uncaught
                    // exception handler here.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Like startToQueryAllPlaces, this returns at once. originList is the cached list, which the
     * task passes on to the callback.
     */
    public void startToQueryParkingLevel(final String placeid, final List< JDGParkingLevel > originList) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WashPointController_.super.startToQueryParkingLevel(placeid, originList);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
