/*
 * Sends the typed text as feedback through feedbackController and shows the request's progress. A
 * progress dialog shows while it runs, a toast reports a network error or failure, and the screen
 * closes after success. Events are received only between onResume and onPause.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.FeedbackController;
import com.zalromex.client.event.Event;

import java.util.Observable;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.feedback_activity)
public class FeedbackActivity extends BaseActivity {

	@Bean
	FeedbackController feedbackController;
	@ViewById(R.id.feedback_input)
	EditText feedbackET;

	@Click(R.id.feedback_ok)
	void onFeedback() {
		String str = feedbackET.getText().toString();
		// Only an empty string is refused; text made only of spaces is still submitted.
		if (str.equals("")) {
			UI.toast(this, "请说出您的意见");
		} else {
			feedbackController.startToFeedback(str);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		feedbackController.addEventListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		feedbackController.removeEventListerner(this);
	}

	ProgressDialog dialog;

	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// event types: 1 started, 2 network error, 3 succeeded, 4 failed
		if (event.tag() == FeedbackController.TAG_FEEDBACK) {
			switch (event.type()) {
			case 1:
				// Any earlier dialog is dismissed before the new one, so a repeated start event
				// leaves a single dialog on screen.
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				dialog = UI.Progress(this, "正在提交您的反馈，请稍后。");
				break;
			case 2:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				UI.toast(this, "网络异常，请重试。");
				break;
			case 3:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				UI.toast(this, "提交成功");
				// Only success closes the screen; on error or failure it stays open with the text
				// still in the box, so it can be sent again.
				finish();
				break;
			case 4:
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				UI.toast(this, "提交失败");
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title(getString(R.string.feedback_title), getString(R.string.feedback_ok));
	}

}
