/*
 * Last step of the new-guest sign-in. On success it saves the login type as the last one used,
 * sets up billing and returns the member id that MemberIdFetchCallback set. Errors go to the
 * caller unchanged.
 */
package io.lorrerel.common;

class GuestLoginCallback implements ResultCallback<String>
{
    final MemberIdFetchCallback fetch;

    GuestLoginCallback(MemberIdFetchCallback fetch_)
    {
        fetch = fetch_;
    }

    @Override
    public void onError(LorreRelError error)
    {
        fetch.signIn.callback.onError(error);
    }

    @Override
    public void onSuccess(String result)
    {
        SharedPrefsUtils.putString(fetch.signIn.manager.context, "name_gamepotcommon", "key_lastlogintype", fetch.signIn.loginType);

        fetch.signIn.manager.setupBilling(fetch.signIn.activity);
        fetch.signIn.callback.onSuccess(fetch.signIn.manager.member.getMemberId());
    }
}
