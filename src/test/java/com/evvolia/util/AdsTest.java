/*
 * Checks ad loading and showing through JniMethods, reading the lines logged under the tag Ads and
 * the visibility of adView(index). Nothing loads until the stubbed init callback runs on the main
 * looper; then the banner, middle and full-screen loads follow in that order.
 */
package com.evvolia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.evvolia.cardmatch.BehindLicence;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends BehindLicence {
    static final String BANNER = "loadAd YOUR_BANNER_AD_UNIT_ID";
    static final String MIDDLE = "loadAd YOUR_MID_AD_UNIT_ID";
    static final String FULL = "load YOUR_FULL_AD_UNIT_ID";

    @Test
    public void adsWaitForInitThenShowAndHide() {
        start();
        JniMethods.init_admob();
        // The load lines appear only once idle() runs the posted init callback.
        assertTrue(logs("Ads").isEmpty());
        idle();
        assertEquals(Arrays.asList(BANNER, MIDDLE, FULL), logs("Ads"));
        assertEquals(View.GONE, adView(0).getVisibility());
        JniMethods.showAd(0);
        JniMethods.showMidAd(0);
        assertEquals(View.VISIBLE, adView(0).getVisibility());
        assertEquals(View.VISIBLE, adView(1).getVisibility());
        JniMethods.hideMidAd();
        assertEquals(View.GONE, adView(1).getVisibility());
        JniMethods.createAd();
        JniMethods.showFullAd();
        // The log gains one show, then one new full-screen load; the second show adds nothing, and
        // createAd adds no banner load.
        JniMethods.showFullAd();
        idle();
        assertEquals(Arrays.asList(BANNER, MIDDLE, FULL, "show YOUR_FULL_AD_UNIT_ID", FULL), logs("Ads"));
    }

    @Test
    public void adCallsBeforeInitDoNothing() {
        start();
        JniMethods.createAd();
        JniMethods.createMidAd();
        JniMethods.createFullAD();
        JniMethods.showAd(0);
        JniMethods.showFullAd();
        assertNull(JniMethods.mxAdmob);
        assertFalse(JniMethods.isMobileAdsInitializeCalled);
    }

    @Test
    public void noAdPreferenceSkipsOnlyFullScreenAd() {
        start();
        // Written between start() and idle(), before the posted ad setup runs.
        activity.getSharedPreferences("nad", 0).edit().putBoolean("bnad", true).commit();
        idle();
        assertTrue(JniMethods.bNoAd);
        assertEquals(Arrays.asList(BANNER, MIDDLE), logs("Ads"));
    }

    @Test
    public void bannerOnlyWhereReservedHeightFits() {
        Context app = RuntimeEnvironment.getApplication();
        // At the default screen a reserved 130 of 1280 fits a banner and 50 does not; for
        // canSmartBanner the limit lies between 99 and 100.
        assertTrue(JniMethods.canBanner(app, 130, 1280));
        assertFalse(JniMethods.canBanner(app, 50, 1280));
        assertTrue(JniMethods.canSmartBanner(app, 100, 1280));
        assertFalse(JniMethods.canSmartBanner(app, 99, 1280));
        // 130 of 1280 is under a banner's 50dp on a screen 480dp high
        RuntimeEnvironment.setQualifiers("h480dp");
        // The qualifiers change before start(), so the activity is built on the short screen, and
        // only the banner load is skipped.
        start();
        idle();
        assertEquals(Arrays.asList(MIDDLE, FULL), logs("Ads"));
    }
}
