/*
 * Finishes the app-status flow after the update-URL request by passing the saved status data and a
 * URL to the manager's handleStatus. When handleStatus returns false, the listener gets onSuccess
 * instead.
 */
package io.lorrerel.common;

class AppStatusDetailCallback implements ResultCallback2<CheckAppStatusUpdateUrlQuery.Data>
{
    final AppStatusCallback statusCallback;
    final AppStatusQuery.Data data;

    AppStatusDetailCallback(AppStatusCallback statusCallback_, AppStatusQuery.Data data_)
    {
        statusCallback = statusCallback_;
        data = data_;
    }

    @Override
    public void onFailure(LorreRelError error)
    {
        // A failed URL lookup is not reported as an error. The status is still handled, only with
        // an empty URL.
        if (!statusCallback.checker.manager.handleStatus(data, "",
                statusCallback.checker.listener))
        {
            statusCallback.checker.listener.onSuccess();
        }
    }

    @Override
    public void onSuccess(CheckAppStatusUpdateUrlQuery.Data result)
    {
        boolean handled = false;

        // A null at any step of getUpdateApp().getUrl() falls back to the same empty-URL call used
        // on failure.
        if (result != null && result.getUpdateApp() != null && result.getUpdateApp().getUrl() != null)
        {
            handled = statusCallback.checker.manager.handleStatus(data,
                    result.getUpdateApp().getUrl(), statusCallback.checker.listener);
        }
        else
        {
            handled = statusCallback.checker.manager.handleStatus(data, "",
                    statusCallback.checker.listener);
        }

        if (!handled)
        {
            statusCallback.checker.listener.onSuccess();
        }
    }
}
