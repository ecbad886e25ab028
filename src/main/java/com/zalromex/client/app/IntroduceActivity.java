/*
 * Turns a list of drawable IDs from the pages extra into a swipeable pager of intro fragments, one
 * per ID, with a share icon in the title bar. After the views are bound, init builds every
 * fragment, marks only the last one's button as visible and hands the list to FragmentAdapter. A
 * missing or empty list closes the activity.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalromex.client.adapter.FragmentAdapter;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.ShareManager;
import com.zalromex.client.event.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.pass_activity)
public class IntroduceActivity extends BaseActivity {

    /**
     * Resource IDs of the page images, in display order; each entry becomes one fragment.
     */
    @Extra
    ArrayList<Integer> pages;
    @ViewById(R.id.pass_viewpager)
    ViewPager viewPager;

    @AfterViews
    void init() {
        // With no pages the screen finishes at once, and the return stops the loop from running on
        // a null list.
        if (pages == null || pages.size() < 1) {
            finish();
            return;
        }
        List<Fragment> fragments = new ArrayList<Fragment>();
        int length = pages.size();
        for (int i = 0; i < length; i++) {
            IntroduceItemFragment_ f = new IntroduceItemFragment_();
            f.res = pages.get(i);
            // For three pages, indexes 0 and 1 get GONE and index 2 gets VISIBLE.
            if (i == length - 1)
                f.buttonVisable = View.VISIBLE;
            else
                f.buttonVisable = View.GONE;
            // kept as arguments, so a fragment the system restores gets them back
            f.setArguments(IntroduceItemFragment_.builder().res(f.res).buttonVisable(f.buttonVisable).args());
            fragments.add(f);
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title("服务介绍",R.drawable.share_icon);
    }

    @Click(R.id.title_right_iv)
    void onShare(){
        ShareManager.showShare(this, getString(R.string.share_content));
    }

    @Override
    public void update(Observable observable, Object o) {
    }

    @Override
    public void handlerEvent(Object object, Event event) {
    }

}
