/*
 * Holds one purchase as its raw JSON text, signature and extra info. The constructor parses the
 * text once, and each getter reads one key from that parsed object with the org.json opt methods,
 * so a missing key gives a default instead of an exception. Equality and hashing rest on the raw
 * text, never on the parsed copy. PurchasesResult pairs a purchase list with the BillingResult of
 * the same query.
 */
package com.lanrania.sdk.iap;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;
    private final String originalJson;
    private final String signature;
    private final String extraInfo;

    public static class PurchasesResult {
        private final List<Purchase> purchases;
        private final BillingResult billingResult;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.purchases = purchases;
            this.billingResult = billingResult;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchaseList() {
            return purchases;
        }
    }

    /**
     * Throws JSONException when purchaseJson is not a JSON object, so no Purchase exists for
     * unparsable data.
     */
    public Purchase(String purchaseJson, String signature, String extraInfo) throws JSONException {
        originalJson = purchaseJson;
        this.signature = signature;
        this.extraInfo = extraInfo;
        json = new JSONObject(originalJson);
    }

    public String getDeveloperPayload() {
        // optString returns an empty string rather than null when the key is absent; the other
        // string getters behave the same.
        return json.optString("developerPayload");
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    @Override
    public boolean equals(Object obj) {
        Purchase purchase;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Purchase)) {
            return false;
        }
        purchase = (Purchase) obj;
        // Equal only when the raw JSON and the signature both match as text; TextUtils.equals
        // counts two nulls as equal.
        return TextUtils.equals(originalJson, purchase.getOriginalJson()) && TextUtils.equals(signature, purchase.getSignature());
    }

    @Deprecated
    public String getPurchaseId() {
        return json.optString("purchaseId");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", 0);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    @Override
    public int hashCode() {
        // Uses only originalJson, which agrees with equals because equal purchases always share
        // the same originalJson.
        return originalJson.hashCode();
    }

    public int getRecurringState() {
        // Falls back to -1 when the key is absent, while getPurchaseState falls back to 0.
        return json.optInt("recurringState", -1);
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseData. Json: " + originalJson;
    }
}
