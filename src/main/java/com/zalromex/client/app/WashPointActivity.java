/*
 * Hosts a two-page wash point pager, with the map at index 0 and the list at index 1. Radio
 * buttons switch the pages and are checked again as the pages change. The title's right button
 * shows the current area name and opens an area picker. A picked area goes to the wash point
 * controller, and the button text changes only when that controller or the location controller
 * reports an area through update. Controller observers stay registered from view setup until
 * destroy. The bus subscriptions, which send the pager to the map page, exist only between
 * onResume and onPause.
 */
package com.zalromex.client.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.zalromex.client.adapter.FragmentAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.BusProvider;
import com.zalromex.client.controllers.LocationContoller;
import com.zalromex.client.controllers.WashPointController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.zalromex.client.event.RequestToFocusWashPoint;
import com.zalromex.client.event.RequestToLeadWay;
import com.squareup.otto.Subscribe;
import com.dorvevex.server.JDGSysArea;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.wash_point_activity)
public class WashPointActivity extends BaseActivity {

    @Bean
    WashPointController washPointController;
    @Bean
    LocationContoller locationController;
    @ViewById(R.id.wash_point_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.wash_point_tabber_layout)
    View tabber;
    @ViewById(R.id.wash_point_list)
    RadioButton listRB;
    @ViewById(R.id.wash_point_map)
    RadioButton mapRB;
    @ViewById(R.id.title_right)
    Button locBT;

    @AfterViews
    void init() {
        // The order of these adds sets the indexes that onPageSelected, onMap, onList and the bus
        // handlers hard-code: 0 for the map and 1 for the list.
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(new WashPointMapFragment_());
        list.add(new WashPointListFragment_());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                if (pos == 0) {
                    mapRB.setChecked(true);
                } else {
                    listRB.setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Shows the picked area name if one is already known; otherwise the button stays blank
        // until an update arrives.
        if (washPointController.getCurrentPickArea() != null) {
            locBT.setText(washPointController.getCurrentPickArea().AreaName);
        } else {
            locBT.setText("");
        }
        // Observers added here are removed in onDestroy, so area updates reach the button even
        // while the activity is paused.
        washPointController.addObserver(WashPointActivity.this);
        locationController.addObserver(WashPointActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title(getString(R.string.wash_point_title), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        washPointController.deleteObserver(WashPointActivity.this);
        locationController.deleteObserver(WashPointActivity.this);
    }

    @Click(R.id.wash_point_map)
    void onMap() {
        viewPager.setCurrentItem(0);
        mapRB.setChecked(true);
    }

    @Click(R.id.wash_point_list)
    void onList() {
        viewPager.setCurrentItem(1);
        listRB.setChecked(true);
    }

    @Click(R.id.title_right)
    void onLocation() {
        // The result comes back to onPickAreaResult through this request code.
        PickAreaActivity_.intent(this).startForResult(REQUEST_PICK_AREA);
    }

    //地点选择页面
    public static final int REQUEST_PICK_AREA = 0x2064;

    @OnActivityResult(REQUEST_PICK_AREA)
    void onPickAreaResult(Intent data) {
        // Null data, meaning no result intent, leaves the current area alone. The button text is
        // not set here; it changes only when update receives the area-change tag.
        if (data != null) {
            // Expects the picked area as a serializable extra under "area".
            JDGSysArea area = (JDGSysArea) data.getSerializableExtra("area");
            washPointController.setCurrentPickArea(area);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Dispatches by which controller sent the update as well as by tag, so a matching tag from
        // the other controller is ignored. Either match sets the button to the area's name, and
        // data that is not an area is skipped.
        if (data instanceof ObData) {
            ObData ob = (ObData) data;
            // 2: picked area changed, 3: current area found
            if (observable == washPointController && ob.tag() == WashPointController.TAG_CHANGE_CURRENT_AREA) {
                if (ob.data() instanceof JDGSysArea) {
                    JDGSysArea area = (JDGSysArea) ob.data();
                    locBT.setText(area.AreaName);
                }
            } else if (observable == locationController && ob.tag() == LocationContoller.TAG_GET_CURRENT_AREA) {
                if (ob.data() instanceof JDGSysArea) {
                    JDGSysArea area = (JDGSysArea) ob.data();
                    locBT.setText(area.AreaName);
                }
            }
        }
    }

    @Override
    public void handlerEvent(Object source, Event event) {
    }

    /**
     * Received only while resumed. This request and the lead-way request both just bring the map
     * page, index 0, forward.
     */
    @Subscribe
    public void onRequestToFocusWashPoint(RequestToFocusWashPoint event) {
        viewPager.setCurrentItem(0);
    }

    @Subscribe
    public void onRequestToLeadWay(RequestToLeadWay event) {
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bus registration is paired with onPause, unlike the controller observers, which last
        // until onDestroy.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }
}
