package io.lorrerel.common;

/**
 * Result of the sens delete call. Failure is only logged; the member deletion is requested
 * either way.
 */
class SensResultCallback implements ResultCallback<String> {
    final SensAuthCallback sensAuthCallback;

    SensResultCallback(SensAuthCallback sensAuthCallback) {
        this.sensAuthCallback = sensAuthCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        LorrerelLog.logTrace(error.toString());
    }

    @Override
    public void onSuccess(String result) {
    }
}
