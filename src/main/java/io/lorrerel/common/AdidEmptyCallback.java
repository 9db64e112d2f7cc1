/*
 * Receives the outcome of the updateAdid call started by AdidCallback; success and failure are
 * both ignored, so nothing reaches the login caller.
 */
package io.lorrerel.common;

class AdidEmptyCallback implements ResultCallback2<SetMemberMutation.Data> {
    final AdidCallback adidCallback;

    AdidEmptyCallback(AdidCallback adidCallback) {
        this.adidCallback = adidCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {

    }

    @Override
    public void onSuccess(SetMemberMutation.Data response) {

    }
}
