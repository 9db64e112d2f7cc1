// Stand-in for the ONE store sign-in client (com.lanrania.sdk.auth, not served): see SignInClient.
package com.lanrania.sdk.auth;

public interface OnAuthListener {
    void onResponse(SignInResult result);
}
