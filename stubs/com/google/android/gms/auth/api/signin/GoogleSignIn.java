// Stand-in for Google Sign-In (play-services-auth; sign-in is a service these machines lack): it
// signs in the test account given through setTestAccount, and answers "cancelled" otherwise.
// The sign-in screen is SignInHubActivity; the signed-in account is kept in shared preferences,
// as the real client keeps it, until signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    static final int SIGN_IN_CANCELLED = 12501;
    static final String PREFS = "com.google.android.gms.signin";

    private static String testId;
    private static String testEmail;
    private static String testDisplayName;

    private GoogleSignIn() {
    }

    /** Test hook: the account the sign-in screen signs in; a null id makes it cancel. */
    public static synchronized void setTestAccount(String id, String email, String displayName) {
        testId = id;
        testEmail = email;
        testDisplayName = displayName;
    }

    static synchronized String[] getTestAccount() {
        return testId == null ? null : new String[]{testId, testEmail, testDisplayName};
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("id", null);
        if (id == null) {
            return null;
        }
        return new GoogleSignInAccount(id, prefs.getString("email", null), prefs.getString("displayName", null),
                prefs.getString("idToken", null));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // A null intent, or one with no id, reads here as cancelled (12501); Google Sign-In
        // reports either case as an internal error unless the intent carries a status of its own.
        if (data == null || data.getStringExtra("id") == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"),
                data.getStringExtra("displayName"), data.getStringExtra("idToken")));
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void save(Context context, GoogleSignInAccount account) {
        prefs(context).edit()
                .putString("id", account.getId())
                .putString("email", account.getEmail())
                .putString("displayName", account.getDisplayName())
                .putString("idToken", account.getIdToken())
                .apply();
    }
}
