/*
 * Runs purchases against the stub billing store, which answers on the main looper. The first
 * idle() lets setup finish, and the second delivers the purchase result. The tests read that
 * result back from the store, JniMethods.bNBO and the game calls.
 */
package com.evvolia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.TestStore;
import com.evvolia.cardmatch.BehindLicence;
import com.evvolia.util.JniMethods;

import org.junit.Test;

public class PaymentManagerTest extends BehindLicence {
    @Test
    public void unpaidPurchaseEndsCancelled() {
        start();
        idle();
        JniMethods.purchase("", "removeads", 0);
        idle();
        assertNull(TestStore.owned("removeads"));
        assertFalse(JniMethods.bNBO);
        assertEquals(1, logs("MyGame").size());
    }

    @Test
    public void paidPurchaseIsAcknowledgedAndTurnsPassOn() {
        TestStore.pay();
        start();
        idle();
        JniMethods.purchase("", "removeads", 0);
        idle();
        assertTrue(TestStore.owned("removeads").isAcknowledged());
        assertTrue(JniMethods.bNBO);
        assertTrue(lastGameCall().contains("\"ret_code\":\"0\""));
    }

    @Test
    public void ownedProductsOutsideNoConsumeListAreConsumed() {
        // Both products are owned before start, so setup handles them: coins is consumed, while
        // removeads is kept and acknowledged.
        TestStore.own("coins");
        TestStore.own("removeads");
        start();
        idle();
        assertNull(TestStore.owned("coins"));
        assertTrue(TestStore.owned("removeads").isAcknowledged());
    }
}
