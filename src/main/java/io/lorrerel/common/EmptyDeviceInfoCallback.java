/*
 * Receives the result of the setDeviceInfo call made after login; both outcomes are ignored, so a
 * failure never changes the login result.
 */
package io.lorrerel.common;

class EmptyDeviceInfoCallback implements ResultCallback2<SetMemberMutation.Data> {
    final LoginResultCallback loginResultCallback;

    EmptyDeviceInfoCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {

    }

    @Override
    public void onSuccess(SetMemberMutation.Data response) {

    }
}
