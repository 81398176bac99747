/*
 * Sets the static state of the test package's BillingClient: its owned purchases and whether
 * purchases pay. reset() must run before each test, because that static state outlives a test.
 */
package com.android.billingclient.api;

/** Test code alone: sets the billing stand-in's store, which answers unpaid otherwise. */
public final class TestStore {
    public static void reset() {
        BillingClient.owned.clear();
        BillingClient.pays = false;
    }

    public static void own(String product) {
        // The token is the product plus ".owned", e.g. removeads gives removeads.owned.
        BillingClient.owned.add(new Purchase(product, product + ".owned"));
    }

    public static void pay() {
        BillingClient.pays = true;
    }

    /**
     * Returns the first owned purchase that includes the product, or null if none does.
     */
    public static Purchase owned(String product) {
        for (Purchase purchase : BillingClient.owned) {
            if (purchase.getProducts().contains(product)) {
                return purchase;
            }
        }
        return null;
    }
}
