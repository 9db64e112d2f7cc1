// Stand-in for the MyCard payment SDK (tw.com.mycard.paymentsdk, not served; the real one opens
// MyCard's payment pages). A payment pays the trade that the auth code stands for only when a
// test's own setPaid(true) makes it pay; otherwise it ends cancelled. Results come on the main
// thread.
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCardSDK {
    public static final int RESULT_PAID = 1;
    public static final int RESULT_CANCELED = 0;
    private static final int RESULT_FAILED = -1;

    public interface PayResultListener {
        /** resultCode is one of the RESULT_ values; resultJson describes the trade or the error. */
        void onPayResult(int resultCode, String resultJson);
    }

    private static boolean paid;

    /** Test hook: whether the next payments are paid (false: they end cancelled). */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyCardSDK(Activity activity) {
    }

    public void startPay(boolean sandbox, String authCode, final PayResultListener listener) {
        final JSONObject result = new JSONObject();
        final int code;
        try {
            result.put("authCode", authCode);
            result.put("sandbox", sandbox);
            if (TextUtils.isEmpty(authCode)) {
                code = RESULT_FAILED;
                result.put("message", "AuthCode is required.");
            } else if (!isPaid()) {
                code = RESULT_CANCELED;
                result.put("message", "Payment canceled.");
            } else {
                code = RESULT_PAID;
                result.put("mycardTradeNo", "MC" + System.currentTimeMillis());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(code, result.toString());
            }
        });
    }

    private static synchronized boolean isPaid() {
        return paid;
    }
}
