/*
 * Build-time settings kept as public static final constants: feature switches, a game identifier
 * string and numeric channel codes; Java inlines these constants into callers, so changing one
 * means recompiling them.
 */
package com.evvolia.util;

public class Const {
	public static final boolean FREEDOWN_MODE = true;
	public static final boolean TAPJOYON = false;
	public static final boolean ANALYTICS = true;
	public static final String GAMEID = "1210";
	public static final boolean CHARGE_LOG_TEST = false;
	
	public static final boolean GCM_ON = false;			// GCM(Google Cloud Message) ON/OFF
	
	public static final int TEL_TEST		= 0;
	public static final int TEL_SKT			= 1;
	public static final int TEL_KT			= 2;
	public static final int TEL_LGU			= 3;
	public static final int TEL_GOOGLE		= 4;
	public static final int TEL_SAMSUNG		= 5;
	public static final int TEL_NAVER		= 6;
	/**
	 * Not a separate code: it aliases TEL_GOOGLE, so its value is 4 and it matches that entry.
	 */
	public static final int TEL_KIND		= TEL_GOOGLE;
	public static final int TEL_FACEBOOK	= 7;
	public static final int TEL_AMAZON		= 8;
}
