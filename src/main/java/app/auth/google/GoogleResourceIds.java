package app.auth.google;

/**
 * Fixed resource ids; getString fails if they don't match the app's resources.
 */
public final class GoogleResourceIds {
    public final static int webClientIdRes;
    final public static int versionStringRes;

    static {
        webClientIdRes = 2131624045;
        versionStringRes = 2131624080;
    }
}
