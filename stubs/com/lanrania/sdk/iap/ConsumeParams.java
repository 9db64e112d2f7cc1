// Stand-in for the ONE store IAP SDK (com.lanrania.sdk.iap, not served): see PurchaseClient.
package com.lanrania.sdk.iap;

public class ConsumeParams {
    private final Purchase purchaseData;

    private ConsumeParams(Purchase purchaseData) {
        this.purchaseData = purchaseData;
    }

    public Purchase getPurchaseData() {
        return purchaseData;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Purchase purchaseData;

        public Builder setPurchaseData(Purchase purchaseData) {
            this.purchaseData = purchaseData;
            return this;
        }

        public ConsumeParams build() {
            if (purchaseData == null) {
                throw new IllegalArgumentException("purchaseData is required");
            }
            return new ConsumeParams(purchaseData);
        }
    }
}
