/*
 * Sends user feedback to the server for the current user and reports progress to event listeners
 * under TAG_FEEDBACK.
 */
package com.zalromex.client.controllers;

import com.zalromex.client.base.BaseController;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGServiceResponseBase;
import com.dorvevex.server.JDGVip;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean(scope = EBean.Scope.Singleton)
public class FeedbackController extends BaseController {
	public static final byte TAG_FEEDBACK = 1;
	@App
	AppContext appContext;
	@Bean
	UserController userController;

	JDGVip user;

	public void startToFeedback(String content) {
		notifyAllEventListener(Event.create((byte) 1, TAG_FEEDBACK));
		// The user is read on the caller's thread and kept in a field for the background call that
		// follows.
		user = userController.getUser();
		_startToFeedback(content);
	}

	@Background
	void _startToFeedback(String content) {
		try {
			JDGServiceResponseBase res = appContext.feedback(content,
					user.VipID);
			onFeedbackFinished(res);
		} catch (Exception e) {
			e.printStackTrace();
			onFeedbackError();
		}
	}

	@UiThread
	void onFeedbackError() {
		notifyAllEventListener(Event.create((byte) 2, TAG_FEEDBACK));
	}

	@UiThread
	void onFeedbackFinished(JDGServiceResponseBase res) {
		// A null response gets event 4 with the fixed message 反馈失败; otherwise event 4 carries the
		// server's Message.
		if (res != null && res.IsSuccess)
			notifyAllEventListener(Event.create((byte) 3, TAG_FEEDBACK));
		else
			notifyAllEventListener(Event.create((byte) 4, TAG_FEEDBACK,
					res == null ? "反馈失败" : res.Message));
	}
}
