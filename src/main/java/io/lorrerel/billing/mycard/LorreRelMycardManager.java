/*
 * The single listener field is read when the SDK reports, not when start is called, so replacing
 * it during a payment sends the outcome to the new listener. Each start builds a fresh MyCardSDK
 * for the given activity and passes the sandbox flag and auth code straight through.
 */
package io.lorrerel.billing.mycard;

import android.app.Activity;

import io.lorrerel.common.CancellableBillingCallback;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorrerelLog;
import tw.com.mycard.paymentsdk.MyCardSDK;

/**
 * The MyCard plug-in: pays the trade that the server's auth code stands for with the MyCard SDK
 * and hands the outcome to the listener: the SDK's result JSON on success, onCancel, or error
 * 5000.
 */
public class LorreRelMycardManager {
    private CancellableBillingCallback<String> listener;

    public void setListener(CancellableBillingCallback<String> listener) {
        this.listener = listener;
    }

    public void start(Activity activity, boolean sandbox, String authCode) {
        LorrerelLog.logVerbose("mycard start - sandbox = " + sandbox);
        new MyCardSDK(activity).startPay(sandbox, authCode, new MyCardSDK.PayResultListener() {
            @Override
            public void onPayResult(int resultCode, String resultJson) {
                LorrerelLog.logVerbose("mycard result - " + resultCode + ", " + resultJson);
                // With no listener set, the result is only logged.
                if (listener == null) {
                    return;
                }
                if (resultCode == MyCardSDK.RESULT_PAID) {
                    listener.onSuccess(resultJson);
                } else if (resultCode == MyCardSDK.RESULT_CANCELED) {
                    listener.onCancel();
                } else {
                    // Every code other than paid or cancelled, unknown ones included, ends here,
                    // with the SDK's JSON in the message.
                    listener.onError(new LorreRelError(5000, "mycard payment failed: " + resultJson));
                }
            }
        });
    }
}
