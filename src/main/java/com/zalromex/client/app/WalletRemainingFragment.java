/*
 * Shows the signed-in user's balance card: a card image sized to the screen, the level name, the
 * balance, summary lines, and the balance expiry with a countdown in days. The views are filled
 * from the controller's user on every resume. An empty-state layout is shown when the balance is
 * missing or zero.
 */
package com.zalromex.client.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalromex.client.base.BaseFragment;
import com.zalromex.client.commond.StringUtil;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.controllers.UserController;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGVip;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.mywallet_remaining_fragment)
public class WalletRemainingFragment extends BaseFragment implements Observer {

    @Bean
    UserController userController;

    @App
    AppContext appContext;

    @ViewById(R.id.mywallet_remaining_empty_layout)
    View emptyLayout;

    @ViewById(R.id.member_card_detail_img)
    ImageView memberCardIV;
    @ViewById(R.id.member_card_detail_level)
    TextView levelTV;
    @ViewById(R.id.member_card_detail_remaining)
    TextView remainingTV;
    @ViewById(R.id.member_card_detail_content)
    TextView content;

    @ViewById(R.id.member_card_detail_validate)
    TextView validateTv;

    @ViewById(R.id.menber_card_detail_distance)
    TextView distanceTv;

    JDGVip user;

    @AfterViews
    void init() {
        if (!userController.isLogin()) {
            getActivity().finish();
        } else {
            ViewGroup.LayoutParams lp = memberCardIV.getLayoutParams();
            // Card width is the screen width less the padding on both sides, and the height is 64%
            // of the width. For example, a 1080 screen with 32 padding gives 1016 by 650, since
            // 1016 / 100.0 * 64 = 650.24 is truncated.
            lp.width = appContext.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.g_padding) * 2;
            lp.height = (int) (lp.width / 100.0 * 64);
            memberCardIV.setLayoutParams(lp);
            user = userController.getUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added before the null check, so the pairing with deleteObserver in onPause holds even on
        // the logged-out path.
        userController.addObserver(WalletRemainingFragment.this);
        // Logged out: init is closing the activity and left user null.
        if (user == null)
            return;
        levelTV.setText(user.TypeName);
        Picasso.with(getActivity()).load(StringUtil.formatUrl(user.Images.Grade)).into(memberCardIV);
        // A null amount shows as 0. For example, 12.5 is formatted to two decimals as ￥12.50.
        remainingTV.setText(String.format("￥%.2f", Double.valueOf(user.Amount == null ? 0 : user.Amount.doubleValue())));
        StringBuffer sb = new StringBuffer();
        // Strips the "anyType{}" marker from each summary line and ends every line, the last
        // included, with a newline.
        for (String str : user.TypeSummarys) {
            sb.append(str.replace("anyType{}", "")).append("\n");
        }
        content.setText(sb.toString());

        Date amountDate = user.AmountValidDate;

        if (amountDate == null) {
            validateTv.setText("永不过期");
            distanceTv.setVisibility(View.GONE);
        } else {
            Date today = new Date();
            if (amountDate.compareTo(today) > 0) {
                // Whole days left, plus one. A date 36 hours ahead gives 1 + 1 = 2, and one a few
                // minutes ahead gives 0 + 1 = 1. A date equal to or before now falls to the
                // expired branch.
                long days = (amountDate.getTime() - today.getTime()) / (1000 * 60 * 60 * 24) + 1;
                SimpleDateFormat format = new SimpleDateFormat("有效期至yyyy-MM-dd");
                distanceTv.setText("有效期倒计时" + days + "天");
                validateTv.setText(format.format(amountDate));
            } else {
                SimpleDateFormat format = new SimpleDateFormat("有效期至yyyy-MM-dd");
                distanceTv.setText("已过期");
                validateTv.setText(format.format(amountDate));
            }
        }

        // The empty-state layout shows when the amount is null or exactly zero.
        if (user.Amount != null && user.Amount.doubleValue() != 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.mywallet_remaining_empty_recharge)
    void onEmptyRecharge() {
        RechargeActivity_.intent(this).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        userController.deleteObserver(WalletRemainingFragment.this);
    }

    @Override
    public void update(Observable observable, Object arg) {
    }

    /**
     * Only resets the level text, and it needs user to be non-null.
     */
    void refresh() {
        levelTV.setText(user.TypeName);
    }
}
