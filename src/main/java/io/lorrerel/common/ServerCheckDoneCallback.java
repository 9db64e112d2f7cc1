package io.lorrerel.common;

/**
 * Ends the server check by returning the member info. An error is only logged, and the caller's
 * callback is not called.
 */
class ServerCheckDoneCallback implements Callback2 {
    final ServerCheckCallback serverCheckCallback;

    ServerCheckDoneCallback(ServerCheckCallback serverCheckCallback) {
        this.serverCheckCallback = serverCheckCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        LorrerelLog.logTrace(error.getMessage());
    }

    @Override
    public void onSuccess() {
        serverCheckCallback.callback.onSuccess(serverCheckCallback.lorreRelManager.member.getMemberInfo());
    }
}
