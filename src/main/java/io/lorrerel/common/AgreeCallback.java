/*
 * Receives the setAgree call made after login when the stored agree flag is set; both outcomes are
 * ignored and nothing reaches the login caller.
 */
package io.lorrerel.common;

class AgreeCallback implements ResultCallback2 {
    final LoginResultCallback loginResultCallback;

    AgreeCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {

    }

    @Override
    public void onSuccess(Object result) {

    }
}
