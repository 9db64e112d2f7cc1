// Stand-in for NELO2's LogLevel (com.navercorp.nelo2, not served): the level names an event carries.
package com.navercorp.nelo2.android;

public enum LogLevel {
    INFO
}
