/* Stand-in for Play Billing (see BillingClient): hears the purchases a purchase flow ends with. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
