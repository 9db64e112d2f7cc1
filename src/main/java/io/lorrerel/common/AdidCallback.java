/*
 * Receives the advertising ID looked up after a successful login. It stores the ID on the member
 * and sends it to the server with updateAdid, and AdidEmptyCallback receives that call's outcome.
 */
package io.lorrerel.common;

class AdidCallback implements github.nisrulz.easydeviceinfo.ads.EasyAdsMod.AdIdentifierCallback {
    /*package*/final LoginResultCallback loginResultCallback;

    AdidCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onSuccess(String gaid, boolean limited) {
        String tempGaid = gaid;

        // When the limited flag is set, an empty string is stored and sent instead of gaid.
        if (limited) {
            tempGaid = "";
        }

        // A missing member skips only the local store; the server update below still runs.
        if (loginResultCallback.lorreRelManager.member != null) {
            loginResultCallback.lorreRelManager.member.setAdid(tempGaid);
        }

        loginResultCallback.lorreRelManager.apiClient.updateAdid(loginResultCallback.lorreRelManager.projectId, tempGaid, new AdidEmptyCallback(this));
    }
}
