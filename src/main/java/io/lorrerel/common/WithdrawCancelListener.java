/*
 * No button of the 409 withdrawn-member dialog. It reports error 409 with a cancel message to the
 * caller, if one is set, and the login ends there.
 */
package io.lorrerel.common;

import android.content.DialogInterface;

class WithdrawCancelListener implements DialogInterface.OnClickListener {
    final LoginResultCallback loginResultCallback;

    WithdrawCancelListener(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (loginResultCallback.callback != null)
            loginResultCallback.callback.onError(new LorreRelError(409, "Withdraw Cancel"));
    }
}
