// Stand-in for AdColony's AdColonyAppOptions (the AdColony SDK is not served): the app's privacy
// settings for the AdColony network are logged. There is no AdColony network here.
package com.adcolony.sdk;

import android.util.Log;

public class AdColonyAppOptions {
    private static final String TAG = "AdColony";

    /**
     * Logged and dropped here; AdColony's options keep the setting.
     */
    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        Log.i(TAG, "privacy framework " + framework + " required: " + required);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consent) {
        Log.i(TAG, "privacy consent " + framework + ": " + consent);
        return this;
    }
}
