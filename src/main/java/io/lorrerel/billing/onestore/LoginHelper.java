/*
 * Keeps the activity it was built with and, on each launchLoginFlow call, starts the SignInClient
 * sign-in flow from it, reporting to the listener given with that call.
 */
package io.lorrerel.billing.onestore;

import android.app.Activity;

import com.lanrania.sdk.auth.OnAuthListener;
import com.lanrania.sdk.auth.SignInClient;

/**
 * Signs the user in to ONE store when its billing service asks for a login.
 */
public class LoginHelper {
    private final Activity activity;

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void launchLoginFlow(OnAuthListener listener) {
        SignInClient.getClient(activity).launchSignInFlow(activity, listener);
    }
}
