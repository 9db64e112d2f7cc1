/*
 * Describes either a required app update or a maintenance window, and the constructor used decides
 * which type it is. The seven-argument constructor records the current and target version names
 * and codes, and the four-argument one with a boolean records only the target version. The
 * four-string constructor sets MAINTENANCE and turns the start and end text into seconds. Fields a
 * constructor does not set keep Java defaults, and a result payload can be attached later through
 * setResultPayload.
 */
package io.lorrerel.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppStatus {
    enum StatusType { MAINTENANCE, NEEDUPDATE }
    private StatusType type;
    private String message;
    private String url;
    private Object resultPayload;
    private long startedAt;
    private long endedAt;

    private String currentAppVersion;
    private String updateAppVersion;
    private int currentAppVersionCode;
    private int updateAppVersionCode;
    private boolean isForce;

    public AppStatus(String message, String currentAppVersion, String updateAppVersion, int currentAppVersionCode, int updateAppVersionCode, boolean isForce, String url) {
        this.type = StatusType.NEEDUPDATE;
        this.message = message;
        this.currentAppVersion = currentAppVersion;
        this.updateAppVersion = updateAppVersion;

        this.currentAppVersionCode = currentAppVersionCode;
        this.updateAppVersionCode = updateAppVersionCode;
        this.isForce = isForce;

        this.url = url;
    }

    /**
     * An update reported by the server's app status text: only the update version is known.
     */
    public AppStatus(String message, String url, String updateAppVersion, boolean isForce) {
        this.type = StatusType.NEEDUPDATE;
        this.message = message;
        this.url = url;
        this.updateAppVersion = updateAppVersion;
        this.isForce = isForce;
    }

    /**
     * Both times end up as seconds, and any parse failure in the fallback leaves both at 0.
     */
    public AppStatus(String message, String url, String startedAt, String endedAt) {
        LorrerelLog.logInfo("message - " + message + ", url -" + url + ", startedAt - " + startedAt + ", endedAt - " + endedAt);
        this.type = StatusType.MAINTENANCE;
        this.message = message;
        this.url = url;

        try {
            // Plain digits are used as they are, e.g. "120" gives 120. A null or non-numeric
            // string throws NumberFormatException, and parsing moves on to the date pattern.
            this.startedAt = Long.parseLong(startedAt);
            this.endedAt = Long.parseLong(endedAt);

            LorrerelLog.logInfo("[1] " + this.startedAt + ", " + this.endedAt);
        } catch (NumberFormatException exception) {
            try {
                // Locale.US keeps the English day and month names in the pattern parseable
                // whatever the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (zzzz)", Locale.US);
                // parse gives milliseconds, so dividing by 1000 stores whole seconds.
                this.startedAt = sdf.parse(startedAt).getTime() / 1000;
                this.endedAt = sdf.parse(endedAt).getTime() / 1000;
                LorrerelLog.logInfo("[2] " + this.startedAt + ", " + this.endedAt);
            } catch (Exception e) {
                // Both are reset together, so a start that parsed is dropped when the end fails. A
                // null argument also ends up here.
                this.startedAt = 0;
                this.endedAt = 0;
            }
        }
    }

    public String getMessage() {
        return message;
    }

    public Object getResultPayload() {
        return resultPayload;
    }
    public StatusType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setResultPayload(Object payload) {
        resultPayload = payload;
    }

    @Override
    public String toString() {
        return "LorreRelAppStatus{"
            + "type="
            + type
            + ", message='"
            + message
            + '\''
            + ", url='"
            + url
            + '\''
            + ", currentAppVersion='"
            + currentAppVersion
            + '\''
            + ", updateAppVersion='"
            + updateAppVersion
            + '\''
            + ", currentAppVersionCode="
            + currentAppVersionCode
            + ", updateAppVersionCode="
            + updateAppVersionCode
            + ", isForce="
            + isForce
            + ", resultPayload="
            + resultPayload
            + ", startedAt="
            + startedAt
            + ", endedAt="
            + endedAt
            + '}';
    }
}
