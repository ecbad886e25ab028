// Small working replacement of ActionBar-PullToRefresh for this app: PullToRefreshLayout, a FrameLayout around the list.
// Pulling down a pullable child that is scrolled to its top shows a progress bar along the top edge and calls the
// listener once; setRefreshing(true) shows it without the listener, setRefreshComplete() hides it.
package uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Watches touches and, once a child scrolled to its top is pulled far enough downward, shows an
 * indeterminate progress bar pinned to this layout's top edge; the real library shows a header
 * view over the action bar instead.
 */
public class PullToRefreshLayout extends FrameLayout {

	private final ProgressBar indicator;
	private final int touchSlop;
	private boolean pullable;
	private OnRefreshListener listener;
	private boolean refreshing;
	private float downX, downY;
	private View target;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		indicator.setIndeterminate(true);
		indicator.setVisibility(View.GONE);
		addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// drawn over the children inflated after it
		bringChildToFront(indicator);
	}

	public void setup(boolean allChildrenArePullable, OnRefreshListener listener) {
		this.pullable = allChildrenArePullable;
		this.listener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		indicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}

	public void setRefreshComplete() {
		setRefreshing(false);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			target = null;
			for (int i = getChildCount() - 1; i >= 0 && target == null; i--) {
				View child = getChildAt(i);
				if (child != indicator && child.getVisibility() == View.VISIBLE && downX >= child.getLeft()
						&& downX < child.getRight() && downY >= child.getTop() && downY < child.getBottom()) {
					target = child;
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullable && !refreshing && target != null) {
			float dy = ev.getY() - downY;
			return dy > touchSlop && dy > Math.abs(ev.getX() - downX) && !target.canScrollVertically(-1);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullable && !refreshing && target != null
				&& ev.getY() - downY > Math.max(touchSlop * 2, getHeight() / 6)) {
			setRefreshing(true);
			listener.onRefreshStarted(target);
		}
		return true;
	}
}
