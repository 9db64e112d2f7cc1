// Stand-in for the ONE store sign-in client (com.lanrania.sdk.auth, not served). Signing in here
// stands for the user logging in on the ONE store app's login screen: it logs the store
// (GlobalInAppService) in and answers success.
package com.lanrania.sdk.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lanrania.extern.iap.GlobalInAppService;

public class SignInClient {
    public static SignInClient getClient(Activity activity) {
        return new SignInClient();
    }

    private SignInClient() {
    }

    public void launchSignInFlow(Activity activity, final OnAuthListener listener) {
        GlobalInAppService.setLoggedIn(true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(new SignInResult(0));
            }
        });
    }
}
