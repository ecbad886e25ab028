/*
 * Fills the shared about layout with the app download code image. It hides the WeChat account
 * view.
 */
package com.zalromex.client.app;

import android.view.View;
import android.widget.ImageView;

import com.zalromex.client.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.about_fragment)
public class AboutAppFragment extends BaseFragment {

	@ViewById(R.id.about_code_image)
	ImageView codeImage;
	@ViewById(R.id.about_wechat_account)
	View account;
	@AfterViews
	void init(){
		codeImage.setImageResource(R.drawable.code_image_appdownload);
		// INVISIBLE rather than GONE keeps the account view's space, so both about pages lay out
		// alike.
		account.setVisibility(View.INVISIBLE);
	}
}
