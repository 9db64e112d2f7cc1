// Stand-in for the ONE store IAP SDK (com.lanrania.sdk.iap, not served): see PurchaseClient.
package com.lanrania.sdk.iap;

public class BillingFlowParams {
    private String productId;
    private String productName;
    private String productType;
    private String developerPayload;
    private String gameUserId;
    private boolean promotionApplicable;

    private BillingFlowParams() {
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    String getGameUserId() {
        return gameUserId;
    }

    boolean isPromotionApplicable() {
        return promotionApplicable;
    }

    /** Only subscription updates carry an old purchase; in-app items never do. */
    public String getOldPurchaseToken() {
        return null;
    }

    /** 0: no subscription update. */
    public int getProrationMode() {
        return 0;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setProductId(String productId) {
            params.productId = productId;
            return this;
        }

        public Builder setProductName(String productName) {
            params.productName = productName;
            return this;
        }

        public Builder setProductType(String productType) {
            params.productType = productType;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            params.developerPayload = developerPayload;
            return this;
        }

        public Builder setGameUserId(String gameUserId) {
            params.gameUserId = gameUserId;
            return this;
        }

        public Builder setPromotionApplicable(boolean promotionApplicable) {
            params.promotionApplicable = promotionApplicable;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
