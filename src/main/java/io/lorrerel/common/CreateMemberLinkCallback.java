/*
 * Third step of a token login that had to create a member. Once doLinkAccount succeeds, it calls
 * doCreateLinking with the original user ID, an empty second argument, the login type and the
 * email. CreateMemberLinkSuccessCallback finishes the login.
 */
package io.lorrerel.common;

class CreateMemberLinkCallback implements ResultCallback<String> {
    final CreateMemberCallback createMemberCallback;

    CreateMemberLinkCallback(CreateMemberCallback createMemberCallback) {
        this.createMemberCallback = createMemberCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        // Errors from the link step end the login at the token login caller.
        createMemberCallback.tokenLoginCallback.callback.onError(error);
    }

    @Override
    public void onSuccess(String result) {
        createMemberCallback.tokenLoginCallback.lorreRelManager.doCreateLinking(createMemberCallback.tokenLoginCallback.userId, "", createMemberCallback.tokenLoginCallback.loginType, createMemberCallback.tokenLoginCallback.email, new CreateMemberLinkSuccessCallback(this));
    }
}
