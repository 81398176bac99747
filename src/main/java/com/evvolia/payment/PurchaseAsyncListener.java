package com.evvolia.payment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Hears the player's owned in-app purchases.
 */
public interface PurchaseAsyncListener {
    void onResponse(BillingResult billingResult, List<Purchase> list);
}
