/*
 * Lists order reminder messages held by UserController; pull-to-refresh asks the controller to
 * refresh them, and a tap opens the message in MessageDetailActivity. init sets up the refresh
 * layout and a FunDapter over messageList, which this class refills in place. Each resume copies
 * the list from getMessageList. While the activity is resumed, Observer updates tagged TAG_MESSAGE
 * replace the list, and TAG_MESSAGE events start or stop the refresh spinner. Registration happens
 * in onResume and is undone in onPause.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.ami.fundapter.extractors.StringExtractor;
import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.zalromex.client.event.ObData;
import com.dorvevex.server.JDGOrderRemindHref;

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

@EActivity(R.layout.message_activity)
public class MessageActivity extends BaseActivity{

    @Bean
    UserController userController;
    @ViewById(R.id.message_list)
    ListView messageLV;
    @ViewById(R.id.pulltofreshlayout)
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * The adapter holds this exact list, so it is cleared and refilled rather than reassigned; a
     * new list would leave the adapter showing the old one.
     */
    List<JDGOrderRemindHref> messageList;
    BaseAdapter adapter;

    @AfterViews
    void init(){
        // allChildrenArePullable lets a pull on any child of the layout, the list included, start
        // a refresh.
        ActionBarPullToRefresh.from(this)
                .allChildrenArePullable()
                .listener(new OnRefreshListener() {
                    @Override
                    public void onRefreshStarted(View view) {
                        // The result comes back through update and handlerEvent rather than from
                        // this call.
                        userController.requestToRefreshMessage();
                    }
                })
                .setup(pullToRefreshLayout);

        messageList = new ArrayList<>();
        adapter = new FunDapter<>(
                this,
                messageList,
                R.layout.message_item,
                buildDict());

        messageLV.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userController.addEventListener(this);
        userController.addObserver(this);

        // Refilling on resume picks up any change to the controller's list made while this screen
        // was not observing.
        messageList.clear();
        messageList.addAll(userController.getMessageList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        userController.removeEventListerner(this);
        userController.deleteObserver(this);
    }

    @ItemClick(R.id.message_list)
    void onMessageItemClick(int position){
        // position indexes messageList directly, which matches the adapter because both share the
        // same list.
        JDGOrderRemindHref info = messageList.get(position);
        MessageDetailActivity_.intent(this).messageInfo(info).start();
    }

    BindDictionary<JDGOrderRemindHref> buildDict() {
        BindDictionary<JDGOrderRemindHref> dict = new BindDictionary<>();
        dict.addStringField(R.id.message_title, new StringExtractor<JDGOrderRemindHref>() {
            @Override
            public String getStringValue(JDGOrderRemindHref item, int position) {
                return item.Title;
            }
        });
        dict.addStringField(R.id.message_date, new StringExtractor<JDGOrderRemindHref>() {
            @Override
            public String getStringValue(JDGOrderRemindHref item, int position) {
                return item.Date;
            }
        });
        dict.addStringField(R.id.message_content, new StringExtractor<JDGOrderRemindHref>() {
            @Override
            public String getStringValue(JDGOrderRemindHref item, int position) {
                // The content row shows the order number, not a message body.
                return item.OrderNo;
            }
        });
        return dict;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only ObData payloads with TAG_MESSAGE and a List are used; the cast to a
        // JDGOrderRemindHref list is unchecked, so element types are not verified here.
        if(o instanceof ObData){
            ObData obd = (ObData) o;
            if(obd.tag()==UserController.TAG_MESSAGE && obd.data()instanceof List){
                List<JDGOrderRemindHref> newlist = (List<JDGOrderRemindHref>) obd.data();
                messageList.clear();
                messageList.addAll(newlist);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handlerEvent(Object object, Event event) {
        if(event.tag() == UserController.TAG_MESSAGE)
            switch (event.type()) {
                case 1: {
                    // Type 1 turns the spinner on if it is not already showing, so a refresh not
                    // begun by a pull also shows it.
                    if(!pullToRefreshLayout.isRefreshing())
                        pullToRefreshLayout.setRefreshing(true);
                    break;
                }
                case 2: {
                    // Types 2, 3 and 4 all just stop the spinner; the list itself is refreshed
                    // through update, not here.
                    if(pullToRefreshLayout.isRefreshing())
                        pullToRefreshLayout.setRefreshComplete();
                    break;
                }
                case 3: {
                    if(pullToRefreshLayout.isRefreshing())
                        pullToRefreshLayout.setRefreshComplete();
                    break;
                }
                case 4: {
                    if(pullToRefreshLayout.isRefreshing())
                        pullToRefreshLayout.setRefreshComplete();
                    break;
                }
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title2(getString(R.string.message_title));
    }
}
