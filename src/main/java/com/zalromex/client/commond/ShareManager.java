/*
 * Shares a text message through ShareSDK, one method per platform: Sina Weibo, WeChat, WeChat
 * Moments, Tencent Weibo, QQ, QZone, Renren and SMS. Each share method follows the same sequence:
 * initialise the SDK with the context, build that platform's ShareParams with the text and a fixed
 * link, look up the Platform by name, attach the caller's listener and call share. The outcome
 * therefore reaches the caller only through that listener. showShare takes a different route and
 * starts the ShareDialog activity with the content in the Content extra.
 */
package com.zalromex.client.commond;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalromex.client.app.R;
import com.zalromex.client.app.ShareDialog;

import java.util.HashMap;

public class ShareManager {

	public static void shareSinaWeibo(Context context, String content,
			PlatformActionListener listener) {

		// Each share method initialises ShareSDK itself before looking up a platform, so no method
		// depends on another having run first.
		ShareSDK.initSDK(context);
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();

		sp.setText(content);

		// Every share method attaches this same link URL.
		sp.setUrl("http://washcar.example/wash/index.aspx?appkey=YOUR_APPKEY");

		Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		// The result of share reaches the caller only through this listener; the method itself
		// returns nothing.
		weibo.setPlatformActionListener(listener);
		weibo.share(sp);
	}

	public static void shareWechat(Context context, String content,
			PlatformActionListener listener) {
		ShareSDK.initSDK(context);
		Wechat.ShareParams sp = new Wechat.ShareParams();

		sp.setText(content);
		sp.setUrl("http://washcar.example/wash/index.aspx?appkey=YOUR_APPKEY");

		Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
		wechat.setPlatformActionListener(listener);
		wechat.share(sp);
	}

	public static void sharePengyou(Context context, String content,
			PlatformActionListener listener) {
		ShareSDK.initSDK(context);
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setText(content);
		// Moments alone also gets a title and the app icon as image data, decoded from resources
		// on each call.
		sp.setTitle("title");
		sp.setImageData(BitmapFactory.decodeResource(context.getResources(),
				R.drawable.dra_icon));
		// SHARE_WEBPAGE selects a web page share, with the URL set below as its target.
		sp.setContentType(Platform.SHARE_WEBPAGE);

		sp.setUrl("http://washcar.example/wash/index.aspx?appkey=YOUR_APPKEY");
		sp.setImageData(BitmapFactory.decodeResource(context.getResources(),
				R.drawable.dra_icon));
		Platform wechat = ShareSDK.getPlatform(context, WechatMoments.NAME);
		wechat.setPlatformActionListener(listener);

		wechat.share(sp);

	}

	public static void shareTencentWeibo(Context context, String content,
			PlatformActionListener listener) {

		ShareSDK.initSDK(context);
		TencentWeibo.ShareParams sp = new TencentWeibo.ShareParams();

		sp.setText(content);

		sp.setUrl("http://washcar.example/wash/index.aspx?appkey=YOUR_APPKEY");

		Platform weibo = ShareSDK.getPlatform(context, TencentWeibo.NAME);
		weibo.setPlatformActionListener(listener);

		weibo.share(sp);
	}

	public static void shareQQ(Context context, String content,
			PlatformActionListener listener) {
		ShareSDK.initSDK(context);
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setUrl("http://washcar.example/wash/index.aspx?appkey=YOUR_APPKEY");
		sp.setText(content);

		// The platform instance comes from ShareSDK by name, so the listener is set on that
		// instance right before sharing.
		Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
		qq.setPlatformActionListener(listener);

		qq.share(sp);
	}

	public static void shareQzone(Context context, String content,
			PlatformActionListener listener) {

		ShareSDK.initSDK(context);
		QZone.ShareParams sp = new QZone.ShareParams();

		sp.setText(content);

		sp.setUrl("http://washcar.example/wash/index.aspx?appkey=YOUR_APPKEY");

		Platform qzone = ShareSDK.getPlatform(context, QZone.NAME);
		qzone.setPlatformActionListener(listener);

		qzone.share(sp);

	}

	public static void shareRenren(Context context, String content,
			PlatformActionListener listener) {
		ShareSDK.initSDK(context);
		Renren.ShareParams sp = new Renren.ShareParams();

		sp.setText(content);

		sp.setUrl("http://washcar.example/wash/index.aspx?appkey=YOUR_APPKEY");

		Platform renren = ShareSDK.getPlatform(context, Renren.NAME);
		renren.setPlatformActionListener(listener);

		renren.share(sp);
	}

	/**
	 * Sends the same text and link through the system SMS platform, with the same listener path as
	 * the others.
	 */
	public static void shareMessage(Context context, String content,
			PlatformActionListener listener) {

		ShareSDK.initSDK(context);
		ShortMessage.ShareParams sp = new ShortMessage.ShareParams();

		sp.setText(content);

		sp.setUrl("http://washcar.example/wash/index.aspx?appkey=YOUR_APPKEY");

		Platform message = ShareSDK.getPlatform(context, ShortMessage.NAME);
		message.setPlatformActionListener(listener);

		message.share(sp);
	}

	public static void showShare(Activity context, String content) {
		// Nothing happens when either the activity or the content is null.
		if (context != null && content != null) {
			HashMap<String, Object> reportMap = new HashMap<String, Object>();
			reportMap.put("Content", content);
			// The content travels to ShareDialog only as the Content intent extra.
			Intent in = new Intent(context, ShareDialog.class);
			in.putExtra("Content", content);
			context.startActivity(in);
		}
	}

}
