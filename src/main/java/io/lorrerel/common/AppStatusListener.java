/*
 * Four callbacks, one per outcome; only onUpdate and onMaintenance receive the AppStatus behind
 * them.
 */
package io.lorrerel.common;

/**
 * Receives the outcome of an app status check: an error, an update to offer, a maintenance window,
 * or success when neither applies.
 */
public interface AppStatusListener {
    void onError(LorreRelError error);

    void onUpdate(AppStatus appStatus);

    void onMaintenance(AppStatus appStatus);

    void onSuccess();
}
