/*
 * Receives deleteMember's result when the signature query failed. Success resets the member with
 * the login type and then reports success; failure goes to the caller unchanged.
 */
package io.lorrerel.common;

class SensUpdateCallback implements ResultCallback2<DeleteMemberMutation.DeleteMemberData> {
    final SensAuthCallback sensAuthCallback;

    SensUpdateCallback(SensAuthCallback sensAuthCallback) {
        this.sensAuthCallback = sensAuthCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        sensAuthCallback.callback.onError(error);
    }

    @Override
    public void onSuccess(DeleteMemberMutation.DeleteMemberData response) {
        sensAuthCallback.lorreRelManager.resetMember(true, sensAuthCallback.loginType);
        sensAuthCallback.callback.onSuccess();
    }
}
