// Stand-in for the ONE store IAP SDK (com.lanrania.sdk.iap, not served): see PurchaseClient.
package com.lanrania.sdk.iap;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ProductDetails {
    private final String originalJson;
    private final JSONObject json;

    public ProductDetails(String jsonProductDetails) throws JSONException {
        this.originalJson = jsonProductDetails;
        this.json = new JSONObject(jsonProductDetails);
    }

    /** The price in KRW as plain digits, e.g. "1200". */
    public String getPrice() {
        return json.optString("price");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getType() {
        return json.optString("type");
    }

    @Override
    public String toString() {
        return "ProductDetail: " + originalJson;
    }

    public static class ProductDetailsResult {
        private final BillingResult billingResult;
        private final List<ProductDetails> productDetailsList;

        public ProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetailsList) {
            this.billingResult = billingResult;
            this.productDetailsList = productDetailsList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<ProductDetails> getProductDetailsList() {
            return productDetailsList;
        }
    }
}
