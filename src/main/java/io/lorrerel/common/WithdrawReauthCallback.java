/*
 * Handles the withdrawMember call started from the withdrawn-member dialog. A failure goes to the
 * caller, and success retries the login with doLinkAccount.
 */
package io.lorrerel.common;

class WithdrawReauthCallback implements ResultCallback2 {
    final WithdrawConfirmListener withdrawConfirmListener;

    WithdrawReauthCallback(WithdrawConfirmListener withdrawConfirmListener) {
        this.withdrawConfirmListener = withdrawConfirmListener;
    }

    @Override
    public void onFailure(LorreRelError error) {
        // When the caller's callback is null the failure is dropped and nothing is reported.
        if (withdrawConfirmListener.loginResultCallback.callback != null)
            withdrawConfirmListener.loginResultCallback.callback.onError(error);
    }

    @Override
    public void onSuccess(Object result) {
        // The token from the 409 response takes the channelToken slot. Every other argument comes
        // from the original login.
        withdrawConfirmListener.loginResultCallback.lorreRelManager.doLinkAccount(withdrawConfirmListener.loginResultCallback.activity, withdrawConfirmListener.loginResultCallback.userId, withdrawConfirmListener.token, withdrawConfirmListener.loginResultCallback.loginType, withdrawConfirmListener.loginResultCallback.password, withdrawConfirmListener.loginResultCallback.email, withdrawConfirmListener.loginResultCallback.callback);
    }
}
