// Stand-in for the ONE store app's purchase screen (the app is not on this machine): it pays only
// when the store is set to pay (GlobalInAppService.setPaid), and returns the purchase as its
// result; otherwise it closes as if the user had cancelled.
package com.lanrania.extern.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Bundle result = GlobalInAppService.pay(request.getStringExtra("packageName"),
                request.getStringExtra("productId"), request.getStringExtra("developerPayload"));
        setResult(result.getInt("responseCode") == 0 ? RESULT_OK : RESULT_CANCELED, new Intent().putExtras(result));
        finish();
    }
}
