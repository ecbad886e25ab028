// Stand-in for the UnionPay payment SDK: no card payment can be made here; it answers unpaid unless a test's own call sets it paid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

	private static String nextResult = "fail";

	/**
	 * Test hook: the answer ("success", "fail" or "cancel") of the next payment only.
	 */
	public static void setNextResult(String result) {
		nextResult = result;
	}

	/**
	 * Answers the payment of trade number tn through the activity's onActivityResult (request code
	 * 10) with the extra "pay_result", on the main thread after this call returns.
	 */
	public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
		final Intent data = new Intent().putExtra("pay_result", nextResult);
		nextResult = "fail";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(activity, 10, Activity.RESULT_OK, data);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// Always 0 here; the SDK returns a nonzero code when its plugin is missing.
		return 0;
	}
}
