// Stand-in for ironSource's IronSource (the ironSource mediation SDK is not served): the consent and
// meta data the app gives are logged, and so are the activity's resume and pause. There is no
// ironSource network here.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {
    private static final String TAG = "IronSource";

    private IronSource() {
    }

    public static void setConsent(boolean consent) {
        Log.i(TAG, "consent: " + consent);
    }

    public static void setMetaData(String key, String value) {
        Log.i(TAG, "meta data " + key + ": " + value);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }
}
