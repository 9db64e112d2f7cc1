/*
 * Second step of a new-guest sign-in. It receives the newly created member id and saves it in
 * preferences and on the member. It then asks the server to create this device's guest record with
 * the password that GuestSignInCallback passed in.
 */
package io.lorrerel.common;

class MemberIdFetchCallback implements ResultCallback<String>
{
    final GuestSignInCallback signIn;
    final String guestPassword;

    MemberIdFetchCallback(GuestSignInCallback signIn_, String password_)
    {
        signIn = signIn_;
        guestPassword = password_;
    }

    @Override
    public void onError(LorreRelError error)
    {
        signIn.callback.onError(error);
    }

    @Override
    public void onSuccess(String memberId) {
        SharedPrefsUtils.putString(signIn.manager.context, "name_gamepotcommon", "key_guestmemberid", memberId);
        signIn.manager.member.setMemberId(memberId);

        // doLinkAccount starts once createGuest has succeeded (GuestCreateCallback).
        signIn.manager.apiClient.createGuest(signIn.manager.projectId, signIn.manager.getDeviceId(), memberId, guestPassword, "", new GuestCreateCallback(this));
    }
}
