/*
 * Binds order rows through FunDapter's BindDictionary, then colours each row's status marker by
 * order status. Completed is green, in progress is yellow, and any other status is red.
 */
package com.zalromex.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ami.fundapter.BindDictionary;
import com.ami.fundapter.FunDapter;
import com.zalromex.client.app.R;
import com.dorvevex.server.JDGEnums;
import com.dorvevex.server.JDGOrderDesp;

import java.util.List;

public class OrderAdapter extends FunDapter<JDGOrderDesp>{

	/**
	 * The same list that is passed to super, so getView's position indexes the row FunDapter just
	 * bound.
	 */
	List<JDGOrderDesp> list;
	
	public OrderAdapter(Context c, List<JDGOrderDesp> dataItems,
			int layoutResource, BindDictionary<JDGOrderDesp> dict) {
		super(c, dataItems, layoutResource, dict);
		list=dataItems;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public JDGOrderDesp getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v= super.getView(position, convertView, parent);
		JDGOrderDesp ord=list.get(position);
		View status=v.findViewById(R.id.order_item_status);
		// For example, a row whose Status is the in-progress constant falls through to the second
		// branch and gets round_yellow.
		if (ord.Status.equals(JDGEnums.OrderStatus.已完成)) {
			status.setBackgroundResource(R.drawable.round_green);
		}else if (ord.Status.equals(JDGEnums.OrderStatus.进行中)) {
			status.setBackgroundResource(R.drawable.round_yellow);
		}else{
			status.setBackgroundResource(R.drawable.round_red);
		}
		return v;
	}
}
