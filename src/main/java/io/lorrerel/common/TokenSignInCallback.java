/*
 * Handles the token sign-in response. It takes the member id from the response, stores it on the
 * member and links the account through doLinkAccount, and SignInResultCallback finishes the flow.
 * A missing or empty id ends the flow with error code 3.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.text.TextUtils;

class TokenSignInCallback implements ResultCallback2<TokenSignInQuery.Data>
{
    final LorreRelManager manager;
    final ResultCallback callback;
    final Activity activity;
    final String loginType;

    TokenSignInCallback(LorreRelManager manager_, ResultCallback callback_, Activity activity_, String loginType_)
    {
        manager = manager_;
        callback = callback_;
        activity = activity_;
        loginType = loginType_;
    }

    @Override
    public void onFailure(LorreRelError error)
    {
        if (callback != null)
        {
            callback.onError(error);
        }
    }

    @Override
    public void onSuccess(TokenSignInQuery.Data result)
    {
        // Each step of signIn().member().id() may be null, and the id must also be non-empty; if
        // not, the login fails with code 3.
        if (result != null && result.signIn() != null
                && result.signIn().member() != null && !TextUtils.isEmpty(result.signIn().member().id()))
        {
            // The raw id was already checked as non-empty, but the value extractId returns is
            // checked again and fails the same way, with code 3.
            String memberId = CommonUtils.extractId(result.signIn().member().id());
            if (TextUtils.isEmpty(memberId))
            {
                callback.onError(new LorreRelError(3, "memberid is empty."));
                return;
            }
            manager.member.setMemberId(memberId);

            // The manager's guest password is passed on this token path as well, as in the guest
            // flows.
            manager.doLinkAccount(activity,
                    "", "",
                    loginType, manager.getGuestPassword(), "",
                    new SignInResultCallback(this));
        }
        else
        {
            callback.onError(new LorreRelError(3, "memberid is empty."));
        }
    }
}
