/*
 * Settings screen that toggles a message flag kept in preferences, shows the app version, and
 * links to calling, about and feedback screens. An update check goes through UpdateController; its
 * events spin or stop an icon, and on type 3 the latest and current versions are compared to show
 * either a notice dialog or a toast. The event listener is registered only while the activity is
 * resumed.
 */
package com.zalromex.client.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.commond.UI;
import com.zalromex.client.commond.UpdateManager;
import com.zalromex.client.controllers.UpdateController;
import com.zalromex.client.event.Event;

import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.settings_activity)
public class SettingsActivity extends BaseActivity {

	/**
	 * Preference key for the message on/off flag, read in init and flipped in onMessage.
	 */
	public static final String KEY_MESSAGE = "dddslkfj230flcvkajeelk2";

	@Bean UpdateController updateController;
	@ViewById(R.id.settings_version) TextView versionTv;
	@ViewById(R.id.settings_update_icon) View updateIcon;
	@ViewById(R.id.settings_message_check) View messageCheck;
	Animation updateAnim;
	
	@AfterViews void init() {
		// The check mark mirrors the stored flag when the screen opens.
		boolean me = PreferenceHelper.getBoolean(this, KEY_MESSAGE);
		if(me)
			messageCheck.setVisibility(View.VISIBLE);
		else 
			messageCheck.setVisibility(View.GONE);
		// Displays the stored version in parentheses, for example "(2.1)" for version 2.1.
		versionTv.setText("("+ PreferenceHelper.getVersion(this) + ")" );
	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		title2(getString(R.string.settings_title));

	}
	@Click(R.id.settings_contact)
	void onCall() {
		UI.Alert(this, "是否立刻拨打电话?", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Hyphens are stripped before building the tel: URI, so "12-34" becomes "1234".
				// ACTION_CALL places the call directly rather than opening the dialer.
				String _tel = getString(R.string.settings_number).toString().replace("-", "");
	            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + _tel));
	            startActivity(intent);
	            dialog.cancel();
			}
		}, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
	}
	@Click(R.id.settings_about)
	void onAbout() {
		AboutActivity_.intent(this).start();
	}
	@Click(R.id.settings_message)
	void onMessage() {
		// Writes the negated flag, then shows the check mark for the new value. For example, a
		// stored false becomes true and the mark becomes visible.
		boolean me = PreferenceHelper.getBoolean(this, KEY_MESSAGE);
		PreferenceHelper.setBoolean(this, KEY_MESSAGE, !me);
		if(!me)
			messageCheck.setVisibility(View.VISIBLE);
		else 
			messageCheck.setVisibility(View.GONE);
	}
	@Click(R.id.settings_feedback)
	void onFeedback() {
		FeedbackActivity_.intent(this).start();
	}
	@Click(R.id.settings_update)
	void onUpdate() {
		updateController.startToCheckUpdate();
	}
	@Override
	protected void onResume() {
		super.onResume();
		updateController.addEventListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		updateController.removeEventListerner(this);
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		if (event.tag() != UpdateController.TAG_CHECK_UPDATE)
			return;
		// Type 1 starts the rolling icon; types 2 and 4 only stop it; type 3 stops it and then
		// compares versions.
		switch (event.type()) {
		case 1:
			startAnim();
			break;
		case 2:
			
			stopAnim();
			break;
		case 3:
			stopAnim();
			String lastVersion = updateController.getLastVersion();
			String currentVersion = PreferenceHelper.getVersion(this);
			try {
				// Versions are compared part by part, so "1.10" counts as higher than "1.9";
				// unparsable versions are logged and show nothing.
				if(UpdateManager.isNewer(lastVersion, currentVersion)){
					// Shows the update notice for the latest version reported by the controller.
					UpdateManager umanager = new UpdateManager(this, null);
					umanager.showNoticeDialog(lastVersion, null);
				} else {
					UI.toast(this, "您所用的是最新版");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			break;
		case 4:
			
			stopAnim();
			break;
		default:
			break;
		}

	}
	
	void startAnim(){
		// The animation is loaded on the first check and reused for later ones.
		if(updateAnim == null)
			updateAnim = AnimationUtils.loadAnimation(this, R.anim.rolling);
		updateIcon.startAnimation(updateAnim);
	}
	void stopAnim(){
		// Stops the rolling icon on every terminal event type.
		updateIcon.clearAnimation();
	}
}
