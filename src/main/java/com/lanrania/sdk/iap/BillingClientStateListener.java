/*
 * Defines the two callbacks that report the result of connection setup and a later loss of the
 * service connection.
 */
package com.lanrania.sdk.iap;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
