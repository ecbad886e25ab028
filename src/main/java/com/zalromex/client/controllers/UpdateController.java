/*
 * Checks a remote service for the latest version. startToCheckUpdate sends listeners an event with
 * code 1 under TAG_CHECK_UPDATE, then POSTs form parameters and parses the JSON reply. The check
 * ends in onCheckUpdateFinished, which stores Result and sends code 3, or in onCheckUpdateError,
 * which sends code 2. The bean has singleton scope, so every caller shares one lastVersion.
 */
package com.zalromex.client.controllers;

import com.github.snowdream.android.util.Log;
import com.zalromex.client.base.BaseController;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.event.Event;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.json.JSONException;
import org.json.JSONObject;

@EBean(scope = EBean.Scope.Singleton)
public class UpdateController extends BaseController

{

    public static final byte TAG_CHECK_UPDATE = 0x01;
    public static final String CHECK_URL = "http://open.server.example/uu/handler.aspx";

    @App
    AppContext appContext;

    /**
     * Stays null until a check succeeds, and a later failed check leaves the previous value in
     * place.
     */
    private String lastVersion;

    public UpdateController()
    {

    }

    public void startToCheckUpdate()
    {
        // Listeners are notified before the request is sent, so they hear code 1 before either
        // result event.
        notifyAllEventListener(Event.create((byte) 1, TAG_CHECK_UPDATE));

        HttpUtils http = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("method", "getversion");
        rp.addBodyParameter("apptype", "20");
        rp.addBodyParameter("usertype", "2");

        // The request is asynchronous: this method returns at once, and the result arrives only
        // through the callback below.
        http.send(HttpRequest.HttpMethod.POST, AppContext.address(CHECK_URL), rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    // getBoolean throws JSONException when IsSuccess is missing or not a boolean,
                    // which sends the reply down the catch branch to onCheckUpdateError.
                    boolean IsSuccess = json.getBoolean("IsSuccess");
                    if (IsSuccess) {
                        // getString also throws if Result is absent, so a success flag without a
                        // Result still ends in the error path.
                        String Result = json.getString("Result");
                        onCheckUpdateFinished(Result);
                    } else {
                        onCheckUpdateError();
                    }
                } catch (JSONException e) {
                    Log.w(e);
                    onCheckUpdateError();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.w(msg);
                Log.w(error);

                onCheckUpdateError();
            }
        });

    }

    /**
     * With REUSE propagation the method runs directly when already on the UI thread, and is posted
     * there otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onCheckUpdateError()
    {
        notifyAllEventListener(Event.create((byte) 2, TAG_CHECK_UPDATE));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onCheckUpdateFinished(String lastVersion)
    {
        // The version is stored before listeners are notified, so a listener that calls
        // getLastVersion while handling code 3 sees the new value.
        this.lastVersion = lastVersion;
        notifyAllEventListener(Event.create((byte) 3, TAG_CHECK_UPDATE));
    }

    public String getLastVersion()
    {
        return lastVersion;
    }

}
