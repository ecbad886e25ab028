// Small working replacement of ActionBar-PullToRefresh for this app: OnRefreshListener, told once when a pull-down starts a refresh.
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {
	void onRefreshStarted(View view);
}
