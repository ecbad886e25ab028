/*
 * Shows one reminder message passed as the messageInfo extra. For orders whose Status equals
 * JDGEnums.OrderStatus.已完成, it also shows a rating bar and a text box for evaluating the service.
 * The OK button sends the order number, rating and text to userController.startToEvalutionService.
 * While resumed, handlerEvent reacts to TAG_EVALUTION_SERVICE events with a progress dialog, a
 * toast or an alert. A missing extra closes the screen.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrderRemindHref;

import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.message_detail_activity)
public class MessageDetailActivity extends BaseActivity {
    @Extra
    JDGOrderRemindHref messageInfo;

    @Bean
    UserController userController;

    @ViewById(R.id.message_title)
            TextView title;
    @ViewById(R.id.message_date)
    TextView date;
    @ViewById(R.id.message_content)
    TextView content;
    @ViewById(R.id.message_detail_rating_layout)
    View ratingLayout;
    @ViewById(R.id.message_detail_rating)
    RatingBar ratingBar;
    @ViewById(R.id.message_detail_other)
    EditText otherInfo;

    /**
     * The progress dialog on screen, or null; each event branch dismisses it first, so no two are
     * open.
     */
    ProgressDialog dialog;

    @AfterViews
    void init(){
        // Without an extra there is nothing to show, so finish is called and no view is filled.
        if(messageInfo == null)
            finish();
        else {
            title.setText(messageInfo.Title);
            date.setText(messageInfo.Date);
            content.setText("订单号：" + messageInfo.OrderNo);
            // Max and progress are both 5, so the bar starts at a full rating and getProgress
            // returns a value from 0 to 5.
            ratingBar.setMax(5);
            ratingBar.setProgress(5);
            // A null Status, or any status other than 已完成, hides the rating area.
            if(messageInfo.Status != null && messageInfo.Status.equals(JDGEnums.OrderStatus.已完成)) {
                ratingLayout.setVisibility(View.VISIBLE);
            }
            else{
                ratingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Click(R.id.message_detail_OK)
    void onOk(){
        // The grade is the bar's raw progress, so a full bar sends 5.
        int grad = ratingBar.getProgress();
        String contentText = otherInfo.getText().toString();
        // The progress dialog is not shown here; it appears on the type 1 event.
        userController.startToEvalutionService(messageInfo.OrderNo, grad, contentText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userController.addEventListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userController.removeEventListerner(this);
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    @Override
    public void handlerEvent(Object object, Event event) {
        if(event.tag() == UserController.TAG_EVALUTION_SERVICE)
            switch (event.type()) {
                case 1: {
                    if(dialog!=null){
                        dialog.dismiss();
                        dialog = null;
                    }
                    dialog = UI.Progress(this, "正在提交信息，请稍后。");
                    break;
                }
                case 2: {
                    if(dialog!=null){
                        dialog.dismiss();
                        dialog = null;
                    }
                    UI.toast(this, "网络异常，请重试。");
                    break;
                }
                case 3: {
                    if(dialog!=null){
                        dialog.dismiss();
                        dialog = null;
                    }
                    // On success the screen stays open; only the dialog is closed and a toast
                    // shown.
                    UI.toast(this,"提交成功");
                    break;
                }
                case 4: {
                    if(dialog!=null){
                        dialog.dismiss();
                        dialog = null;
                    }
                    // A String payload is shown as the failure message; any other payload gets a
                    // generic one.
                    if(event.obj()!=null&&event.obj() instanceof String){
                        UI.Alert(this, (String)event.obj());
                    }else
                        UI.Alert(this, "提交失败");
                    break;
                }
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title2(getString(R.string.message_detail_title));
    }
}
