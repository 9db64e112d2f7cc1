/*
 * Connects the ONE store purchase client, loads product details for the store items in the
 * LorreRel init data, and launches purchases with the caller's ids packed into the developer
 * payload. Each result, whether from a new purchase or from a query of owned purchases, is
 * signature-checked, sent to the LorreRel server, consumed, and only then reported to the
 * listener. Store calls go through runWhenReady, which uses the connected flag or reconnects
 * first. Store error codes are routed to login, update, cancel or generic error handling, and
 * pendingError carries a server error across the asynchronous consume.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrerel.billing.onestore.LoginHelper;
import io.lorrerel.billing.onestore.Security;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Billing manager for ONE store purchases. It registers itself as the purchase listener through
 * .setListener(this) when building the client, so purchase results arrive in onPurchasesUpdated().
 */
public class OneStoreBillingClient implements BillingManager, com.lanrania.sdk.iap.PurchasesUpdatedListener {
    final String logTag = OneStoreBillingClient.class.getSimpleName();

    private Activity activity;
    /**
     * Receives every purchase outcome: onSuccess after a consume, onError for failures, and
     * onCancel for response code 1. It stays null when the libraries were absent at construction.
     */
    private CancellableBillingCallback listener;
    /**
     * Raw store details from the last successful, non-empty query. Until such a query arrives it
     * stays null, and the price lookups in doPurchase and sendChargeInfo then find nothing.
     */
    private List<com.lanrania.sdk.iap.ProductDetails> productDetails;
    /**
     * Set true only when setup succeeds and false on disconnect. purchase refuses to start while
     * it is false, while the other store calls reconnect through runWhenReady.
     */
    private boolean connected;
    /**
     * Purchase tokens with a consume in flight, created on first use. A token leaves the set only
     * on a successful consume response for that same token.
     */
    private Set<String> consumingTokens;
    private LoginHelper loginHelper;
    /**
     * Converted copy of productDetails handed out by getDetails. The same instance is returned
     * each time and refilled in place.
     */
    private ProductList productDetailCache;
    /**
     * Set when the server answers 405 for a purchase. The next sendChargeInfo reports it instead
     * of success and then clears it.
     */
    private LorreRelError pendingError;

    /**
     * Null when the libraries were missing at construction and after onDestroy.
     */
    com.lanrania.sdk.iap.PurchaseClient purchaseClient;

