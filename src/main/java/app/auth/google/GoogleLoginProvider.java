/*
 * Connects a login-channel interface to Google Sign-In. initialize builds a sign-in client that
 * requests an ID token and email, and login checks Play Services and starts the sign-in activity.
 * handleActivityResult then turns the returned intent into a success, cancel or error on the
 * callback that login saved. The client and that saved callback are shared state, so initialize
 * must run before login, and login before handleActivityResult can report anything. After a
 * reported success, account details are read through getLocalUser from the last signed-in account.
 */
package app.auth.google;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import io.lorrerel.common.AnalyticsLogger;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.ResultCallback;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;

import app.login.LoginCallback;
import app.login.LoginChannel;
import app.login.ChannelType;
import app.login.UserInfo;

import java.util.Locale;

/**
 * Login channel backed by Google Sign-In. login, logout, getLocalUser and withdraw do nothing until
 * initialize has set client; until then they show a toast and return without calling their
 * callbacks.
 */
public class GoogleLoginProvider implements LoginChannel {
    /**
     * Set only by initialize; each method that calls isInitialized treats null here as not
     * initialized.
     */
    private GoogleSignInClient client;
    /**
     * Callback saved by the latest login call; read later by the dialog's cancel listener and by
     * handleActivityResult, which run after login has returned.
     */
    private LoginCallback listener;
    /**
     * Request code of the latest login, passed to startActivityForResult.
     */
    private int requestCode;

    public GoogleLoginProvider() {
        // Logs the library version string at construction time; reads the shared manager's
        // context, so that manager must already hold one.
        Log.i("version", "LorreRelGoogleSignin : " + LorreRelManager.getInstance().getContext().getResources().getString(GoogleResourceIds.versionStringRes));
    }

    /**
     * Guard at the top of login, logout, getLocalUser, withdraw and handleActivityResult; on false
     * it shows a toast, and those callers return without invoking their callbacks.
     */
    private boolean isInitialized() {
        if (client == null) {
            LorreRelManager.getInstance().showToast("LorreRelGoogleSignin failed to initialize. Please check the log.");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void login(Activity activity, int requestCode, @NonNull LoginCallback listener) {
        LorrerelLog.logVerbose("doLogin - " + requestCode);

        if (!isInitialized()) {
            return;
        }

        // Stored before the Play Services check so that the cancel listener and
        // handleActivityResult can reach the callback when they fire later.
        this.requestCode = requestCode;
        this.listener = listener;

        try {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            // Anything other than ConnectionResult.SUCCESS takes the error branch, where no
            // sign-in activity is started.
            int errorCode = googleAPI.isGooglePlayServicesAvailable(activity);
            LorrerelLog.logVerbose("isGooglePlayServicesAvailable - " + errorCode);
            if (errorCode != ConnectionResult.SUCCESS) {
                try {
                    // The analytics send has its own try so that a failure there cannot abort the
                    // login flow.
                    AnalyticsLogger.sendCustomLog("googlesignin", "doLogin isGooglePlayServicesAvailable - " + errorCode);
                } catch (Exception e) {
                    LorrerelLog.logError("doLogin isGooglePlayServicesAvailable", e);
                }
                // A user-resolvable code shows the Play Services dialog; its result is absorbed in
                // handleActivityResult by request code, so only a cancel reaches the login
                // callback.
                if (googleAPI.isUserResolvableError(errorCode)) {
                    LorrerelLog.logVerbose("getErrorDialog");
                    // 49750 is the request code of the Play Services error dialog
                    Dialog dialog = googleAPI.getErrorDialog(activity, errorCode, 49750,
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Reads the field rather than the parameter, so it targets
                                    // whichever callback is stored when the user cancels.
                                    if (null != GoogleLoginProvider.this.listener) {
                                        GoogleLoginProvider.this.listener.onCancel();
                                    }
                                }
                            });
                    dialog.show();

                } else {
                    // An error the user cannot resolve is reported as error code 0, with the
                    // availability code appended to the message.
                    if (null != listener) {
                        listener.onError(new LorreRelError(0, "This is a device that can not log in to Google. " + errorCode));
                    }
                }
            } else {
                // The outcome returns through the activity's onActivityResult with this request
                // code; handleActivityResult is what interprets it.
                activity.startActivityForResult(client.getSignInIntent(), this.requestCode);
            }

        } catch (Exception ex) {
            LorrerelLog.logError("Google Signin something wrong.", ex);
            // If the availability check throws, the sign-in activity is launched anyway, without
            // the check.
            activity.startActivityForResult(client.getSignInIntent(), this.requestCode);
        }

    }

