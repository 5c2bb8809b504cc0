/*
 * Turns durations into display text. formatDuration takes milliseconds and builds h:mm:ss or m:ss
 * by hand. formatDurationWithUnits takes seconds and fills a localized format string through one
 * shared Formatter.
 */
package com.obtelor.cn200.music.util;

import android.content.Context;

import com.obtelor.cn200.music.MusicStringIds;

import java.util.Formatter;
import java.util.Locale;

public class TimeFormatter {
	private static StringBuilder builder = new StringBuilder();
	private static Formatter formatter = new Formatter(builder,
			Locale.getDefault());
	private static final Object[] formatArgs = new Object[5];

	/**
	 * 格式化持续时间
	 * 
	 * @param duration
	 * @return hh:mm:ss
	 */
	public static String formatDuration(long duration) {
		// Integer division drops the milliseconds. Example: 3725000 becomes 3725 s, which gives 1
		// hour, then 2 minutes padded to 02, then 05 seconds, so 1:02:05. 45000 gives 0:45.
		duration = duration / 1000;
		int h = 0;
		StringBuilder labelBuilder = new StringBuilder();

		if (duration >= 3600) {
			h = (int) (duration / 3600);
			duration -= h * 3600;
			labelBuilder.append(h);
			labelBuilder.append(":");
		}

		if (duration >= 60) {
			int m = (int) (duration / 60);
			duration -= m * 60;
			if (m < 10 && h != 0) {
				labelBuilder.append("0");
			}
			labelBuilder.append(m);
		} else {
			// With no whole minutes, this prints 00 after an hour and 0 otherwise; 3600 s gives
			// 1:00:00.
			labelBuilder.append(h != 0 ? "00" : "0");
		}

		labelBuilder.append(":");

		int s = (int) duration;
		if (s < 10) {
			labelBuilder.append("0");
		}
		labelBuilder.append(s);
		return labelBuilder.toString();
	}

	public static String formatDurationWithUnits(Context context, long duration) {
		String format;
		// Here duration is in seconds; anything under one hour selects the short format.
		if (duration < 3600) {
			format = context.getString(MusicStringIds.durationformatshort);
		} else {
			format = context.getString(MusicStringIds.durationformatlong);
		}
		// The shared builder is cleared so that text from the previous call does not prefix this
		// result.
		builder.setLength(0);
		// The slots hold hours, total minutes, minutes within the hour, total seconds and seconds
		// within the minute; 3725 fills 1, 62, 2, 3725 and 5.
		formatArgs[0] = duration / 3600;
		formatArgs[1] = duration / 60;
		formatArgs[2] = duration / 60 % 60;
		formatArgs[3] = duration;
		formatArgs[4] = duration % 60;
		return formatter.format(format, formatArgs).toString();
	}
}
