// Stand-in for Samsung IAP (not served): see IapHelper.
package com.samsung.android.sdk.iap.lib.vo;

/**
 * No getPurchaseId here, unlike the library's OwnedProductVo; read mPurchaseId from getJsonString
 * instead.
 */
public class OwnedProductVo extends BaseVo {
    public OwnedProductVo(String jsonString) {
        super(jsonString);
    }
}
