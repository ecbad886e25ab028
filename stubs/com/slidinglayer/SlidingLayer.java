// Small working replacement of SlidingLayer (com.slidinglayer 1.x) for this app: a FrameLayout panel kept just past
// the parent's edge it sticks to (setStickTo with the 1.x values: -1 right, -2 left, -4 top, -5 bottom);
// openLayer(smooth) slides it into its laid-out place, and a tap on the panel itself (outside its clickable
// children) slides it back out.
package com.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

	private static final int STICK_TO_RIGHT = -1;
	private static final int STICK_TO_LEFT = -2;
	private static final int STICK_TO_TOP = -4;
	private static final int STICK_TO_BOTTOM = -5;

	private final int touchSlop;
	private int stickTo = STICK_TO_RIGHT;
	private boolean opened;
	private float downX, downY;

	public SlidingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setStickTo(int stickTo) {
		this.stickTo = stickTo;
		if (!opened) {
			move(false);
		}
	}

	public void openLayer(boolean smooth) {
		opened = true;
		move(smooth);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!opened) {
			move(false);
		}
	}

	/**
	 * Only a tap closes the panel here, while the library also lets the user drag it open or shut.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (opened && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
				opened = false;
				move(true);
			}
			break;
		}
		return true;
	}

	// to the laid-out place when open, else just past the stuck edge of the parent
	private void move(boolean smooth) {
		View parent = (View) getParent();
		float x = 0, y = 0;
		if (!opened) {
			if (stickTo == STICK_TO_RIGHT) {
				x = parent.getWidth() - getLeft();
			} else if (stickTo == STICK_TO_LEFT) {
				x = -getRight();
			} else if (stickTo == STICK_TO_TOP) {
				y = -getBottom();
			} else if (stickTo == STICK_TO_BOTTOM) {
				y = parent.getHeight() - getTop();
			}
		}
		if (smooth) {
			animate().translationX(x).translationY(y).setDuration(300);
		} else {
			setTranslationX(x);
			setTranslationY(y);
		}
	}
}
