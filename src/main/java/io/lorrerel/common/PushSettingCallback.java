/*
 * Runs after push token registration during login and applies push settings from the member's
 * agree info. A registration error is ignored.
 */
package io.lorrerel.common;

class PushSettingCallback implements Callback2 {
    final LoginResultCallback loginResultCallback;

    PushSettingCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onError(LorreRelError error) {

    }

    @Override
    public void onSuccess() {
        try {
            AgreeInfo agreeInfo = loginResultCallback.lorreRelManager.member.getAgreeInfo();

            if (agreeInfo != null) {
                boolean push;
                boolean night;

                // When the GDPR category list is present it decides both flags: push needs
                // gdpr_push_normal and night needs gdpr_push_night. Without the list, the stored
                // agree flags are used.
                if (agreeInfo.getAgreeGDPR() != null) {
                    push = agreeInfo.getAgreeGDPR().contains("gdpr_push_normal");
                    night = agreeInfo.getAgreeGDPR().contains("gdpr_push_night");
                } else {
                    push = agreeInfo.isAgreePush();
                    night = agreeInfo.isAgreeNight();
                }

                // The third argument is passed as true and no callback is given. Any exception
                // from this block is only logged.
                loginResultCallback.lorreRelManager.setPushEnable(push, night, true, null);
            }
        } catch (Exception err) {
            LorrerelLog.logError("setPushEnable error", err);
        }
    }
}
