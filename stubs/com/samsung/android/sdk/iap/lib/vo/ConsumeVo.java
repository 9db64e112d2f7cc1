// Stand-in for Samsung IAP (not served): see IapHelper.
package com.samsung.android.sdk.iap.lib.vo;

/**
 * Only the status code here; the library's ConsumeVo also carries the purchase id and a status
 * string.
 */
public class ConsumeVo {
    private final int statusCode;

    public ConsumeVo(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
