// Stand-in for ironSource's IronSource (the ironSource mediation SDK is not served): the consent and
// meta data the app gives are kept and logged, and so are the activity's resume and pause. There is
// no ironSource network here.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class IronSource {
    private static final String TAG = "IronSource";

    private static final Map<String, String> metaData = new HashMap<>();
    private static boolean consent;

    private IronSource() {
    }

    public static synchronized void setConsent(boolean consent) {
        IronSource.consent = consent;
        Log.i(TAG, "consent: " + consent);
    }

    public static synchronized void setMetaData(String key, String value) {
        metaData.put(key, value);
        Log.i(TAG, "meta data " + key + ": " + value);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }
}
