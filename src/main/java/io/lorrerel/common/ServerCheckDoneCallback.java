package io.lorrerel.common;

/**
 * Ends the server check by returning the member info; an error is logged and passed on.
 */
class ServerCheckDoneCallback implements Callback2 {
    final ServerCheckCallback serverCheckCallback;

    ServerCheckDoneCallback(ServerCheckCallback serverCheckCallback) {
        this.serverCheckCallback = serverCheckCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        LorrerelLog.logTrace(error.getMessage());
        serverCheckCallback.callback.onError(error);
    }

    @Override
    public void onSuccess() {
        serverCheckCallback.callback.onSuccess(serverCheckCallback.lorreRelManager.member.getMemberInfo());
    }
}
