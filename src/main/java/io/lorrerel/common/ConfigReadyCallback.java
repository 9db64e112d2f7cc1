package io.lorrerel.common;

/**
 * Last step of the config check. Success returns the localized success message; an error is
 * logged and passed on.
 */
class ConfigReadyCallback implements Callback2 {
    final ConfigCheckCallback configCheckCallback;

    ConfigReadyCallback(ConfigCheckCallback configCheckCallback) {
        this.configCheckCallback = configCheckCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        LorrerelLog.logTrace(error.getMessage());
        configCheckCallback.callback.onError(error);
    }

    @Override
    public void onSuccess() {
        configCheckCallback.callback.onSuccess(CommonUtils.getStringFromResource(configCheckCallback.lorreRelManager.context, StringKeys.successMessage));
    }
}
