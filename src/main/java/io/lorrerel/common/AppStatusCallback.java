/*
 * Handles the app-status response that AppStatusChecker asked for and routes it to the checker's
 * listener. A failure goes straight to onError. On success, a maintenance flag for this store is
 * checked first; if it is set, a localized message is chosen, onMaintenance is called and the flow
 * ends. Otherwise, an update entry triggers a second request for the store's update URL, and
 * AppStatusDetailCallback finishes the flow; with neither, onSuccess is called.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import java.util.Locale;

class AppStatusCallback implements ResultCallback2<AppStatusQuery.Data>
{
    /**
     * Source of the listener and of the manager's store, context, project id and API client.
     */
    final AppStatusChecker checker;

    AppStatusCallback(AppStatusChecker checker_)
    {
        checker = checker_;
    }

    @Override
    public void onFailure(LorreRelError error)
    {
        LorrerelLog.logTrace(error.toString());
        checker.listener.onError(error);
    }

    @Override
    public void onSuccess(AppStatusQuery.Data result)
    {
        //checking offline
        if(result.maintenance() != null) {
            AppStatusQuery.Flags flags = result.maintenance().storeFlags();
            if(flags != null) {
                boolean isOffline = false;
                // Only the flag for the store this manager was set up for counts. It means offline
                // only when it equals "1", so "0", empty or null keep the app online, as does any
                // other store value.
                switch(checker.manager.store) {
                    case GOOGLE:
                        isOffline = !TextUtils.isEmpty(flags.google()) && flags.google().equals("1");
                        break;
                    case ONE:
                        isOffline = !TextUtils.isEmpty(flags.one()) && flags.one().equals("1");
                        break;
                    case GALAXY:
                        isOffline = !TextUtils.isEmpty(flags.galaxy()) && flags.galaxy().equals("1");
                        break;
                    default:
                        isOffline = false;
                        break;
                }

                if(isOffline == true) {

                    String language = LocaleHelper.getLanguageCode(checker.manager.context);
                    LorrerelLog.logVerbose("language - " + language);


                    String message = "";

                    //1. language에 해당하는 메시지
                    for(AppStatusQuery.Entry e : result.maintenance().messages()) {
                        // Matching is by substring, so an entry whose language text contains the
                        // device code wins, for example "ko" inside "ko_KR". The first match in
                        // list order is taken.
                        if(e.language().contains(language)) {
                            message = e.message();
                            break;
                        }
                    }

                    //2. default에 해당하는 메시지
                    if(TextUtils.isEmpty(message)) {
                        for(AppStatusQuery.Entry e : result.maintenance().messages()) {
                            if(e != null && e.isDefault() != null && e.isDefault()) {
                                message = e.message();
                                break;
                            }
                        }
                    }
                    // Falls back to the bundled default text when neither a language match nor a
                    // default entry gave a non-empty message.
                    String title = null;
                    if (TextUtils.isEmpty(message)) {
                        title = CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.DEFAULT_STATUS_MESSAGE);
                    } else {
                        title = message;
                    }

                    AppStatus status = new AppStatus(title, result.maintenance().url(),
                            result.maintenance().startedAt(),
                            result.maintenance().finishedAt());

                    checker.listener.onMaintenance(status);
                    return;
                }
            }
        }

        // check update
        if (result.getUpdate() != null)
        {
            // The store name is lower-cased with Locale.ENGLISH so the value sent does not depend
            // on the device locale. The status data goes along because the follow-up needs it once
            // the URL arrives.
            checker.manager.apiClient.requestUpdateUrl(checker.manager.projectId,
                    checker.manager.store.name().toLowerCase(Locale.ENGLISH),
                    new AppStatusDetailCallback(this, result));
        }
        else
        {
            checker.listener.onSuccess();
        }
    }
}
