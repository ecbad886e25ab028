/*
 * Shows a pull-to-refresh list of link entries from CommondController, each with an image, title
 * and date, and opens the entry's URL in InfoDetail when tapped. init builds the list and adapter.
 * onResume needs them, because it clears and refills infoList from the controller's entries and
 * registers this activity as observer and event listener until onPause. Pulling down requests a
 * reload from the start, and stopping a scroll with the last row visible requests the next page.
 * Loaded entries arrive in update, which replaces the whole list, while handlerEvent drives the
 * refresh spinner.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.ami.fundapter.interfaces.StaticImageLoader;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.controllers.CommondController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGLinkHref;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EActivity(R.layout.info_activity)
public class InfoActivity extends BaseActivity {

    @Bean
    CommondController mCommondController;

    @ViewById(R.id.info_list)
    ListView infoLV;
    @ViewById(R.id.pulltofreshlayout)
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Changed only in place with clear and addAll, each time followed by notifyDataSetChanged on
     * infoAdapter.
     */
    List<JDGLinkHref> infoList;
    BaseAdapter infoAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title2(getString(R.string.info_title));
    }

    @Override
    protected void onResume() {
        super.onResume();

        mCommondController.addObserver(this);
        mCommondController.addEventListener(this);
        infoList.clear();
        infoList.addAll(mCommondController.getInfoList());
        infoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCommondController.removeEventListerner(this);
        mCommondController.deleteObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @AfterViews
    void init() {
        ActionBarPullToRefresh
                .from(this)
                .allChildrenArePullable()
                .listener(new OnRefreshListener() {
                    @Override
                    public void onRefreshStarted(View view) {
                        // The true argument asks for a refresh from the start. onLastItemVisible
                        // passes false to append the next page.
                        mCommondController.requestToloadMore(true);
                    }
                }).setup(pullToRefreshLayout);
        infoList = new ArrayList<>();
        infoAdapter = new FunDapter<JDGLinkHref>(this,infoList, R.layout.info_item,buildDict());

        infoLV.setAdapter(infoAdapter);
        infoLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView listview, int state) {
                // Asks for more only when scrolling stops with the last row visible: with 20 rows,
                // row 19 on screen triggers it. An empty list gives -1 on both sides, so an idle
                // scroll there also asks for a page.
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && infoLV.getLastVisiblePosition() == infoList.size() -1) {
                    onLastItemVisible();
                }
            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

            }
        });
    }


    @ItemClick(R.id.info_list)
    void onItemInfo(int position) {
        JDGLinkHref item = infoList.get(position);
        // Strips "amp;" so escaped "&amp;" in stored URLs becomes "&". Any other literal "amp;" in
        // the URL is removed as well.
        InfoDetail_.intent(this).webUrl(item.URL.replace("amp;","")).start();
    }
    void onLastItemVisible() {
        mCommondController.requestToloadMore(false);
    }
    /**
     * Binds each entry's image (Picasso, no placeholder), Title and Date to the row views of
     * info_item.
     */
    BindDictionary<JDGLinkHref> buildDict() {
        BindDictionary<JDGLinkHref> dict = new BindDictionary<>();
        dict.addStaticImageField(R.id.info_item_image, new StaticImageLoader<JDGLinkHref>() {
            @Override
            public void loadImage(JDGLinkHref item, ImageView imageView, int position) {
                Picasso.with(getActivity()).load(item.ImageUrl).into(imageView);
            }
        });
        dict.addStringField(R.id.info_item_title,new StringExtractor<JDGLinkHref>() {
            @Override
            public String getStringValue(JDGLinkHref item, int position) {
                return item.Title;
            }
        });
        dict.addStringField(R.id.info_item_date, new StringExtractor<JDGLinkHref>() {
            @Override
            public String getStringValue(JDGLinkHref item, int position) {
                return item.Date;
            }
        });
        return dict;
    }

    /**
     * For TAG_LOAD_INFO, types 1, 5 and 6 show the refresh spinner and types 2 and 3 hide it;
     * other sources and tags are ignored.
     */
    @Override
    public void handlerEvent(Object eventSource, Event event) {

        if (eventSource == mCommondController) {
            switch (event.type()) {
                case 1:
                case 5:
                case 6:
                    switch (event.tag()) {
                        case CommondController.TAG_LOAD_INFO: {
                            pullToRefreshLayout.setRefreshing(true);
                        }
                    }
                    break;
                case 2: {
                    switch (event.tag()) {
                        case CommondController.TAG_LOAD_INFO:
                            pullToRefreshLayout.setRefreshComplete();
                            break;
                    }

                }break;
                case 3: {
                    switch (event.tag()) {
                        case CommondController.TAG_LOAD_INFO:
                            pullToRefreshLayout.setRefreshComplete();
                            break;
                    }
                }break;
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {

        if (data instanceof ObData) {
            ObData ob = (ObData)data;
            if (ob.tag() == CommondController.TAG_LOAD_INFO && ob.data() instanceof List) {
                infoList.clear();
                infoList.addAll((List<JDGLinkHref>)ob.data());
                infoAdapter.notifyDataSetChanged();
            }
        }
    }
}
