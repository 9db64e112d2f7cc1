/*
 * Public int constants that copy the generated drawable ids the login dialog uses: one icon per
 * sign-in channel, guest included, plus the close button icon and the logo, so other code reads
 * these fields instead of R directly.
 */
package app.login;

/**
 * Drawable resources of the channel login dialog.
 */
public final class ChannelResources {
    public static final int icon_google = R.drawable.lorrerel_icon_google;
    public static final int icon_facebook = R.drawable.lorrerel_icon_facebook;
    public static final int icon_naver = R.drawable.lorrerel_icon_naver;
    public static final int icon_line = R.drawable.lorrerel_icon_line;
    public static final int icon_twitter = R.drawable.lorrerel_icon_twitter;
    public static final int icon_apple = R.drawable.lorrerel_icon_apple;
    public static final int icon_guest = R.drawable.lorrerel_icon_guest;
    public static final int icon_close = R.drawable.lorrerel_icon_close;
    public static final int logo = R.drawable.lorrerel_logo;
}
