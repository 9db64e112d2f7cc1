/*
 * Final step of a token login that created a member: it records the login type as the last one
 * used, sets up billing for the activity and reports success. Errors go to the caller unchanged.
 */
package io.lorrerel.common;

class CreateMemberLinkSuccessCallback implements ResultCallback<String> {
    final CreateMemberLinkCallback createMemberLinkCallback;

    CreateMemberLinkSuccessCallback(CreateMemberLinkCallback createMemberLinkCallback) {
        this.createMemberLinkCallback = createMemberLinkCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        createMemberLinkCallback.createMemberCallback.tokenLoginCallback.callback.onError(error);
    }

    @Override
    public void onSuccess(String memberId) {
        // Stored in the common preferences so the last login type can be read back later.
        SharedPrefsUtils.putString(createMemberLinkCallback.createMemberCallback.tokenLoginCallback.lorreRelManager.context, "name_gamepotcommon", "key_lastlogintype", createMemberLinkCallback.createMemberCallback.tokenLoginCallback.loginType);
        createMemberLinkCallback.createMemberCallback.tokenLoginCallback.lorreRelManager.setupBilling(createMemberLinkCallback.createMemberCallback.tokenLoginCallback.activity);
        // Reports the member ID that CreateMemberCallback stored on the member, not the memberId
        // argument this method receives.
        createMemberLinkCallback.createMemberCallback.tokenLoginCallback.callback.onSuccess(createMemberLinkCallback.createMemberCallback.tokenLoginCallback.lorreRelManager.member.getMemberId());
    }
}
