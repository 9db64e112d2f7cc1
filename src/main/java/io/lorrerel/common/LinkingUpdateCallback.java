/*
 * Receives the updateLinking call made at the end of a successful login. Failures are only logged
 * with the error's JSON and success is ignored, so neither changes the login result.
 */
package io.lorrerel.common;

class LinkingUpdateCallback implements ResultCallback2 {
    final LoginResultCallback loginResultCallback;

    LinkingUpdateCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        LorrerelLog.logDebug("updateLinking error = " + error.toJsonString());
    }

    @Override
    public void onSuccess(Object result) {

    }
}
