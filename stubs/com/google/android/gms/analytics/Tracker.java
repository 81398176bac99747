/*
 * Stand-in for Google Analytics v4 (not here): no hit leaves the device; each one is logged under
 * the tag "GAv4" with its tracking id and screen.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.d("GAv4", "hit " + trackingId + " screen=" + screenName + " " + params);
    }
}
