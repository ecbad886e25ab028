/*
 * Measures a text's height with a 14-size TextView and sizes a square close button at twice that
 * height. It then builds a RelativeLayout holding that button on the right and a scrollable
 * TextView to its left. Showing, querying and dismissing are forwarded to the object in field b
 * and to what its a() method returns. The text view field c_3 is set only by access$2200, so
 * a(View, String) updates the text only after that layout has been built.
 */
package com.unionpay.mobile.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class a {
    /**
     * Used to create every view here. The constructor stores it before measuring because c() needs
     * it to build the TextView.
     */
    Context a_3 = null;
    d b = null;
    /**
     * Null until access$2200 builds the layout, which is why a(View, String) checks it before
     * setting text.
     */
    TextView c_3 = null;
    /**
     * Side length of the square close button, set to twice the measured text height; a text
     * measured 20 pixels high gives 40.
     */
    int d;
    
    /**
     * Measures the text with a throwaway TextView from c(), so the result reflects the 14-size
     * font set there. A null text measures 0, which makes d 0. The height is measured a second
     * time for the object stored in field b.
     */
    public a(Context context, String text) {
    	this.a_3 = context;
        this.d = this.a(text) * 2;
        b l = new b(this);
        TextPaint padding = c().getPaint();
		if (padding != null && null != text) {
			Rect bounds = new Rect();
			padding.getTextBounds(text, 0, text.length(), bounds);
			bounds.width();
		}
		int height = this.a(text);
        b = new d(height, l);
    }
    
    
    /**
     * Returns the height of the text's bounding rectangle from TextPaint.getTextBounds, or 0 when
     * the text is null.
     */
    private int a(String text) {
        int measureheight = 0;
        TextPaint textPaint = this.c().getPaint();
        if (textPaint != null && null != text) {
            Rect heightRect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), heightRect);
            measureheight = heightRect.height();
        }

        return measureheight;
    }

    // 构建弹出框内容：右侧关闭图标，左侧可滚动的文本
    static View access$2200(a popup, int iconId) {
        RelativeLayout layout = new RelativeLayout(popup.a_3);
        layout.setBackgroundColor(-503584328);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Drawable icon = com.unionpay.mobile.android.resource.c.a(popup.a_3).a(iconId);
        ImageView closeButton = new ImageView(popup.a_3);
        // Gives the button an id, taken from its hashCode, so that the text's LEFT_OF rule below
        // can refer to it.
        closeButton.setId(closeButton.hashCode());
        if (icon != null) {
            closeButton.setBackgroundDrawable(icon);
        } else {
            // Falls back to a platform drawable when the icon lookup yields null.
            closeButton.setBackgroundResource(android.R.drawable.ic_delete);
        }
        closeButton.setOnClickListener(new c(popup));
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(popup.d, popup.d);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layout.addView(closeButton, buttonParams);
        // Kept in the field so that later calls to a(View, String) can change the shown text.
        popup.c_3 = popup.c();
        ScrollView scrollView = new ScrollView(popup.a_3);
        scrollView.addView(popup.c_3);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Keeps the scrolling text left of the close button, so long text does not run underneath
        // it.
        textParams.addRule(RelativeLayout.LEFT_OF, closeButton.getId());
        textParams.leftMargin = com.unionpay.mobile.android.global.a.c;
        layout.addView(scrollView, textParams);
        return layout;
    }

    final TextView c() {
		TextView t = new TextView(a_3);
		t.setTextColor(-10466801);
		t.setTextSize(14.0F);
		return t;
	}
    
    
    /**
     * Dismisses only when field b and its a() result both exist and report showing; otherwise
     * nothing happens.
     */
    public final void a() {
    	if(b != null) {
    		if(null != b.a() && b.a().isShowing()) {
    			b.a().dismiss();
    		}
    	}
    }
    
    
    /**
     * New text is applied only if it is non-null and the layout has been built. The call is
     * forwarded to b.a(anchor) in every case.
     */
    public final void a(View anchor, String text) {
    	if(null != text) {
	    	if(null != c_3) {
	    		c_3.setText(text);
	    	}
    	}
    	
    	b.a(anchor);
    }
    
    
    /**
     * Returns false when b or its a() result is null, and otherwise that result's isShowing()
     * state.
     */
    public final boolean b() {
    	if(b == null) {
    		return false;
    	}
    	if(b.a() != null) {
    		return b.a().isShowing();
    	}
    	return false;
    }

}
