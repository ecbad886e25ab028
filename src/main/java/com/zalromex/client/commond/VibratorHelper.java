/*
 * Vibrates once for 400 ms with no delay and no repeat, caching the Vibrator service in a static
 * field on first use.
 */
package com.zalromex.client.commond;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
	private static Vibrator vibrator = null;
	
	public static  void vibrate(Context context){
			    if (null == vibrator)
			    	vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
			    vibrator.vibrate(new long[]{0,400},-1);
	}
}
