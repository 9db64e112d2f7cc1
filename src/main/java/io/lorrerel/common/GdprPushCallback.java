/*
 * Receives the result of the setGdpr call made after login from stored consent data; both outcomes
 * are ignored.
 */
package io.lorrerel.common;

class GdprPushCallback implements ResultCallback2 {
    final LoginResultCallback loginResultCallback;

    GdprPushCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {

    }

    @Override
    public void onSuccess(Object result) {

    }
}
