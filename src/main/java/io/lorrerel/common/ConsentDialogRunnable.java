/*
 * Posted to the UI thread by ConsentStartCallback; it builds and shows the consent dialog from the
 * start callback's manager, activity and consent info, and the dialog's result goes to
 * ConsentCallback.
 */
package io.lorrerel.common;

class ConsentDialogRunnable implements Runnable
{
    final ConsentStartCallback start;

    ConsentDialogRunnable(ConsentStartCallback start_)
    {
        start = start_;
    }

    @Override
    public void run()
    {
        ConsentDialog dialog = new ConsentDialog(start.manager.apiClient, start.activity,
                start.manager.projectId, start.manager.store, start.consentInfo,
                new ConsentCallback(this));
        dialog.show();
    }
}
