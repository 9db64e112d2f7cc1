/*
 * Implements BillingManager on Google Play Billing through a BillingHelper wrapper. Once setup
 * finishes, BillingListener loads product details for the Google item ids in LorreRelManager's
 * init data into inventory and sets standby; getDetailsAsync repeats this on demand. A purchase
 * first picks up any unconsumed purchase of the same product. Otherwise it saves the caller's
 * extra data in shared preferences under "iap_" plus the product id and launches the store flow.
 * doPurchase reports purchased items to the server and consumes them, and onConsumeFinished
 * delivers the result. Results go to purchaseCallback when a voided id is set, and to
 * initialCallback otherwise.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import java.util.Collections;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import billing.google.helper.BillingHelper;

public class GoogleBillingManager implements BillingManager {
    // Purchase item prefix when saving it to shared storage
    private final String prefix = "iap_";
    // Google billing library wrapper
    private BillingHelper billingClient;
    // Billing result listener
    private final BillingListener billingListener;
    // True if fetch item list from Google Play and finish to parse
    private boolean standby = false;
    // List of items registered in Google Play
    private List<ProductDetails> inventory;
    // If true, requested billing request or in-progress purchase or consuming
    private boolean billing = false;
    // Callback used for purchases made with a voided id
    private CancellableBillingCallback purchaseCallback;
    /**
     * Receives the results of ordinary purchases (no voided id) and some store-level errors. It is
     * set only in the constructor. When it is null, a successful consumption shows a dialog
     * instead, and onBillingError does nothing.
     */
    private CancellableBillingCallback initialCallback;
    // Error from the server that is reported after the purchase has been consumed
    private LorreRelError pendingError;
    // The activity where this class is located, which is used to show an AlertDialog after consumption
    private Activity activity;
    // Voided id passed to purchaseWithVoidedId
    private String voidedId;

    /**
     * The listener is created before the helper because the helper is constructed with it. Setup,
     * purchase, error and consumption events then come back through that listener.
     */
    public GoogleBillingManager(Activity activity, String base64PublicKey, @NonNull CancellableBillingCallback initialCallback) {
        this.activity = activity;
        this.initialCallback = initialCallback;
        this.billingListener = new BillingListener();
        this.billingClient = new BillingHelper(activity, base64PublicKey, billingListener);
    }

    @Override
    public void setBilling(boolean billing) {
        this.billing = billing;
    }

    /**
     * Runs purchaseInternal with the voided id cleared
     */
    @Override
    public void purchase(@NonNull String productId, @Nullable String uniqueId, @Nullable String serverId, @Nullable String playerId, @Nullable String etc) {
        // Clearing the voided id sends every result of this purchase to initialCallback, and an
        // empty extra is saved with the request.
        voidedId = "";
        purchaseInternal(productId, uniqueId, serverId, playerId, etc);
    }

    @Override
    public void getDetailsAsync(@NonNull ResultCallback callback) {
        LorrerelLog.logVerbose("getDetailsAsync");
        // The callback is checked for null even though it is annotated @NonNull. A null callback
        // is only logged, and no query is made.
        if (callback == null) {
            LorrerelLog.logDebug("listener is required.");
            return;
        }
        if (billingClient == null) {
            callback.onError(new LorreRelError(-90, "billingManager is null"));
            return;
        }

        // Each missing step of the init data returns its own code before any store call. For
        // example, an init data object whose getData() is null gives -93, and a Google item list
        // with no entries gives -96.
        try {
            if (!LorreRelManager.getInstance().isInitialized()) {
                callback.onError(new LorreRelError(-91, "LorreRel is not ready."));
                return;
            }
            if (LorreRelManager.getInstance().initializeData == null) {
                callback.onError(new LorreRelError(-92, "initializeData is null."));
                return;
            }
            if (LorreRelManager.getInstance().initializeData.getData() == null) {
                callback.onError(new LorreRelError(-93, "initializeData.initializeV2() is null."));
                return;
            }
            if (LorreRelManager.getInstance().initializeData.getData().getProductList() == null) {
                callback.onError(new LorreRelError(-94, "initializeData.initializeV2().itemlist() is null."));
                return;
            }
            if (LorreRelManager.getInstance().initializeData.getData().getProductList().getGoogleItems() == null) {
                callback.onError(new LorreRelError(-95, "initializeData.initializeV2().itemlist().google() is null."));
                return;
            }

            List<String> skuList = new ArrayList<>();
            for (InitData.GoogleItem item : LorreRelManager.getInstance().initializeData.getData().getProductList().getGoogleItems()) {
                skuList.add(item.getProductId());
            }

            LorrerelLog.logVerbose("skuList - " + skuList.toString());
            if (skuList.isEmpty()) {
                callback.onError(new LorreRelError(-96, "skuList is empty."));
                return;
            }

            // The query runs asynchronously, so success or -97 reaches the callback from the
            // listener after this method has returned. The try block covers only the preparation
            // and the call that starts the query.
            billingClient.queryProductDetailsAsync(skuList, "inapp", new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult, List<ProductDetails> skuDetailsList) {
                    // Only a getResponseCode() of 0 with a non-null list replaces inventory. Otherwise the
                    // previous inventory and standby are kept, and -97 carries the code.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        inventory = new ArrayList<>(skuDetailsList);
                        LorrerelLog.logVerbose(inventory.toString());
                        standby = true;
                        callback.onSuccess(getDetails());
                    } else {
                        callback.onError(new LorreRelError(-97, "query error. code: " + billingResult.getResponseCode()));
                    }
                }
            });
        } catch (Exception e) {
            LorrerelLog.logError("query sku error!", e);
            callback.onError(new LorreRelError(-99, "query error. please check the log. " + e.getMessage()));
        }
    }

    // The callback in the paramter is called here so keep it as non-null
    private void purchaseInternal(@NonNull String productId, @Nullable String uniqueId, @Nullable String serverId, @Nullable String playerId, @Nullable String etc) {
        LorrerelLog.logVerbose("purchaseInternal - " + productId + ", " + uniqueId + ", isBilling = " + this.billing + ", voidedId = " + voidedId);
        // Until a product-details query has succeeded, nothing is sent to the store. Code 5005
        // goes to the callback chosen by voidedId, and the in-progress flag is cleared.
        if (!standby) {
            if (!TextUtils.isEmpty(voidedId)) {
                if (purchaseCallback != null) {
                    purchaseCallback.onError(new LorreRelError(5005, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.storeNotReady)));
                }
            } else {
                if (initialCallback != null) {
                    initialCallback.onError(new LorreRelError(5005, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.storeNotReady)));
                }
            }
            LorrerelLog.logTrace("google store is not standby yet. ignore");
            billing = false;
            return;
        }

        // An empty inventory also gives 5005, but it is reported only to initialCallback, even for
        // a voided-id purchase.
        if (inventory == null || inventory.isEmpty()) {
            if (initialCallback != null) {
                initialCallback.onError(new LorreRelError(5005, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.storeNotReady)));
            }
            LorrerelLog.logTrace("inventory is null or empty. ignore");
            billing = false;
            return;
        }

        try {
            // Existing unconsumed purchases are checked before a new flow is started. An owned but
            // unconsumed item of the same product is delivered through doPurchase instead of being
            // bought again.
            billingClient.queryPurchasesAsync(
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
                            if (purchaseList != null) {
                                for (Purchase purchase : purchaseList) {
                                    LorrerelLog.logVerbose("remain purchase - " + purchase);

                                    // Only the first product id of each purchase is compared, and
                                    // the first match ends the scan.
                                    if (!productId.equals(purchase.getProducts().get(0))) {
                                        continue;
                                    }

                                    LorrerelLog.logVerbose("found remained purchase! try to consume");
                                    doPurchase(purchase);
                                    billing = true;
                                    return;
                                }
                            }

                            // The in-progress flag is raised before the flow starts. It is cleared
                            // again by the error paths here, by onBillingError, by a pending
                            // purchase, or after consumption finishes.
                            billing = true;

                            LorrerelLog.logVerbose("don't have remain purchase. try new flow.");

                            // The extra packs uniqueId, serverId, playerId, etc and the voided id.
                            // It is stored before the product lookup, so the entry is written even
                            // when that lookup fails. doPurchase and sendChargeInfo read it back
                            // by product id when the store reports the purchase.
                            String extraToString = new PurchaseExtra(uniqueId, serverId, playerId, etc)
                                    .setExtra(voidedId)
                                    .toSharedString();

                            LorrerelLog.logVerbose("LorreRelPurchaseExtraBuilder built value - " + extraToString);

                            // Save extra information to shared preference before requesting purchase (Recover it when purchase succeed)
                            SharedPrefsUtils.putString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", prefix + productId, extraToString);

                            ProductDetails skuDetails = null;
                            for (ProductDetails item : inventory) {
                                if (item.getProductId().equals(productId)) {
                                    skuDetails = item;
                                    break;
                                }
                            }

                            // A product id that is missing from inventory gives 5005 to
                            // initialCallback, and no flow is launched.
                            if (skuDetails == null) {
                                if (initialCallback != null) {
                                    initialCallback.onError(new LorreRelError(5005, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.storeNotReady)));
                                }
                                LorrerelLog.logTrace("Not found SkuDetails. ignore");
                                billing = false;
                                return;
                            }

                            // The purchase flow is built for exactly one product. Its outcome is
                            // not returned here; it arrives later through the helper's listener.
                            List<BillingFlowParams.ProductDetailsParams> productList = Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails).build());
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productList).build();
                            billingClient.initiatePurchaseFlow(billingFlowParams);
                        }
                    });
        } catch (Exception e) {
            // This catch covers only the call that starts the query. Code inside the response
            // listener runs after this method has returned, outside the try block.
            LorrerelLog.logError("purchase error", e);
            if (!TextUtils.isEmpty(voidedId)) {
                if (purchaseCallback != null) {
                    purchaseCallback.onError(new LorreRelError(5000, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.purchaseFailed)));
                }
            } else {
                if (initialCallback != null) {
                    initialCallback.onError(new LorreRelError(5000, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.purchaseFailed)));
                }
            }
            billing = false;
        }
    }

    @Override
    @Nullable
    public ProductList getDetails() {
        // Not being in standby is only logged. The method always returns a list, which is empty
        // when inventory is null.
        if (!standby) {
            LorrerelLog.logTrace("google store is not standby yet. return will null");
        }

        ProductList billingList = new ProductList();
        // If any item throws, the loop stops and the error is logged. The items added before it
        // are still returned.
        try {
            if (inventory != null) {
                LorrerelLog.logWarning("inventory - " + inventory.toString());
                for (ProductDetails item : inventory) {
                    // The seven-argument ProductDetail constructor is used, so price holds the
                    // store's formatted price string and micros holds the raw amount. priceAmount
                    // stays 0.
                    billingList.add(
                            new ProductList.ProductDetail(
                                    item.getProductId(),
                                    item.getProductType(),
                                    item.getOneTimePurchaseOfferDetails().getFormattedPrice(),
                                    item.getOneTimePurchaseOfferDetails().getPriceAmountMicros(),
                                    item.getOneTimePurchaseOfferDetails().getPriceCurrencyCode(),
                                    item.getTitle(),
                                    item.getDescription()
                            )
                    );
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("getDetails error occurs", e);
        }

        return billingList;
    }

    @Override
    public void connect() {
        // Existing purchases are re-queried only when the helper reports response code OK;
        // otherwise the call does nothing.
        if (billingClient != null) {
            if (billingClient.getBillingClientResponseCode() == BillingClient.BillingResponseCode.OK) {
                billingClient.queryPurchases();
            }
        }
    }

    /**
     * Sets voidedId before building the purchase flow
     */
    @Override
    public void purchaseWithVoidedId(@NonNull String voidedId, @NonNull String productId) {
        // The voided id stays in the field until the next purchase or purchaseWithVoidedId.
        // Server, player, etc and extra are sent empty.
        this.voidedId = voidedId;
        // The non-empty voided id is saved in the extra and sends results to purchaseCallback.
        // uniqueId and the other fields are saved as empty strings.
        purchaseInternal(productId, "", "", "", "");
    }

    @Override
    public boolean isBilling() {
        return billing;
    }

    @Override
    public void setUserId(String userId) {
        // do nothing
    }

    @Override
    public void setPurchaseCallback(@NonNull CancellableBillingCallback callback) {
        purchaseCallback = callback;
    }

    @Override
    public void onDestroy() {
        LorrerelLog.logVerbose("onDestroy");
        // billingClient is assigned in the constructor and is not cleared here.
        billingClient.destroy();
    }

    /**
     * Handles the helper's events. It reads and writes the enclosing manager's inventory, standby,
     * billing and pendingError.
     */
    private class BillingListener implements BillingHelper.BillingUpdatesListener {
        @Override
        public void onBillingClientSetupFinished() {
            LorrerelLog.logVerbose("onBillingClientSetupFinished");

            // Unlike getDetailsAsync, this path has no null checks on the init data chain. A null
            // anywhere throws, the exception is only logged, and standby stays false.
            try {
                // Connection is made, fetch product list
                List<String> skuList = new ArrayList<>();
                for (InitData.GoogleItem item : LorreRelManager.getInstance().initializeData.getData().getProductList().getGoogleItems()) {
                    skuList.add(item.getProductId());
                }

                LorrerelLog.logVerbose("skuList - " + skuList.toString());

                billingClient.queryProductDetailsAsync(skuList, "inapp", new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, List<ProductDetails> skuDetailsList) {
                        int responseCode = billingResult.getResponseCode();
                        String debugMessage = billingResult.getDebugMessage();
                        LorrerelLog.logWarning("onProductDetailsResponse: " + responseCode + ", " + debugMessage);

                        // Only OK with a non-null list fills inventory and sets standby. Every
                        // other code is logged and changes no state.
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.OK:
                                // OK
                                if (skuDetailsList != null) {
                                    inventory = new ArrayList<>(skuDetailsList);
                                    LorrerelLog.logVerbose("onProductDetailsResponse: " + inventory.toString());
                                    standby = true;
                                    // Existing purchases are queried only after inventory is
                                    // filled, so doPurchase and sendChargeInfo can find price and
                                    // currency for them.
                                    billingClient.queryPurchases();
                                }
                                break;
                            case BillingClient.BillingResponseCode.USER_CANCELED:
                                // Canceled by the user
                                LorrerelLog.logWarning("onSkuDetailsResponse: " + responseCode + ", " + debugMessage);
                                break;
                            default:
                                // Other error
                                LorrerelLog.logDebug("onSkuDetailsResponse: " + responseCode + ", " + debugMessage);
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                LorrerelLog.logError("query sku error!", e);
            }
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchaseList) {
            LorrerelLog.logVerbose("onPurchasesUpdated");
            // A null list is ignored, and so are null entries inside the list.
            if (purchaseList == null) {
                LorrerelLog.logDebug("purchaseList is null.");
                return;
            }

            for (Purchase purchase : purchaseList) {
                if (purchase == null) {
                    LorrerelLog.logDebug("purchase in purchaseList was empty. continue...");
                    continue;
                }

                LorrerelLog.logVerbose("try consume - " + purchase);

                // When a purchase comes in, Check the PurchaseState
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    LorrerelLog.logTrace("Pending...");
                    setBilling(false);
                    if (initialCallback != null) {
                        initialCallback.onError(new LorreRelError(5009, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.purchasePending)));
                    }
                } else if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    // Continue
                    LorrerelLog.logTrace("purchase in purchaseList was not PURCHASED. continue...");
                    continue;
                } else {
                    // Only purchases in the PURCHASED state are reported to the server through
                    // doPurchase.
                    billing = true;
                    doPurchase(purchase);
                }
            }
        }

        @Override
        public void onBillingError(BillingResult billingResult) {
            LorrerelLog.logVerbose("onBillingError - " + billingResult.getResponseCode());
            if (initialCallback != null) {
                String msg;
                // Codes 4, 7, 1 and 8 map to fixed messages. Any other code gets the billingError
                // text followed by the code and getDebugMessage(). For example, 6 adds " code(6), msg(...)".
                switch (billingResult.getResponseCode()) {
                    case 4:
                        msg = CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.itemUnavailable);
                        break;
                    case 7:
                        msg = CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.itemAlreadyOwned);
                        break;
                    case 1:
                        msg = CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.purchaseCanceled);
                        break;
                    case 8:
                        msg = CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.itemNotOwned);
                        break;
                    default:
                        msg = CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.billingError)
                                + " code(" + billingResult.getResponseCode() + "), msg(" + billingResult.getDebugMessage() + ")";
                        break;
                }

                // Response code 1 means the user canceled
                if (!TextUtils.isEmpty(voidedId)) {
                    if (purchaseCallback != null) {
                        if (billingResult.getResponseCode() == 1) {
                            purchaseCallback.onCancel();
                        } else {
                            purchaseCallback.onError(new LorreRelError(5000, msg));
                        }
                    }
                } else {
                    if (billingResult.getResponseCode() == 1) {
                        initialCallback.onCancel();
                    } else {
                        initialCallback.onError(new LorreRelError(5000, msg));
                    }
                }

                // Initialize purchase waiting flag
                billing = false;
            }
        }

        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult billingResult) {
            LorrerelLog.logVerbose("Consumption finished. Purchase: " + purchase + ", result: " + billingResult.getResponseCode());

            // Response code 0 means consumption succeeded. The dialog appears only when
            // initialCallback is null and an activity is present, and it is shown on the UI
            // thread.
            if (billingResult.getResponseCode() == 0) {
                LorrerelLog.logVerbose("Consumption successful. Provisioning.");
                if (initialCallback == null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                new AlertDialog.Builder(activity)
                                        .setMessage(
                                                CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.purchaseCompleted))
                                        .setPositiveButton(CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.ok),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                        .create().show();
                            } catch (Exception e) {
                                LorrerelLog.logError("", e);
                            }
                        }
                    });
                }

                // sendChargeInfo reads the saved extra for this product, so the preference entry
                // must be removed only after it has run.
                sendChargeInfo(purchase);

                // Delete information from storage dedicated to Lorrerel
                SharedPrefsUtils.removePref(LorreRelManager.getInstance().getContext(), "name_gamepotcommon",
                        prefix + purchase.getProducts().get(0));
            } else {
                // Handle error
                if (!TextUtils.isEmpty(voidedId)) {
                    if (purchaseCallback != null) {
                        purchaseCallback.onError(new LorreRelError(5003, "comsume error. code(" + billingResult.getResponseCode() + ")"));
                    }
                } else {
                    if (initialCallback != null) {
                        initialCallback.onError(new LorreRelError(5003, "comsume error. code(" + billingResult.getResponseCode() + ")"));
                    }
                }
            }

            // Initialize purchase waiting flag
            billing = false;
            LorrerelLog.logVerbose("End consumption flow.");
        }
    }

    /**
     * Reports a store purchase to the LorreRel server. It consumes the purchase only after the
     * server accepts it or answers 405. Routing follows the extra saved for the product when the
     * purchase was requested.
     */
    private void doPurchase(Purchase purchase) {
        LorrerelLog.logVerbose("purchase - " + purchase.getOriginalJson());
        LorrerelLog.logVerbose("signature - " + purchase.getSignature());
        String currencyCode = "";

        // The entry falls back to an empty string when nothing was saved for this product, for
        // example when the purchase was found by a purchase query rather than a request made in
        // this manager.
        String iapRequiredInfo = SharedPrefsUtils.getString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon",
                prefix + purchase.getProducts().get(0), "");
        PurchaseExtra purchaseExtra = new PurchaseExtra(iapRequiredInfo);
        LorrerelLog.logVerbose("getUniqueId : " + purchaseExtra.getUniqueId());
        LorrerelLog.logVerbose("getServerId : " + purchaseExtra.getServerId());
        LorrerelLog.logVerbose("getPlayerId : " + purchaseExtra.getPlayerId());
        LorrerelLog.logVerbose("getEtc: " + purchaseExtra.getEtc());
        LorrerelLog.logVerbose("getVoidedId : " + purchaseExtra.getExtra());

        // Currency and price come from the matching inventory item. When no item matches, currency
        // stays "" and the price stays 0, and a custom analytics log records the miss.
        double productPriceAmountMicros = 0;
        try {
            boolean processed = false;

            if (getDetails() != null && inventory != null) {
                for (ProductDetails skuDetails : inventory) {
                    if (skuDetails.getProductId().equals(purchase.getProducts().get(0))) {
                        currencyCode = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                        productPriceAmountMicros = skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                        processed = true;
                        break;
                    }
                }
            }
            if (!processed) {
                try {
                    LorrerelLog.logDebug("[doPurchase] Not found in inventory");
                    AnalyticsLogger.sendCustomLog("billing-google", "[doPurchase] Not found in inventory");
                } catch (Exception ex) {
                    LorrerelLog.logDebug("[doPurchase] Not found in inventory");
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("doPurchase error", e);
            try {
                AnalyticsLogger.sendCustomLog("billing-google", "[doPurchase] error - " + e.getMessage());
            } catch (Exception ex) {
                LorrerelLog.logDebug("[doPurchase] error - " + ex.getMessage());
            }
        }

        // On success the purchase is consumed. On 405 the error is kept in pendingError and the
        // purchase is still consumed, so sendChargeInfo later reports that error instead of
        // success. Any other error leaves the purchase unconsumed, clears the in-progress flag,
        // and is routed by the saved extra rather than the voidedId field.
        ResultCallback<String> resultCallback = new ResultCallback<String>() {
            @Override
            public void onError(LorreRelError error) {
                if (error.getCode() == 405) {
                    LorrerelLog.logTrace("provide item was failed in server. Consume the purchase in client because of processing it in server.");
                    pendingError = new LorreRelError(error.getCode(), error.getMessage());
                    billingClient.consumeAsync(purchase);
                    return;
                }
                if (!TextUtils.isEmpty(purchaseExtra.getExtra())) {
                    if (purchaseCallback != null) {
                        purchaseCallback.onError(error);
                    }
                } else {
                    if (initialCallback != null) {
                        initialCallback.onError(error);
                    }
                }
                billing = false;
            }

            @Override
            public void onSuccess(String data) {
                billingClient.consumeAsync(purchase);
            }
        };

        // A non-empty saved extra is a voided id, and the purchase is reported through
        // doPurchaseVoided with that id as the first value.
        if (!TextUtils.isEmpty(purchaseExtra.getExtra())) {
            LorreRelManager.getInstance().doPurchaseVoided(StoreType.GOOGLE,
                    purchaseExtra.getExtra(),
                    purchaseExtra.getUniqueId(),
                    purchase.getSignature(),
                    purchase.getProducts().get(0),
                    purchase.getOriginalJson(),
                    "",
                    currencyCode,
                    productPriceAmountMicros,
                    5,
                    purchaseExtra.toJsonString(),
                    resultCallback);
        } else {
            LorreRelManager.getInstance().doPurchase(StoreType.GOOGLE,
                    purchaseExtra.getUniqueId(),
                    purchase.getSignature(),
                    purchase.getProducts().get(0),
                    purchase.getOriginalJson(),
                    "",
                    currencyCode,
                    productPriceAmountMicros,
                    5,
                    purchaseExtra.toJsonString(),
                    resultCallback);
        }
    }

    /**
     * Builds the PurchaseInfo handed to the caller once consumption succeeds. Product data comes
     * from inventory, and request data comes from the extra saved for the product.
     */
    private void sendChargeInfo(Purchase purchase) {
        String productTitle = "";
        String priceCurrencyCode = "";
        long priceAmountMicros = 0;
        try {
            if (getDetails() != null && inventory != null) {
                for (ProductDetails skuDetails : inventory) {
                    if (skuDetails.getProductId().equals(purchase.getProducts().get(0))) {
                        priceCurrencyCode = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                        productTitle = skuDetails.getTitle();
                        priceAmountMicros = skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("sendChargeInfo error", e);
        }

        String iapRequiredInfo = SharedPrefsUtils.getString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon",
                prefix + purchase.getProducts().get(0), "");
        PurchaseExtra purchaseExtra = new PurchaseExtra(iapRequiredInfo);
        PurchaseInfo info = new PurchaseInfo(purchaseExtra.getUniqueId(), purchase.getSignature(), purchase.getOriginalJson());
        info.setOrderId(purchase.getOrderId());
        info.setCurrency(priceCurrencyCode);
        info.setProductName(productTitle);
        // The price is converted from micros to a decimal string with up to six fraction digits.
        // For example, 1990000 micros becomes "1.99" and 1200000000 becomes "1200". A price of 0
        // leaves it unset.
        if (priceAmountMicros != 0) {
            info.setPrice(new DecimalFormat("#.######").format(priceAmountMicros / 1000000d));
        }
        info.setProductId(purchase.getProducts().get(0));
        info.setServerId(purchaseExtra.getServerId());
        info.setPlayerId(purchaseExtra.getPlayerId());
        info.setEtc(purchaseExtra.getEtc());

        // Routing uses the saved extra, as in doPurchase, so the callback matches the one chosen
        // when the server was called.
        if (!TextUtils.isEmpty(purchaseExtra.getExtra())) {
            if (purchaseCallback != null) {
                // pendingError is reported once and then cleared, so the next consumption reports
                // success again.
                if (pendingError != null) {
                    purchaseCallback.onError(pendingError);
                    pendingError = null;
                } else {
                    purchaseCallback.onSuccess(info);
                }
            }
        } else {
            if (initialCallback != null) {
                if (pendingError != null) {
                    initialCallback.onError(pendingError);
                    pendingError = null;
                } else {
                    initialCallback.onSuccess(info);
                }
            }
        }
    }
}
