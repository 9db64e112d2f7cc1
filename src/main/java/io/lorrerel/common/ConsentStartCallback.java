/*
 * Continues the consent flow once the preceding request succeeds. The result string is ignored,
 * and the dialog is posted to the activity's UI thread, because Android dialogs must be shown
 * there. A failure goes to the caller's callback if there is one.
 */
package io.lorrerel.common;

import android.app.Activity;

class ConsentStartCallback implements ResultCallback2<String>
{
    final LorreRelManager manager;
    final Activity activity;
    final ConsentInfo consentInfo;
    final ResultCallback callback;

    ConsentStartCallback(LorreRelManager manager_, Activity activity_, ConsentInfo consentInfo_, ResultCallback callback_)
    {
        manager = manager_;
        activity = activity_;
        consentInfo = consentInfo_;
        callback = callback_;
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
    public void onSuccess(String result)
    {
        activity.runOnUiThread(new ConsentDialogRunnable(this));
    }
}
