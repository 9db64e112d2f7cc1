/*
 * Shows one URL in a web view under a dark bar holding a close label, filling the screen because
 * getMargin returns zero. The BaseDialog constructor builds the views through createContentView
 * before this class's fields are set, so the page is only requested later, in onStart, once, with
 * the project id and store as request headers. Every way out (the close label, the back key, a
 * dismiss from elsewhere) ends in the dismiss listener, which destroys the web view and then tells
 * the CloseListener.
 */
package io.lorrerel.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen dialog with a web view on one URL and a close bar. In NORMAL mode the back key closes
 * the dialog; in NORMALWITHBACK it first goes back through the page history. The project id and the
 * store travel as request headers, as on the API calls.
 */
public class WebViewDialog extends BaseDialog {
    /**
     * Given to the close label so onClick can tell it apart from any other view that sends its
     * clicks to this dialog.
     */
    private static final int CLOSE_BUTTON_ID = 110;

    /**
     * Decides what the back key does in onKeyDown; any value other than NORMALWITHBACK closes the
     * dialog at once.
     */
    public enum Mode {
        NORMAL, NORMALWITHBACK
    }

    /**
     * Called once the dialog is closed, whichever way.
     */
    public interface CloseListener {
        void onClose();
    }

    private final String projectId;
    private final String store;
    private final Mode mode;
    private final String url;
    private final CloseListener closeListener;
    // Set by createContentView, which runs inside the BaseDialog constructor.
    private WebView webView;
    /**
     * Stops onStart from loading the URL again when the same dialog is started a second time, so
     * the page the user reached is kept.
     */
    private boolean loaded;

    public WebViewDialog(Activity activity, String projectId, String store, Mode mode, String url, CloseListener closeListener) {
        super(activity);
        this.projectId = projectId;
        this.store = store;
        this.mode = mode;
        this.url = url;
        this.closeListener = closeListener;

        // Hooked to dismissal rather than to the close label, so onClosed runs for every way the
        // dialog goes away, the back key and outside dismiss calls included.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onClosed();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView createWebView(Activity activity) {
        WebView view = new WebView(activity);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        // Links open inside the dialog instead of leaving for the browser.
        view.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 makes the web view take all the height that the close bar leaves
        // in the vertical root.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return view;
    }

    @Override
    public View createContentView(Activity activity) {
        // Kept in the field because onStart, onKeyDown and onClosed all use it; the assignment
        // made during the superclass constructor stays, since the field has no initializer to
        // overwrite it afterwards.
        webView = createWebView(activity);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // Puts the close label at the end side of the bar: the right in left-to-right layouts.
        bar.setGravity(Gravity.END);
        bar.setBackgroundColor(Color.parseColor("#FF222222"));

        TextView closeButton = new TextView(activity);
        // Ten dp on each side, converted to pixels for this screen's density, so the tap area is
        // larger than the text alone.
        int pad = dpToPx(10);
        closeButton.setPadding(pad, pad, pad, pad);
        closeButton.setText(CommonUtils.getStringForAppContext(StringKeys.CLOSE_BUTTON));
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(15.0F);
        closeButton.setId(CLOSE_BUTTON_ID);
        closeButton.setOnClickListener(this);
        bar.addView(closeButton);

        root.addView(bar);
        root.addView(webView);
        return root;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only the close label acts; clicks from other views that share this listener fall through
        // and do nothing.
        if (v.getId() == CLOSE_BUTTON_ID) {
            dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page is loaded on the first show, so subclasses can add to the web view first.
        if (!loaded) {
            loaded = true;
            // A missing project id or store is sent as an empty header value, so both headers are
            // always present on the request.
            Map<String, String> headers = new HashMap<>();
            headers.put("projectId", projectId == null ? "" : projectId);
            headers.put("storeid", store == null ? "" : store);
            LorrerelLog.logVerbose("WebViewDialog load - " + url);
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Goes one page back while there is history; on the first page, or in NORMAL mode, the
            // key closes the dialog instead. Returning true keeps the superclass from handling the
            // same back press again.
            if (mode == Mode.NORMALWITHBACK && webView.canGoBack()) {
                webView.goBack();
            } else {
                dismiss();
            }
            return true;
        }
        // Any other key keeps the dialog's usual handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs when the dialog has been dismissed.
     */
    protected void onClosed() {
        // Releases the web view before the listener runs; a destroyed WebView cannot be used
        // again, so a dismissed dialog is not to be shown a second time.
        webView.destroy();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Lets subclasses reach the web view, for example to add to it before onStart loads the page.
     */
    protected WebView getWebView() {
        return webView;
    }
}
