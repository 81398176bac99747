/*
 * Sends JSON commands through AppActivity.mxPlayGameMessage and checks each reply. The commands
 * are one whose answer comes later through a game call, a save that a new MxPlayGameMultiListener
 * loads after the activity stops, and unknown or broken input, which gets ret_code 1.
 */
package com.evvolia.cardmatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MxPlayGameMultiListenerTest extends BehindLicence {
    @Test
    public void nboplayIsAnsweredThroughSetPlayPass() {
        start();
        idle();
        // The empty reply comes at once; the real answer reaches the game only after idle() runs
        // the posted work.
        assertEquals("", AppActivity.mxPlayGameMessage("{\"cmd\":\"nboplay\"}"));
        idle();
        assertEquals(2, logs("MyGame").size());
        assertEquals(AppActivityTest.NBO_FAIL, lastGameCall());
    }

    @Test
    public void savedRecordComesBackAfterStopAndStart() {
        start();
        assertEquals("{\"cmd\":\"savedata\",\"ret_code\":\"0\"}",
                AppActivity.mxPlayGameMessage("{\"cmd\":\"savedata\",\"data\":{\"m_win\":3,\"m_draw\":1,\"m_lose\":2}}"));
        controller.start().stop();
        // A new listener still finds the record, so the save outlives the first listener.
        MxPlayGameMultiListener restarted = new MxPlayGameMultiListener(activity);
        restarted.onStart();
        assertEquals("{\"cmd\":\"loaddata\",\"ret_code\":\"0\",\"data\":{\"m_win\":3,\"m_draw\":1,\"m_lose\":2}}",
                restarted.mxPlayGameMessage("{\"cmd\":\"loaddata\"}"));
    }

    @Test
    public void unknownOrBrokenMessagesFail() {
        start();
        assertEquals("{\"cmd\":\"dance\",\"ret_code\":\"1\"}", AppActivity.mxPlayGameMessage("{\"cmd\":\"dance\"}"));
        assertEquals("{\"cmd\":\"savedata\",\"ret_code\":\"1\"}", AppActivity.mxPlayGameMessage("{\"cmd\":\"savedata\"}"));
        assertEquals("{\"cmd\":\"\",\"ret_code\":\"1\"}", AppActivity.mxPlayGameMessage("not json"));
    }
}
