/*
 * Formats the time elapsed since a Unix timestamp in seconds as a localized relative string, using
 * the largest unit the gap reaches.
 */
package me.velritix.android.common.util;

import android.content.Context;

import me.velritix.android.R;

public final class StringUtil {

	private static final long MINUTE = 1000 * 60;
	private static final long HOUR = 1000 * 60 * 60;
	private static final long DAY = 1000 * 60 * 60 * 24;
	/**
	 * Each product fits in int range (WEEK is 604800000), so none overflows before it is widened
	 * to long.
	 */
	private static final long WEEK = 1000 * 60 * 60 * 24 * 7;

	/***
	 * 経過時間を表示する
	 */
	public static String getElapsedTime(long second, Context context) {
		// The input is in seconds, so it is scaled to milliseconds; a future timestamp gives a
		// negative gap and falls into the "now" branch.
		final long millis = System.currentTimeMillis() - second * 1000;
		String elapsedTime = "";
		if (millis < MINUTE) {
			elapsedTime = context.getString(R.string.elapsed_now);
		} else if (millis < HOUR) {
			// Integer division truncates; for example, 150000 ms gives 2 minutes.
			elapsedTime = context.getString(R.string.elapsed_min, millis / MINUTE);
		} else if (millis < DAY) {
			elapsedTime = context.getString(R.string.elapsed_hour, millis / HOUR);
		} else if (millis < WEEK) {
			elapsedTime = context.getString(R.string.elapsed_day, millis / DAY);
		} else {
			elapsedTime = context.getString(R.string.elapsed_week, millis / WEEK);
		}
		return elapsedTime;
	}
}
