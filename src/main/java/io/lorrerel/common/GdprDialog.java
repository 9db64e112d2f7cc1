/*
 * Shows a web page in a dialog and turns either the page's single callback or the dialog closing
 * into one listener call. The bridge moves the page's call onto the UI thread. There,
 * deliverResult parses the text and dismisses the dialog, and the delivered flag makes whichever
 * path comes first the only one that counts.
 */
package io.lorrerel.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's GDPR consent page in a web view dialog. The page hands its result back by calling
 * LorreRelGdpr.onResult(json) with a JSON object such as {"checkedCategoryIds":["gdpr_push_normal"]};
 * the dialog then closes. The listener gets that object, or null when the dialog is closed without
 * a result or the text is not a JSON object. It is called exactly once.
 */
public class GdprDialog extends WebViewDialog {

    public interface OnResultListener {
        void onResult(@Nullable JSONObject data);
    }

    private final OnResultListener listener;
    /**
     * Becomes true on the first call of deliverResult. Any later call returns at once, for example
     * a call from onClosed after the page has already sent a result.
     */
    private boolean delivered;

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public GdprDialog(Activity activity, String projectId, String store, String url, OnResultListener listener) {
        super(activity, projectId, store, Mode.NORMAL, url, null);
        this.listener = listener;
        // Exposes ResultBridge to the page's scripts under the name LorreRelGdpr. The page can
        // call only the methods marked @JavascriptInterface.
        getWebView().addJavascriptInterface(new ResultBridge(), "LorreRelGdpr");
    }

    /**
     * Delivers the result and closes the dialog; later calls are ignored.
     */
    void deliverResult(@Nullable String json) {
        if (delivered) {
            return;
        }
        // The flag is set before the listener and dismiss() run. So if dismiss leads back into
        // onClosed, that nested call stops at the check above, and the listener doesn't get a
        // second, null result.
        delivered = true;

        JSONObject data = null;
        if (json != null) {
            try {
                data = new JSONObject(json);
            } catch (JSONException e) {
                LorrerelLog.logError("gdpr result was wrong - " + json, e);
            }
        }
        if (listener != null) {
            listener.onResult(data);
        }
        dismiss();
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        deliverResult(null);
    }

    private class ResultBridge {
        // Called by the page on the web view's own thread.
        @JavascriptInterface
        public void onResult(final String json) {
            // Posting to the UI thread puts the flag check, the listener and dismiss() on the same
            // thread as onClosed, instead of the page's thread.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    deliverResult(json);
                }
            });
        }
    }
}
