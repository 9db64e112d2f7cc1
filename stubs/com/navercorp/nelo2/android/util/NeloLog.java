// Stand-in for NELO2's internal debug log (com.navercorp.nelo2, not served): writes to Logcat
// only when the debug flag is on.
package com.navercorp.nelo2.android.util;

import android.util.Log;

public class NeloLog {
    public static void debug(boolean debug, String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
