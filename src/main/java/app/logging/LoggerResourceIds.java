package app.logging;

/**
 * Fixed resource ids; getString fails if they don't match the app's resources.
 */
public final class LoggerResourceIds {
    public final static int projectIdRes;
    public final static int versionStringRes;

    static {
        projectIdRes = 2131624078;
        versionStringRes = 2131624088;
    }
}
