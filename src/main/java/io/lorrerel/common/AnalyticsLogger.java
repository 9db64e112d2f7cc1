/*
 * Wraps Puree for the SDK's diagnostic log: setup happens once in init, and each sendCustomLog
 * only logs locally and queues one LogMessage.
 */
package io.lorrerel.common;

import android.content.Context;

import com.cookpad.puree.Puree;
import com.cookpad.puree.PureeConfiguration;

/**
 * Custom logs for the SDK's own diagnostics. init() registers LogMessage with a LorreRelLogRequest
 * on the API domain (tag "CustomLog", so logs are posted in batches to "/CustomLog" with the
 * project id as api key); sendCustomLog() queues one message, which Puree flushes on its timer.
 * Messages sent before init() are dropped.
 */
public class AnalyticsLogger {
    private static final String LOG_TAG = "CustomLog";

    public static void init(Context context, String projectId) {
        // The API host comes from the SharedPreferences file name_gamepotdevice under key_domain,
        // so it must be stored before init; otherwise the default is passed on.
        String apiHost = SharedPrefsUtils.getString(context, "name_gamepotdevice", "key_domain", "");
        LorrerelLog.logVerbose("AnalyticsLogger init - " + apiHost);

        Puree.initialize(new PureeConfiguration.Builder(context)
                .register(LogMessage.class, new LorreRelLogRequest(LOG_TAG, apiHost, projectId, false))
                .build());
    }

    public static void sendCustomLog(String tag, String msg) {
        LorrerelLog.logVerbose("customLog - " + tag + ", " + msg);
        Puree.send(new LogMessage(tag, msg));
    }
}
