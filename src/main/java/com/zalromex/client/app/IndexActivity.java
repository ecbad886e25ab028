/*
 * Home screen that sizes its banner, button block and booking button from the screen size, then
 * routes taps to other screens and sends guests to login for features that need an account. It
 * hears from controllers in two ways. Observable updates (ads loaded, current area resolved) are
 * registered from onCreate to onDestroy. Typed events from the common, location and service
 * controllers are registered only between onResume and onPause, while the update controller's
 * listener stays until onDestroy. The title button shows the current area, chosen through
 * PickAreaActivity for a result, and a label shows the weather with an icon from assets. Back must
 * be pressed twice within three seconds to exit.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.interfaces.ItemClickListener;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.adapter.AdAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.AssetsHelper;
import com.zalromex.client.commond.BusProvider;
import com.zalromex.client.commond.PreferenceHelper;
import com.zalromex.client.commond.UI;
import com.zalromex.client.commond.UpdateManager;
import com.zalromex.client.context.AppContext;
import com.zalromex.client.controllers.CommondController;
import com.zalromex.client.controllers.GetuiPushController;
import com.zalromex.client.controllers.LocationContoller;
import com.zalromex.client.controllers.PushController;
import com.zalromex.client.controllers.ServiceController;
import com.zalromex.client.controllers.UpdateController;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.AppStarted;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.zalromex.client.widget.AutoPlayViewPager;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGLinkHref;
import com.dorvevex.server.JDGOrder;
import com.dorvevex.server.JDGSysArea;
import com.dorvevex.server.JDGVip;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.index_activity)
public class IndexActivity extends BaseActivity {

    /**
     * Banner pager backed by adAdapter; its height is derived from the screen width in init.
     */
    @ViewById(R.id.index_ad_autoplay)
    AutoPlayViewPager adViewPager;
    @ViewById(R.id.index_invisi_bt)
    View invisiBt;
    @ViewById(R.id.index_temp_text)
    TextView tempTxt;
    /**
     * Title-bar button that shows the city or the chosen area name and opens the area picker;
     * onResume, location events and area updates all rewrite its text.
     */
    @ViewById(R.id.title_right)
    Button locBt;
    @ViewById(R.id.index_buttons_layout)
    View btLayout;
    @ViewById(R.id.index_ad_layout)
    View adLayout;
    @ViewById(R.id.index_book)
    View bookBt;

    @ViewById(R.id.index_temp_bt)
    View tempBt;


    @Bean
    CommondController mCommondController;
    @Bean
    LocationContoller mLocationController;
    @Bean
    UserController mUserController;

    @Bean
    PushController pushController;

    @Bean
    GetuiPushController getuiPushController;
    @Bean
    ServiceController serviceController;
    @Bean
    UpdateController updateController;

    /**
     * Ad entries taken from mCommondController and handed to adAdapter; the pager redraws them
     * only when update reports TAG_LOAD_AD.
     */
    List<JDGLinkHref> adList;

    AdAdapter adAdapter;

    @App
    AppContext appContext;

    /**
     * Read once in init, so onBook uses the VipID of the user known when the views were set up.
     */
    JDGVip user;

    /**
     * Dismissed and set to null on any TAG_SERVICE event; the null check turns a repeated
     * dismissal into a no-op.
     */
    ProgressDialog dialog;

    boolean isDraw = false;

    /**
     * Makes onResume post AppStarted on the bus only once per activity instance, not on every
     * return to this screen.
     */
    boolean isFirst = true;
    /**
     * Set by the first back press and cleared three seconds later by byTimePass; a back press
     * while it is set exits.
     */
    boolean isPressBack = false;
    /**
     * Request code that links onLoc's startForResult to onPickAreaResult.
     */
    public static final int REQUEST_PICK_AREA = 99;
    /**
     * Sizes three layout blocks in a chain: the button block takes the height left after the
     * banner, and the booking button scales from the block. Then it fills the location button and
     * the ad pager.
     */
    @AfterViews
    void init() {
        getuiPushController.init(this);
        locBt.setText("获取中");

        int wid = appContext.getScreenWidth();
        int hei = appContext.getScreenHeight();
        int padding = getResources().getDimensionPixelSize(R.dimen.g_padding);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.g_item_height);
        ViewGroup.LayoutParams lp = adLayout.getLayoutParams();
        lp.width = wid;
        // Fixed aspect ratio of 1.83 to 1: a 1080 px wide screen gives (int)(1080 / 1.83) = 590 px
        // of banner height.
        lp.height = (int)(wid / 1.83);
        adLayout.setLayoutParams(lp);

        int adHeight = lp.height;

        lp = btLayout.getLayoutParams();
        // The height left after the banner, three paddings and two item rows is used for both
        // sides, which makes the block square. With height 1920, banner 590, padding 16 and item
        // height 96: 1920 - 590 - 48 - 192 = 1090, so the block is 1090 x 1090.
        lp.height = hei - adHeight - padding * 3 - itemHeight * 2;
        lp.width = lp.height;
        btLayout.setLayoutParams(lp);

        int btHeight = lp.height;

        lp = bookBt.getLayoutParams();
        // The booking button is 34% of the block's side wide and 1.086 times as tall as it is
        // wide: 1090 gives width (int)370.6 = 370 and height (int)401.82 = 401.
        lp.width = (int)(btHeight * 0.34f);
        lp.height = (int)(lp.width * 1.086f);
        bookBt.setLayoutParams(lp);


        user = mUserController.getUser();

        // Starts with the city name; onResume and location events later replace it with the
        // current area when one is known.
        locBt.setText(mLocationController.getCity());

        adList = mCommondController.getAdList();
        adAdapter = new AdAdapter(this,adList);
        // Ad taps go through _onAdItemClick, which picks a target by page position.
        adAdapter.setOnItemClick(new AdAdapter.OnAdItemClick() {
            @Override
            public void onAdItemClick(int position) {
                _onAdItemClick(position);
            }
        });
        adViewPager.setAdapter(adAdapter);
        test();
    }
    @Background
    void test() {
    }

    /**
     * Maps a banner position to a screen. Positions 0 and 1 open IntroduceActivity with a fixed
     * gallery of four images. Position 2 opens recharge and position 3 opens booking, both after a
     * login check. Any other position does nothing.
     */
    void _onAdItemClick(int position) {
        if (position == 0) {
            ArrayList<Integer> pages = new ArrayList<>();
            pages.add(R.drawable.introduce_1);
            pages.add(R.drawable.introduce_2);
            pages.add(R.drawable.introduce_3);
            pages.add(R.drawable.introduce_4);
            IntroduceActivity_.intent(getActivity()).pages(pages).start();
        } else if (position == 1) {
            ArrayList<Integer> pages = new ArrayList<>();
            pages.add(R.drawable.gift1);
            pages.add(R.drawable.gift2);
            pages.add(R.drawable.gift3);
            pages.add(R.drawable.gift4);
            IntroduceActivity_.intent(getActivity()).pages(pages).start();
        } else if (position == 2) {//充值
            if (mUserController.isLogin()) {
                RechargeActivity_.intent(getActivity()).start();
            } else {
                UI.toast(getActivity(),"请先登录");
                LoginActivity_.intent(getActivity()).start();
            }

        } else if (position == 3) {//预约洗车
            if (mUserController.isLogin()) {
                // When services have not loaded yet, this tap does nothing, unlike onBook, which
                // asks for a refresh.
                if (serviceController.isServiceLoaded()) {
                    BookActivity_.intent(getActivity()).order(new JDGOrder()).start();
                }
            } else {
                UI.toast(getActivity(),"请先登录");
                LoginActivity_.intent(getActivity()).start();
            }
        }
    }

    /**
     * Booking needs a login and a loaded service list. If the list is missing, this tap only
     * requests it for the stored user's VipID and does not open booking.
     */
    @Click(R.id.index_book)
    void onBook() {

        if (mUserController.isLogin()) {
            if (serviceController.isServiceLoaded()) {
                BookActivity_.intent(this).order(new JDGOrder()).start();
            } else {
                serviceController.requestToRefresh(user.VipID);
            }
        } else {
            UI.toast(this,"请先登录");
            LoginActivity_.intent(this).start();
        }
    }
    /**
     * Each handler here that needs an account shows a toast and opens LoginActivity instead when
     * nobody is logged in.
     */
    @Click(R.id.index_order)
    void onOrder() {
        if (mUserController.isLogin()) {
            OrderActivity_.intent(this).start();
        } else {
            UI.toast(this,"请先登录");
            LoginActivity_.intent(this).start();
        }
    }
    @Click(R.id.index_service)
    void onService() {
        if (mUserController.isLogin()) {
            ServiceActivity_.intent(this).start();
        } else {
            UI.toast(this,"请先登录");
            LoginActivity_.intent(this).start();
        }
    }
    @Click(R.id.index_wallet)
    void onWallet() {
        if (mUserController.isLogin()) {
            WalletActivity_.intent(this).start();
        } else {
            UI.toast(this,"请先登录");
            LoginActivity_.intent(this).start();
        }
    }
    /**
     * Wash points, info and settings open without a login check.
     */
    @Click(R.id.index_washplace)
    void onWashplace() {
        WashPointActivity_.intent(this).start();
    }


    @Click(R.id.index_footer_info)
    void onFooterInfo() {
        InfoActivity_.intent(this).start();
    }
    @Click(R.id.index_footer_member)
    void onFooterMember() {
        if (mUserController.isLogin()) {
            MemberActivity_.intent(this).start();
        } else {
            UI.toast(this,"请先登录");
            LoginActivity_.intent(this).start();
        }
    }
    @Click(R.id.index_footer_settings)
    void onFooterSettings() {
        SettingsActivity_.intent(this).start();
    }
    @Click(R.id.index_temp_bt)
    void onTemp() {
        TempActivity_.intent(this).start();
    }

    @Click(R.id.title_right)
    void onLoc() {
        PickAreaActivity_.intent(this).startForResult(REQUEST_PICK_AREA);
    }

    /**
     * Runs for REQUEST_PICK_AREA results; when no intent comes back, the current area is left as
     * it is. Android delivers this before onResume, which reads getCurrentArea for the button
     * text.
     */
    @OnActivityResult(REQUEST_PICK_AREA)
    void onPickAreaResult(Intent data) {
        if (data != null) {
            JDGSysArea area = (JDGSysArea)data.getSerializableExtra("area");
            mLocationController.setCurrentArea(area);
        }
    }

    @Override
    public void handlerEvent(Object eventSource, Event event) {
        if (eventSource == mCommondController) {
            switch (event.type()) {
                case 1:
                    switch (event.tag()) {
                    }
                    break;
                case 2:
                    switch (event.tag()) {
                    }
                    break;
                case 3:
                    switch (event.tag()) {
                    }
                    break;

            }
        } else if (eventSource == mLocationController) {
            switch (event.type()) {
                case 1:
                    switch (event.tag()) {
                        case LocationContoller.TAG_GET_CURRENT_AREA: {
                            locBt.setText("正在定位。");
                        }break;
                        case LocationContoller.TAG_WEATHER: {
                            tempTxt.setText("获取中。");
                        }break;
                    }
                    break;
                case 2:
                case 4:
                    switch (event.tag()) {
                        case LocationContoller.TAG_LOAD_AREA: {
                            locBt.setText(LocationContoller.ERROR_AREA.AreaName);
                        }break;
                        case LocationContoller.TAG_WEATHER: {
                            tempTxt.setText("获取失败");
                        }break;
                    }
                    break;
                case 3:
                    switch (event.tag()) {
                        case LocationContoller.TAG_LOCATE: {
                            locBt.setText(mLocationController.getCity());
                        }break;
                        case LocationContoller.TAG_GET_CURRENT_AREA: {
                            locBt.setText(mLocationController.getCurrentArea().AreaName);
                        }break;
                        case LocationContoller.TAG_WEATHER: {
                            LocationContoller.Weather weather = mLocationController.getWeather();
                            tempTxt.setText(weather.tempNow);
                            String fileName;
                            // Same icon choice as in onResume: the bluesmall set below 300 dpi and
                            // bluebig otherwise.
                            if (UI.dpi(this) < 300) {
                                fileName = String.format("weathericons/bluesmall/weatherBig%s@2x.png",weather.codeNow);
                            } else {
                                fileName = String.format("weathericons/bluebig/weatherBig%s@2x.png",weather.codeNow);
                            }
                            Bitmap icon = AssetsHelper.getImageFromAssetsFile(this,fileName);
                            // Puts the icon above the text and clears the other three compound
                            // drawables.
                            Drawable dra = new BitmapDrawable(getResources(),icon);
                            tempTxt.setCompoundDrawablesWithIntrinsicBounds(null,dra,null,null);
                        }break;
                    }
                    break;
            }
        } else if (eventSource == serviceController) {
            switch (event.type()) {
                case 1:
                    switch (event.tag()) {
                        case ServiceController.TAG_SERVICE: {
                            // Any TAG_SERVICE event closes the progress dialog; clearing the field
                            // keeps a later event from dismissing it again.
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    }
                    break;
                // Type 3 dismisses the dialog and then falls into case 2, where dialog is already
                // null, so nothing repeats.
                case 3:
                    switch (event.tag()) {
                        case ServiceController.TAG_SERVICE: {
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    }
                    // falls through
                case 2:
                    switch (event.tag()) {
                        case ServiceController.TAG_SERVICE: {
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }break;
                    }
                    break;

            }
        } else if (eventSource == updateController) {
            // Compares versions part by part. Either string failing to parse is caught and skips
            // the prompt. "1.10" against "1.9" is newer and shows the prompt.
            if (event.tag() == UpdateController.TAG_CHECK_UPDATE &&  (event.type() == 3)) {
                String lastVersion = updateController.getLastVersion();
                // The installed version comes from preferences and the latest version from the
                // update controller's result.
                String currentVersion = PreferenceHelper.getVersion(this);
                try {

                    if (UpdateManager.isNewer(lastVersion, currentVersion)) {
                        UpdateManager manager = new UpdateManager(this,null);
                        manager.showNoticeDialog(lastVersion,null);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Observable callback. It is registered from onCreate to onDestroy, so it also runs while the
     * screen is paused.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable == mCommondController) {

            if (data instanceof Byte) {
                // A Byte payload equal to TAG_LOAD_AD makes the adapter redraw; other payloads
                // from this controller are ignored.
                if (((Byte)data).byteValue() == CommondController.TAG_LOAD_AD) {
                    adAdapter.notifyDataSetChanged();
                }
            }
        } else if (observable == mLocationController) {
            if (data instanceof ObData) {
                ObData ob = (ObData)data;
                // A resolved area with a name updates the button and chains a weather request for
                // that same name.
                if (ob.tag() == LocationContoller.TAG_GET_CURRENT_AREA && (ob.data() instanceof JDGSysArea)) {
                    JDGSysArea area = (JDGSysArea)ob.data();
                    if (area != null && area.AreaName != null) {
                        locBt.setText(area.AreaName);
                        mLocationController.requestToRefreshWeatherByName(area.AreaName);
                    }
                } else if (ob.tag() == LocationContoller.TAG_WEATHER) {
                    if (ob.data() instanceof LocationContoller.Weather) {

                    }
                }
            }
        }
    }

    /**
     * Builds a FunDapter binding for ad items. The image field loads ImageUrl through Picasso with
     * dra_default as placeholder. Clicks go by position to the intro gallery, recharge, booking or
     * member screen, and the last three sit behind a login check.
     */
    BindDictionary<JDGLinkHref> buildAdDict() {
        BindDictionary<JDGLinkHref> dict;
        dict = new BindDictionary<>();
        dict.addStaticImageField(R.id.index_ad_image, new StaticImageLoader<JDGLinkHref>() {
            @Override
            public void loadImage(JDGLinkHref item, ImageView imageView, int position) {
                Picasso.with(getActivity()).load(item.ImageUrl).placeholder(R.drawable.dra_default).into(imageView);
            }
        }).onClick(new ItemClickListener<JDGLinkHref>() {
            @Override
            public void onClick(JDGLinkHref item, int position, View view) {
                if (position == 0) {
                    ArrayList<Integer> pages = new ArrayList<>();
                    pages.add(R.drawable.introduce_1);
                    pages.add(R.drawable.introduce_2);
                    pages.add(R.drawable.introduce_3);
                    pages.add(R.drawable.introduce_4);
                    IntroduceActivity_.intent(getActivity()).pages(pages).start();
                } else if (position == 1) {
                    if (mUserController.isLogin()) {
                        RechargeActivity_.intent(getActivity()).start();
                    } else {
                        UI.toast(getActivity(),"请先登录");
                        LoginActivity_.intent(getActivity()).start();
                    }
                } else if (position == 2) {
                    if (mUserController.isLogin()) {
                        if (serviceController.isServiceLoaded()) {
                            BookActivity_.intent(getActivity()).order(new JDGOrder()).start();
                        } else {
                            // As in onBook, an unloaded service list triggers a refresh instead of
                            // opening booking.
                            serviceController.requestToRefresh(user.VipID);
                        }
                    } else {
                        UI.toast(getActivity(),"请先登录");
                        LoginActivity_.intent(getActivity()).start();
                    }
                } else if (position == 3) {
                    if (mUserController.isLogin()) {
                        MemberActivity_.intent(getActivity()).start();
                    } else {
                        UI.toast(getActivity(),"请先登录");
                        LoginActivity_.intent(getActivity()).start();
                    }
                }
            }
        });
        return dict;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleNL(getString(R.string.app_name),"");
        mCommondController.addObserver(this);
        mLocationController.addObserver(this);
        updateController.addEventListener(this);
        updateController.startToCheckUpdate();

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are added on every resume and removed in onPause, so location and service
        // events reach the views only while the screen is in front.
        mCommondController.addEventListener(this);
        mLocationController.addEventListener(this);
        serviceController.addEventListener(this);
        if (isFirst) {
            BusProvider.getInstance().post(new AppStarted());
            isFirst = false;
        }
        // Location events that arrived while the screen was paused were not heard, so the button
        // and weather are refreshed here from the controller's current state.
        if (mLocationController.getCurrentArea() == null) {
            locBt.setText(mLocationController.getCity());
        } else {
            locBt.setText(mLocationController.getCurrentArea().AreaName);
        }
        LocationContoller.Weather weather = mLocationController.getWeather();
        if (weather != null) {
            tempTxt.setText(weather.tempNow);
            String fileName;
            // The icon path depends on density, with codeNow inserted in the file name: 240 dpi
            // reads from weathericons/bluesmall and 480 dpi from weathericons/bluebig.
            if (UI.dpi(this) < 300) {
                fileName = String.format("weathericons/bluesmall/weatherBig%s@2x.png",weather.codeNow);
            } else {
                fileName = String.format("weathericons/bluebig/weatherBig%s@2x.png",weather.codeNow);
            }
            Bitmap icon = AssetsHelper.getImageFromAssetsFile(this,fileName);
            Drawable dra = new BitmapDrawable(getResources(),icon);
            tempTxt.setCompoundDrawablesWithIntrinsicBounds(null,dra,null,null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes only the listeners added in onResume; the observers and the update listener stay
        // until onDestroy.
        mCommondController.removeEventListerner(this);
        mLocationController.removeEventListerner(this);
        serviceController.removeEventListerner(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate registered, so the controllers stop notifying the destroyed
        // activity.
        mCommondController.deleteObserver(this);
        mLocationController.deleteObserver(this);
        updateController.removeEventListerner(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here and true is returned; other keys go to the base class.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPressBack) {
                // A second back within three seconds finishes the activity and then ends the whole
                // process with System.exit(0).
                finish();
                System.exit(0);
            } else {
                UI.toast(this, "再次点击退出UU洗车");
                isPressBack = true;
                byTimePass();
            }
        } else {
            ret = super.onKeyDown(keyCode,event);
        }
        return ret;
    }

    /**
     * Runs on the UI thread 3000 ms after the call and clears isPressBack, so a press after that
     * counts as a first press again.
     */
    @UiThread(delay = 3000)
    void byTimePass() {
        isPressBack = false;
    }
}