    /**
     * The client is built only when both classes are on the classpath. Otherwise every field stays
     * null, and purchase and getDetailsAsync report that the client is missing.
     */
    public OneStoreBillingClient(Activity activity, String base, @NonNull CancellableBillingCallback listener) {
        // Both classes are looked up at runtime, so when either library is absent the constructor
        // only warns and builds nothing.
        if (CommonUtils.isClassAvailable("io.lorrerel.billing.onestore.Security")
                && CommonUtils.isClassAvailable("com.lanrania.sdk.iap.PurchaseClient")) {
            this.activity = activity;
            this.listener = listener;
            loginHelper = new LoginHelper(activity);
            this.purchaseClient = com.lanrania.sdk.iap.PurchaseClient.newBuilder(this.activity)
                    .setListener(this)
                    .setBase64PublicKey(base)
                    .build();
            productDetailCache = new ProductList();
            // processPurchases later checks every purchase signature against this key through
            // Security.verifyPurchase.
            Security.setPublicKey(base);

            LorrerelLog.logVerbose("startConnection");
            // The setup work runs only after the first successful connection. A failed connection
            // goes to handleErrorCode after a delay, and this runnable is dropped.
            startConnection(new Runnable() {
                @Override
                public void run() {
                    onSetupFinished();

                    LorrerelLog.logVerbose("Setup successful. Querying inventory.");
                    // Owned purchases are queried before product details, so on each start any
                    // purchases still held by the store pass through the server-and-consume path
                    // again.
                    queryInAppPurchases();
                    List<String> productsList = new ArrayList<>();
                    // LorreRelManager must already hold the init data with its ONE store item list
                    // by the time the connection succeeds, because this chain is read directly.
                    for (InitData.OneItem item : LorreRelManager.getInstance().initializeData.getData().getProductList().getOneItems()) {
                        productsList.add(item.getProductId());
                    }
                    LorrerelLog.logVerbose("productsList - " + productsList.toString());
                    queryProductDetails(productsList, "inapp", new com.lanrania.sdk.iap.ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(com.lanrania.sdk.iap.BillingResult billingResult, List<com.lanrania.sdk.iap.ProductDetails> detailsList) {

                        // Details are stored only for a successful, non-empty response. A failed
                        // response leaves productDetails unchanged and reports nothing.
                        if (billingResult.isSuccess()) {
                            if (detailsList.isEmpty()) {
                                if (OneStoreBillingClient.this.listener != null)
                                    OneStoreBillingClient.this.listener.onError(new LorreRelError(5000, "PurchaseClient is not initialized"));
                                return;
                            } else {
                                productDetails = new ArrayList<>(detailsList);
                                LorrerelLog.logVerbose(productDetails.toString());
                            }
                        }

                        }});
                }
            });
        } else {
            // Without the libraries only a log line and a toast appear. Afterwards purchase
            // reports 5000 and getDetailsAsync reports -90 because the client is null.
            LorrerelLog.logTrace("Not found Onestore library. Did you import AAR? or using external payment?");
            LorreRelManager.getInstance().showToast("Not found Onestore library. Did you import a billing-onestore.arr file?");
        }
    }


    /**
     * Asks the user to confirm and then starts the ONE store login. onLoggedIn runs only after a
     * successful sign-in; cancelling the dialog or a failed sign-in ends the flow with at most a
     * log line.
     */
    private void runWithLogin(Runnable onLoggedIn) {
        LorrerelLog.logVerbose("loadLoginFlow()");
        if (purchaseClient == null) {
            LorrerelLog.logVerbose("PurchaseClient is not initialized");
        } else {
            showConfirmDialog(CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.LOGIN_CONFIRM_MESSAGE),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            launchLoginFlow(new com.lanrania.sdk.auth.OnAuthListener() {
                                @Override
                                public void onResponse(com.lanrania.sdk.auth.SignInResult result) {
                                    if (result.isSuccessful()) {
                                        if (onLoggedIn != null) onLoggedIn.run();
                                    } else {
                                        Log.w(logTag, "launchLoginFlow() got an error response code: " + result.getCode());
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Builds the PurchaseInfo from the consumed purchase and its developer payload. It then
     * delivers either that PurchaseInfo or the stored server error, and does nothing when the
     * purchase or listener is null.
     */
    private void sendChargeInfo(com.lanrania.sdk.iap.Purchase purchase) {
        if (purchase != null && listener != null) {
            String currency = "";
            String productName = "";
            String price = "";
            try {
                // getDetails is called here for its side effect of refreshing the cache, while the
                // matching itself reads the raw productDetails list.
                if (getDetails() != null && productDetails != null) {
                    for (com.lanrania.sdk.iap.ProductDetails info : productDetails) {
                        if (info.getProductId().equals(purchase.getProductId())) {
                            // The currency is fixed to KRW for any matched product. With no match,
                            // currency, name and price all stay empty strings.
                            currency = "KRW";
                            productName = info.getTitle();
                            price = info.getPrice();
                            break;
                        }
                    }
                }
            } catch(Exception e) {
                LorrerelLog.logError("sendChargeInfo error", e);
            }

            // extras
            PurchaseExtra extra = new PurchaseExtra(purchase.getDeveloperPayload());

            // The payload that purchase wrote is parsed back here, so the unique, server, player
            // and etc values are the ones the caller passed in.
            PurchaseInfo iapData = new PurchaseInfo(extra.getUniqueId(), purchase.getSignature(), purchase.getOriginalJson());

            iapData.setOrderId(purchase.getOrderId());
            iapData.setCurrency(currency);
            iapData.setProductName(productName);
            iapData.setPrice(price);

            iapData.setProductId(purchase.getProductId());
            iapData.setServerId(extra.getServerId());
            iapData.setPlayerId(extra.getPlayerId());
            iapData.setEtc(extra.getEtc());

            // A 405 from the server in doPurchase still leads here after the consume. The error is
            // reported once and cleared, so the following purchase can report success.
            if (pendingError != null) {
                listener.onError(pendingError);
                pendingError = null;
            } else {
                listener.onSuccess(iapData);
            }
        }
    }

    /**
     * Shows a message with a single OK button on the activity; dismissing it triggers nothing
     * further.
     */
    private void showAlertDialog(CharSequence message) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        alertDialog.show();
    }

    /**
     * Forwards a purchase to the LorreRel server and consumes it afterwards.
     */
    private void doPurchase(com.lanrania.sdk.iap.Purchase purchase) {
        // Example: a matched product priced "1100" gives price 1100.0 and currency KRW. An
        // unmatched product leaves 0.0 and an empty code, and the purchase is still sent to the
        // server.
        LorrerelLog.logVerbose("getDeveloperPayload : " + purchase.getDeveloperPayload());

        double price = 0.0;
        String priceCurrencyCode = "";
        boolean found = false;

        // get price, priceCurrencyCode
        try {

            if (getDetails() != null && productDetails != null) {
                for (com.lanrania.sdk.iap.ProductDetails info : productDetails) {
                    if (info.getProductId().equals(purchase.getProductId())) {
                        found = true;
                        priceCurrencyCode = "KRW";
                        // If the price text is not numeric, the outer catch leaves price at 0.0.
                        // Because found is already true, the not-found log is skipped.
                        price = Double.parseDouble(info.getPrice());
                        break;
                    }
                }
            }

            // Both logging paths sit inside their own try, so a failing analytics call does not
            // keep the purchase from reaching the server.
            if (!found){
                try {
                    LorrerelLog.logDebug("[doPurchase] Not found in inventory");
                    AnalyticsLogger.sendCustomLog("billing-onestore", "[doPurchase] Not found in inventory");
                } catch (Exception inner) {
                    LorrerelLog.logDebug("[doPurchase] Not found in inventory");
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("doPurchase error", e);
            try {
                AnalyticsLogger.sendCustomLog("billing-onestore", "[doPurchase] error - " + e.getMessage());
            } catch (Exception inner) {
                LorrerelLog.logDebug("[doPurchase] error - " + inner.getMessage());
            }
        }

        // A JSONException leaves the object with whichever keys were already put, and the purchase
        // is still sent.
        JSONObject store = new JSONObject();
        try {
            store.put("signature", purchase.getSignature());
            store.put("purchaseToken", purchase.getPurchaseToken());
            store.put("originPurchaseData", purchase.getOriginalJson());

            store.put("recurringState", purchase.getRecurringState());
            store.put("purchaseState", purchase.getPurchaseState());

        } catch (JSONException e) {
        }

        // extras
        PurchaseExtra extra = new PurchaseExtra(purchase.getDeveloperPayload());
        // fillJson adds the payload fields to the store object. Its result, turned into a string,
        // is the extra data the server request carries.
        JSONObject extraJson = extra.fillJson(store);

        LorrerelLog.logVerbose("getUniqueId : " + extra.getUniqueId());
        LorrerelLog.logVerbose("getServerId : " + extra.getServerId());
        LorrerelLog.logVerbose("getPlayerId : " + extra.getPlayerId());
        LorrerelLog.logVerbose("getEtc: " + extra.getEtc());

        // The request carries the store type, the caller's unique id, the raw purchase JSON and
        // the price found above. The consume happens only in its callbacks.
        LorreRelManager.getInstance().doPurchase(StoreType.ONE, extra.getUniqueId(), purchase.getPackageName(), purchase.getProductId(), purchase.getOriginalJson(), "", priceCurrencyCode, price, 6,extraJson.toString(), new ResultCallback<String>() {
            @Override
            public void onError(LorreRelError error) {
                // On 405 the purchase is consumed anyway and the error is kept in pendingError, so
                // the listener gets this error after the consume rather than success.
                if (error.getCode() == 405) {
                    LorrerelLog.logWarning("provide item was failed in server. Consume the purchase in client because of processing it in server.");
                    pendingError = new LorreRelError(error.getCode(), error.getMessage());
                    consumePurchase(purchase);
                } else {
                    // Any other server error is reported at once, and this path does not consume
                    // the purchase.
                    if (listener != null) listener.onError(error);
                }
            }

            @Override
            public void onSuccess(String result) {
                // Success reaches the listener only later, from sendChargeInfo, once the consume
                // completes.
                consumePurchase(purchase);
            }
        });
    }

    /**
     * When disconnected this reconnects first. If the connection fails, the runnable never runs
     * and the result goes to handleErrorCode instead.
     */
    private void runWhenReady(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    @Override
    public void purchase(@NonNull String productId, @Nullable String uniqueId, @Nullable String serverId, @Nullable String playerId, @Nullable String etc) {
        // The guards report 5000 when the client is missing and 5005 when it is not connected.
        // Unlike the other store calls, purchase does not reconnect first.
        Log.d(logTag, "purchase() - productId:" + productId + " uniqueId: " + uniqueId);
        if (purchaseClient == null) {
            LorrerelLog.logVerbose("PurchaseClient is not initialized");
            if (listener != null) {
                listener.onError(new LorreRelError(5000, "PurchaseClient is not initialized"));
            }
        } else if (!connected) {
            if (listener != null) {
                listener.onError(new LorreRelError(5005, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.storeNotReady)));
            }
            LorrerelLog.logTrace("one store is not standby yet. ignore");
        } else {
            // make extras
            String extra = new PurchaseExtra(uniqueId, serverId, playerId, etc).toSharedString();
            LorrerelLog.logVerbose("LorreRelPurchaseExtraBuilder built value - " + extra);

            // The payload returns with the purchase, where doPurchase and sendChargeInfo parse it
            // back. Security.prepare runs before each purchase flow is launched.
            Security.prepare();
            // This call returns at once; the outcome reaches the caller only through the listener
            // callbacks.
            launchPurchaseFlow(
                    com.lanrania.sdk.iap.BillingFlowParams.newBuilder()
                            .setProductId(productId)
                            .setProductType("inapp")
                            .setDeveloperPayload(extra)
                            .setProductName("")
                            .setGameUserId(playerId)
                            .setPromotionApplicable(false)
                            .build());
        }
    }

    /**
     * Has no effect for this store.
     */
    @Override
    public void purchaseWithVoidedId(@NonNull String voidedId, @NonNull String productId) {

    }

    @Override
    public boolean isBilling() {
        // Always false, and setBilling does not change it.
        return false;
    }

    /**
     * Has no effect; the listener passed to the constructor stays in use.
     */
    @Override
    public void setPurchaseCallback(@NonNull CancellableBillingCallback listener) {

    }

    @Override
    public void getDetailsAsync(@NonNull ResultCallback listener) {
        // The checks run in a fixed order, and each failure ends the call with its own code: -90
        // for a missing client, -91 when the manager is not initialized, -92 to -95 for each
        // missing level of the init data, -96 for an empty id list, and -99 for an exception while
        // building or sending the query.
        if (listener == null) {
            LorrerelLog.logDebug("listener is required.");
            return;
        }

        if (purchaseClient == null) {
            listener.onError(new LorreRelError(-90, "mPurchaseClient is null"));
            return;
        }

        try {
            if (!LorreRelManager.getInstance().isInitialized()) {
                listener.onError(new LorreRelError(-91, "LorreRel is not ready."));
                return;
            }

            if (LorreRelManager.getInstance().initializeData == null) {
                listener.onError(new LorreRelError(-92, "initializeData is null."));
                return;
            }

            if (LorreRelManager.getInstance().initializeData.getData() == null) {
                listener.onError(new LorreRelError(-93, "initializeData.initializeV2() is null."));
                return;
            }

            if (LorreRelManager.getInstance().initializeData.getData().getProductList() == null) {
                listener.onError(new LorreRelError(-94, "initializeData.initializeV2().itemlist() is null."));
                return;
            }

            if (LorreRelManager.getInstance().initializeData.getData().getProductList().getOneItems() == null) {
                listener.onError(new LorreRelError(-95, "initializeData.initializeV2().itemlist().one() is null."));
                return;
            }

            List<String> productLists = new ArrayList<>();
            for (InitData.OneItem item : LorreRelManager.getInstance().initializeData.getData().getProductList().getOneItems())
                productLists.add(item.getProductId());

            LorrerelLog.logVerbose("productLists - " + productLists.toString());

            if (productLists.isEmpty()) {
                listener.onError(new LorreRelError(-96, "productLists is empty."));
                return;
            }

            // Inside this callback, listener is the method parameter, and the empty-list case
            // names the class field explicitly. A failed response is not reported to either one.
            queryProductDetails(productLists, "inapp", new com.lanrania.sdk.iap.ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(com.lanrania.sdk.iap.BillingResult billingResult, List<com.lanrania.sdk.iap.ProductDetails> detailsList) {
                    if (billingResult.isSuccess()) {
                        if (detailsList.isEmpty()) {
                            if (OneStoreBillingClient.this.listener != null)
                                OneStoreBillingClient.this.listener.onError(new LorreRelError(5000, "PurchaseClient is not initialized"));
                            return;
                        } else {
                            // The new details replace productDetails before getDetails converts
                            // them, so the caller receives the refreshed cache.
                            productDetails = new ArrayList<>(detailsList);
                            LorrerelLog.logVerbose(productDetails.toString());
                            listener.onSuccess(getDetails());
                        }
                    }
            }});
        } catch (Exception e) {
            LorrerelLog.logError("query productLists error!", e);
            listener.onError(new LorreRelError(-99, "query error. please check the log. " + e.getMessage()));
        }

    }

    @Override
    public ProductList getDetails() {
        // A missing connection is only logged; the cached list is still returned.
        if (!connected) {
            LorrerelLog.logTrace("one store is not standby yet. return will null");
        }

        if (productDetails != null) {
            LorrerelLog.logWarning("inventory - " + productDetails.toString());
            // Only the counts are compared. Example: two cached entries and two fresh details
            // return the old cache unchanged, even if prices differ, while three fresh details
            // rebuild it.
            if (productDetails.size() == productDetailCache.size()) {
                LorrerelLog.logWarning("old detailList - " + productDetailCache.toString());
                return productDetailCache;
            }
            // The cache is cleared and refilled in place, so a caller still holding an earlier
            // returned instance sees the new entries.
            productDetailCache.clear();
            for (com.lanrania.sdk.iap.ProductDetails info : productDetails) {
                productDetailCache.add(new ProductList.ProductDetail(info.getProductId(), info.getType(), info.getPrice(), info.getTitle()));

            }
            LorrerelLog.logWarning("new detailList - " + productDetailCache.toString());
        }

        // Returns null when the libraries were absent, because the cache was never created.
        // Otherwise the list stays empty until details first arrive.
        return productDetailCache;
    }

    @Override
    public void setBilling(boolean billing) {

    }

    @Override
    public void setUserId(String userId) {

    }

    @Override
    public void connect() {
        // Re-queries owned purchases. Each one found goes through the same verify, server and
        // consume path as a new purchase.
        queryInAppPurchases();
    }

    /**
     * Purchase results from the client. Success goes to processPurchases; anything else goes to
     * handleErrorCode.
     */
    @Override
    public void onPurchasesUpdated(com.lanrania.sdk.iap.BillingResult result, List<com.lanrania.sdk.iap.Purchase> purchases) {
        // New purchases and the combined list from queryInAppPurchases both arrive here.
        if (result.isSuccess()) {
            processPurchases(purchases);
        }else {
            handleErrorCode(result);
        }
    }

    /**
     * After this, purchase reports 5000 because the client is null.
     */
    @Override
    public void onDestroy() {
        LorrerelLog.logVerbose("onDestroy");
        // A second onDestroy finds the client already null and does nothing.
        if (purchaseClient != null) {
            purchaseClient.endConnection();
            purchaseClient = null;
        }
    }

    /**
     * Show confirm dialog.
     *
     * @param message message to show
     * @param onPositiveClickListener click listener
     */
    public void showConfirmDialog(String message, DialogInterface.OnClickListener onPositiveClickListener) {
        // Posted to the UI thread so callers on other threads can show the dialog. The negative
        // button has no listener and only closes it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.confirmButton), onPositiveClickListener)
                        .setNegativeButton(CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.CANCEL_BUTTON), null)
                        .create()
                        .show();
            }
        });
    }

    /**
     * Consume the given purchase.
     *
     * @param purchase An item that is being consumed.
     */
    public void consumePurchase(final com.lanrania.sdk.iap.Purchase purchase) {
        // If we've already scheduled to consume this token - no action is needed.
        if (consumingTokens == null) {
            // The set is created lazily, so the first token skips the duplicate check.
            consumingTokens = new HashSet<>();
        } else if (consumingTokens.contains(purchase.getPurchaseToken())) {
            Log.i(logTag, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        // The token is recorded before the asynchronous consume starts, so a second
        // consumePurchase for the same purchase returns early.
        consumingTokens.add(purchase.getPurchaseToken());

        runWhenReady(new Runnable() {
            @Override
            public void run() {
                LorrerelLog.logVerbose("consumeAsync");
                com.lanrania.sdk.iap.ConsumeParams consumeParams =
                        com.lanrania.sdk.iap.ConsumeParams.newBuilder()
                                .setPurchaseData(purchase)
                                .build();

                // The response is matched by purchase token. A mismatch shows an alert and leaves
                // the token in consumingTokens.
                purchaseClient.consumeAsync(consumeParams, new com.lanrania.sdk.iap.ConsumeListener() {
                    @Override
                    public void onConsumeResponse(com.lanrania.sdk.iap.BillingResult billingResult, com.lanrania.sdk.iap.Purchase purchaseResponse) {
                        if (billingResult.isSuccess()) {
                            if (purchaseResponse.getPurchaseToken().equals(purchase.getPurchaseToken())) {
                                // This is the only place the token is released, and it happens
                                // before handleConsumeResult reports the purchase.
                                consumingTokens.remove(purchase.getPurchaseToken());
                                handleConsumeResult(purchaseResponse, billingResult);
                            } else {
                                showErrorMessage("purchaseToken not equal");
                            }
                        } else {
                            // After a failed consume the token stays recorded, so further
                            // consumePurchase calls for it return early.
                            handleErrorCode(billingResult);
                        }
                    }
                });
            }
        });
    }

    /**
     * Each purchase is handled independently: an invalid signature reports a 5000 error without
     * stopping the rest of the list, and an empty list does nothing.
     */
    public void processPurchases(List<com.lanrania.sdk.iap.Purchase> purchases) {
        for (com.lanrania.sdk.iap.Purchase purchase : purchases) {
            boolean isValid = Security.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature());
            if (isValid) {
                if (purchase.getProductId().equals(purchase.getProductId())) {
                    Log.d(logTag, "doPurchaseUpdated() - doPurchase: " + purchase.toString());
                    doPurchase(purchase);
                }
            } else {
                if (listener != null)
                    listener.onError(new LorreRelError(5000, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.INVALID_PURCHASE_MESSAGE)));
            }
        }
    }

    // launch
    public void launchPurchaseFlow(final com.lanrania.sdk.iap.BillingFlowParams params) {
        LorrerelLog.logDebug("launchPurchaseFlow");
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                purchaseClient.launchPurchaseFlow(activity, params);
            }
        });
    }


    public void handleConsumeResult(com.lanrania.sdk.iap.Purchase purchase, com.lanrania.sdk.iap.BillingResult result) {
        if (result.isSuccess()) {
            // sendChargeInfo delivers either success or a stored 405 error.
            sendChargeInfo(purchase);
        } else {
            listener.onError(new LorreRelError(-90, "consume is failed"));
        }
    }

    // helper
    public void showErrorMessage(String message) {
        showAlertDialog(message);
    }

    private void handleErrorCode(com.lanrania.sdk.iap.BillingResult billingResult) {
        // Codes 10 and 11 start recovery flows and 1 counts as a cancel. Every other code becomes
        // error 5000 with the code in parentheses, for example a message Failed with code 3 gives
        // Failed(3).
        int resultCode = billingResult.getResponseCode();

        if (resultCode == 10) {
            Log.w(logTag, "handleErrorCode() RESULT_NEED_LOGIN");
            // Passing null means a successful login runs nothing further, and the store call that
            // failed is not repeated.
            runWithLogin(null);
        } else if (resultCode == 11) {
            Log.w(logTag, "handleErrorCode() RESULT_NEED_UPDATE");
            // After a successful update or install, the client reconnects and re-queries owned
            // purchases but not product details.
            launchUpdateOrInstall(new com.lanrania.sdk.iap.ResultListener() {
                @Override
                public void onResponse(com.lanrania.sdk.iap.BillingResult result) {
                    if (result.isSuccess()) {
                        startConnection(new Runnable() {
                            @Override
                            public void run() {
                                onSetupFinished();
                                queryInAppPurchases();
                            }
                        });

                    } else {
                        Log.w(logTag, "launchUpdateOrInstall() got an error response code: " + result.getResponseCode());
                    }
                }
            });
        } else if (resultCode == 1) {
            if (listener != null) listener.onCancel();
        } else {
            String errorMsg = billingResult.getMessage() + "(" + billingResult.getResponseCode() + ")";
            LorrerelLog.logDebug("handleErrorCode() error: " + errorMsg);
            if (listener != null) listener.onError(new LorreRelError(5000, errorMsg));
        }
    }

    // Login
    public void launchLoginFlow(com.lanrania.sdk.auth.OnAuthListener authListener) {
        loginHelper.launchLoginFlow(authListener);
    }

    // Update
    public void launchUpdateOrInstall(com.lanrania.sdk.iap.ResultListener listener) {
        purchaseClient.launchUpdateOrInstallFlow(activity, listener);
    }


    /**
     * Only logs. Both connection paths call it before querying purchases.
     */
    public void onSetupFinished() {
        LorrerelLog.logVerbose("onPurchaseClientSetupFinished");
    }

    public void queryProductDetails(
            final List<String> productIds,
            final String productType,
            final com.lanrania.sdk.iap.ProductDetailsResponseListener listener) {
        // If the client is not connected, this reconnects first. When that connection fails the
        // query is dropped, the listener is never called, and the failure goes to handleErrorCode.
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                com.lanrania.sdk.iap.ProductDetailsParams params = com.lanrania.sdk.iap.ProductDetailsParams.newBuilder()
                        .setProductIdList(productIds)
                        .setProductType(productType)
                        .build();
                purchaseClient.queryProductDetailsAsync(params, listener);
            }
        });
    }


    // Queries in-app purchases first, then auto-renewing ones, and hands the combined list to onPurchasesUpdated()
    public void queryInAppPurchases() {
        // Shared by both query callbacks. The auto query starts only from inside the in-app
        // callback, so the two never add to the list at the same time.
        final List<com.lanrania.sdk.iap.Purchase> purchases = new ArrayList<>();
        // Both log lines measure from this one start time, so the auto query's elapsed time
        // includes the in-app query.
        final long startTime = System.currentTimeMillis();

        final Runnable autoQuery = new Runnable() {
            @Override
            public void run() {
                purchaseClient.queryPurchasesAsync(
                        "auto",
                        new com.lanrania.sdk.iap.PurchasesResponseListener() {
                            @Override
                            public void onPurchasesResponse(com.lanrania.sdk.iap.BillingResult billingResult, List<com.lanrania.sdk.iap.Purchase> purList) {
                                Log.i(logTag, "AUTO" + " - Querying purchases elapsed time: "
                                        + (System.currentTimeMillis() - startTime) + "ms");
                                if (billingResult.isSuccess()) {
                                    purchases.addAll(purList);
                                } else {
                                    Log.w(logTag, "AUTO" + " - queryPurchasesAsync() got an error response code: " + billingResult.getResponseCode());
                                }
                                // Only the auto query's result code reaches onPurchasesUpdated(); an in-app failure
                                // is only logged.
                                onPurchasesUpdated(billingResult, purchases);
                            }
                        });
            }
        };

        runWhenReady(new Runnable() {
            @Override
            public void run() {
                purchaseClient.queryPurchasesAsync(
                        "inapp",
                        new com.lanrania.sdk.iap.PurchasesResponseListener() {
                            @Override
                            public void onPurchasesResponse(com.lanrania.sdk.iap.BillingResult billingResult, List<com.lanrania.sdk.iap.Purchase> purList) {
                                Log.i(logTag, "INAPP" + " - Querying purchases elapsed time: "
                                        + (System.currentTimeMillis() - startTime) + "ms");
                                if (billingResult.isSuccess()) {
                                    purchases.addAll(purList);
                                } else {
                                    Log.w(logTag, "INAPP" + " - queryPurchasesAsync() got an error response code: " + billingResult.getResponseCode());
                                }
                                // Runs whether or not the in-app query succeeded, so the auto
                                // query always follows and ends the chain.
                                autoQuery.run();
                            }
                        });
            }
        });
    }

    /**
     * onConnected runs only on a successful setup. Each call registers a new state listener, so
     * every runWhenReady call made while disconnected starts its own connection attempt.
     */
    public void startConnection(@Nullable final Runnable onConnected) {
        purchaseClient.startConnection(new com.lanrania.sdk.iap.BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag makes the next runWhenReady call reconnect before using the
                // client.
                connected = false;
            }

            @Override
            public void onBillingSetupFinished(com.lanrania.sdk.iap.BillingResult billingResult) {
                if (billingResult.isSuccess()) {
                    connected = true;
                    if (onConnected != null) onConnected.run();
                } else {
                    // start delayed
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The error is handled 300 ms later. The no-argument Handler binds to
                            // the looper of the thread that runs this callback.
                            handleErrorCode(billingResult);
                        }
                    }, 300);
                }
            }
        });
    }



}
