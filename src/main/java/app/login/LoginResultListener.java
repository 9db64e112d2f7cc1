/*
 * Extends the generic LoginCallback with two callbacks, each handed the AppStatus that triggered
 * it.
 */
package app.login;

import io.lorrerel.common.AppStatus;

/**
 * Login listener that also hears the app status found after sign-in: an update to install, or
 * maintenance. A plain LoginCallback gets onSuccess in both cases.
 */
public interface LoginResultListener<T> extends LoginCallback<T> {
    void onNeedUpdate(AppStatus appStatus);

    void onMaintenance(AppStatus appStatus);
}
