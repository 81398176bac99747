/* Stand-in for Play Billing (see BillingClient): hears the end of the billing connection's setup. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
