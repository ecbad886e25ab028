// Small working replacement of ActionBar-PullToRefresh for this app: the setup chain
// from(activity).allChildrenArePullable().listener(l).setup(layout), which arms the layout.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Hands the pullable flag and listener to the layout, ignoring the activity, unlike the library.
 */
public class ActionBarPullToRefresh {

	public static SetupWizard from(Activity activity) {
		return new SetupWizard();
	}

	public static class SetupWizard {

		private boolean allChildrenArePullable;
		private OnRefreshListener listener;

		public SetupWizard allChildrenArePullable() {
			allChildrenArePullable = true;
			return this;
		}

		public SetupWizard listener(OnRefreshListener listener) {
			this.listener = listener;
			return this;
		}

		public void setup(PullToRefreshLayout layout) {
			layout.setup(allChildrenArePullable, listener);
		}
	}
}
