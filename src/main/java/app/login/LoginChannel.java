/*
 * Contract for one login provider: initialize, login, logout, withdraw, a local-user lookup and a
 * logged-in check. Results are reported through callbacks.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import io.lorrerel.common.ResultCallback;

public interface LoginChannel {

    boolean isLoggedIn(@NonNull Activity activity);

    void initialize(@NonNull Activity activity);

    void withdraw(@NonNull Activity activity, @NonNull ResultCallback callback);
    void logout(@NonNull Activity activity, @NonNull ResultCallback callback);
    void getLocalUser(@NonNull Activity activity, @NonNull ResultCallback callback);

    /**
     * The requestCode given here reaches handleActivityResult together with the result code and
     * intent.
     */
    void login(@NonNull Activity activity, @NonNull int requestCode, @NonNull LoginCallback callback);
    boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
