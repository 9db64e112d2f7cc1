/*
 * Handles the server's guest lookup for this device and picks one of two sign-in paths. A returned
 * guest supplies the member id and password, and the password is saved locally; with no guest, the
 * member id saved on an earlier run is used. An empty id starts member creation through
 * MemberIdFetchCallback. A known id is set on the member and linked through doLinkAccount, and
 * MemberIdRetryCallback handles a rejected id.
 */
package io.lorrerel.common;

import android.app.Activity;

class GuestSignInCallback implements ResultCallback2<GuestQuery.QueryData>
{
    final LorreRelManager manager;
    final Activity activity;
    final String loginType;
    final ResultCallback callback;

    GuestSignInCallback(LorreRelManager manager_, Activity activity_, String loginType_, ResultCallback callback_)
    {
        manager = manager_;
        activity = activity_;
        loginType = loginType_;
        callback = callback_;
    }

    @Override
    public void onFailure(LorreRelError error)
    {
        callback.onError(error);
    }

    @Override
    public void onSuccess(GuestQuery.QueryData result)
    {
        // Starts from the manager's stored password; a returned guest's password replaces it.
        String guestPassword = manager.getGuestPassword();
        String memberId = null;

        if (result.guest != null) {
            LorrerelLog.logDebug("onGuestSuccess-" + result.guest.userId.toString());

            memberId = result.guest.userId.toString();
            guestPassword = result.guest.password.toString();
            SharedPrefsUtils.putString(manager.getContext(), "name_gamepotcommon", "key_guestpassword", guestPassword);
        }
        else
        {
            memberId = SharedPrefsUtils.getString(manager.context, "name_gamepotcommon", "key_guestmemberid", "");
        }

        // An empty string is the default for a missing saved id, so a first run with no server
        // guest takes this branch.
        if("".equals(memberId)) {
            LorrerelLog.logVerbose("member id is empty. fetching id....");
            manager.createMember(guestPassword, new MemberIdFetchCallback(this, guestPassword));
        } else {
            LorrerelLog.logVerbose("member id = " + memberId);
            manager.member.setMemberId(memberId);

            manager.doLinkAccount(activity,
                    "", "",
                    loginType, manager.getGuestPassword(), "",
                    new MemberIdRetryCallback(this));
        }
    }
}
