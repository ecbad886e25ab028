/*
 * Shows current and upcoming weather from LocationContoller once, when the views are injected.
 * Asset images are picked by weather code, and the text fields get temperatures, conditions, the
 * place name and today's date. The activity registers with the controller only while resumed, but
 * both callbacks are empty, so nothing on screen changes after init() runs.
 */
package com.zalromex.client.app;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalromex.client.base.BaseActivity;
import com.zalromex.client.commond.AssetsHelper;
import com.zalromex.client.controllers.LocationContoller;
import com.zalromex.client.event.Event;
import com.dorvevex.server.JDGSysArea;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.temp_activity)
public class TempActivity extends BaseActivity {
	@ViewById(R.id.temp_small_temp1)
    TextView smallTemp1TV;
	@ViewById(R.id.temp_big_temp)
    TextView bigTempTV;
	@ViewById(R.id.temp_place)
    TextView placeTV;
	@ViewById(R.id.temp_today_weather)
    TextView todayWeatherTV;
	@ViewById(R.id.temp_date)
    TextView dateTV;
	@ViewById(R.id.temp_small_temp2)
    TextView smallTemp2TV;
	@ViewById(R.id.temp_small_temp3)
    TextView smallTemp3TV;
	
	@ViewById(R.id.temp_big_icon)
    ImageView bigIconIV;
	@ViewById(R.id.temp_small_icon1)
    ImageView smallIcon1IV;
	@ViewById(R.id.temp_small_icon2)
    ImageView smallIcon2IV;
	@ViewById(R.id.temp_small_icon3)
    ImageView smallIcon3IV;
	
	@Bean
	LocationContoller locationController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title2(getString(R.string.temp_title));
	}
	
	@AfterViews
	void init() {
		LocationContoller.Weather weather = locationController.getWeather();
		String icon1path = String.format("weathericons/big/weatherBig%s@2x.png", weather.codeNow);
		String icon2path = String.format("weathericons/big/weatherBig%s@2x.png", weather.codeFuture2);
		String icon3path = String.format("weathericons/big/weatherBig%s@2x.png", weather.codeFuture3);
		// The large picture comes from a different folder but reuses codeNow, so it always follows
		// the same code as the first small icon.
		String iconbigpath = String.format("weatherpics/big/weather%s@2x.png", weather.codeNow);
		Bitmap bit1 = AssetsHelper.getImageFromAssetsFile(this, icon1path);
		Bitmap bit2 = AssetsHelper.getImageFromAssetsFile(this, icon2path);
		Bitmap bit3 = AssetsHelper.getImageFromAssetsFile(this, icon3path);
		Bitmap bitBig = AssetsHelper.getImageFromAssetsFile(this, iconbigpath);
		bigIconIV.setImageBitmap(bitBig);
		smallIcon1IV.setImageBitmap(bit1);
		smallIcon2IV.setImageBitmap(bit2);
		smallIcon3IV.setImageBitmap(bit3);
		bigTempTV.setText(weather.tempNow);
		// The weather is that of the current area (picked or located), so the place names that area.
		JDGSysArea area = locationController.getCurrentArea();
		// ERROR_AREA is compared by identity, so only that exact object, or null, makes the label
		// fall back to the controller's city.
		placeTV.setText(area == null || area == LocationContoller.ERROR_AREA ? locationController.getCity() : area.AreaName);
		todayWeatherTV.setText(weather.weatherNow);
		// The date is the device's current date at the moment init() runs, not a date carried by
		// the weather data.
		dateTV.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
		// Each small caption is two lines, temperature above condition; the first repeats the
		// values already shown in the big fields.
		smallTemp1TV.setText(weather.tempNow + "\n" + weather.weatherNow);
		smallTemp2TV.setText(weather.tempFuture2 + "\n" + weather.weatherFuture2);
		smallTemp3TV.setText(weather.tempFuture3 + "\n" + weather.weatherFuture3);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registration lasts only while resumed and is undone in onPause; the handlers below do
		// nothing, so received events leave the screen unchanged.
		locationController.addEventListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		locationController.removeEventListerner(this);
	}
	
	@Override
	public void handlerEvent(Object eventSource, Event event) {
	}

	@Override
	public void update(Observable observable, Object data) {
	}
}
