// Stand-in for Adjust (adjust-android 4.32.0 is served and runs under Robolectric, but only after
// Adjust.onCreate with an app token, which the app never calls: until then it drops each event with
// "Adjust not initialized, can't perform trackEvent"; once started it sends to Adjust's servers).
// Each event is logged (tag "Adjust") and kept, in order, for runs and tests to read.
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    private static final String TAG = "Adjust";

    /** Every event tracked, in order, as "token [revenue currency] [{partner parameters}]". */
    public static final List<String> events = new ArrayList<>();

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        synchronized (events) {
            events.add(event.toString());
        }
        Log.i(TAG, "Event tracked: " + event);
    }

    /**
     * Only logged here, whereas in Adjust onResume and onPause drive its session tracking.
     */
    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }
}
