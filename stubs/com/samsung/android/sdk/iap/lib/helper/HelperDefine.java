// Stand-in for Samsung IAP (not served): see IapHelper.
package com.samsung.android.sdk.iap.lib.helper;

public class HelperDefine {
    static final int IAP_ERROR_NONE = 0;
    static final int IAP_PAYMENT_IS_CANCELED = 1;
    static final int IAP_ERROR_ITEM_UNAVAILABLE = -1002;
    static final int IAP_ERROR_NOT_OWNED = -1003;

    /**
     * Lacks the library's OPERATION_MODE_TEST_FAILURE mode.
     */
    public enum OperationMode {
        OPERATION_MODE_TEST,
        OPERATION_MODE_PRODUCTION
    }
}
