// Stand-in for Google Sign-In's sign-in screen (play-services-auth, sign-in service; see
// GoogleSignIn): it signs in the test account at once (RESULT_OK, the account in the result) or,
// with none set, finishes with RESULT_CANCELED. Under Robolectric the caller runs it and hands its
// result to onActivityResult.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] test = GoogleSignIn.getTestAccount();
        if (test == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent request = getIntent();
        String serverClientId = request.getStringExtra("serverClientId");
        String email = request.getBooleanExtra("requestEmail", false) ? test[1] : null;
        String idToken = serverClientId == null ? null : idToken(test[0], email, serverClientId);
        GoogleSignInAccount account = new GoogleSignInAccount(test[0], email, test[2], idToken);
        GoogleSignIn.save(this, account);
        setResult(RESULT_OK, new Intent()
                .putExtra("id", account.getId())
                .putExtra("email", account.getEmail())
                .putExtra("displayName", account.getDisplayName())
                .putExtra("idToken", account.getIdToken()));
        finish();
    }

    /** An unsigned JWT (there is no Google key here) naming the account and the client id. */
    private static String idToken(String id, String email, String audience) {
        try {
            long now = System.currentTimeMillis() / 1000;
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", audience)
                    .put("sub", id).put("iat", now).put("exp", now + 3600);
            if (email != null) {
                claims.put("email", email);
            }
            // The header says alg none and the signature part is empty, unlike Google's real ID
            // tokens, which are RS256-signed, so any verifier that checks the signature against
            // Google's keys rejects this one.
            return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
