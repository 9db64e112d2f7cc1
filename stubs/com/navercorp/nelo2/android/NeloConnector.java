// Stand-in for NELO2's connector (com.navercorp.nelo2, not served): posts one event as a JSON
// object to the collector URL over HTTP; any answer but 2xx, or no answer, is a NeloException.
package com.navercorp.nelo2.android;

import com.navercorp.nelo2.android.exception.NeloException;
import com.navercorp.nelo2.android.util.NeloLog;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NeloConnector {
    private final OkHttpClient client;
    private final String url;
    private final Charset charset;
    private final boolean debug;

    NeloConnector(OkHttpClient client, String url, Charset charset, boolean debug) {
        this.client = client;
        this.url = url;
        this.charset = charset;
        this.debug = debug;
    }

    public void send(NeloEvent event, boolean retry) throws NeloException {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=" + charset.name()),
                event.toJson().toString().getBytes(charset));
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            NeloLog.debug(debug, "[NELO2] Connector", "send (retry " + retry + ") : " + response.code());
            if (!response.isSuccessful()) {
                throw new NeloException("[Send Error]", " collector answered " + response.code());
            }
        } catch (NeloException e) {
            throw e;
        } catch (Exception e) {
            throw new NeloException("[Send Error]", " " + e);
        }
    }

    public void close() {
    }
}
