/*
 * Handles the void dialog opened for a 408 login error. On success it retries the login with
 * doLinkAccount, using the saved inputs and the caller's callback. On error it passes the error to
 * the caller unchanged.
 */
package io.lorrerel.common;

class LoginRetryCallback implements Callback2 {
    final LoginResultCallback loginResultCallback;

    LoginRetryCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        loginResultCallback.callback.onError(error);
    }

    @Override
    public void onSuccess() {
        loginResultCallback.lorreRelManager.doLinkAccount(loginResultCallback.activity, loginResultCallback.userId, loginResultCallback.channelToken, loginResultCallback.loginType, loginResultCallback.password, loginResultCallback.email, loginResultCallback.callback);
    }
}
