package com.evvolia.cardmatch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start (see README), not a test: Robolectric launches AppActivity as Android does
 * (create, start, resume, then the main looper runs) and prints the log.
 */
public class AppStart extends BehindLicence {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        System.out.println("start: launching AppActivity");
        controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
        activity = controller.get();
        System.out.println("start: AppActivity created, started and resumed; the main looper runs");
        try {
            idle();
            System.out.println("start: the main looper is idle, and the app still runs");
        } catch (ExitCalled e) {
            System.out.println("start: exit requested: " + e.getMessage());
        }
        Intent page = shadowOf(activity).getNextStartedActivity();
        System.out.println("start: licensing page opened: " + (page == null ? "none" : page.getDataString()));
        System.out.println("start: activity finishing: " + activity.isFinishing());
        ShadowLog.stream = null;
    }
}
