package com.evvolia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evvolia.cardmatch.R;

/**
 * On the first start only, asks the player to agree to the terms of service and the privacy
 * policy. Agreeing is kept in the app's preferences.
 */
public class AgreeManager {
	private static final String PREFS_FILE = "agree";
	private static final String PREFS_AGREED = "bagree";

	public void init(Activity activity) {
		final SharedPreferences pref = activity.getSharedPreferences(PREFS_FILE, Activity.MODE_PRIVATE);
		if (pref.getBoolean(PREFS_AGREED, false)) {
			return;
		}

		new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.agree_message)
				.setCancelable(false)
				.setPositiveButton(R.string.agree_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pref.edit().putBoolean(PREFS_AGREED, true).apply();
					}
				})
				.show();
	}
}
