/*
 * Holds the resource ids for the web client id and the sign-in library version, read by
 * GoogleLoginProvider's initialize and constructor.
 */
package app.auth.google;

import app.login.R;

/**
 * String resources of the Google channel.
 */
public final class GoogleResourceIds {
    public final static int webClientIdRes;
    final public static int versionStringRes;

    static {
        webClientIdRes = R.string.default_web_client_id;
        versionStringRes = R.string.lorrerel_googlesignin_version;
    }
}
