/*
 * Robolectric tests of AppActivity, each begun by BehindLicence.start, which creates the activity
 * and runs the main looper until the licence refusal's exit is caught. A further idle() lets the
 * rest of the posted start-up work run, such as billing setup and the nboplay answer. What the
 * native game was told is read from the "MyGame" log, the ads from the layer's views, and billing
 * state from the test store.
 */
package com.evvolia.cardmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.android.billingclient.api.TestStore;
import com.evvolia.payment.PaymentManager;
import com.evvolia.util.JniMethods;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

public class AppActivityTest extends BehindLicence {
    /**
     * The two answers to nboplay: ret_code 1 when the pass isn't owned, 0 when it is.
     */
    static final String NBO_FAIL = "NativeMxPlayGameMessageEnd({\"cmd\":\"nboplay\",\"ret_code\":\"1\"})";
    static final String NBO_PASS = "NativeMxPlayGameMessageEnd({\"cmd\":\"nboplay\",\"ret_code\":\"0\"})";

    @Test
    public void licenceRefusalOpensLicensingPageAndExits() {
        // The exit caught here is the one the refusal asked for, with status 0.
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
        // After the refusal, the remaining queued work answers nboplay; the store owns nothing, so
        // exactly one failure reaches the game.
        idle();
        assertEquals(Arrays.asList(NBO_FAIL), logs("MyGame"));
        assertFalse(JniMethods.bNBO);
    }

    @Test
    public void ownedPassHidesAdsAndTellsGame() {
        start();
        idle();
        JniMethods.showAd(0);
        assertEquals(View.VISIBLE, adView(0).getVisibility());
        // Owning the product and asking again must flip the answer, which shows that getItemList
        // queries the store again rather than reusing the first result.
        TestStore.own("removeads");
        activity.getItemList();
        idle();
        assertTrue(JniMethods.bNBO);
        assertEquals(View.GONE, adView(0).getVisibility());
        assertEquals(NBO_PASS, lastGameCall());
    }

    @Test
    public void resumeHoldsWakeLockResumesSoundAndAdsAndFocusesGame() {
        start();
        idle();
        // start only created the activity, so starting and resuming it here runs the resume path
        // for the first time.
        controller.start().resume();
        idle();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals("NativeSetSoundResume()", lastGameCall());
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isFocused());
        assertTrue(logs("Ads").contains("resume YOUR_BANNER_AD_UNIT_ID"));
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(logs("Ads").contains("pause YOUR_MID_AD_UNIT_ID"));
        // Clearing controller keeps the @After step from destroying the activity twice.
        controller.stop().destroy();
        controller = null;
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void lockedScreenResumesSoundOnlyAfterUnlock() {
        start();
        idle();
        // Restricted input mode makes the screen count as locked, so resume must hold back the
        // sound and the last game call stays the nboplay failure.
        shadowOf((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        controller.start().resume();
        idle();
        assertEquals(NBO_FAIL, lastGameCall());
        // ACTION_USER_PRESENT is the unlock broadcast that lets the sound resume.
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals("NativeSetSoundResume()", lastGameCall());
        assertFalse(activity.bPauseContinue);
    }

    @Test
    public void launchNotAtTaskRootFinishesAndLeavesRootsBilling() {
        start();
        idle();
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // A second instance that isn't the task root finishes during create; destroying it must
        // leave the first activity and its billing in place.
        shadowOf(second.get()).setIsTaskRoot(false);
        assertTrue(second.create().get().isFinishing());
        second.destroy();
        assertSame(activity, AppActivity.activity);
        assertTrue(PaymentManager.bInitialized);
    }

    @Test
    public void powerKeyPausesGame() {
        start();
        // No idle() here: the key is handled directly, and onKeyDown returns true to consume it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_POWER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POWER)));
        assertEquals("NativeSetPause()", lastGameCall());
    }

    @Test
    public void activityResultsReachListenerAndJniMethods() {
        start();
        // These calls pass when neither one throws; there are no assertions.
        activity.onActivityResult(19199, 0, null);
        activity.onActivityResult(1, 0, new Intent());
    }

    @Test
    public void silentRingerStartsMuted() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The ringer is set silent before start, so the activity reads it during create.
        start();
        assertTrue(JniMethods.checkSoundMode());
    }

    @Test
    public void destroyEndsBillingOnlyOnceInitialized() {
        start();
        // Destroyed before idle(), billing never finished setup, so the same instance survives.
        PaymentManager before = PaymentManager.getInstance(activity);
        controller.destroy();
        assertSame(before, PaymentManager.getInstance(activity));
        start();
        idle();
        assertTrue(PaymentManager.bInitialized);
        before = PaymentManager.getInstance(activity);
        controller.destroy();
        // This time setup completed, so destroy ends billing and the next getInstance builds a new
        // manager.
        controller = null;
        assertFalse(PaymentManager.bInitialized);
        assertNotSame(before, PaymentManager.getInstance(activity));
    }
}
