/*
 * Ends the token sign-in after doLinkAccount. On success it saves the login type as the last one
 * used, sets up billing and returns the member id that TokenSignInCallback set. Errors go to the
 * caller unchanged.
 */
package io.lorrerel.common;

class SignInResultCallback implements ResultCallback<String>
{
    final TokenSignInCallback tokenSignIn;

    SignInResultCallback(TokenSignInCallback tokenSignIn_)
    {
        tokenSignIn = tokenSignIn_;
    }

    @Override
    public void onError(LorreRelError error)
    {
        tokenSignIn.callback.onError(error);
    }

    @Override
    public void onSuccess(String result)
    {
        SharedPrefsUtils.putString(tokenSignIn.manager.context, "name_gamepotcommon", "key_lastlogintype", tokenSignIn.loginType);

        tokenSignIn.manager.setupBilling(tokenSignIn.activity);
        tokenSignIn.callback.onSuccess(tokenSignIn.manager.member.getMemberId());
    }
}
