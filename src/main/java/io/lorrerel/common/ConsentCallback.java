/*
 * Receives the user's choices from the consent dialog and stores them on the member and in shared
 * preferences. It then sends them to the server in two requests whose results are ignored. Each
 * request sits in its own try block, so an exception in one neither stops the other nor prevents
 * the caller's onSuccess.
 */
package io.lorrerel.common;

import java.util.List;

class ConsentCallback implements ResultCallback<AgreeInfo>
{
    final ConsentDialogRunnable runnable;

    ConsentCallback(ConsentDialogRunnable runnable_)
    {
        runnable = runnable_;
    }

    @Override
    public void onError(LorreRelError error)
    {
        // callback may be null; in that case the error is dropped.
        if (runnable.start.callback != null)
        {
            runnable.start.callback.onError(error);
        }
    }

    @Override
    public void onSuccess(AgreeInfo agreeInfo)
    {
        runnable.start.manager.member.setAgreeInfo(agreeInfo);

        SharedPrefsUtils.putBoolean(runnable.start.manager.context, "name_gamepotdevice", "key_agree_checked", true);
        SharedPrefsUtils.putString(runnable.start.manager.context, "name_gamepotdevice", "key_gdpr_checked_info", agreeInfo.toJsonString());

        try
        {
            runnable.start.manager.apiClient.setAgree(runnable.start.manager.projectId,
                    true, true, new ConsentNoOpCallback(this));
        }
        catch (Exception e2)
        {
            LorrerelLog.logError("setAgree error" , e2);
        }

        try {
            int status = agreeInfo.getAgreeGDPRStatus();
            List<String> unityPurposes = agreeInfo.getAgreeGDPR();
            // The GDPR request is skipped when the status is -1 or no purposes were chosen.
            if(status != -1 && unityPurposes.size() > 0) {
                runnable.start.manager.apiClient.setGdpr(runnable.start.manager.projectId, status,
                        unityPurposes,
                        agreeInfo.getEmailVerified(),
                        new GdprNoOpCallback(this));
            }
        } catch (Exception e) {
            LorrerelLog.logError("setGDPR error" , e);
        }

        if (runnable.start.callback != null)
        {
            runnable.start.callback.onSuccess(agreeInfo);
        }
    }
}
