// Stand-in for NELO2's ConnectorFactory (com.navercorp.nelo2, not served): makes the connectors
// that send events to the collector. This replacement speaks only HTTP(S) with JSON bodies,
// whatever protocol name it is given; a host that is a URL is used as it is, a bare host name
// becomes http://host:port/.
package com.navercorp.nelo2.android;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ConnectorFactory {
    private final String url;
    private final Charset charset;
    private final OkHttpClient client;
    private boolean debug;

    public ConnectorFactory(String host, ReportServer port, Charset charset, int timeout, String protocol) {
        this.url = host.contains("://") ? host : "http://" + host + ":" + port.getPort() + "/";
        this.charset = charset;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public NeloConnector getConnector() {
        return new NeloConnector(client, url, charset, debug);
    }
}
