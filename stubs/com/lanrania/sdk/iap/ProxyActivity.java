// Stand-in for the ONE store IAP SDK (com.lanrania.sdk.iap, not served): see PurchaseClient.
// A screen-less activity that runs the ONE store app's purchase or install screen for result and
// hands the result to the client's ResultReceiver.
package com.lanrania.sdk.iap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import store.iap.core.util.ConnectionInfo;
import store.iap.core.util.Logger;

public class ProxyActivity extends Activity {
    static final String ACTION_DOWNLOAD = "com.lanrania.sdk.ACTION_DOWNLOAD";
    private static final int REQUEST_CODE = 1001;

    private ResultReceiver resultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultReceiver = getIntent().getParcelableExtra("result_receiver");
        if (savedInstanceState != null) {
            // Re-created while the store's screen is open: its result still comes here.
            return;
        }
        if (ACTION_DOWNLOAD.equals(getIntent().getAction())) {
            ConnectionInfo connectionInfo = getIntent().getParcelableExtra("connection_info");
            Intent storePage = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("onestore://common/product/" + connectionInfo.getServicePackageName()));
            try {
                startActivityForResult(storePage, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                Logger.error("ProxyActivity", "The store app can't be opened: " + e);
                finishWith(1010, null);
            }
            return;
        }
        PendingIntent purchaseIntent = getIntent().getParcelableExtra("purchaseIntent");
        try {
            startIntentSenderForResult(purchaseIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | NullPointerException e) {
            Logger.error("ProxyActivity", "The purchase screen can't be opened: " + e);
            finishWith(6, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (ACTION_DOWNLOAD.equals(getIntent().getAction())) {
            finishWith(resultCode == RESULT_OK ? 0 : 1, null);
        } else if (data == null || data.getExtras() == null) {
            // The screen closed without an answer: the user backed out.
            finishWith(1, null);
        } else {
            finishWith(IapHelper.getResponseCode(data.getExtras(), "ProxyActivity"), data.getExtras());
        }
    }

    private void finishWith(int responseCode, Bundle result) {
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, result);
        }
        finish();
    }
}
