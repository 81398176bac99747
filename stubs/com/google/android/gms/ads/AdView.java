/*
 * Stand-in for the AdMob SDK (not here): a banner-type ad view. No ad network is reached: it
 * logs what it is asked to do under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "loadAd " + adUnitId);
    }

    public void pause() {
        Log.d("Ads", "pause " + adUnitId);
    }

    public void resume() {
        Log.d("Ads", "resume " + adUnitId);
    }

    public void destroy() {
        Log.d("Ads", "destroy " + adUnitId);
    }
}
