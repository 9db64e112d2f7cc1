// Stand-in for the ONE store IAP SDK (com.lanrania.sdk.iap, not served): see PurchaseClient.
package com.lanrania.sdk.iap;

public interface ConsumeListener {
    void onConsumeResponse(BillingResult billingResult, Purchase purchase);
}
