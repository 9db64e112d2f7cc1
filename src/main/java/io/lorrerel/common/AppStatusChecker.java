/*
 * Runnable that starts an app-status check. It reports an error when the SDK is not initialized
 * and drops the request when no listener is given. Otherwise it sends checkAppStatus, and
 * AppStatusCallback handles the answer.
 */
package io.lorrerel.common;

import java.util.Locale;

class AppStatusChecker implements Runnable
{
    final LorreRelManager manager;
    final AppStatusListener listener;

    AppStatusChecker(LorreRelManager manager_, AppStatusListener listener_)
    {
        manager = manager_;
        listener = listener_;
    }

    @Override
    public void run()
    {
        LorrerelLog.logInfo("checkAppStatus - " + listener);

        // The initialization check runs before the null-listener check, so an uninitialized SDK
        // with no listener returns without reporting anything.
        if (!LorreRelManager.getInstance().isInitialized())
        {
            if (listener != null)
            {
                listener.onError(new LorreRelError(1,
                        CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.SDK_NOT_INITIALIZED)));
            }
            return;
        }

        if (listener == null)
        {
            LorrerelLog.logTrace("statusListener is null. ignored!");
            return;
        }

        manager.apiClient.checkAppStatus(manager.projectId, manager.store.name().toLowerCase(Locale.ENGLISH),
                new AppStatusCallback(this));
    }
}
