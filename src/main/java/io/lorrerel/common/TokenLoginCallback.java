/*
 * First step of a token login, handling the linking lookup for the account. If a link exists, it
 * stores the linked member's ID and links the account with doLinkAccount, and
 * TokenLoginSuccessCallback finishes the login. Otherwise it generates a guest password and
 * creates a member, and CreateMemberCallback carries on using the fields held here.
 */
package io.lorrerel.common;

import android.app.Activity;

class TokenLoginCallback implements ResultCallback2<FindLinkingQuery.Data> {
    /*package*/final LorreRelManager lorreRelManager;
    /*package*/final Activity activity;
    final String userId;
    final String accessToken;
    final String loginType;
    final String email;
    final ResultCallback callback;

    TokenLoginCallback(LorreRelManager lorreRelManager, Activity activity, String userId, String accessToken, String loginType, String email, ResultCallback callback) {
        this.lorreRelManager = lorreRelManager;
        this.activity = activity;
        this.userId = userId;
        this.accessToken = accessToken;
        this.loginType = loginType;
        this.email = email;
        this.callback = callback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(FindLinkingQuery.Data response) {
        if (response.getLinking() != null) {
            // extractId derives the stored member ID from the linked member's id.
            lorreRelManager.member.setMemberId(CommonUtils.extractId(response.getLinking().getMember().getId()));
            // This path passes an empty password, unlike the new-member path.
            lorreRelManager.doLinkAccount(activity, userId, accessToken, loginType, "", email, new TokenLoginSuccessCallback(this));
        } else {
            // 연동된 회원이 없으면 회원 생성 후 연동
            String guestPassword = lorreRelManager.getGuestPassword();
            // The same guestPassword is handed to CreateMemberCallback, so the later doLinkAccount
            // uses the password the member was created with.
            lorreRelManager.createMember(guestPassword, new CreateMemberCallback(this, guestPassword));
        }
    }
}
