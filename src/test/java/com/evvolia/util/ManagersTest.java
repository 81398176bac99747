/*
 * Checks start-up behaviour: the agreement dialog shows on first start only, ads are set up by the
 * posted start-up work unless JniMethods.bNBO is on, and CrossManager looks up the country.
 */
package com.evvolia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.evvolia.cardmatch.BehindLicence;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ManagersTest extends BehindLicence {
    @Test
    public void agreementIsAskedOnFirstStartOnly() {
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.evvolia.cardmatch.R.string.agree_message), shadowOf(dialog).getMessage().toString());
        // Accepting, then destroying the activity and clearing the shadow's dialog record, lets
        // the second start() show whether the answer was kept.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        controller.destroy();
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void consentStartsAds() {
        start();
        idle();
        assertNotNull(JniMethods.mxAdmob);
        assertEquals(3, logs("Ads").size());
    }

    @Test
    public void consentWithPassOnMakesNoAds() {
        start();
        // Set between start() and idle(), so the posted ad setup already sees it.
        JniMethods.bNBO = true;
        idle();
        assertNull(JniMethods.mxAdmob);
        assertTrue(logs("Ads").isEmpty());
    }

    @Test
    public void crossCountryFromNetworkElseLocale() {
        start();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso("kr");
        // The network's ISO code comes back upper-case.
        assertEquals("KR", CrossManager.cross_getCountry());
        shadowOf(telephony).setNetworkCountryIso("");
        Locale locale = Locale.getDefault();
        // With no network code, the default locale's country is used; that default is JVM-wide, so
        // the finally block restores it for later tests.
        Locale.setDefault(Locale.CANADA);
        try {
            assertEquals("CA", CrossManager.cross_getCountry());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
