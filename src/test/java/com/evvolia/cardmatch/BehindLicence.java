package com.evvolia.cardmatch;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.android.billingclient.api.TestStore;
import com.evvolia.payment.PaymentManager;
import com.evvolia.util.JniMethods;
import com.google.android.gms.ads.AdView;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Tests begin behind the licence check: AppActivity is built as Android does, the licence
 * server's refusal arrives and its System.exit is caught, then the test calls the job.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BehindLicence {
    public static final class ExitCalled extends SecurityException {
        public final int status;

        ExitCalled(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    @SuppressWarnings("removal")
    public void blockExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkPermission(Permission perm, Object context) {}
            @Override public void checkExit(int status) { throw new ExitCalled(status); }
        });
        TestStore.reset();
        JniMethods.bNBO = false;
        JniMethods.bNoAd = false;
        JniMethods.mxAdmob = null;
        JniMethods.isMobileAdsInitializeCalled = false;
    }

    @After
    @SuppressWarnings("removal")
    public void unblockExit() {
        if (controller != null) {
            controller.destroy();
        }
        PaymentManager.getInstance(activity).destroy();
        System.setSecurityManager(null);
    }

    /** Creates AppActivity, then lets the licence refusal arrive; returns the exit it asked for. */
    protected ExitCalled start() {
        controller = Robolectric.buildActivity(AppActivity.class).create();
        activity = controller.get();
        try {
            idle();
        } catch (ExitCalled e) {
            return e;
        }
        fail("the licence check let the app run");
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What was logged under the tag, in order: "MyGame" has what the native game was told. */
    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static String lastGameCall() {
        List<String> calls = logs("MyGame");
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** The ad views in the ads' layer over the game: the banner first, then the middle ad. */
    protected AdView adView(int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (AdView) ((ViewGroup) content.getChildAt(1)).getChildAt(index);
    }
}
