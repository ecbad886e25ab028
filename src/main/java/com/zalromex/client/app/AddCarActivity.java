/*
 * Collects a new car's details and submits them through UserController. Brand and series come back
 * from PickCarTypeActivity, and the other fields are typed. onOk checks the required fields, fills
 * addCar and starts the add. The result arrives as events that show a progress dialog, errors or
 * success, and success closes the screen. The listener is registered only between onResume and
 * onPause.
 */
package com.zalromex.client.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.UserController;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGVipCar;

import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.add_car_activity)
public class AddCarActivity extends BaseActivity{

	@Bean
	UserController userController;
	@ViewById(R.id.add_car_code)
	EditText codeEt;
	@ViewById(R.id.add_car_type)
	Button typeBt;
	@ViewById(R.id.add_car_serise)
	Button seriseBt;
	@ViewById(R.id.add_car_color)
	EditText colorEt;
	@ViewById(R.id.add_car_year)
	EditText yearEt;
	@ViewById(R.id.add_car_polution)
	EditText polutionEt;
	@ViewById(R.id.add_car_version)
	EditText versionEt;
	@ViewById(R.id.add_car_summary)
	EditText summaryEt;
	@ViewById(R.id.add_car_more_layout)
	View moreLayout;
	ProgressDialog dialog;
	/**
	 * One object per screen, written both by the picker result and by onOk before submit.
	 */
	JDGVipCar addCar;
	@AfterViews
	void init(){
		addCar=new JDGVipCar();
	}
	@Click({R.id.add_car_type,R.id.add_car_serise})
	void onPickCarType(){
		PickCarTypeActivity_.intent(this).startForResult(REQUEST_CAR_TYPE);
	}
	/**
	 * 0x50 is 80, the request code that ties onCarTypeResult to the picker launch.
	 */
	public static final int REQUEST_CAR_TYPE=0x50;
	@OnActivityResult(REQUEST_CAR_TYPE)
	void onCarTypeResult(Intent data){
		if (data!=null) {
			// Expects a serialized JDGVipCar under the "addCar" extra. A missing intent or extra
			// leaves the buttons and addCar unchanged.
			JDGVipCar car=(JDGVipCar)data.getSerializableExtra("addCar");
			if (car!=null) {
				addCar.BrandName=car.BrandName;
				addCar.TypeDesp=car.TypeDesp;
				typeBt.setText(car.BrandName);
				seriseBt.setText(car.TypeDesp);
			}
		}
	}
	@Click(R.id.add_car_more)
	void onMore(){
		// Toggles the optional fields. The first tap shows them if the layout starts them GONE.
		if (moreLayout.getVisibility()==View.GONE) {
			moreLayout.setVisibility(View.VISIBLE);
		}else{
			moreLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void handlerEvent(Object eventSource, Event event) {
		// tag 10: add car; types 1 start, 2 exception, 3 success, 4 failure
		if (event.tag()==UserController.TAG_ADD_CAR) {
			switch (event.type()) {
			case 1:
				// Each case first dismisses any open dialog, so repeated start events never stack
				// dialogs.
				if (dialog!=null) {
					dialog.dismiss();
					dialog=null;
				}
				dialog=UI.Progress(this, "正在提交信息，请稍后。");
				break;
			case 2:
				if (dialog!=null) {
					dialog.dismiss();
					dialog=null;
				}
				UI.toast(this, "网络异常，请重试。");
				break;
			case 3:
				if (dialog!=null) {
					dialog.dismiss();
					dialog=null;
				}
				UI.toast(this, "添加成功");
				// Success closes the form, so the caller sees the screen it came from.
				finish();
				break;
			case 4:
				if (dialog!=null) {
					dialog.dismiss();
					dialog=null;
				}
				// A String payload is the server's reason and is shown in an alert; anything else
				// gets the default failure text.
				if (event.obj()!=null && event.obj() instanceof String) {
					UI.Alert(this, (String)event.obj());
				}else{
					UI.Alert(this, "添加失败");
				}
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void update(Observable observable, Object data) {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title(getString(R.string.add_car_title),getString(R.string.add_car_ok));
	}
	@Click(R.id.title_ok_text)
	void onOk(){
		// Required fields are checked in order: plate, brand, series, colour. The first empty one
		// gets a toast and a badge, and the method stops. For example, with no plate the brand is
		// never checked.
		String code=codeEt.getText().toString();
		
		if (code.equals("")) {
			UI.toast(this, "请输入车牌号");
			UI.badgeView(this, codeEt);
			return;
		}
		String type=typeBt.getText().toString();
		if (type.equals("")) {
			UI.toast(this, "请选择车品牌");
			UI.badgeView(this, typeBt);
			return;
		}
		String serise=seriseBt.getText().toString();
		if (serise.equals("")) {
			UI.toast(this, "请选择车型");
			UI.badgeView(this, seriseBt);
			return;
		}
		String color=colorEt.getText().toString();
		if (color.equals("")) {
			UI.toast(this, "请输入车颜色");
			UI.badgeView(this, colorEt);
			return;
		}
		// Year, displacement, version and summary are optional and may be sent as empty strings.
		String year=yearEt.getText().toString();
		String polution=polutionEt.getText().toString();
		String version=versionEt.getText().toString();
		String summary=summaryEt.getText().toString();
		// Brand and series are read back from the button texts, overwriting the values the picker
		// stored.
		addCar.BrandName=type;
		addCar.CarVersion=version;
		addCar.CarYear=year;
		addCar.Code=code;
		addCar.ColorDesp=color;
		addCar.Displacement=polution;
		addCar.Summary=summary;
		addCar.TypeDesp=serise;
		// The outcome arrives later in handlerEvent under TAG_ADD_CAR.
		userController.startToAddCar(addCar);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registered only while in the foreground, so add-car events sent while paused are not
		// received here.
		userController.addEventListener(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		userController.removeEventListerner(this);
	}
}
