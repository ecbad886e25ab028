/*
 * Shows the page at the webUrl extra in a WebView after the views are injected. It ignores all
 * controller events.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.event.Event;

import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows one news page; links open in the same view.
 */
@EActivity(R.layout.info_detail_activity)
public class InfoDetail extends BaseActivity {

	@Extra
	String webUrl;

	@ViewById(R.id.info_detail_web)
	WebView webView;

	@AfterViews
	void init() {
		// The plain WebViewClient is what keeps navigation inside this WebView. Without it, link
		// taps are handed to the system.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(webUrl);
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {

	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2("资讯详情");
	}
}
