// Stand-in for Samsung IAP (not served): see IapHelper.
package com.samsung.android.sdk.iap.lib.vo;

public class ConsumeVo {
    private final String purchaseId;
    private final int statusCode;

    public ConsumeVo(String purchaseId, int statusCode) {
        this.purchaseId = purchaseId;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "ConsumeVo{purchaseId='" + purchaseId + "', statusCode=" + statusCode + "}";
    }
}
