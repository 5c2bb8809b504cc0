/*
 * Debug logging helpers: log uses one fixed tag, while logWithTag takes the caller's tag.
 */
package com.obtelor.cn200.music.util;

import android.util.Log;

public class LogUtil {

	public static void log(String msg) {
		Log.d("HaseMusic", msg);
	}

	public static void logWithTag(String tag, String msg) {
		Log.d(tag, msg);
	}
}
