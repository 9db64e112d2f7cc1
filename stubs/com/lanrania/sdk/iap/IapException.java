// Stand-in for the ONE store IAP SDK (com.lanrania.sdk.iap, not served): see PurchaseClient.
package com.lanrania.sdk.iap;

public class IapException extends Exception {
    private final int responseCode;

    public IapException(int responseCode) {
        super("response code " + responseCode);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
