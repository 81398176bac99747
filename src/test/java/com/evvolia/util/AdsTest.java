package com.evvolia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvolia.cardmatch.BehindLicence;

import java.util.Arrays;

import org.junit.Test;

public class AdsTest extends BehindLicence {
    static final String BANNER = "loadAd YOUR_BANNER_AD_UNIT_ID";
    static final String MIDDLE = "loadAd YOUR_MID_AD_UNIT_ID";
    static final String FULL = "load YOUR_FULL_AD_UNIT_ID";

    @Test
    public void adsWaitForInitThenShowAndHide() {
        start();
        JniMethods.init_admob();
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
        activity.getSharedPreferences("nad", 0).edit().putBoolean("bnad", true).commit();
        idle();
        assertTrue(JniMethods.bNoAd);
        assertEquals(Arrays.asList(BANNER, MIDDLE), logs("Ads"));
    }

    @Test
    public void bannerNeedsReservedHeightToFit() {
        start();
        assertTrue(JniMethods.canBanner(activity, 130, 1280));
        assertFalse(JniMethods.canBanner(activity, 50, 1280));
        assertTrue(JniMethods.canSmartBanner(activity, 100, 1280));
        assertFalse(JniMethods.canSmartBanner(activity, 99, 1280));
        JniMethods.mxAdmob = new EvvoliaAdMob(activity);
        JniMethods.isMobileAdsInitializeCalled = true;
        JniMethods.mxAdmob.createBannerAd(com.google.android.gms.ads.AdSize.BANNER, 0, "small", 50, 1280);
        JniMethods.mxAdmob.setOpenBiddingComplete();
        assertTrue(logs("Ads").isEmpty());
    }
}
