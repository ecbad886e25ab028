/*
 * Static shortcuts for common Android UI: OK alerts with an optional cancel callback or OK/Cancel
 * handlers, a progress dialog that is already showing, long toasts, bottom-centred popups, a red
 * badge cached in a view's tag, and the screen density. The alert and toast helpers skip null or
 * empty messages.
 */
package com.zalromex.client.commond;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.readystatesoftware.viewbadger.BadgeView;

public class UI {
	public static void Alert(final Activity context, String msg) {
		if (msg != null && !msg.equals("")) {
			new AlertDialog.Builder(context)
					.setMessage(msg)
					.setPositiveButton(context.getString(android.R.string.ok),
							null).show();
		}

	}

	public static void Alert(final Activity context, String msg,
			DialogInterface.OnCancelListener onDismissListener) {
		if (msg != null && !msg.equals("")) {
			new AlertDialog.Builder(context)
					.setMessage(msg)
					.setPositiveButton(context.getString(android.R.string.ok),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// cancel rather than dismiss makes the OK button reach the
									// OnCancelListener, so the callback runs on OK as well as on a
									// back press.
									dialog.cancel();
								}
							}).setOnCancelListener(onDismissListener).show();
		}

	}

	public static void Alert(final Activity context, String msg,
			DialogInterface.OnClickListener positive,
			DialogInterface.OnClickListener negative) {
		if (msg != null && !msg.equals("")) {
			new AlertDialog.Builder(context).setMessage(msg)
					.setPositiveButton(android.R.string.ok, positive)
					.setNegativeButton(android.R.string.cancel, negative)
					.show();
		}
	}

	/**
	 * The dialog is already showing when returned, and the caller has to dismiss it.
	 */
	public static ProgressDialog Progress(Activity context, String msg) {
		ProgressDialog d = new ProgressDialog(context);
		d.setMessage(msg);
		d.show();
		return d;
	}

	public static Toast toast(Activity context, String msg) {
		if (msg != null && !msg.equals("")) {
			Toast t = Toast.makeText(context, msg, Toast.LENGTH_LONG);
			t.show();
			return t;
		}
		// Null is returned when no toast was shown, so callers must check before using the result.
		return null;
	}

	public static void showWindowAsBottom(View root, PopupWindow win) {
		if (root != null && win != null) {
			// Centred horizontally at the bottom edge of the window that holds root, with no
			// offset; null arguments do nothing.
			win.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	public static BadgeView badgeView(Activity context, View view) {
		BadgeView view2 = null;
		// The badge is stored as the view's tag so repeat calls reuse the same badge instead of
		// stacking new ones.
		Object tag = view.getTag();
		if (tag == null) {
			view2 = new BadgeView(context, view);
			tag = view2;
			view2.setText("!");
			view2.setBadgePosition(2);
			view2.setBadgeMargin(15, 10);
			view2.setBadgeBackgroundColor(Color.RED);
			// A newly created badge for an untagged view is shown immediately.
			view2.show();
			view.setTag(tag);
		} else if (tag instanceof BadgeView) {
			view2 = (BadgeView) tag;
		} else {
			// A tag holding something else is replaced by a new badge, which, unlike the first
			// branch, is not shown here.
			view2 = new BadgeView(context, view);
			tag = view2;
			view2.setText("!");
			view2.setBadgePosition(2);
			view2.setBadgeMargin(15, 10);
			view2.setBadgeBackgroundColor(Color.RED);
			view.setTag(tag);
		}
		return view2;
	}

	public static int dpi(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// densityDpi is the screen density in dots per inch, e.g. 240 or 480.
		return dm.densityDpi;
	}

}
