package com.zalromex.client.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to the next page every few seconds while it is attached to a window,
 * going back to the first page after the last.
 */
public class AutoPlayViewPager extends ViewPager {

	static final long INTERVAL = 4000;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				// The modulo wraps the last page to the first. With 3 pages, page 2 goes to 0.
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
			}
			// Reposts even with fewer than two pages, so paging starts once the adapter holds
			// more.
			postDelayed(this, INTERVAL);
		}
	};

	public AutoPlayViewPager(Context context) {
		super(context);
	}

	public AutoPlayViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(next, INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removed before detaching, so the runnable stops posting to a view that is gone.
		removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
