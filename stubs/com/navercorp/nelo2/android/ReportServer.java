// Stand-in for NELO2's ReportServer (com.navercorp.nelo2, not served): the collector's port.
package com.navercorp.nelo2.android;

public class ReportServer {
    private final int port;

    ReportServer(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }
}
