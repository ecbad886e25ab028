/*
 * Wraps one SharedPreferences file, named by NAME and opened in mode 0, with get, set and delete
 * helpers for ints, strings and booleans, and adds cache-size and app-version utilities. Every
 * accessor opens the file on first use with whatever Context it is given and caches it in a static
 * field, so later calls reuse it. countCacheSize and countCacheKbSize sum the internal cache
 * directory and, when AppContext.isMethodsCompat allows FROYO, the external cache directory, both
 * through recursive getDirSize. formatFileSize turns that byte total into text.
 */
package com.zalromex.client.commond;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalromex.client.context.AppContext;

import java.io.File;
import java.text.DecimalFormat;

public class PreferenceHelper
{
	/**
	 * Shared by all calls and set once; each accessor checks it for null before use.
	 */
	private static SharedPreferences mPre = null;
	private static final int MODE = 0;
	private static final String NAME = "chinasspp";

	public static String countCacheSize(Context context)
	{
		long size = 0;
		String cachesize = "0KB";
		File file = context.getFilesDir();
		file = context.getCacheDir();
		// Only the internal cache directory is summed at this point.
		size += getDirSize(file);
		// The external cache directory is added only when the FROYO level check passes; a null
		// result from getExternalCacheDir counts as zero in getDirSize.
		if (AppContext.isMethodsCompat(Build.VERSION_CODES.FROYO))
		{
			file = context.getExternalCacheDir();
			size += getDirSize(file);
		}
		// An empty or missing cache keeps the default text 0KB instead of formatting zero.
		if (size > 0)
		{
			cachesize = formatFileSize(size);
		}
		return cachesize;
	}

	/**
	 * Returns the same total as countCacheSize, as raw bytes without formatting.
	 */
	public static long countCacheKbSize(Context context)
	{
		long size = 0;
		File file = context.getCacheDir();
		size += getDirSize(file);
		if (AppContext.isMethodsCompat(Build.VERSION_CODES.FROYO))
		{
			file = context.getExternalCacheDir();
			size += getDirSize(file);
		}
		return size;
	}

	public static int getInt(Context context, String key)
	{
		if (mPre == null)
		{
			mPre = context.getSharedPreferences(NAME, MODE);
		}
		// A missing key reads as 1, not 0.
		return mPre.getInt(key, 1);
	}

	public static void setInt(Context context, String key, int value)
	{
		if (mPre == null)
		{
			mPre = context.getSharedPreferences(NAME, MODE);
		}
		SharedPreferences.Editor editor = mPre.edit();
		editor.putInt(key, value);
		// commit writes synchronously; its success flag is not checked.
		editor.commit();
	}

	public static String getString(Context context, String key)
	{
		if (mPre == null)
		{
			mPre = context.getSharedPreferences(NAME, MODE);
		}
		// A missing key reads as an empty string.
		return mPre.getString(key, "");
	}

	public static void setString(Context context, String key, String value)
	{
		if (mPre == null)
		{
			mPre = context.getSharedPreferences(NAME, MODE);
		}
		SharedPreferences.Editor editor = mPre.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void delete(Context context, String key)
	{
		if (mPre == null)
		{
			mPre = context.getSharedPreferences(NAME, MODE);
		}
		SharedPreferences.Editor editor = mPre.edit();
		editor.remove(key);
		editor.commit();
	}

	public static boolean getBoolean(Context context, String key)
	{
		if (mPre == null)
		{
			mPre = context.getSharedPreferences(NAME, MODE);
		}
		return mPre.getBoolean(key, false);
	}

	public static void setBoolean(Context context, String key, boolean value)
	{
		if (mPre == null)
		{
			mPre = context.getSharedPreferences(NAME, MODE);
		}
		SharedPreferences.Editor editor = mPre.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static String getVersion(Context context)
	{
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try
		{
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e1)
		{
			e1.printStackTrace();
			// An unknown package name yields an empty string.
			return "";
		}
		return pi.versionName;
	}

	public static int getAndroidSDKVersion()
	{
		int version = 0;
		try
		{
			version = Integer.valueOf(Build.VERSION.SDK_INT);
		}
		catch (NumberFormatException e)
		{
		}
		return version;
	}

	// 获取目录文件大小
	public static long getDirSize(File dir)
	{
		// A null or non-directory argument counts as zero, which also ends the recursion.
		if (dir == null)
		{
			return 0;
		}
		if (!dir.isDirectory())
		{
			return 0;
		}
		long dirSize = 0;
		File[] files = dir.listFiles();
		for (File file : files)
		{
			if (file.isFile())
			{
				dirSize += file.length();
			}
			else if (file.isDirectory())
			{
				// A subdirectory adds its own length() entry plus everything under it, by
				// recursion.
				dirSize += file.length();
				dirSize += getDirSize(file); // 递归调用继续统计
			}
		}
		return dirSize;
	}

	// 转换文件大小
	public static String formatFileSize(long fileS)
	{
		// The #.00 pattern always gives two decimals; e.g. 1536 bytes gives 1.50KB and 3145728
		// gives 3.00MB.
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// Thresholds are 1024, 1024² and 1024³ bytes; sizes past the last one are written with the
		// unit G.
		if (fileS < 1024)
		{
			fileSizeString = df.format((double) fileS) + "B";
		}
		else if (fileS < 1048576)
		{
			fileSizeString = df.format((double) fileS / 1024) + "KB";
		}
		else if (fileS < 1073741824)
		{
			fileSizeString = df.format((double) fileS / 1048576) + "MB";
		}
		else
		{
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}

		return fileSizeString;
	}
}
