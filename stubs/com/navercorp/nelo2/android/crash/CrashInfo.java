// Stand-in for NELO2's CrashInfo (com.navercorp.nelo2, not served): the throwable of a crash.
package com.navercorp.nelo2.android.crash;

public interface CrashInfo {
    Throwable getThrowable();
}
