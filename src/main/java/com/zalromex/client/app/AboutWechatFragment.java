/*
 * Uses the same about layout as the app page but shows the WeChat code image. The account view
 * keeps the visibility the layout gives it.
 */
package com.zalromex.client.app;

import android.view.View;
import android.widget.ImageView;

import com.zalromex.client.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.about_fragment)
public class AboutWechatFragment extends BaseFragment{

	@ViewById(R.id.about_wechat_account)
	View account;
	@ViewById(R.id.about_code_image)
	ImageView codeImage;
	@AfterViews
	void init(){
		codeImage.setImageResource(R.drawable.code_wechat_account);
	}
}
