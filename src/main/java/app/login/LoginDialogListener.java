/*
 * Adds onExit to the login result callbacks of LoginResultListener.
 */
package app.login;

/**
 * Listener of the channel login dialog.
 */
public interface LoginDialogListener<T> extends LoginResultListener<T> {
    void onExit();
}
