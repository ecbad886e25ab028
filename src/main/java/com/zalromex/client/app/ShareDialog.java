/*
 * Activity that offers share targets for a text taken from the intent extra "Content". Each share
 * button passes that text and the current listener to one ShareManager method. The default
 * listener closes the activity on error or completion but keeps it open on cancel, and the cancel
 * button closes it directly. Views are wired by hand in init after the layout is set.
 */
package com.zalromex.client.app;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.ShareManager;
import com.zalromex.client.event.Event;

import java.util.HashMap;
import java.util.Observable;

public class ShareDialog extends BaseActivity {

	/**
	 * Read at click time, so a value set through setContent after onCreate applies to later
	 * shares.
	 */
	private String content;
	/**
	 * Assigned in onCreate, so any value set through setListener before onCreate is overwritten
	 * there.
	 */
	private PlatformActionListener listener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2("分享给朋友");
		// The layout must be set before init runs, because init looks up every button with
		// findViewById.
		setContentView(R.layout.share_dialog);
		// Stays null if the launching intent carries no "Content" extra.
		content = getIntent().getStringExtra("Content");
		listener = new PlatformActionListener() {
			
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			
				ShareDialog.this.finish();
			}
			
			@Override
			public void onComplete(Platform arg0, int arg1,
					HashMap<String, Object> arg2) {
			
				ShareDialog.this.finish();
			}
			
			// A cancelled share leaves the activity open so another target can be picked.
			@Override
			public void onCancel(Platform arg0, int arg1) {

			}
		};
		init();
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	public void setListener(PlatformActionListener listener) {
		this.listener = listener;
	}
	
	void init() {
		// Eight share buttons plus cancel, each mapped to one handler below.
		findViewById(R.id.share_message).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onMessage();
			}
		});
		findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onQQ();
			}
		});
		findViewById(R.id.share_pengyou).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onPengyou();
			}
		});
		findViewById(R.id.share_qzone).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onQzone();
			}
		});
		findViewById(R.id.share_renren).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onRenren();
			}
		});
		findViewById(R.id.share_sina).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSina();
			}
		});
		findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onWechat();
			}
		});
		findViewById(R.id.share_weibo).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onWeibo();
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCancel();
			}
		});
	}
	
	void onMessage(){
		ShareManager.shareMessage(this, content, listener);
	}
	void onQQ() {
		ShareManager.shareQQ(this, content, listener);
	}
	void onPengyou() {
		ShareManager.sharePengyou(this, content, listener);
	}
	void onQzone() {
		ShareManager.shareQzone(this, content, listener);
	}
	void onRenren() {
		ShareManager.shareRenren(this, content, listener);
	}
	void onSina() {
		// The Sina handler calls shareSinaWeibo, while the share_weibo button's handler calls
		// shareTencentWeibo.
		ShareManager.shareSinaWeibo(this, content, listener);
	}
	void onWechat() {
		ShareManager.shareWechat(this, content, listener);
	}
	void onWeibo() {
		ShareManager.shareTencentWeibo(this, content, listener);
	}
	void onCancel() {
		this.finish();
	}

	@Override
	public void handlerEvent(Object eventSource, Event event) {
	
		
	}

	@Override
	public void update(Observable arg0, Object arg1) {
		
		
	}

}
