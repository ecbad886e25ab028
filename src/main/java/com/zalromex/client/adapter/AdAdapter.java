/*
 * Shows a pager of ad images, one ImageButton per entry in adList, and reports taps through
 * OnAdItemClick. Each button is built once per position and kept in viewMap. Its image is loaded
 * with Picasso from the entry's ImageUrl. The button's tag holds its position, so the one click
 * path can tell the listener which ad was tapped.
 */
package com.zalromex.client.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalromex.client.app.R;
import com.squareup.picasso.Picasso;
import com.dorvevex.server.JDGLinkHref;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdAdapter extends PagerAdapter{

	/**
	 * Position to button cache. Entries are added in instantiateItem and never removed, so a
	 * position that comes back reuses its first button.
	 */
	Map<Integer, ImageButton> viewMap=new HashMap<Integer, ImageButton>();
	Context context;
	List<JDGLinkHref> adList;
	OnAdItemClick onItemClick;
	
	public OnAdItemClick getOnItemClick() {
		return onItemClick;
	}
	public void setOnItemClick(OnAdItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}
	@SuppressLint("UseSparseArrays")
	public AdAdapter(Context context,List<JDGLinkHref> adList){
		this.context=context;
		this.adList=adList;
	}
	@Override
	public int getCount() {
		return adList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view==obj;
	}
	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageButton img=viewMap.get(position);
		// Only a newly built button is added to the container. A cached one is assumed to still be
		// attached.
		if (img==null) {
			img=(ImageButton) LayoutInflater.from(context).inflate(R.layout.index_ad_item, null);
			// The tag is read back in onClick, so the listener gets the position without capturing
			// it.
			img.setTag(position);
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (onItemClick!=null) {
						onItemClick.onAdItemClick((Integer)v.getTag());
					}
				}
			});
			// Both -1 values are MATCH_PARENT, so the image fills the pager page.
			ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(-1,-1);
			viewMap.put(position, img);
			container.addView(img, lp);
		}
		// Guards adList access, so a position outside the list just returns the button without
		// loading an image.
		if (position>=0 && position<adList.size()) {
			String url=adList.get(position).ImageUrl;
			try{
				Picasso.with(context).load(url).into(img);
			}catch(Exception e){}
		}
		return img;
	}
	
	/**
	 * Only clears the bitmap. The button stays in the container and in viewMap, and
	 * instantiateItem reloads its image later.
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView img=viewMap.get(position);
		if (img!=null) {
			img.setImageBitmap(null);
		}
	}
	
	public interface OnAdItemClick
	{
		void onAdItemClick(int position);
	}
}
