package com.evvolia.util;

import android.app.Activity;

import java.util.Locale;

/**
 * Keeps the cross-promotion settings for the engine's promotion code.
 */
public class CrossManager {
	private Activity activity;
	private String appKey;
	private String imageType;
	private String imageSize;
	private int count;

	public void init(Activity activity, String appKey, String imageType, String imageSize, int count) throws Exception {
		this.activity = activity;
		this.appKey = appKey;
		this.imageType = imageType;
		this.imageSize = imageSize;
		this.count = count;
	}

	/** The player's country code, upper case: the network's, else the default locale's. */
	public static String cross_getCountry() {
		String country = JniMethods.getCountry();
		if (country == null || country.length() == 0) {
			country = Locale.getDefault().getCountry();
		}
		return country.toUpperCase(Locale.ROOT);
	}
}
