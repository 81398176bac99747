/*
 * Wraps one BillingClient for in-app products, and initialize must run first: it builds the client
 * with this object as its purchase listener, connects, and sets bInitialized. The sku list feeds
 * getSkuDetailsAsync, whose cached details let purchase launch a flow. Completed purchases arrive
 * at onPurchasesUpdated, which passes them to finishPurchases (acknowledge no-consume products,
 * consume the rest) and re-runs the owned-purchase query for the registered PurchaseAsyncListener.
 * destroy ends the connection and drops the single instance.
 */
package com.evvolia.payment;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Play Billing for the app's in-app products, one instance per app. Products in the no-consume
 * list are acknowledged and kept; the others are consumed.
 */
public class PaymentManager implements PurchasesUpdatedListener {
    /**
     * Only one instance exists until destroy clears it, and getInstance keeps the first activity,
     * ignoring the one passed on later calls.
     */
    private static PaymentManager instance = null;
    /** True once the billing connection is set up. */
    public static boolean bInitialized = false;

    private final Activity activity;
    /**
     * Built once, on the first initialize; every other method dereferences it, so they all need
     * initialize to have been called.
     */
    private BillingClient billingClient = null;
    /**
     * Replaced on each initialize; null means nobody outside is told.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = null;
    private ConsumeResponseListener consumeResponseListener = null;
    /**
     * Set by getQueryPurchasesAsync and kept, so each later successful purchase re-queries and
     * calls it again.
     */
    private PurchaseAsyncListener purchaseAsyncListener = null;

    /**
     * The reset methods replace these lists with copies, so later changes to the caller's list
     * have no effect.
     */
    private ArrayList<String> mSkuIdList = new ArrayList<String>();
    private ArrayList<String> mNoConsumeSkuIdList = new ArrayList<String>();
    /**
     * Filled by getSkuDetailsAsync and never emptied; purchase looks products up here by sku.
     */
    private final HashMap<String, SkuDetails> mSkuDetails = new HashMap<String, SkuDetails>();

    private PaymentManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized PaymentManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new PaymentManager(activity);
        }
        return instance;
    }

    /** Connects to billing; the listeners given are told too, and may be null. */
    public void initialize(final BillingClientStateListener stateListener, PurchasesUpdatedListener purchasesListener, ConsumeResponseListener consumeListener) {
        purchasesUpdatedListener = purchasesListener;
        consumeResponseListener = consumeListener;
        if (billingClient == null) {
            // The client reports every purchase change to onPurchasesUpdated below, because this
            // object is its listener.
            billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        }
        // A new connection attempt is made on every call, even when the client already exists.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK response counts as set up; any other code, or a later disconnect,
                // leaves bInitialized false.
                bInitialized = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (stateListener != null) {
                    stateListener.onBillingSetupFinished(billingResult);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                bInitialized = false;
                if (stateListener != null) {
                    stateListener.onBillingServiceDisconnected();
                }
            }
        });
    }

    public void resetmSkuIdList(ArrayList<String> skuIdList) {
        mSkuIdList = new ArrayList<String>(skuIdList);
    }

    public void resetmNoConsumeSkuIdList(ArrayList<String> noConsumeSkuIdList) {
        mNoConsumeSkuIdList = new ArrayList<String>(noConsumeSkuIdList);
    }

    /** Fetches and keeps the details of the products in the sku list. */
    public void getSkuDetailsAsync() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuIdList).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // The response code isn't checked: a null list adds nothing, and each returned
                // detail replaces the one cached under its sku.
                if (skuDetailsList != null) {
                    for (SkuDetails details : skuDetailsList) {
                        mSkuDetails.put(details.getSku(), details);
                    }
                }
            }
        });
    }

    /** Finishes the purchases the player owns. */
    public void queryPurchases() {
        // Owned purchases go through finishPurchases, so consumables still owned from an earlier
        // session are consumed and unacknowledged no-consume products are acknowledged.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                finishPurchases(purchases);
            }
        });
    }

    /** Hands the owned purchases to the listener, which hears them again after each purchase. */
    public void getQueryPurchasesAsync(final PurchaseAsyncListener listener) {
        purchaseAsyncListener = listener;
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                // The listener gets the raw result and list, even when the result isn't OK.
                listener.onResponse(billingResult, purchases);
            }
        });
    }

    public void purchase(String productId) {
        // With no cached details, for example before getSkuDetailsAsync has answered, the call
        // returns without starting any flow.
        final SkuDetails details = mSkuDetails.get(productId);
        if (details == null) {
            return;
        }
        // launchBillingFlow is posted to the UI thread, so purchase may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Only an OK result finishes purchases and triggers the re-query; cancellations and
            // errors skip both.
            finishPurchases(purchases);
            if (purchaseAsyncListener != null) {
                getQueryPurchasesAsync(purchaseAsyncListener);
            }
        }
        // The outer listener hears every update, whatever its response code.
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(billingResult, purchases);
        }
    }

    public void destroy() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        bInitialized = false;
        // Clearing the instance makes the next getInstance build a fresh manager, which needs
        // initialize again.
        instance = null;
    }

    private void finishPurchases(List<Purchase> purchases) {
        // A null list does nothing.
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (isNoConsume(purchase)) {
                // Only unacknowledged no-consume purchases are sent, so repeated queries
                // acknowledge each one once; the acknowledge result is ignored.
                if (!purchase.isAcknowledged()) {
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        }
                    });
                }
            } else {
                // Every other purchase is consumed each time it is seen, and the result goes to
                // the listener given to initialize.
                billingClient.consumeAsync(ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                        if (consumeResponseListener != null) {
                            consumeResponseListener.onConsumeResponse(billingResult, purchaseToken);
                        }
                    }
                });
            }
        }
    }

    private boolean isNoConsume(Purchase purchase) {
        // A purchase counts as no-consume when any of its products is in the list. For example,
        // products [removeads] with the list [removeads] is acknowledged and kept, while an empty
        // list means everything is consumed.
        for (String product : purchase.getProducts()) {
            if (mNoConsumeSkuIdList.contains(product)) {
                return true;
            }
        }
        return false;
    }
}
