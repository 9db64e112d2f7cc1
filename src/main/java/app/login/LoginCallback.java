package app.login;

import io.lorrerel.common.ResultCallback;

/**
 * Adds a cancel path separate from the result callbacks inherited from ResultCallback.
 */
public interface LoginCallback<T> extends ResultCallback<T> {
        void onCancel();
   }
