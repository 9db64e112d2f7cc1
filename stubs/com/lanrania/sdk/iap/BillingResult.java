// Stand-in for the ONE store IAP SDK (com.lanrania.sdk.iap, not served): see PurchaseClient.
package com.lanrania.sdk.iap;

public class BillingResult {
    private final int responseCode;
    private final String message;

    BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }
}
