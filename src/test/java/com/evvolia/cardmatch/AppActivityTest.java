package com.evvolia.cardmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class AppActivityTest extends BehindLicence {
    @Test
    public void licenceRefusalOpensLicensingPageAndExits() {
        ExitCalled exit = start();
        assertEquals(0, exit.status);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evvolia.cardmatch", page.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passNotOwnedTellsGameFailure() {
        start();
        idle();
        assertEquals("[NativeMxPlayGameMessageEnd({\"cmd\":\"nboplay\",\"ret_code\":\"1\"})]", game().toString());
    }
}