    @Override
    public void logout(Activity activity, ResultCallback listener) {
        LorrerelLog.logVerbose("doLogout");

        if (!isInitialized()) {
            return;
        }

        // The task returned by signOut is not awaited, so the callback below gets an empty-string
        // success without waiting for sign-out to finish.
        client.signOut();
        if (null != listener) {
            listener.onSuccess("");
        }
    }

    @Override
    public void getLocalUser(Activity activity, @NonNull ResultCallback listener) {
        LorrerelLog.logVerbose("doLocalUser");

        if (!isInitialized()) {
            return;
        }

        if (null != listener) {
            // Reads the account cached from the last successful sign-in; null means nobody is
            // signed in.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account != null) {
                try {
                    // The analytics line is sent only when the id is empty, recording an account
                    // without an id; the ID token is reported only as present or null.
                    if (TextUtils.isEmpty(account.getId())) {
                        AnalyticsLogger.sendCustomLog("googlesignin", "doLocalUser success - " + account.getId() + ", " + account.getDisplayName() + ", " + (account.getIdToken() != null ? "<redacted>" : null) + ", " + account.getEmail());
                    }
                } catch (Exception e) {
                    LorrerelLog.logError("doLocalUser success", e);
                }

                Uri photoUri = account.getPhotoUrl();
                // Records the provider as the lowercased enum name (GOOGLE becomes "google") and
                // the account id on the shared manager before the callback runs.
                LorreRelManager.getInstance().setSocialProvider(ChannelType.GOOGLE.name().toLowerCase(Locale.ENGLISH));
                LorreRelManager.getInstance().setSocialId(account.getId());
                // A missing photo URI is passed as an empty string rather than null.
                listener.onSuccess(new UserInfo(
                        account.getId(),
                        account.getDisplayName(),
                        photoUri != null ? photoUri.toString() : "",
                        account.getEmail(),
                        account.getIdToken()));

            } else {
                try {
                    AnalyticsLogger.sendCustomLog("googlesignin", "doLocalUser failure");
                } catch (Exception e) {
                    LorrerelLog.logError("doLocalUser failure", e);
                }
                // Error 2000 tells the caller that there is no cached account.
                listener.onError(new LorreRelError(2000, "not logined. Did you call login api?"));
            }
        }
    }

    @Override
    public boolean isLoggedIn(Activity activity) {
        LorrerelLog.logVerbose("doValidLogin");
        // Does not call isInitialized, so it answers, and shows no toast, even before initialize.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) {
            // An account with an empty id counts as logged out, and when a client exists it is
            // signed out as well.
            if (TextUtils.isEmpty(account.getId())) {
                if (null != this.client) {
                    this.client.signOut();
                }
                try {
                    AnalyticsLogger.sendCustomLog("googlesignin", "doValidLogin - account is not null but getId is empty. disgusting!!!");
                } catch (Exception e) {
                    LorrerelLog.logError("doValidLogin", e);
                }
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initialize(Activity activity) {
        LorrerelLog.logVerbose("doInit");

        // An empty web client id leaves client null, so every later guarded call shows the
        // isInitialized toast.
        String webClientId = activity.getResources().getString(GoogleResourceIds.webClientIdRes);

        if (TextUtils.isEmpty(webClientId)) {
            LorreRelManager.getInstance().showToast("LorreRelGoogleSignin initialization failed. Please apply the google-services.json file to your project.");
            return;
        }

        GoogleSignInOptions gso;

        try {
            // requestIdToken with the web client id makes the account carry the ID token that
            // getLocalUser passes into UserInfo; requestEmail supplies getEmail.
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getResources().getString(GoogleResourceIds.webClientIdRes))
                    .requestEmail()
                    .build();
        } catch (Exception ex) {
            LorrerelLog.logError("init google singin fail!", ex);
            LorreRelManager.getInstance().showToast("LorreRelGoogleSignin failed to initialize. Please check the log.");
            return;
        }

        // Assigning client is the last step, so any early return above leaves the provider
        // uninitialized.
        client = GoogleSignIn.getClient(activity, gso);
    }

    @Override
    public void withdraw(Activity activity, @NonNull ResultCallback listener) {
        LorrerelLog.logVerbose("doUnregister");

        if (!isInitialized()) {
            return;
        }

        // Same sign-out as logout, with no report to the listener.
        client.signOut();
    }

    @Override
    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LorrerelLog.logDebug("onActivityResult - requestCode : " + requestCode + ", resultCode : " + resultCode);

        // result of the Play Services error dialog
        if (requestCode == 49750) {
            // Returning true marks the dialog's result as handled; nothing is reported to the
            // callback.
            return true;
        }

        // login request codes start at 39720 plus the channel's ordinal
        if (requestCode != 39720 + ChannelType.GOOGLE.ordinal()) {
            // Returning false tells the caller that the result belongs to another channel; with
            // GOOGLE at ordinal 1, for example, only 39721 passes. The check uses this formula,
            // not the requestCode field.
            return false;
        }

        if (!isInitialized()) {
            // The code matched, so true is still returned although nothing can be reported.
            return true;
        }

        // A cancelled activity maps to onCancel; any other result code is parsed from the intent.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (null != listener) {
                listener.onCancel();
            }
        } else {
            try {

                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult rethrows a sign-in failure as ApiException carrying a status code,
                // which the catch below reports.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (listener != null) {
                    if (account != null) {
                        LorrerelLog.logInfo("account id - " + account.getId());
                        LorrerelLog.logInfo("account email - " + account.getEmail());
                        // The token itself is never logged, only "<redacted>" or null.
                        LorrerelLog.logInfo("account idToken - " + (account.getIdToken() != null ? "<redacted>" : null));

                        try {
                            if (TextUtils.isEmpty(account.getId())) {
                                AnalyticsLogger.sendCustomLog("googlesignin", "onActivityResult success - " + account.getId() + ", " + account.getDisplayName() + ", " + (account.getIdToken() != null ? "<redacted>" : null) + ", " + account.getEmail());
                            }
                        } catch (Exception e) {
                            LorrerelLog.logError("onActivityResult success", e);
                        }

                        // Success carries an empty string; account details are read afterwards
                        // through getLocalUser.
                        listener.onSuccess("");

                    } else {
                        LorrerelLog.logVerbose("account is null");
                        try {
                            AnalyticsLogger.sendCustomLog("googlesignin", "onActivityResult failure - account is null");
                        } catch (Exception e) {
                            LorrerelLog.logError("onActivityResult failure - account is null", e);
                        }
                        // Error 2003 is shared with the ApiException path below, where the message
                        // holds the status code instead.
                        listener.onError(new LorreRelError(2003, "account is null"));
                    }
                } else {
                    try {
                        AnalyticsLogger.sendCustomLog("googlesignin", "onActivityResult failure - mLoginLister is null");
                    } catch (Exception e) {
                        LorrerelLog.logError("onActivityResult failure - mLoginLister is null", e);
                    }
                    // With no stored callback, a successful sign-in is only logged and sent to
                    // analytics.
                    LorrerelLog.logVerbose("login successful but did not set mLoginLister. so event was ignored!");
                }

            } catch (ApiException e) {

                try {
                    AnalyticsLogger.sendCustomLog("googlesignin", "onActivityResult failure - Please refer to the GoogleSignInStatusCodes class reference for more information. " + e.getStatusCode());
                } catch (Exception ex) {
                    LorrerelLog.logError("onActivityResult failure - Please refer to the GoogleSignInStatusCodes class reference for more information.", ex);
                }
                if (listener != null) {
                    // The status code becomes the error message as a decimal string.
                    listener.onError(new LorreRelError(2003, e.getStatusCode() + ""));
                }
            }
        }

        // Every path past the request-code checks returns true.
        return true;
    }


}
