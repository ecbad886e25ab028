/*
 * Shows the logged-in member's profile from userController.getUser(): head image, nickname,
 * balance, DistanceDay, coupon count, publish, follow and fan counts and a gender icon, plus links
 * to related screens. onResume refills the fields each time from the JDGVip object captured in
 * onCreate. A separate listener, added in onCreate and removed in onDestroy, swaps in a new head
 * bitmap on a type 3 TAG_UPLOAD_HEAD event, so it still works while the activity is paused.
 * Quitting calls quit on the four controllers and closes.
 */
package com.zalromex.client.app;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.ShareManager;
import com.zalromex.client.controllers.FriendController;
import com.zalromex.client.controllers.OrderController;
import com.zalromex.client.controllers.TweetController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.MyEventListener;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGVip;

import java.util.Observable;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.member_activity)
public class MemberActivity extends BaseActivity {

    @Bean
    UserController userController;
    @Bean
    FriendController friendController;
    @Bean
    OrderController orderController;
    @Bean
    TweetController tweetController;

    /**
     * Captured once in onCreate; onResume reads this same reference, so changes show on resume
     * only if the controller updates this object rather than replacing it.
     */
    JDGVip user;

    @ViewById(R.id.member_head)
    ImageView headIV;
    @ViewById(R.id.member_name)
    TextView nameTV;
    @ViewById(R.id.member_point)
    TextView pointTV;
    @ViewById(R.id.member_last_coupon)
    TextView couponCountTV;
    @ViewById(R.id.member_publish)
    Button publishBT;
    @ViewById(R.id.member_focus)
    Button focusBT;
    @ViewById(R.id.member_fans)
    Button fansBT;
    @ViewById(R.id.member_gander)
    ImageView ganderIM;

    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate added.
     */
    MyEventListener headListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title2(getString(R.string.member_title));
        user = userController.getUser();
        // A member who is not logged in leaves the screen at once, and no head listener is
        // created.
        if (!userController.isLogin())
            finish();
        else {
            // 用于监听对会员头像的更改操作
            headListener = new MyEventListener() {
                @Override
                public void handlerEvent(Object object, Event event) {
                    if (event.tag() == UserController.TAG_UPLOAD_HEAD && event.type() == 3) {
                        // instanceof already rejects null, so only a Bitmap payload replaces the
                        // head image; other payloads are ignored.
                        if (event.obj() != null && event.obj() instanceof Bitmap) {
                            headIV.setImageBitmap((Bitmap) event.obj());
                        }
                    }
                }
            };
            userController.addEventListener(headListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userController.removeEventListerner(headListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String head = user.Images == null ? null : user.Images.Head;
        // skipMemoryCache makes Picasso bypass its memory cache, so a replaced head image at the
        // same URL is not served from memory.
        Picasso.with(this).load(head).skipMemoryCache().into(headIV);
        nameTV.setText(user.NickName);

        // The balance is printed with two decimals, so an Amount of 12.5 shows as 12.50.
        String balanceStr = String.format("当前余额：%.2f", user.Amount);
        // A null DistanceDay counts as 0, and any value of 0 or less drops the bracketed days
        // text; for example, 3 appends the text with 3, while 0 shows only the balance.
        int days = user.DistanceDay == null ? 0 : user.DistanceDay;
        String daysStr = String.format("(距离上次洗车有%d天)", days);
        pointTV.setText(String.format("%s%s", balanceStr, days <= 0 ? "" : daysStr));

        // A null coupon count prints as 0.
        couponCountTV.setText(String.format("剩余洗车券：%d", user.CouponCn == null ? 0 : user.CouponCn));
        publishBT.setText(String.format("%d\n发布", user.PublishNumber));
        focusBT.setText(String.format("%d\n关注", user.FollowNumber));
        fansBT.setText(String.format("%d\n粉丝", user.FenSiNumber));
        // Any Sex value other than 男, null included, gets the female icon, because equals is
        // called on the enum constant.
        ganderIM.setImageResource(JDGEnums.SexType.男.equals(user.Sex)?R.drawable.male_icon:R.drawable.female_icon);
        // The activity itself listens only while resumed, and its handlerEvent does nothing.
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

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        title2(getString(R.string.member_title));
    }

    @Click(R.id.member_publish)
        // 查看发布的清单
    void onPublish() {
        TweetActivity_.intent(this).start();
    }

    @Click(R.id.member_focus)
        // 查看关注的清单
    void onFocus() {
        FocusActivity_.intent(this).start();
    }

    @Click(R.id.member_fans)
        // 查看粉丝的清单
    void onFans() {
        FansActivity_.intent(this).start();
    }

    @Click(R.id.member_share_bt)
        // 分享
    void onShare() {
        ShareManager.showShare(this, getString(R.string.share_content));
    }
    @Click(R.id.member_recharge)
        // 充值
    void onRecharge(){
        RechargeActivity_.intent(this).start();
    }

    @Click(R.id.member_wash)
        // 洗车历史
    void onOrder() {
        OrderActivity_.intent(this).start();
    }

    @Click(R.id.member_account)
    void onAccount() {
        AccountActivity_.intent(this).start();
    }

    @Click(R.id.member_coupon)
        // 优惠券
    void onCoupon() {
        WalletActivity_.intent(this).start();
    }

    @Click(R.id.member_message)
        // 消息接收箱
    void onMessage() {
        MessageActivity_.intent(this).start();
    }

    @Click(R.id.member_quit)
    void onQuit() {
        // All four injected controllers are told to quit before the screen closes.
        userController.quit();
        friendController.quit();
        orderController.quit();
        tweetController.quit();
        finish();
    }

}
