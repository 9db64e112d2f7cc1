/*
 * Runs after registerPushToken finishes in the GDPR consent path and then retries the login. The
 * retry calls doLinkAccount with the inputs saved in LoginResultCallback and hands along the
 * original caller's callback. The retry happens whether push registration succeeded or failed.
 */
package io.lorrerel.common;

class GdprConsentDoneCallback implements Callback2 {
    final GdprWebViewCallback gdprWebViewCallback;

    GdprConsentDoneCallback(GdprWebViewCallback gdprWebViewCallback) {
        this.gdprWebViewCallback = gdprWebViewCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        // The registration error is dropped; the caller sees only the outcome of the retried
        // login.
        gdprWebViewCallback.loginResultCallback.lorreRelManager.doLinkAccount(gdprWebViewCallback.loginResultCallback.activity, gdprWebViewCallback.loginResultCallback.userId, gdprWebViewCallback.loginResultCallback.channelToken, gdprWebViewCallback.loginResultCallback.loginType, gdprWebViewCallback.loginResultCallback.password, gdprWebViewCallback.loginResultCallback.email, gdprWebViewCallback.loginResultCallback.callback);
    }

    @Override
    public void onSuccess() {
        gdprWebViewCallback.loginResultCallback.lorreRelManager.doLinkAccount(gdprWebViewCallback.loginResultCallback.activity, gdprWebViewCallback.loginResultCallback.userId, gdprWebViewCallback.loginResultCallback.channelToken, gdprWebViewCallback.loginResultCallback.loginType, gdprWebViewCallback.loginResultCallback.password, gdprWebViewCallback.loginResultCallback.email, gdprWebViewCallback.loginResultCallback.callback);
    }
}
