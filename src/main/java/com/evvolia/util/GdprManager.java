package com.evvolia.util;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks the consent SDK for the player's consent, shows its form when one is required, and starts
 * the ads once they may be requested.
 */
public class GdprManager {
	private ConsentInformation consentInformation;

	public void init(final Activity activity) {
		consentInformation = UserMessagingPlatform.getConsentInformation(activity);
		consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
				new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
					@Override
					public void onConsentInfoUpdateSuccess() {
						UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
							@Override
							public void onConsentFormDismissed(FormError formError) {
								startAds(activity);
							}
						});
					}
				},
				new ConsentInformation.OnConsentInfoUpdateFailureListener() {
					@Override
					public void onConsentInfoUpdateFailure(FormError formError) {
						startAds(activity);
					}
				});
		// consent given in an earlier session lets the ads start at once
		startAds(activity);
	}

	private void startAds(Activity activity) {
		if (!consentInformation.canRequestAds()) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				JniMethods.init_admob();
			}
		});
	}
}
