// Small working replacement of SwipeListView for this app: a ListView whose rows open to show a back view.
// Row layout convention: the row's root is a FrameLayout whose first child (index 0) is the back view and whose
// second child (index 1) is the front view placed over it. A swipe left (or, with setSwipeOpenOnLongPress(true),
// a long press) slides the front view left until only offsetLeft px of it stay visible; a swipe right closes it
// again, closeOpenedItems() closes every row, and a plain tap is still an item or child click.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

public class SwipeListView extends ListView {

	private final int touchSlop;
	private float offsetLeft;
	private boolean openOnLongPress;
	private float downX, downY;
	private View downRow;
	private boolean swiping, longPressed;

	private final Runnable longPress = new Runnable() {
		@Override
		public void run() {
			longPressed = true;
			cancelChildren();
			slide(downRow, true);
		}
	};

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// a row leaving the screen is reused closed
		setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				front(view).setTranslationX(0);
			}
		});
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
		this.openOnLongPress = swipeOpenOnLongPress;
	}

	public void closeOpenedItems() {
		for (int i = 0; i < getChildCount(); i++) {
			slide(getChildAt(i), false);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = longPressed = false;
			int position = pointToPosition((int) downX, (int) downY);
			downRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			if (downRow != null && openOnLongPress) {
				postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
				removeCallbacks(longPress);
			}
			if (!swiping && !longPressed && downRow != null && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				getParent().requestDisallowInterceptTouchEvent(true);
				cancelChildren();
			}
			if (swiping) {
				float start = isOpen(downRow) ? -openDistance(downRow) : 0;
				front(downRow).setTranslationX(Math.max(-openDistance(downRow), Math.min(0, start + dx)));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPress);
			if (swiping) {
				slide(downRow, front(downRow).getTranslationX() < -openDistance(downRow) / 2);
				swiping = false;
				return true;
			}
			break;
		}
		return longPressed || super.dispatchTouchEvent(ev);
	}

	// ends the touch for the list and its rows, so a swipe or long press is neither a scroll nor a click
	private void cancelChildren() {
		long now = SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
		super.dispatchTouchEvent(cancel);
		cancel.recycle();
	}

	/**
	 * The front view is found by child index here, while the library looks up front and back views
	 * by the ids given in its swipeFrontView and swipeBackView attributes.
	 */
	private static View front(View row) {
		return ((ViewGroup) row).getChildAt(1);
	}

	private float openDistance(View row) {
		return row.getWidth() - offsetLeft;
	}

	private boolean isOpen(View row) {
		return front(row).getTranslationX() != 0;
	}

	private void slide(View row, boolean open) {
		front(row).animate().translationX(open ? -openDistance(row) : 0).setDuration(200);
	}
}
