/*
 * Third step of a new-guest sign-in. Once the guest record is created, it logs in through
 * doLinkAccount with the login type and password from MemberIdFetchCallback, and
 * GuestLoginCallback takes over. A failure ends the sign-in through the caller's onError.
 */
package io.lorrerel.common;

class GuestCreateCallback implements ResultCallback2<CreateGuestMutation.CreateGuestData>
{
    final MemberIdFetchCallback fetch;

    GuestCreateCallback(MemberIdFetchCallback fetch_)
    {
        fetch = fetch_;
    }

    @Override
    public void onFailure(LorreRelError error)
    {
        fetch.signIn.callback.onError(error);
    }

    @Override
    public void onSuccess(CreateGuestMutation.CreateGuestData data)
    {
        LorrerelLog.logDebug("onSuccessGuest - " + data);

        fetch.signIn.manager.doLinkAccount(fetch.signIn.activity,
                "", "",
                fetch.signIn.loginType, fetch.guestPassword, "",
                new GuestLoginCallback(fetch));
    }
}
