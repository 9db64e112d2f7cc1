package io.lorrerel.common;

/**
 * Handles the server check query. A non-null result leads to fetchMemberInfo, after which
 * ServerCheckDoneCallback reports the member info.
 */
class ServerCheckCallback implements ResultCallback2<DeleteLinkingMutation.Data> {
    final LorreRelManager lorreRelManager;
    final ResultCallback callback;

    ServerCheckCallback(LorreRelManager lorreRelManager, ResultCallback callback) {
        this.lorreRelManager = lorreRelManager;
        this.callback = callback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(DeleteLinkingMutation.Data response) {
        // A null result fails with code 4001 and skips fetchMemberInfo.
        if (response.getDeleteLinking() == null) {
            callback.onError(new LorreRelError(4001, "something wrong. look at the logcat"));
            return;
        }
        lorreRelManager.fetchMemberInfo(new ServerCheckDoneCallback(this));
    }
}
