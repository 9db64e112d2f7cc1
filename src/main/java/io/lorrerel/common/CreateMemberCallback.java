/*
 * Second step of a token login for an account with no linked member. After createMember returns
 * the new member ID, it stores that ID and links the account with an empty user ID and the
 * generated guest password, then hands off to CreateMemberLinkCallback.
 */
package io.lorrerel.common;

class CreateMemberCallback implements ResultCallback<String> {
    final TokenLoginCallback tokenLoginCallback;
    final String guestPassword;

    CreateMemberCallback(TokenLoginCallback tokenLoginCallback, String guestPassword) {
        this.tokenLoginCallback = tokenLoginCallback;
        this.guestPassword = guestPassword;
    }

    @Override
    public void onError(LorreRelError error) {
        // A createMember failure ends the token login and goes straight to the original caller.
        tokenLoginCallback.callback.onError(error);
    }

    @Override
    public void onSuccess(String memberId) {
        tokenLoginCallback.lorreRelManager.member.setMemberId(memberId);
        tokenLoginCallback.lorreRelManager.doLinkAccount(tokenLoginCallback.activity, "", tokenLoginCallback.accessToken, tokenLoginCallback.loginType, guestPassword, tokenLoginCallback.email, new CreateMemberLinkCallback(this));
    }
}
