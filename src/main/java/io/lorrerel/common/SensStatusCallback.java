package io.lorrerel.common;

/**
 * After deleteMember succeeds, resets the member with loginType and then signals success. A failure
 * is passed to onError unchanged.
 */
class SensStatusCallback implements ResultCallback2<DeleteMemberMutation.DeleteMemberData> {
    final SensAuthCallback sensAuthCallback;

    SensStatusCallback(SensAuthCallback sensAuthCallback) {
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
