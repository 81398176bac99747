/*
 * Exercises the static JniMethods calls under Robolectric: store, web, share and mail intents,
 * update and exit, toasts and alerts, network state, analytics hits, installed packages, unit
 * conversion, hashing and device ids. Many calls post their work to the main looper, so a check
 * runs idle() before it reads what was started, shown or logged. The helpers below do this for
 * started intents and empty the queue after each read. Game calls and log lines are read through
 * the inherited logs() and lastGameCall().
 */
package com.evvolia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.evvolia.cardmatch.BehindLicence;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

public class JniMethodsTest extends BehindLicence {
    /** The activity started last since the previous call, once the posted work has run. */
    private Intent started() {
        idle();
        Intent last = shadowOf(activity).getNextStartedActivity();
        // Clearing drops older starts still queued, so each check sees only the intent its own
        // call started, or null when nothing was started.
        shadowOf(activity).clearNextStartedActivities();
        return last;
    }

    private String startedPage() {
        Intent intent = started();
        // Gives null when nothing started, as kind 7 expects.
        return intent == null ? null : intent.getDataString();
    }

    private Intent chosen() {
        // Share and mail calls start a chooser; the intent they built travels in its EXTRA_INTENT.
        return started().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void marketPagesForEachStoreAndNaverFallback() {
        start();
        String[] pages = {"market://details?id=p", "onestore://common/product/p", "onestore://common/product/p",
                "onestore://common/product/p", "market://details?id=p", "samsungapps://ProductDetail/p",
                "appstore://store?packageName=p", null, "amzn://apps/android?p=p"};
        for (int kind = 0; kind < pages.length; kind++) {
            JniMethods.goMarketApp(kind, "p");
            assertEquals(pages[kind], startedPage());
        }
        // Kind 6 given a full http address opens that address as given.
        JniMethods.goMarketApp(6, "http://x/p");
        assertEquals("http://x/p", startedPage());
        // without the store app, 6 opens the store's web page
        shadowOf(activity.getApplication()).checkActivities(true);
        String web = "http://m.nstore.naver.com/appstore/web/detail.nhn?originalProductId=p";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)),
                ShadowResolveInfo.newResolveInfo("web", "com.web", "com.web.Main"));
        JniMethods.goMarketApp(6, "p");
        assertEquals(web, startedPage());
    }

    @Test
    public void updateOpensStoreAndEndsGameAndExitFinishes() {
        start();
        Activity plain = Robolectric.setupActivity(Activity.class);
        // A plain activity set as JniMethods.activity lets the test see that goUpdate and
        // exitProgram finish it.
        JniMethods.activity = plain;
        JniMethods.goUpdate(4, "p");
        idle();
        Intent intent = shadowOf(plain).getNextStartedActivity();
        assertEquals("market://details?id=p", intent.getDataString());
        // The flags must be exactly CLEAR_TOP and SINGLE_TOP, with nothing added.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        assertTrue(plain.isFinishing());
        assertEquals("NativeGoEnd()", lastGameCall());
        // A fresh activity is needed because the first one is already finishing.
        JniMethods.activity = plain = Robolectric.setupActivity(Activity.class);
        JniMethods.exitProgram();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void publisherPagesAndUrl() {
        start();
        JniMethods.goEvvolia(0);
        assertEquals("market://search?q=pub:examplestudio", startedPage());
        JniMethods.goGoogleEvvolia();
        assertEquals("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", startedPage());
        JniMethods.goEvvoliaYouTube();
        assertEquals("https://www.youtube.com/user/examplestudio", startedPage());
        JniMethods.openUrl("https://example.com/a");
        assertEquals("https://example.com/a", startedPage());
    }

    @Test
    public void shareAndMail() {
        start();
        JniMethods.goshare(4);
        Intent share = chosen();
        assertEquals("CardMatch", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is two newlines, then the link prefix with the app's package, then a closing
        // newline; kind 8 uses another store's link.
        assertEquals("\n\n" + JniMethods.GPLUS_ONE_URL + "com.evvolia.cardmatch\n", share.getStringExtra(Intent.EXTRA_TEXT));
        JniMethods.goshare(8);
        assertTrue(chosen().getStringExtra(Intent.EXTRA_TEXT).contains("amazon.com/gp/mas/dl/android?p=com.evvolia.cardmatch"));
        JniMethods.kkoCSMailTo("help@example.com");
        Intent mail = chosen();
        assertEquals("message/rfc822", mail.getType());
        assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void toastsAndAlert() {
        start();
        // An empty text shows no toast at all.
        JniMethods.makeToast("");
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        JniMethods.makeToast("short");
        idle();
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        JniMethods.makeToastLong("long");
        idle();
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        JniMethods.alert("careful");
        idle();
        assertEquals("careful", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void networkChecks() {
        start();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
        // A connected Wi-Fi network gives type 1; a mobile network that is still connecting gives
        // -1 and counts as offline.
        assertEquals(1, JniMethods.getConnectedType());
        assertTrue(JniMethods.checkNet());
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTING, ConnectivityManager.TYPE_MOBILE, 0, true, State.CONNECTING));
        assertEquals(-1, JniMethods.getConnectedType());
        assertFalse(JniMethods.checkNetSilent());
        // With no active network, checkNet fails, and once idle() runs, the latest toast asks the
        // player to check the connection.
        network.setActiveNetworkInfo(null);
        assertFalse(JniMethods.checkNet());
        idle();
        assertEquals("Please check your network connection and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void analyticsHitsGoThroughTrackers() {
        start();
        JniMethods.sendTrackerScreenInfo("Title");
        JniMethods.sendTrackerInfo("Cat", "Act", "Lab", 3);
        // idle() runs the posted screen and event hits first, so the direct global-tracker send is
        // logged third.
        idle();
        JniMethods.getTracker(JniMethods.TrackerName.GLOBAL_TRACKER).send(new HashMap<String, String>());
        assertTrue(logs("GAv4").get(0).startsWith("hit YOUR_GA_PROPERTY_ID screen=Title"));
        assertTrue(logs("GAv4").get(1).contains("category=Cat"));
        assertTrue(logs("GAv4").get(2).startsWith("hit YOUR_GA_GLOBAL_TRACKING_ID"));
    }

    @Test
    public void cheatAppIsFound() {
        start();
        assertFalse(JniMethods.noCheat());
        PackageInfo cheat = new PackageInfo();
        cheat.packageName = "cn.maocai.gamekiller.pro";
        shadowOf(activity.getPackageManager()).installPackage(cheat);
        // noCheat() answers true once that package is installed and false without it.
        assertTrue(JniMethods.noCheat());
    }

    @Test
    public void continueGameTellsGame() {
        start();
        JniMethods.setContinueGame(true);
        idle();
        assertTrue(logs("MyGame").contains("NativeContinueGame(true, false)"));
    }

    @Test
    public void dpPixelsAndMd5() {
        start();
        // Converting 300 px to 100 dp and back holds at a density of 3 in this test setup.
        assertEquals(100, JniMethods.getPixelToDp(activity, 300));
        assertEquals(300, JniMethods.getDpToPixel(activity, 100));
        // Digests come back as 32 lower-case hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", JniMethods.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", JniMethods.md5(""));
    }

    @Test
    public void countryLanguageAndDeviceIds() {
        start();
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("kr");
        // The code is kept lower-case here, unlike CrossManager.cross_getCountry, which gives KR
        // for the same network.
        assertEquals("kr", JniMethods.getCountry());
        assertEquals(Locale.getDefault().toString(), JniMethods.getLanguage());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        String uuid = JniMethods.getDeviceUuid();
        // The uuid is the name-based UUID of the ANDROID_ID bytes.
        assertEquals(UUID.nameUUIDFromBytes("abc".getBytes()).toString(), uuid);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        // Changing ANDROID_ID afterwards leaves the uuid as first given, so the value is kept from
        // the first call.
        assertEquals(uuid, JniMethods.getDeviceUuid());
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The result is the Wi-Fi MAC address with its colons removed.
        assertEquals("aabbccddeeff", JniMethods.getDeviceId());
    }

    @Test
    public void brokenAndroidIdGivesRandomUuid() {
        start();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String uuid = JniMethods.getDeviceUuid();
        // For this ANDROID_ID the uuid is not derived from it, yet it stays the same on the next
        // call.
        assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes()).toString(), uuid);
        assertEquals(uuid, JniMethods.getDeviceUuid());
    }
}
