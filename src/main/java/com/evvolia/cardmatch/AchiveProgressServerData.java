/*
 * Holds four progress counters, for easy, normal and hard clears and multi wins, each starting at
 * zero.
 */
package com.evvolia.cardmatch;

public class AchiveProgressServerData {
	public static final String TAG = "AchiveProgressServerData";
	public static final boolean DEBUG_ON = BuildConfig.DEBUG;

	int easy_clear = 0;
	int normal_clear = 0;
	int hard_clear = 0;
	int multi_win = 0;

	AchiveProgressServerData() {}
}
