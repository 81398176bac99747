package com.evvolia.util;

import android.app.Activity;

/**
 * Keeps the "more games" settings for the engine's promotion code.
 */
public class MoreManager {
	private Activity activity;
	private String appKey;
	private String imageType;
	private int count;
	private String country;

	public void init(Activity activity, String appKey, String imageType, int count, String country) throws Exception {
		this.activity = activity;
		this.appKey = appKey;
		this.imageType = imageType;
		this.count = count;
		this.country = country;
	}
}
