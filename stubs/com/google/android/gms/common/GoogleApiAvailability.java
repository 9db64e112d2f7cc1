// Stand-in for Play services' availability check (play-services-base; the Play services these
// machines lack): the sign-in stand-in (auth.api.signin) is always there, so it answers SUCCESS.
// The error texts and the resolvable codes come from the served GoogleApiAvailabilityLight.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public boolean isUserResolvableError(int errorCode) {
        return GoogleApiAvailabilityLight.getInstance().isUserResolvableError(errorCode);
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        // Ignores requestCode and shows only a message; Play services adds a button that starts
        // the resolution, whose result returns under requestCode.
        return new AlertDialog.Builder(activity)
                .setMessage(GoogleApiAvailabilityLight.getInstance().getErrorString(errorCode))
                .setOnCancelListener(cancelListener)
                .create();
    }
}
