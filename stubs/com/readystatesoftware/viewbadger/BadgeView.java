// Small working replacement of BadgeView (android-viewbadger) for this app: a small text badge over a target view.
// The target is moved into a new FrameLayout that takes its place (same index and LayoutParams) in its parent,
// the badge sits in a corner of that frame (position 1 top left, 2 top right, 3 bottom left, 4 bottom right,
// 5 centre) with the given margins in px, and stays hidden until show().
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

	private int badgePosition = 2;
	/**
	 * Margins start at 0 here, while the library's default is 5 dp.
	 */
	private int marginH, marginV;

	public BadgeView(Context context, View target) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setGravity(Gravity.CENTER);
		setPadding((int) (5 * density), 0, (int) (5 * density), 0);
		// There is no background until setBadgeBackgroundColor, unlike the library's default red
		// badge.
		setVisibility(View.GONE);

		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout frame = new FrameLayout(context);
		parent.addView(frame, index, params);
		frame.addView(target);
		frame.addView(this, badgeParams());
	}

	public void setBadgePosition(int position) {
		badgePosition = position;
		setLayoutParams(badgeParams());
	}

	public void setBadgeMargin(int horizontal, int vertical) {
		marginH = horizontal;
		marginV = vertical;
		setLayoutParams(badgeParams());
	}

	public void setBadgeBackgroundColor(int color) {
		GradientDrawable background = new GradientDrawable();
		background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
		background.setColor(color);
		setBackground(background);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private FrameLayout.LayoutParams badgeParams() {
		int gravity = badgePosition == 5 ? Gravity.CENTER
				: (badgePosition <= 2 ? Gravity.TOP : Gravity.BOTTOM)
						| (badgePosition % 2 == 1 ? Gravity.LEFT : Gravity.RIGHT);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
		params.setMargins(marginH, marginV, marginH, marginV);
		return params;
	}
}
