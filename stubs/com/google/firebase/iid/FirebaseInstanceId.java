// Stand-in for Firebase Instance ID (firebase-iid 21.1.0 is served, but under Robolectric it stops at
// "Default FirebaseApp is not initialized", and a token comes from Google's servers through Play
// services, which these machines lack). It gives this app instance one push token, made at random
// when first asked for and kept while the process lives.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    /**
     * A random UUID, which Firebase Cloud Messaging's servers would not recognise as a
     * registration token.
     */
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
