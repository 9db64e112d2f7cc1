/*
 * Sends signed POST and DELETE calls to one base URL over a single OkHttpClient built in the
 * constructor. A caller first gets a SignedRequest from withSignature() with the values produced
 * for that call, then calls post() or delete() on it. Both go through send(), which adds the three
 * gateway headers and enqueues the call. OkHttp answers on its own thread, and deliver() moves
 * each outcome to the main looper through the shared mainHandler.
 */
package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Client of the SENS push API. The game server signs each request (method and path) and returns the
 * access key, signature and timestamp, which travel as the API gateway's headers; no secret key is
 * held here. Results are handed back on the main thread.
 */
public class SensClient {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final String baseUrl;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Logging is off unless requested; at BASIC level the interceptor logs request and response
     * lines only, not headers or bodies, so the signature headers never reach LorrerelLog.
     */
    public SensClient(String baseUrl, boolean enableLogging) {
        this.baseUrl = baseUrl;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (enableLogging) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LorrerelLog.logVerbose(message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(logging);
        }
        this.client = builder.build();
    }

    /**
     * Returns a new SignedRequest on each call; as an inner class it shares this client's baseUrl,
     * OkHttpClient and handler.
     */
    public SignedRequest withSignature(String accessKey, String signature, String timestamp) {
        return new SignedRequest(accessKey, signature, timestamp);
    }

    /**
     * One signed call; the signature only fits the method and path it was made for.
     */
    public class SignedRequest {
        private final String accessKey;
        private final String signature;
        private final String timestamp;

        SignedRequest(String accessKey, String signature, String timestamp) {
            this.accessKey = accessKey;
            this.signature = signature;
            this.timestamp = timestamp;
        }

        public void post(String path, String body, ResultCallback<String> callback) {
            // A null body is sent as an empty JSON body, because OkHttp requires a body for POST
            // and rejects null.
            send("POST", path, RequestBody.create(JSON_MEDIA_TYPE, body == null ? "" : body), callback);
        }

        /**
         * The body is sent only when it is non-empty.
         */
        public void delete(String path, String body, ResultCallback<String> callback) {
            send("DELETE", path, TextUtils.isEmpty(body) ? null : RequestBody.create(JSON_MEDIA_TYPE, body), callback);
        }

        private void send(String method, String path, RequestBody body, final ResultCallback<String> callback) {
            // The URL is plain concatenation: for example, baseUrl "base/api" and path "/v1/x"
            // give "base/api/v1/x". No slash is added or removed.
            Request request = new Request.Builder()
                    .url(baseUrl + path)
                    .method(method, body)
                    .header("x-ncp-apigw-timestamp", timestamp)
                    .header("x-ncp-iam-access-key", accessKey)
                    .header("x-ncp-apigw-signature-v2", signature)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures and HTTP errors share code 3001; only the message tells
                    // them apart.
                    deliver(callback, null, new LorreRelError(3001, e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body; when there is no body, the HTTP status
                    // message stands in for it.
                    String bodyString = response.body() != null ? response.body().string() : response.message();
                    if (response.isSuccessful()) {
                        deliver(callback, bodyString, null);
                    } else {
                        // Same shape as the other REST clients: "<status>, <body>".
                        deliver(callback, null, new LorreRelError(3001, response.code() + ", " + bodyString));
                    }
                }
            });
        }
    }

    private void deliver(final ResultCallback<String> callback, final String result, final LorreRelError error) {
        // Without a callback the outcome is dropped, even though the response has already been
        // read.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The error takes precedence over the result, so exactly one of onError or
                // onSuccess runs per call.
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
