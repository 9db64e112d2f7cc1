/*
 * Runs purchases through a MyCard payment manager and reports them to a billing listener. The
 * constructor checks that the MyCard SDK classes exist, then registers an inner result callback on
 * the manager. purchase records the product id and extra data, requires an auth code set earlier
 * through setUserId, and starts the manager. When the payment answers, the callback first records
 * the result on the server through LorreRelManager.doPurchase, and only then tells the listener.
 * The started flag is set by purchase, cleared on each outcome, and read by isBilling; product
 * queries and connect are not supported.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrerel.billing.mycard.LorreRelMycardManager;

import org.json.JSONException;
import org.json.JSONObject;

import static io.lorrerel.common.LorrerelLog.logDebug;
import static io.lorrerel.common.LorrerelLog.logTrace;
import static io.lorrerel.common.LorrerelLog.logVerbose;
import static io.lorrerel.common.LorrerelLog.logWarning;

public class MycardPurchaseHandler implements BillingManager {
    /**
     * Used only as a null check in purchase; stays null when the constructor returns early.
     */
    private GraphqlClient apiClient;

    private boolean started = false;
    private String projectId;
    private Activity activity;
    private CancellableBillingCallback listener;
    private LorreRelMycardManager mycardManager;
    private PurchaseExtra purchaseExtra;
    /**
     * Holds the product id of the latest purchase call; the result callback reads it when the
     * payment succeeds.
     */
    private String requestId;
    /**
     * Set through setUserId; purchase refuses to start while it is null or empty.
     */
    private String authCode;

    public MycardPurchaseHandler(
            GraphqlClient apiClient,
            Activity activity,
            String projectId,
            @NonNull CancellableBillingCallback listener) {
        // If either class is missing, every field is left unset. purchase then reports error
        // 5000, because apiClient is null.
        if(!CommonUtils.isClassAvailable("tw.com.mycard.paymentsdk.MyCardSDK")
                || !CommonUtils.isClassAvailable("io.lorrerel.billing.mycard.LorreRelMycardManager")) {
            logTrace("Not found Mycard library. Did you import AAR?");
            LorreRelManager.getInstance().showToast("Not found Mycard library. Did you import a billing-mycard.arr file?");
            return;
        }

        // Reached only after both SDK classes were found, so the version resource is read only
        // when MyCard is usable.
        Log.i("version", "LorreRelMycard : " + LorreRelManager.getInstance().getContext().getResources().getString(R.string.lorrerel_mycard_version));

        this.apiClient = apiClient;
        this.projectId = projectId;
        this.activity = activity;
        this.listener = listener;
        this.mycardManager = new LorreRelMycardManager();
        // The callback is an inner class, so it reads this handler's purchaseExtra, requestId and
        // listener at the moment a result arrives.
        this.mycardManager.setListener(new MycardResultCallback());
    }

    @Override
    public void setBilling(boolean started) {
        this.started = started;
    }

    @Override
    public void purchase(@NonNull String productId,
                          @Nullable String uniqueId,
                          @Nullable String serverId,
                          @Nullable String playerId,
                          @Nullable String etc) {
        if(apiClient == null) {
            if(listener != null) {
                listener.onError(
                        new LorreRelError(
                                5000,
                                "request is null."
                        )
                );
            }
            return;
        }

        // These are set before the auth-code check, so a rejected call still replaces requestId
        // and purchaseExtra. The result callback sees the values of the most recent call.
        this.requestId = productId;
        this.started = true;

        purchaseExtra = new PurchaseExtra(uniqueId, serverId, playerId, etc);

        // A null or empty auth code reports 5008 and clears started, so isBilling is false again.
        if(TextUtils.isEmpty(authCode)) {
            if (listener != null) {
                listener.onError(new LorreRelError(5008, "AuthCode is required."));
            }
            started = false;
            return;
        }

        // The sandbox flag comes from LorreRelManager; the outcome arrives later through
        // MycardResultCallback.
        mycardManager.start(
                activity,
                LorreRelManager.getInstance().isSandbox(),
                authCode
        );
    }

    @Override
    public void getDetailsAsync(@NonNull ResultCallback listener) {
        logVerbose("queryDetails");

        // The parameter is marked non-null but is still checked; a null listener only logs.
        if(listener == null) {
            logDebug("listener is required.");
            return;
        }

        listener.onError(
                new LorreRelError(-90, "Mycard is not support")
        );
    }

    @Override
    public void setUserId(String userId) {
        // The value is kept as the MyCard auth code that purchase passes to the manager.
        this.authCode = userId;
    }

    @Override
    public void setPurchaseCallback(@NonNull CancellableBillingCallback listener) {

    }

    @Override
    public ProductList getDetails() {
        logWarning("Mycard is not support");
        // Always returns null, so callers must handle a missing product list.
        return null;
    }

    @Override
    public void purchaseWithVoidedId(@NonNull String voidedId, @NonNull String productId) {

    }

    @Override
    public void connect() {
        logWarning("Mycard is not support");
    }

    @Override
    public boolean isBilling() {
        return started;
    }

    @Override
    public void onDestroy() {
        // Only clears the started flag; the manager and listener are kept.
        started = false;
    }

    /**
     * Takes the MyCard payment's result. A paid trade is recorded on the server with the purchase
     * it belongs to, then reported to the listener; each outcome ends the purchase.
     */
    private class MycardResultCallback implements CancellableBillingCallback<String> {
        @Override
        public void onSuccess(final String result) {
            // Final copies are taken here, so the nested server callback uses these values even if
            // a new purchase replaces the fields while the server call runs.
            final PurchaseExtra extra = purchaseExtra;
            final String productId = requestId;
            // The raw MyCard result string and the extra data as JSON go to the server; the
            // listener hears nothing until the server answers.
            LorreRelManager.getInstance().doPurchase(StoreType.MYCARD, extra.getUniqueId(), "",
                    productId, result, "", "", 0, 1, extra.toJsonString(),
                    new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            started = false;
                            // Signature is empty, and the raw MyCard result is kept as the
                            // original data.
                            PurchaseInfo info = new PurchaseInfo(extra.getUniqueId(), "", result);
                            try {
                                // optString gives "" when mycardTradeNo is absent. If the result
                                // is not JSON, orderId keeps its "" default and success is still
                                // reported.
                                info.setOrderId(new JSONObject(result).optString("mycardTradeNo"));
                            } catch (JSONException e) {
                                logDebug("mycard result is not json - " + result);
                            }
                            info.setProductId(productId);
                            info.setServerId(extra.getServerId());
                            info.setPlayerId(extra.getPlayerId());
                            info.setEtc(extra.getEtc());
                            if (listener != null) {
                                listener.onSuccess(info);
                            }
                        }

                        @Override
                        public void onError(LorreRelError error) {
                            // A server failure goes through the outer onError, so started is
                            // cleared and the listener receives the server's error.
                            MycardResultCallback.this.onError(error);
                        }
                    });
        }

        @Override
        public void onCancel() {
            started = false;
            if (listener != null) {
                listener.onCancel();
            }
        }

        @Override
        public void onError(LorreRelError error) {
            started = false;
            if (listener != null) {
                listener.onError(error);
            }
        }
    }
}
