/*
 * Ends the guest sign-in for a known member id. On success it records the login type, sets up
 * billing and returns the member id. On error code 406 it resets the member and restarts the guest
 * flow with the same activity, login type and caller callback.
 */
package io.lorrerel.common;

class MemberIdRetryCallback implements ResultCallback<String> {

    final GuestSignInCallback signIn;

    MemberIdRetryCallback(GuestSignInCallback signIn_) {
        signIn = signIn_;
    }

    @Override
    public void onError(LorreRelError error) {
        //유효하지 않은 memberid인 경우 memberid 새로 발급받아서 호출
        if(error != null && error.getCode() == 406)
        {
            LorrerelLog.logVerbose("memberid incorrect. so delete and create memberid");

            signIn.manager.resetMember(true, "guest");
            signIn.manager.doGuest(signIn.activity, signIn.loginType, signIn.callback);
        }
        else
        {
            // Any other error, including a null one, goes to the caller unchanged.
            signIn.callback.onError(error);
        }
    }

    @Override
    public void onSuccess(String result) {
        SharedPrefsUtils.putString(signIn.manager.context, "name_gamepotcommon", "key_lastlogintype", signIn.loginType);

        signIn.manager.setupBilling(signIn.activity);
        signIn.callback.onSuccess(signIn.manager.member.getMemberId());
    }
}
