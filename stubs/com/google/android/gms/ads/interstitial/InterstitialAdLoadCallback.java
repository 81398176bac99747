/* Stand-in for the AdMob SDK (not here): hears a loaded interstitial ad. */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
