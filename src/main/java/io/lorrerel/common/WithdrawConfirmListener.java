/*
 * Yes button of the 409 withdrawn-member dialog. It calls withdrawMember for the member ID parsed
 * from the error and keeps that response's token, which WithdrawReauthCallback uses to retry the
 * login.
 */
package io.lorrerel.common;

import android.content.DialogInterface;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {
    final LoginResultCallback loginResultCallback;
    final String memberId;
    final String token;

    WithdrawConfirmListener(LoginResultCallback loginResultCallback, String memberId, String token) {
        this.loginResultCallback = loginResultCallback;
        this.memberId = memberId;
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        loginResultCallback.lorreRelManager.apiClient.withdrawMember(loginResultCallback.lorreRelManager.projectId, memberId, new WithdrawReauthCallback(this));
    }
}
