/*
 * Splash screen that checks for an app update at start, then moves on to a one-time set of guide
 * pages or to the index screen. init records the screen size when needed and starts the check.
 * UpdateController reports back through handlerEvent, which either shows an update dialog or calls
 * startToTranslate. The activity registers with the event bus and the controller in onCreate,
 * unregisters in onDestroy, and closes itself when an AppStarted event arrives.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.BusProvider;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.commond.UI;
import com.zalromex.client.commond.UpdateManager;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.controllers.UpdateController;
import com.zalromex.client.event.AppStarted;
import com.zalromex.client.event.Event;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.welcome_activity)
@Fullscreen
public class WelcomeActivity extends BaseActivity {
	@App
	AppContext appContext;
	@Bean
	UpdateController updateController;
	@ViewById(R.id.welcome_progress)
	View progress;

	@AfterViews
	void init() {

		// The screen size is read from the display metrics only while the stored height is 1.
		if (appContext.getScreenHeight() == 1) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			appContext.setScreenSize(dm.widthPixels, dm.heightPixels);
		}

		// 启动检查版本过程
		updateController.startToCheckUpdate();
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// Only events from this activity's own updateController with the check-update tag are
		// handled; everything else is ignored.
		if (eventSource == this.updateController && UpdateController.TAG_CHECK_UPDATE == event.tag()) {
			switch (event.type()) {
			// Versions are compared part by part, so "1.10" counts as newer than "1.2". Text that
			// is not a number lands in the catch below.
			case 3:
				// Hides the progress view, and when the server version is newer, shows the update
				// dialog. Cancelling the dialog or a download error finishes the activity instead
				// of continuing.
				progress.setVisibility(View.GONE);
				try {
					String lastVersion = updateController.getLastVersion();
					String currentVersion = PreferenceHelper
							.getVersion(WelcomeActivity.this);
					if (UpdateManager.isNewer(lastVersion, currentVersion)) {
						UpdateManager manager = new UpdateManager(this,
								new UpdateManager.OnDownError() {
									@Override
									public void onError() {
										WelcomeActivity.this.finish();
									}

									@Override
									public void onCancle() {
										WelcomeActivity.this.finish();
									}
								});
						manager.showNoticeDialog(lastVersion, null);
					} else {
						startToTranslate();
					}
				} catch (Exception e) {
					// Even when the check throws, the user is moved on to the next screen after
					// the toast.
					UI.toast(WelcomeActivity.this, "检查版本过程发生异常，请联系客服。");
					startToTranslate();
				}
				break;
			case 1:
				progress.setVisibility(View.VISIBLE);
				break;
			case 2:
				// Types 2 and 4 each start another update check.
				updateController.startToCheckUpdate();
				break;
			case 4:
				updateController.startToCheckUpdate();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void startToTranslate() {
		// The first run shows three guide pages and sets the flag; every later run goes straight
		// to the index screen. The REUSE propagation runs this method directly when it is already
		// on the UI thread.
		boolean hasRead = PreferenceHelper.getBoolean(this, KEY_HAS_READ);
		if (!hasRead) {
			ArrayList<Integer> pages = new ArrayList<Integer>();
			pages.add(R.drawable.pass1);
			pages.add(R.drawable.pass2);
			pages.add(R.drawable.pass3);
			PassActivity_.intent(this).pages(pages).start();
			PreferenceHelper.setBoolean(this, KEY_HAS_READ, true);
		} else {
			IndexActivity_.intent(this).start();
		}
	}

	public static final String KEY_HAS_READ = "JKLEKJRLLKJLKJF";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets handlerEvent receive the events of the check that init starts.
		BusProvider.getInstance().register(this);
		this.updateController.addEventListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
		this.updateController.removeEventListerner(this);
	}

	@Subscribe
	public void onAppStart(AppStarted event) {
		// Posting AppStarted on the bus closes the splash screen.
		finish();
	}
}
