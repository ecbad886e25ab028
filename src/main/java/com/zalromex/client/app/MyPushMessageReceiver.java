/*
 * Receives broadcasts from a push service and turns them into app actions. onReceive sorts each
 * intent by action. Message intents are only logged. Bind and unbind results are parsed from JSON
 * content and passed to onBind or onUnbind. Notification clicks go to onNotificationClicked. A
 * successful bind stores the push ids through PushController and, for a logged-in user, sends them
 * with the member's VipID to the server through startToBindUser, whose reply returns in
 * onBindFinished. A click reads a type and value from the custom JSON and opens the matching
 * screen, or the login screen when nobody is logged in.
 */
package com.zalromex.client.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.controllers.PushController;
import com.zalromex.client.controllers.UserController;
import com.dorvevex.server.JDGServiceResponseBase;
import com.dorvevex.server.JDGVip;

import java.util.List;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.UiThread;
import org.json.JSONException;
import org.json.JSONObject;

@EReceiver
public class MyPushMessageReceiver extends BroadcastReceiver {

	/**
	 * These three fields are filled in by MyPushMessageReceiver_ at the start of each onReceive,
	 * so they are set before any handler below runs from there.
	 */
	@App
	AppContext mAppContext;

	@Bean
	PushController pushController;

	@Bean
	UserController userController;

	/**
	 * 绑定请求的结果通过onBind()返回。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id。errorCode非0时为null
	 * @param userId
	 *            应用user id。errorCode非0时为null
	 * @param channelId
	 *            应用channel id。errorCode非0时为null
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		// A non-zero errorCode stores nothing; onReceive passes null ids in that case.
		if (errorCode == 0) {
			PushController.setBind(context, true);
			PushController.setUserId(context, userId);
			PushController.setChannelId(context, channelId);
			PushController.setAppId(context, appid);
			PushController.setRequestId(context, requestId);

			// The server binding links the push userId and channelId to the logged-in member's
			// VipID; when nobody is logged in, the ids are only stored through PushController.
			JDGVip user = userController.getUser();

			if (userController.isLogin())
				startToBindUser(userId, channelId, user.VipID);
		}
	}

	/**
	 * Runs on the main thread when startToBindUser throws; the exception is dropped.
	 */
	@UiThread
	void onBindError(Exception e) {
	}

	/**
	 * Runs on the main thread with the server reply; only IsSuccess changes state, marking the
	 * binding through the application context.
	 */
	@UiThread
	void onBindFinished(JDGServiceResponseBase res) {
		if (res != null) {
			if (res.IsSuccess) {
				PushController.setBind(mAppContext, true);
			}
			if (res.IsShowMessage)
				;
		}
	}

	/**
	 * Makes the blocking server call. In MyPushMessageReceiver_ it runs on a background thread,
	 * and both outcomes are handed to main-thread callbacks.
	 */
	@Background
	void startToBindUser(String userid, String channelid, String innerUserid) {
		try {
			JDGServiceResponseBase res = mAppContext.baiduBindUserId(userid,
					channelid, innerUserid);
			onBindFinished(res);
		} catch (Exception ex) {
			onBindError(ex);
		}
	}

