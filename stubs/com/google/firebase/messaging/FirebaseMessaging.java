// Stand-in for Firebase Cloud Messaging (firebase-messaging 22.0.0 is served, but under Robolectric
// it stops at "Default FirebaseApp is not initialized", and after a manual start at "Firebase
// Messaging component is not present"; topics live on Google's servers). It keeps the topics this
// app instance is subscribed to, and logs each change. No message is ever delivered.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;

    /** The topics subscribed to, for runs and tests to read. */
    public static final Set<String> topics = new TreeSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Any topic is kept as given; Firebase Messaging rejects names outside
        // [a-zA-Z0-9-_.~%]{1,900} with IllegalArgumentException.
        synchronized (topics) {
            topics.add(topic);
        }
        Log.i(TAG, "subscribed to " + topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (topics) {
            topics.remove(topic);
        }
        Log.i(TAG, "unsubscribed from " + topic);
        return Tasks.forResult(null);
    }
}
