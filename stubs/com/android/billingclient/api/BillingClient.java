// Stand-in for Google Play Billing's BillingClient (served, but it needs the Play Store, which this
// machine lacks). It plays the store in-process: products are the ones set up with addProduct, a
// purchase flow ends cancelled unless a test's own setPaid(true) makes it pay, and owned purchases
// are the ones it sold and nobody consumed. Listeners are called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    /**
     * Only these codes exist here, and four of them are package-private. Play Billing's
     * BillingResponseCode has more codes, all public, so the app can't name ITEM_UNAVAILABLE and
     * the like against this stub.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        static final int ITEM_UNAVAILABLE = 4;
        static final int DEVELOPER_ERROR = 5;
        static final int ITEM_ALREADY_OWNED = 7;
        static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static final Map<String, ProductDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean paid;

    /** Test hook: whether the next purchase flows are paid (false: they end cancelled). */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Test hook: a one-time product the store sells, e.g. ("gem_100", "Gems", "", 1990000, "USD"). */
    public static synchronized void addProduct(String productId, String title, String description, long priceAmountMicros, String currencyCode) {
        products.put(productId, new ProductDetails(productId, ProductType.INAPP, title, description,
                new ProductDetails.OneTimePurchaseOfferDetails(priceAmountMicros, currencyCode)));
    }

    /** Test hook: forgets products, owned purchases and the paid setting. */
    public static synchronized void reset() {
        products.clear();
        owned.clear();
        paid = false;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only returns the builder, and build() doesn't check it; Play Billing's build() throws
         * unless enablePendingPurchases was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The client is ready at once and always reports OK. onBillingServiceDisconnected is never
     * called here, unlike Play Billing, which calls it when its connection to the Play Store
     * service drops.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!ready) {
            post(listener, result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<ProductDetails>());
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                ProductDetails details = products.get(product.getProductId());
                if (details != null && details.getProductType().equals(product.getProductType())) {
                    found.add(details);
                }
            }
        }
        post(listener, result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult billingResult;
        final List<Purchase> found = new ArrayList<>();
        if (!ready) {
            billingResult = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        } else {
            billingResult = result(BillingResponseCode.OK, "");
            synchronized (BillingClient.class) {
                if (ProductType.INAPP.equals(params.getProductType())) {
                    found.addAll(owned);
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(billingResult, found);
            }
        });
    }

    /**
     * Errors found before the purchase screen would open are returned; the screen's outcome goes
     * to the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is never used, so no purchase screen opens; Play Billing starts its own
        // purchase activity over it.
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        }
        if (params.getProductDetailsParamsList().size() != 1) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "One product per purchase.");
        }
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        final Purchase purchase;
        synchronized (BillingClient.class) {
            if (!products.containsKey(productId)) {
                return result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
            }
            for (Purchase ownedPurchase : owned) {
                if (ownedPurchase.getProducts().contains(productId)) {
                    return result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
                }
            }
            purchase = paid ? sell(productId) : null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (purchase == null) {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null);
                } else {
                    List<Purchase> purchases = new ArrayList<>();
                    purchases.add(purchase);
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
                }
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        int code = ready ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.SERVICE_DISCONNECTED;
        if (ready) {
            synchronized (BillingClient.class) {
                for (Purchase purchase : owned) {
                    if (purchase.getPurchaseToken().equals(token)) {
                        owned.remove(purchase);
                        code = BillingResponseCode.OK;
                        break;
                    }
                }
            }
        }
        final BillingResult billingResult = result(code, code == BillingResponseCode.OK ? "" : "Item is not owned.");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(billingResult, token);
            }
        });
    }

    private Purchase sell(String productId) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA." + UUID.randomUUID());
            json.put("packageName", context.getPackageName());
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", Purchase.PurchaseState.PURCHASED);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("quantity", 1);
            // The signature is empty, whereas a purchase from Play carries one signed by Google
            // Play.
            Purchase purchase = new Purchase(json.toString(), "");
            owned.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(final ProductDetailsResponseListener listener, final BillingResult billingResult, final List<ProductDetails> list) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(billingResult, list);
            }
        });
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
