// Stand-in for the ONE store IAP SDK's client (com.lanrania.sdk.iap, not served): the parts of the
// package that did not come with the code, written from PurchaseClientImpl's and
// OneStoreBillingClient's calls. PurchaseClientImpl does the work; it binds to the ONE store app's
// billing service, whose stand-in is com.lanrania.extern.iap.GlobalInAppService.
package com.lanrania.sdk.iap;

import android.app.Activity;
import android.content.Context;

public abstract class PurchaseClient {
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private String base64PublicKey;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBase64PublicKey(String base64PublicKey) {
            this.base64PublicKey = base64PublicKey;
            return this;
        }

        public PurchaseClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new PurchaseClientImpl(context, base64PublicKey, listener);
        }
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract BillingResult launchPurchaseFlow(Activity activity, BillingFlowParams params);

    public abstract void queryProductDetailsAsync(ProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(String productType, PurchasesResponseListener listener);

    public abstract void consumeAsync(ConsumeParams consumeParams, ConsumeListener listener);

    public abstract void launchUpdateOrInstallFlow(Activity activity, ResultListener listener);
}
