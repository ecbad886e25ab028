/*
 * Shifts a Date between the device's default time zone and GMT by formatting its wall-clock fields
 * in one zone and parsing them back in the other, at one-second precision. Both methods return
 * null for null input and the current time if parsing fails.
 */
package com.zalromex.client.commond;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

	public static Date gmt8Tgmt(Date source) {
		if (source == null) {
			return null;
		}
		SimpleDateFormat dateformatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Formatted in the default zone, then parsed as GMT: on a GMT+8 device 10:00 local becomes
		// an instant 8 hours later.
		String returndate = dateformatter.format(source);
		dateformatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date date = null;
		try {
			date = dateformatter.parse(returndate);
		} catch (Exception e) {
			date = new Date();
		}
		return date;
	}

	public static Date gmtTgmt8(Date source) {
		if (source == null)
			return null;
		SimpleDateFormat dateformatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		dateformatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		// The reverse: GMT fields are parsed back as local time, moving the instant 8 hours
		// earlier on a GMT+8 device.
		String returndate = dateformatter.format(source);
		dateformatter.setTimeZone(TimeZone.getDefault());
		Date date = null;
		try {
			date = dateformatter.parse(returndate);
		} catch (Exception e) {
			date = new Date();
		}
		return date;
	}
}
