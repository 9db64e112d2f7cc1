/*
 * Public int constants that copy generated string ids: a version text, error texts for a network
 * failure, an uninitialized SDK, a guest unlink and an account that is not linked, a text for a
 * cancelled login, and one login label per sign-in channel, guest included.
 */
package app.login;

/**
 * String resources of the login layer.
 */
public final class ChannelStrings {
    public static final int version = R.string.lorrerel_channel_version;
    public static final int networkError = R.string.lorrerel_network_error;
    public static final int notInitialized = R.string.lorrerel_sdk_not_initialized;
    public static final int guestUnlinkError = R.string.lorrerel_guest_unlink_error;
    public static final int notLinkedError = R.string.lorrerel_not_linked_error;
    public static final int login_cancelled = R.string.lorrerel_login_cancelled;
    public static final int google_login = R.string.lorrerel_google_login;
    public static final int facebook_login = R.string.lorrerel_facebook_login;
    public static final int naver_login = R.string.lorrerel_naver_login;
    public static final int line_login = R.string.lorrerel_line_login;
    public static final int twitter_login = R.string.lorrerel_twitter_login;
    public static final int apple_login = R.string.lorrerel_apple_login;
    public static final int guest_login = R.string.lorrerel_guest_login;
}
