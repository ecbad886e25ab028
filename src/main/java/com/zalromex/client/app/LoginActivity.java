/*
 * Collects a username and password, prefills them from stored preferences and starts a login
 * through UserController. Results come back as events tagged TAG_LOGIN while the activity is
 * registered, from onResume to onPause. handlerEvent drives a progress dialog, an error toast or
 * an alert. On success it saves the remember flag, the username and, when remembered, the
 * password, then calls pushController.startToBindUser and closes.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.CommondController;
import com.zalromex.client.controllers.GetuiPushController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;

import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.login_activity)
public class LoginActivity extends BaseActivity {

    @Bean
    UserController userController;

    @Bean
    CommondController commondController;

    @Bean
    GetuiPushController pushController;

    @ViewById(R.id.login_regist_content)
    TextView registContent;
    @ViewById(R.id.login_username)
    EditText userET;
    @ViewById(R.id.login_password)
    EditText pwdET;
    @ViewById(R.id.login_remember)
    CheckBox rememberRB;

    /**
     * The progress dialog on screen, or null; every TAG_LOGIN branch dismisses it before replacing
     * or dropping it, so at most one is open.
     */
    ProgressDialog dialog;
    /**
     * init sets both this flag and the checkbox from the stored value, and onRemember flips this
     * copy on each click; this copy is the value saved on success.
     */
    boolean isRemember = false;
    String username;
    String password;
    /**
     * Preference keys for the remember flag, the last username and the saved password, read in
     * init and written in the success branch.
     */
    public static final String KEY_IS_REMEMBER = "DKLJkljdklnvi2ddd3";
    public static final String KEY_USERNAME = "kjksdkljckl";
    public static final String KEY_PASSWORD = "jkkjnckl2332kjfd";

    @AfterViews
    void init() {
        isRemember = PreferenceHelper.getBoolean(LoginActivity.this, KEY_IS_REMEMBER);
        username = PreferenceHelper.getString(LoginActivity.this, KEY_USERNAME);
        password = PreferenceHelper.getString(LoginActivity.this, KEY_PASSWORD);
        userET.setText(username);
        // The password is restored only when the stored remember flag is true, while the username
        // field is filled regardless.
        if (isRemember)
            pwdET.setText(password);
        rememberRB.setChecked(isRemember);

        CommondController.Promotion promotion = commondController.getPromotionDesc();
        // Either a missing promotion or a missing loginInfo leaves the layout's default register
        // text.
        if (promotion != null)
            if (promotion.loginInfo != null)
                registContent.setText(promotion.loginInfo.Summary);
    }

    @Click(R.id.login_remember)
    void onRemember() {
        isRemember = !isRemember;
    }

    @Click(R.id.login_forget)
    void onForget() {
        ForgetActivity_.intent(LoginActivity.this).start();
    }

    @Click(R.id.login_register)
    void onRegister() {
        CheckPhoneActivity_.intent(LoginActivity.this).start();
    }

    @Click(R.id.login_submit)
    void onLogin() {
        String username = userET.getText().toString();
        // Empty fields stop here with a hint toast; whitespace-only input is not treated as empty
        // and goes on to the controller.
        if (username.equals("")) {
            UI.toast(LoginActivity.this, getString(R.string.login_username_hint));
            return;
        }
        String password = pwdET.getText().toString();
        if (password.equals("")) {
            UI.toast(LoginActivity.this, getString(R.string.login_password_hint));
            return;
        }
        // No dialog is shown here; it appears in handlerEvent on a type 1 TAG_LOGIN event.
        userController.startToLogin(username, password);
    }

    ;

    @Override
    public void update(Observable observable, Object o) {

    }

    @Override
    public void handlerEvent(Object object, Event event) {
        switch (event.type()) {
            case 1: {
                if (event.tag() == UserController.TAG_LOGIN) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    dialog = UI.Progress(LoginActivity.this, "正在加载中，请稍后。。。");
                }
                break;
            }
            case 2: {
                if (event.tag() == UserController.TAG_LOGIN) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    UI.toast(LoginActivity.this, "网络错误，请重试。");
                }
                break;
            }
            case 3: {
                // Type 3 does its saving and closing without checking the tag; only the dialog
                // dismissal depends on TAG_LOGIN.
                if (event.tag() == UserController.TAG_LOGIN && dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                PreferenceHelper.setBoolean(LoginActivity.this, KEY_IS_REMEMBER, isRemember);
                PreferenceHelper.setString(LoginActivity.this, KEY_USERNAME, userET.getText().toString());
                // When remember is off, the stored password is deleted, so unticking the box and
                // logging in again clears what an earlier login saved.
                if (isRemember)
                    PreferenceHelper.setString(LoginActivity.this, KEY_PASSWORD, pwdET.getText().toString());
                else
                    PreferenceHelper.delete(LoginActivity.this, KEY_PASSWORD);

                UI.toast(LoginActivity.this, "登录成功");

                // Runs on every type 3 event, before finish.
                pushController.startToBindUser();

                finish();
                break;
            }
            case 4: {
                if (event.tag() == UserController.TAG_LOGIN) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    // Shows the event's payload when it is a String, otherwise a generic failure
                    // message.
                    UI.Alert(LoginActivity.this, (event.obj() == null) || !(event.obj() instanceof String) ? "登录失败，请重试。" : (String) event.obj());
                }
                break;
            }
        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title2(getString(R.string.login_title));
    }

}
