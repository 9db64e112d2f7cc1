package io.lorrerel.common;

/**
 * Last step of the config check. Success returns the localized success message. An error only
 * writes a trace log, and the caller's callback is not called.
 */
class ConfigReadyCallback implements Callback2 {
    final ConfigCheckCallback configCheckCallback;

    ConfigReadyCallback(ConfigCheckCallback configCheckCallback) {
        this.configCheckCallback = configCheckCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        LorrerelLog.logTrace(error.getMessage());
    }

    @Override
    public void onSuccess() {
        configCheckCallback.callback.onSuccess(CommonUtils.getStringFromResource(configCheckCallback.lorreRelManager.context, StringKeys.successMessage));
    }
}
