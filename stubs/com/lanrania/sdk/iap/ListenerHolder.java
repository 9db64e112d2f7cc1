// Stand-in for the ONE store IAP SDK (com.lanrania.sdk.iap, not served): see PurchaseClient.
package com.lanrania.sdk.iap;

import android.content.Context;

/**
 * Keeps the app's purchases-updated listener for the client. The store here sends no updates
 * outside a purchase flow, so register and unregister have nothing to subscribe to.
 */
class ListenerHolder {
    private final PurchasesUpdatedListener listener;

    ListenerHolder(Context context, String base64PublicKey, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    PurchasesUpdatedListener getPurchasesUpdatedListener() {
        return listener;
    }

    void register() {
    }

    void unregister() {
    }
}
