package com.zalromex.client.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalromex.client.StandIn;
import com.zalromex.client.commond.PreferenceHelper;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as on a phone that has seen the guide pages before: the splash checks the version and
 * opens the home page, which loads its ads from the stand-in server. Prints the texts on the home
 * page and writes target/start.png. Run with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	@Test
	public void start() throws Exception {
		PreferenceHelper.setBoolean(RuntimeEnvironment.getApplication(), WelcomeActivity.KEY_HAS_READ, true);
		Activity welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			settle(100);
			next = shadowOf(welcome).getNextStartedActivity();
		}
		Activity index = Robolectric.buildActivity(IndexActivity_.class, next).setup().get();
		for (int i = 0; i < 30; i++) {
			settle(100);
		}
		View root = index.getWindow().getDecorView();
		System.out.println("The home page shows:");
		print(root);
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("target/start.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("screenshot: target/start.png");
	}

	/** Lets the background calls run for ms, then runs what they posted, the clock moved on by ms (image loads wait on it). */
	static void settle(long ms) throws InterruptedException {
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void print(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
