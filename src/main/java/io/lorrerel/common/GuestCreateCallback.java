package io.lorrerel.common;

class GuestCreateCallback implements ResultCallback2<CreateGuestMutation.CreateGuestData>
{
    final MemberIdFetchCallback fetch;

    GuestCreateCallback(MemberIdFetchCallback fetch_)
    {
        fetch = fetch_;
    }

    /**
     * Failures are not forwarded, because MemberIdFetchCallback starts doLinkAccount without
     * waiting for this result.
     */
    @Override
    public void onFailure(LorreRelError error)
    {

    }

    @Override
    public void onSuccess(CreateGuestMutation.CreateGuestData data)
    {
        LorrerelLog.logDebug("onSuccessGuest - " + data);
    }
}