	/**
	 * 透传推送信息，未处理。
	 * 
	 * @param context
	 *            推送的应用的Context
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容
	 */
	public void onMessage(Context context, String message,
			String customContentString) {

	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            推送的应用的Context
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		// Custom content such as {"notifytype":1,"notifyvalue":"A100"} opens OrderActivity with
		// OrderNo "A100" for a logged-in user. Malformed JSON or a missing key ends in the catch
		// below, and no screen opens.
		try {
			JSONObject json = new JSONObject(customContentString);
			int type = json.getInt(NOTIFYTYPE);
			String value = json.getString(NOTIFYVALUE);

			if (userController.isLogin()) {
				if (type == PushNotifyType.订单状态改变.value()) {
					String orderNo = value;
					Intent in = new Intent(context, OrderActivity_.class);
					// FLAG_ACTIVITY_NEW_TASK is required because this context is not an Activity,
					// and Android will not start an activity from such a context without it.
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("OrderNo", orderNo);
					context.startActivity(in);
				} else if (type == PushNotifyType.有新增的券.value()) {
					String couponId = value;
					Intent in = new Intent(context, WalletActivity_.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("couponId", couponId);
					context.startActivity(in);
				} else if (type == PushNotifyType.有新增的咨讯.value()) {
					// For this type the value goes through StringUtil.decryptBASE64 to get the
					// page address shown by InfoDetail_.
					String url = StringUtil.decryptBASE64(value);
					Intent in = new Intent(context, InfoDetail_.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Every "amp;" is removed from the decoded URL, so "a=1&amp;b=2" becomes
					// "a=1&b=2".
					in.putExtra("webUrl", url.replace("amp;", ""));
					context.startActivity(in);
				} else if (type == PushNotifyType.会员资料.value()) {
					// Types 5, 60 and 61 open WalletActivity_, and 60 and 61 add their own number
					// as direction. Type 4 has no branch, so it opens nothing.
					Intent in = new Intent(context, WalletActivity_.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(in);
				} else if (type == PushNotifyType.余额过期.value()) {
					Intent in = new Intent(context, WalletActivity_.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("direction", PushNotifyType.余额过期.value());
					context.startActivity(in);
				} else if (type == PushNotifyType.会员券过期.value()) {
					Intent in = new Intent(context, WalletActivity_.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("direction", PushNotifyType.会员券过期.value());
					context.startActivity(in);
				}
			} else {
				// Without a login, every notification type opens LoginActivity_, including unknown
				// ones.
				Intent in = new Intent(context, LoginActivity_.class);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				in.putExtra("direction", PushNotifyType.会员券过期.value());
				context.startActivity(in);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tag callbacks do nothing, and onReceive never calls them.
	 */
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {

	}

	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {

	}

	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {

	}

	/**
	 * 解绑定请求的结果。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示解绑定成功；非0表示失败。
	 * @param requestId
	 *            请求的id
	 */
	public void onUnbind(Context context, int errorCode, String requestId) {
		// Only a successful unbind clears the stored ids to empty strings and marks the app as
		// unbound.
		if (errorCode == 0) {
			PushController.setBind(context, false);
			PushController.setUserId(context, "");
			PushController.setChannelId(context, "");
			PushController.setAppId(context, "");
			PushController.setRequestId(context, "");
		}
	}

	/**
	 * JSON keys. The first four are read from bind and unbind content, the last two from a
	 * notification's custom content.
	 */
	static final String APPID = "appid";
	static final String CHANNEL_ID = "channel_id";
	static final String REQUEST_ID = "request_id";
	static final String RESPONSE_PARAMS = "response_params";
	static final String NOTIFYVALUE = "notifyvalue";
	static final String NOTIFYTYPE = "notifytype";

	/**
	 * Logs under tag "TEST" with the class name as prefix. An array logs its length, then one line
	 * per element; each element is turned into a string first, so a nested array is not expanded.
	 * Exceptions print their stack trace.
	 */
	void logObject(Object obj) {
		String className = getClass().getSimpleName();

		if (obj == null)
			Log.i("TEST", className + "** NULL **");
		else if (obj instanceof Object[]) {
			Object[] array = (Object[]) obj;
			int len = array.length;
			logObject("array.lenth : " + len);
			for (int idx = 0; idx < len; ++idx)
				logObject(idx + " : " + array[idx]);
		} else if (obj instanceof Exception)
			((Exception) obj).printStackTrace();
		else
			Log.i("TEST", className + " : " + obj.toString());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString("message_string");
			logObject("onMessage: " + message);
			logObject("EXTRA_EXTRA = "
					+ intent.getStringExtra("extra_extra_custom_content"));
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.RECEIVE")) {
			String method = intent.getStringExtra("method");
			// A missing "error_msg" extra gives 0, which onBind and onUnbind treat as success.
			int result = intent.getIntExtra("error_msg", 0);
			String content = "";
			// The bytes are decoded with the platform default charset. With no content the string
			// stays empty and parsing below fails into the catch.
			if (intent.getByteArrayExtra("content") != null) {
				content = new String(intent.getByteArrayExtra("content"));
			}
			logObject("onMessage: method : " + method);
			logObject("onMessage: result : " + result);
			logObject("onMessage: content : " + content);
			if (method.equals("method_bind")) {
				try {
					// On success, user_id, appid and channel_id sit inside response_params while
					// request_id is at the top level. On failure only request_id is read. A parse
					// error skips onBind entirely.
					JSONObject json = new JSONObject(content);
					if (result == 0) {
						JSONObject responseObject = json
								.getJSONObject(RESPONSE_PARAMS);
						String userid = responseObject.getString("user_id");
						String appid = responseObject.getString(APPID);
						String channelid = responseObject.getString(CHANNEL_ID);
						String requestId = json.getString(REQUEST_ID);
						this.onBind(context, result, appid, userid, channelid,
								requestId);
					} else {
						String requestId = json.getString(REQUEST_ID);
						this.onBind(context, result, null, null, null,
								requestId);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (method.equals("method_unbind")) {
				try {
					JSONObject json = new JSONObject(content);
					String requestid = json.getString(REQUEST_ID);
					this.onUnbind(context, result, requestid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (intent
				.getAction()
				.equals("com.baidu.android.pushservice.action.notification.CLICK")) {
			// The custom content extra becomes customContentString. The title and content are
			// passed along but not used there.
			logObject("intent=" + intent.toUri(0));
			String _EXTRA_EXTRA = intent
					.getStringExtra("extra_extra_custom_content");
			String _EXTRACALLBACK_TITLE = intent
					.getStringExtra("notification_title");
			String _EXTRA_CALLBACK_CONTENT = intent
					.getStringExtra("notification_content");
			logObject("EXTRA_EXTRA " + _EXTRA_EXTRA);
			onNotificationClicked(context, _EXTRACALLBACK_TITLE,
					_EXTRA_CALLBACK_CONTENT, _EXTRA_EXTRA);
		}
	}

	/**
	 * Matched against the notifytype number in a clicked notification; value() is the number sent,
	 * e.g. 余额过期 is 61.
	 */
	public static enum PushNotifyType {
		订单状态改变(1), 有新增的咨讯(2), 有新增的券(3), 新增促销(4), 会员资料(5), 会员券过期(60), 余额过期(
				61);
		private int value;

		private PushNotifyType(int v) {
			this.value = v;
		}

		public int value() {
			return this.value;
		}
	}
}
