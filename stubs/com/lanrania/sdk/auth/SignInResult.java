// Stand-in for the ONE store sign-in client (com.lanrania.sdk.auth, not served): see SignInClient.
package com.lanrania.sdk.auth;

public class SignInResult {
    private final int code;

    SignInResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return code == 0;
    }
}
