// Stand-in for AdColony's AdColonyAppOptions (the AdColony SDK is not served): the app's privacy
// settings for the AdColony network, kept and logged. There is no AdColony network here.
package com.adcolony.sdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAppOptions {
    private static final String TAG = "AdColony";

    private final Map<String, Boolean> privacyFrameworkRequired = new HashMap<>();
    private final Map<String, String> privacyConsentStrings = new HashMap<>();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        privacyFrameworkRequired.put(framework, required);
        Log.i(TAG, "privacy framework " + framework + " required: " + required);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consent) {
        privacyConsentStrings.put(framework, consent);
        Log.i(TAG, "privacy consent " + framework + ": " + consent);
        return this;
    }
}
