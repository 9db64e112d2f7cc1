/*
 * Last step of a token login for an account that was already linked. It saves the login type as
 * the last one used, sets up billing and reports the member ID stored by TokenLoginCallback.
 * Errors go to the caller unchanged.
 */
package io.lorrerel.common;

class TokenLoginSuccessCallback implements ResultCallback<String> {
    final TokenLoginCallback tokenLoginCallback;

    TokenLoginSuccessCallback(TokenLoginCallback tokenLoginCallback) {
        this.tokenLoginCallback = tokenLoginCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        tokenLoginCallback.callback.onError(error);
    }

    @Override
    public void onSuccess(String memberId) {
        SharedPrefsUtils.putString(tokenLoginCallback.lorreRelManager.context, "name_gamepotcommon", "key_lastlogintype", tokenLoginCallback.loginType);
        tokenLoginCallback.lorreRelManager.setupBilling(tokenLoginCallback.activity);
        tokenLoginCallback.callback.onSuccess(tokenLoginCallback.lorreRelManager.member.getMemberId());
    }
}
