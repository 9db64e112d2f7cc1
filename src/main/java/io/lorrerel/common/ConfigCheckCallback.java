package io.lorrerel.common;

/**
 * Handles the createLinking response of the config check. It calls fetchMemberInfo before success is
 * reported.
 */
class ConfigCheckCallback implements ResultCallback2<CreateLinkingMutation.Data> {
    final LorreRelManager lorreRelManager;
    final ResultCallback callback;

    ConfigCheckCallback(LorreRelManager lorreRelManager, ResultCallback callback) {
        this.lorreRelManager = lorreRelManager;
        this.callback = callback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(CreateLinkingMutation.Data response) {
        // A null createLinking payload fails with code 4001, and no fetchMemberInfo follows.
        if (response.getCreateLinking() == null) {
            callback.onError(new LorreRelError(4001, "something wrong. look at the logcat"));
            return;
        }
        lorreRelManager.fetchMemberInfo(new ConfigReadyCallback(this));
    }
}
