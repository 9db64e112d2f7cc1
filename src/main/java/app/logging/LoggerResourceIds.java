package app.logging;

import io.lorrerel.common.R;

/**
 * The string resources NeloLogger reads: the NELO project id and the logger's version.
 */
public final class LoggerResourceIds {
    public final static int projectIdRes;
    public final static int versionStringRes;

    static {
        projectIdRes = R.string.lorrerel_elsa_projectid;
        versionStringRes = R.string.lorrerel_elsa_version;
    }
}
