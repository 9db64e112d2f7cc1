// Stand-in for NELO2's NeloHandle (com.navercorp.nelo2, not served): the settings NeloTransport
// builds its events from.
package com.navercorp.nelo2.android;

import android.content.Context;

import java.util.HashMap;

public class NeloHandle {
    public String projectName;
    public String projectVersion;
    public String serverAddress;
    public String userId;
    public String sessionId;
    public String installId;
    public Context context;
    public int timeout;
    public String logSource;
    public String logType;
    public NeloSendMode sendMode = NeloSendMode.ALL;
    public HashMap<String, String> customMessages;

    @Override
    public String toString() {
        return "NeloHandle{projectName=" + projectName + ", projectVersion=" + projectVersion
                + ", serverAddress=" + serverAddress + ", sendMode=" + sendMode + "}";
    }
}
