// Stand-in for Firebase Analytics (firebase-analytics 21.3.0 is served, but without Play services
// its local measurement service binds with a null binder under Robolectric, and events are dropped
// unseen). Each event is logged (tag "FA") and kept, in order, for runs and tests to read. Nothing
// is uploaded.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    public static final class Event {
        public static final String EARN_VIRTUAL_CURRENCY = "earn_virtual_currency";
        public static final String LEVEL_UP = "level_up";
        public static final String LOGIN = "login";
        public static final String SIGN_UP = "sign_up";
    }

    public static final class Param {
        public static final String CHARACTER = "character";
        public static final String CURRENCY = "currency";
        public static final String LEVEL = "level";
        public static final String METHOD = "method";
        public static final String VIRTUAL_CURRENCY_NAME = "virtual_currency_name";
    }

    /** Every event logged, in order, as "name Bundle[{params}]". */
    public static final List<String> events = new ArrayList<>();

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // No name or parameter checks here; Firebase Analytics drops events with invalid or
        // reserved names, so this list can hold events it would never log.
        String event = name + " " + params;
        synchronized (events) {
            events.add(event);
        }
        Log.i("FA", "Logging event: " + event);
    }
}
