/*
 * Keeps one BillingClient for an activity and sends every request and result through it. The
 * constructor builds the client with this object as its PurchasesUpdatedListener and starts the
 * first connection. Each later request goes through executeServiceRequest, which runs it at once
 * while serviceConnected is true and otherwise reconnects and runs it after an OK setup. Purchase
 * results, pushed by the library or fetched by queryPurchases, pass through onPurchasesUpdated to
 * the BillingUpdatesListener, while product and purchase queries answer their own per-call
 * listeners. After destroy the client is null and requests are ignored.
 */
package billing.google.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The Google Play plug-in: keeps one BillingClient connected for the activity and reports its
 * events to a BillingUpdatesListener. Each request waits for the connection and reconnects when it
 * was lost.
 */
public class BillingHelper implements PurchasesUpdatedListener {
    /**
     * Events of the billing client, on the main thread.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onPurchasesUpdated(List<Purchase> purchases);

        void onBillingError(BillingResult billingResult);

        void onConsumeFinished(Purchase purchase, BillingResult billingResult);
    }

    private final Activity activity;
    private final BillingUpdatesListener listener;
    private BillingClient billingClient;
    /**
     * True only between an OK setup and the next disconnect or destroy; it is the one flag
     * executeServiceRequest checks to choose between running a request now and reconnecting first.
     */
    private boolean serviceConnected;
    // The response code of the last connection attempt; -1 until one has finished.
    private int billingClientResponseCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;

    /**
     * Connects at once and tells the listener when the client is set up. The public key is not
     * used: purchases are not checked on the device.
     */
    public BillingHelper(Activity activity, String base64PublicKey, BillingUpdatesListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The library requires pending purchases to be enabled before build(); setListener(this)
        // routes every purchase update to onPurchasesUpdated below.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // Only an OK first setup reaches onBillingClientSetupFinished; any other result is kept in
        // billingClientResponseCode and the listener hears nothing.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                BillingHelper.this.listener.onBillingClientSetupFinished();
            }
        });
    }

    public void queryProductDetailsAsync(List<String> productIds, String productType, final ProductDetailsResponseListener responseListener) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            // Every id gets the same productType, so in-app and subscription ids need separate
            // calls; ids a and b with INAPP build two INAPP entries in one query.
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        }
        final QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                billingClient.queryProductDetailsAsync(params, responseListener);
            }
        });
    }

    public void queryPurchasesAsync(final PurchasesResponseListener responseListener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Only in-app products are queried; subscriptions never show up here.
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), responseListener);
            }
        });
    }

    /**
     * Hands the purchases owned now to the listener's onPurchasesUpdated, as if they had just been
     * made, so that ones left unconsumed are finished.
     */
    public void queryPurchases() {
        queryPurchasesAsync(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, List<Purchase> purchases) {
                // Feeding the query result into this class's own onPurchasesUpdated means a failed
                // query reaches onBillingError and a successful one is handled like new purchases.
                onPurchasesUpdated(billingResult, purchases);
            }
        });
    }

    public void initiatePurchaseFlow(final BillingFlowParams params) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
                // This code only says whether the purchase screen could open; the purchase itself
                // arrives later through onPurchasesUpdated, so an OK here reports nothing.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    listener.onBillingError(billingResult);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase) {
        final ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                billingClient.consumeAsync(params, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                        // The listener gets the Purchase it passed in and the result whatever its
                        // code, so it must check the code to tell a consumed purchase from a
                        // failed consume.
                        listener.onConsumeFinished(purchase, billingResult);
                    }
                });
            }
        });
    }

    public int getBillingClientResponseCode() {
        // Code of the latest finished setup; a later disconnect does not change it, so it can read
        // OK while serviceConnected is false.
        return billingClientResponseCode;
    }

    public void destroy() {
        // endConnection runs only on a ready client, but the fields are reset either way, and with
        // billingClient null every later request returns without running.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        billingClient = null;
        serviceConnected = false;
    }

    /**
     * Purchases made or found: an OK result goes to onPurchasesUpdated, any other to
     * onBillingError.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onPurchasesUpdated(purchases);
        } else {
            listener.onBillingError(billingResult);
        }
    }

    private void startServiceConnection(final Runnable onConnected) {
        // Each call registers a fresh state listener, and every finished setup overwrites
        // billingClientResponseCode whatever its result.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                billingClientResponseCode = billingResult.getResponseCode();
                if (billingClientResponseCode == BillingClient.BillingResponseCode.OK) {
                    serviceConnected = true;
                    if (onConnected != null) {
                        onConnected.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag changes here; the next request sees it false and reconnects.
                serviceConnected = false;
            }
        });
    }

    private void executeServiceRequest(Runnable request) {
        if (billingClient == null) {
            return;
        }
        if (serviceConnected) {
            request.run();
        } else {
            // The request becomes the setup callback, so it runs only if this new connection ends
            // OK; on any other result it is not run.
            startServiceConnection(request);
        }
    }
}
