// Stand-in for NELO2's NeloSendMode (com.navercorp.nelo2, not served): ALL sends over any network
// and saves events to a file while offline; ONLY_WIFI_WITHOUT_FILE_SAVE sends over wifi only and
// drops events otherwise.
package com.navercorp.nelo2.android;

public enum NeloSendMode {
    ALL, ONLY_WIFI_WITHOUT_FILE_SAVE
}
