/*
 * Shows the logged-in user's profile and handles head image upload feedback. init fills the views
 * once from UserController's user, or closes the screen when no one is logged in. Upload events
 * from UserController drive a progress dialog and toasts, and on success they put the new bitmap
 * into the head view. The listener is added in onCreate and removed in onDestroy, so events also
 * arrive while the screen is paused.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGVip;

import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.account_activity)
public class AccountActivity extends BaseActivity{

	public static final String IMAGE_PATH = "file:////sdcard/wash.png";
	public static final int CAMERA = 190;
	public static final int GALLERY = 220;
	public static final int CUT_PHOTO = 340;
	@Bean
	UserController userController;
	@ViewById(R.id.account_head)
	ImageView head;
	@ViewById(R.id.account_phone)
	Button phone;
	@ViewById(R.id.account_name)
	TextView name;
	@ViewById(R.id.account_money)
	TextView money;
	@ViewById(R.id.account_level)
	TextView level;
	@ViewById(R.id.account_tag)
	TextView tag;
	@ViewById(R.id.account_tag_icon)
	ImageView tagIcon;
	/**
	 * Snapshot taken in init and not refreshed, so the views show the values from when the screen
	 * opened.
	 */
	JDGVip user;
	ProgressDialog dialog;
	@AfterViews
	void init(){
		// Returning after finish skips all view setup, so user stays null.
		if (!userController.isLogin()) {
			finish();
		}else{
			user=userController.getUser();
			// skipMemoryCache makes Picasso bypass its memory cache for this head image.
			Picasso.with(this).load(user.Images==null?null:user.Images.Head).skipMemoryCache().into(head);
			phone.setText(user.Mobile);
			name.setText(user.NickName);
			// A null Amount shows as "￥0.00元"; an Amount of 12.5 shows as "￥12.50元".
			money.setText(String.format("￥%.2f元", user.Amount==null?0.0:user.Amount.doubleValue()));
			level.setText(user.TypeName);
			// A BadgeNumber of 3 gives " x 3" with the icon visible. A null or 0 count gives the
			// no-badge text and hides the icon, matching the branch below.
			tag.setText(user.BadgeNumber==null || user.BadgeNumber==0?"还没有徽章哦~":" x "+ user.BadgeNumber);
			if (user.BadgeNumber!=null && user.BadgeNumber!=0) {
				tagIcon.setVisibility(View.VISIBLE);
			}else{
				tagIcon.setVisibility(View.GONE);
			}
		}
	}
	@Click(R.id.account_phone)
	void onPhone(){
		BoundPhoneActivity_.intent(this).start();
	}
	@Click(R.id.account_head_change)
	void onChangeHead(){
		// The head change dialog is shown under the tag " ".
		PhotoDialog_.builder().build().show(getSupportFragmentManager()," ");
	}
	@Click(R.id.account_tag_layout)
	void onTagLayout(){
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.account_title));
		userController.addEventListener(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		userController.removeEventListerner(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// tag 11: head image upload; types 1 start, 2 exception, 3 success, 4 failure
		if (event.tag()==UserController.TAG_UPLOAD_HEAD) {
			switch (event.type()) {
			// Every case first dismisses any open dialog, so at most one progress dialog exists
			// and it never outlives the upload.
			case 1:
				if (dialog!=null) {
					dialog.dismiss();
					dialog=null;
				}
				dialog=UI.Progress(this, "正在上传头像。");
				break;
			case 2:
				if (dialog!=null) {
					dialog.dismiss();
					dialog=null;
				}
				break;
			case 3:
				if (dialog!=null) {
					dialog.dismiss();
					dialog=null;
				}
				UI.toast(this,"头像修改成功");
				// The instanceof test is already false for null. Any non-Bitmap payload leaves the
				// current head image.
				if (event.obj()!=null && event.obj() instanceof Bitmap) {
					head.setImageBitmap((Bitmap)event.obj());
				}
				break;
			case 4:
				if (dialog!=null) {
					dialog.dismiss();
					dialog=null;
				}
				// A failure payload, if present, becomes the toast text; otherwise a default
				// failure message is shown.
				UI.toast(this, event.obj()==null?"头像上传失败":event.obj().toString());
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void update(Observable observable, Object data) {
	}
}
