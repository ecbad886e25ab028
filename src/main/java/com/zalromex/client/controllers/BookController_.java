/*
 * Supplies the singleton instance and the threading behind BookController's annotated methods.
 * getInstance_ builds one instance on first use, bound to the application context, and sets
 * appContext. Each @UiThread method is overridden to post the base body to a main-looper Handler.
 * Each @Background method is overridden to run the base body through BackgroundExecutor. As a
 * result, a start method called on the UI thread returns at once, the service call runs on another
 * thread, and the result is handled back on the main thread.
 */
package com.zalromex.client.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalromex.client.context.AppContext_;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGOrderPay;
import com.dorvevex.server.JDGServiceResponse1;
import com.dorvevex.server.JDGServiceResponseBase;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookController_
    extends BookController
{

    /**
     * Created on the first getInstance_ call and then returned to every later caller.
     */
    private static BookController_ instance_;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private BookController_(Context context) {
        context_ = context;
    }

    /**
     * Stores the application context, so the singleton holds no reference to the caller's own
     * context. The current OnViewChangedNotifier is swapped out while the instance is built and
     * restored afterwards.
     */
    public static BookController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new BookController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Takes appContext from the AppContext_ singleton, because the base class's calls all go
     * through it.
     */
    private void init_() {
        appContext = AppContext_.getInstance();
    }

    /**
     * Each override of this kind only posts. The base body that notifies listeners runs later on
     * the main thread, even when this method is called from the UI thread itself.
     */
    public void onPushUnionError() {
        handler_.post(new Runnable() {


            public void run() {
                BookController_.super.onPushUnionError();
            }

        }
);
    }

    /**
     * Arguments are final so the posted runnable can capture them and pass them to the base method
     * when it runs.
     */
    public void onPayOrderError(final List<JDGOrderPay> payType) {
        handler_.post(new Runnable() {


            public void run() {
                BookController_.super.onPayOrderError(payType);
            }

        }
);
    }

    public void onCancelOrderError() {
        handler_.post(new Runnable() {


            public void run() {
                BookController_.super.onCancelOrderError();
            }

        }
);
    }

    public void onAddOrderError() {
        handler_.post(new Runnable() {


            public void run() {
                BookController_.super.onAddOrderError();
            }

        }
);
    }

    /**
     * Both the response and the payment list are captured, because the base handler attaches
     * payType when the response is null.
     */
    public void onPayOrderFinished(final JDGServiceResponseBase res, final List<JDGOrderPay> payType) {
        handler_.post(new Runnable() {


            public void run() {
                BookController_.super.onPayOrderFinished(res, payType);
            }

        }
);
    }

    public void onPushUnionFinished(final JDGServiceResponse1 res) {
        handler_.post(new Runnable() {


            public void run() {
                BookController_.super.onPushUnionFinished(res);
            }

        }
);
    }

    public void onCancelOrderFinished(final JDGServiceResponseBase res) {
        handler_.post(new Runnable() {


            public void run() {
                BookController_.super.onCancelOrderFinished(res);
            }

        }
);
    }

    public void onAddOrderFinished(final JDGServiceResponse1 res) {
        handler_.post(new Runnable() {


            public void run() {
                BookController_.super.onAddOrderFinished(res);
            }

        }
);
    }

    /**
     * Each background override wraps the base body in an executor task. The base methods catch
     * Exception themselves, so this catch sees only other Throwables, which go to the default
     * uncaught-exception handler instead of being dropped inside the executor.
     */
    public void _startToPayOrder(final String orderno, final List<JDGOrderPay> payType, final String invoiceTitle) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    BookController_.super._startToPayOrder(orderno, payType, invoiceTitle);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    /**
     * The order number and amount are captured and handed to the base push call on the executor
     * thread.
     */
    public void startToPushUnion(final String orderno, final double amt) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    BookController_.super.startToPushUnion(orderno, amt);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    /**
     * Even a null order is queued. The base method then returns without calling the service.
     */
    public void _startToAddOrder(final JDGOrder order) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    BookController_.super._startToAddOrder(order);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    /**
     * Cancel runs through the same wrapper, so its service call never blocks the caller's thread.
     */
    public void _startToCancelOrder(final String order) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    BookController_.super._startToCancelOrder(order);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

}
