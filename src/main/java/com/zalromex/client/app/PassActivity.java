package com.zalromex.client.app;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalromex.client.adapter.FragmentAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.event.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

/**
 * Full-screen pager with one image page per resource id passed in.
 */
@EActivity(R.layout.pass_activity)
@Fullscreen
public class PassActivity extends BaseActivity {

    @ViewById(R.id.pass_viewpager)
    ViewPager viewPager;


    @Extra
    ArrayList<Integer> pages;


    @AfterViews
    void init() {
        // An empty or missing list would leave an empty pager, so the screen closes instead.
        if (pages == null || pages.size() < 1) {
            finish();
            return;
        }
        List<Fragment> list = new ArrayList<Fragment>();
        int count = pages.size();
        for (int i = 0; i < count; i++) {
           PassFragment_ page = new PassFragment_();
            // Fields are set directly on the new fragment and read in its init, so they must be
            // set before the fragment's views are created. They are kept as its arguments too,
            // so a fragment the system restores gets them back.
            page.res = pages.get(i);
            // Only the last page shows its button, so the user has to page through every image
            // before leaving.
            if (i != count - 1)
                page.buttonVisable = View.GONE;
            else
                page.buttonVisable = View.VISIBLE;
            page.setArguments(PassFragment_.builder().res(page.res).buttonVisable(page.buttonVisable).args());
            list.add(page);
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));
    }


    @Override
    public void handlerEvent(Object eventSource, Event event) {

    }

    @Override
    public void update(Observable observable, Object data) {

    }
}
