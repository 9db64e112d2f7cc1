package app.login;

import io.lorrerel.common.l0;

/**
 * Adds a cancel path separate from the result callbacks inherited from l0.
 */
public interface LoginCallback<T> extends l0<T> {
        void onCancel();
   }
