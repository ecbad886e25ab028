package com.zalromex.client.base;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalromex.client.app.R;
import com.zalromex.client.event.MyEventListener;

import java.util.Observer;

/**
 * Base of the screens: listens to controllers (events and observer data) and fills the title bar
 * (title_bar: title_back, title_text and an optional action view as its third child). The title
 * may be set before the layout is; it is shown once the content is there.
 */
public abstract class BaseActivity extends FragmentActivity implements MyEventListener, Observer, Base {

	private String titleText;
	private String actionText;
	private int actionImage;
	private boolean showBack = true;

	public Activity getActivity() {
		return this;
	}

	public void title2(String title) {
		titleText = title;
		showTitle();
	}

	public void title(String title, int drawable) {
		titleText = title;
		actionImage = drawable;
		showTitle();
	}

	public void title(String title, String action) {
		titleText = title;
		actionText = action;
		showTitle();
	}

	/**
	 * Like title(String, String) without the back arrow.
	 */
	public void titleNL(String title, String action) {
		// Set before title so that showTitle already hides the back arrow.
		showBack = false;
		title(title, action);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		showTitle();
	}

	private void showTitle() {
		// Before the content is set there is no decor view, so the title is only stored;
		// onContentChanged shows it later.
		if (getWindow().peekDecorView() == null) {
			return;
		}
		View bar = findViewById(R.id.title_bar);
		if (bar == null) {
			return;
		}
		TextView text = (TextView) findViewById(R.id.title_text);
		// With no title stored, the layout's own text stays.
		if (text != null && titleText != null) {
			text.setText(titleText);
		}
		View back = findViewById(R.id.title_back);
		if (back != null) {
			back.setVisibility(showBack ? View.VISIBLE : View.GONE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		// The action view is the bar's third child; with fewer children there is none.
		View action = ((ViewGroup) bar).getChildCount() > 2 ? ((ViewGroup) bar).getChildAt(2) : null;
		// An image wins over text. The view must be of the matching type, or it stays as laid out.
		if (actionImage != 0 && action instanceof ImageView) {
			((ImageView) action).setImageResource(actionImage);
			action.setVisibility(View.VISIBLE);
		} else if (actionText != null && action instanceof TextView) {
			((TextView) action).setText(actionText);
			action.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void p(Object msg) {
		// The message is appended directly to the class name, with no separator.
		Log.i("TEST", getClass().getSimpleName() + msg);
	}
}
