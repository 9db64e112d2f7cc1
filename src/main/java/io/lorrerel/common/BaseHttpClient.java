/*
 * Sends JSON POST and query-string GET requests asynchronously against one base URL and reports
 * each outcome to a ResultCallback. Both methods build a request, let the subclass hook
 * decorateRequest adjust the builder, and enqueue it on one shared OkHttpClient whose retry
 * interceptor re-runs a call that throws. ResponseCallback then calls onSuccess with the body on a
 * 2xx, or onError with code 3001 on any other status or on a transport failure.
 */
package io.lorrerel.common;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseHttpClient {
    private final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private OkHttpClient client;
    private String baseUrl;

    public BaseHttpClient(String baseUrl, boolean enableLogging) {
        this.baseUrl = baseUrl;

        // Application interceptors run in the order added, so the retry loop wraps the logging
        // interceptor and each retry is logged again. The logger's tag is dropped; only the
        // priority and message reach LorrerelLog.
        this.client = new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor())
                .addInterceptor(new com.ihsanbal.logging.LoggingInterceptor.Builder()
                        .loggable(enableLogging)
                        .setLevel(com.ihsanbal.logging.Level.BASIC)
                        .log(Log.INFO)
                        .logger(new com.ihsanbal.logging.Logger(){
                            @Override
                            public void log(int priority, String tag, String message) {
                                LorrerelLog.logWithPriority(priority, message);
                            }
                        })
                        .build())
                .build();
    }

    public void post(String path, String body, ResultCallback resultCallback)
    {
        // An empty or null body returns early without calling the callback, so the caller hears
        // nothing back.
        if(TextUtils.isEmpty(body)){
            LorrerelLog.logDebug("body is empty!");
            return;
        }

        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, body);
        Request.Builder builder = new Request.Builder()
                .url(baseUrl + path)
                .post(requestBody);

        decorateRequest(builder, path, "POST");

        Request request = builder.build();

        // enqueue returns at once; ResponseCallback runs later on an OkHttp worker thread, not the
        // caller's.
        client.newCall(request).enqueue(new ResponseCallback("Post", path, resultCallback));
    }

    /**
     * Sends a GET to baseUrl + path with each entry of params as a query parameter (params may be
     * null). The result reaches the callback like post's: the body on a 2xx, code 3001 otherwise.
     */
    public void get(String path, Map<String, String> params, ResultCallback resultCallback) {
        // HttpUrl.get throws IllegalArgumentException to the caller, before anything is enqueued,
        // if baseUrl + path does not parse as a URL.
        HttpUrl.Builder urlBuilder = HttpUrl.get(baseUrl + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        Request.Builder builder = new Request.Builder()
                .url(urlBuilder.build())
                .get();

        decorateRequest(builder, path, "GET");

        client.newCall(builder.build()).enqueue(new ResponseCallback("Get", path, resultCallback));
    }

    private class RetryInterceptor implements Interceptor {
        /**
         * Any exception from the chain is logged and turned into null, which the loop in intercept
         * reads as a reason to try again.
         */
        private Response proceedRequest(Chain chain, Request request){
            Response response = null;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                LorrerelLog.logError("doRequest was fail", e);
            }

            return response;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = proceedRequest(chain, request);
            int tryCount = 0;

            // Only a thrown exception leads to a retry; any response, even a 500, is returned as
            // is. With three retries the call runs at most four times.
            while (response == null && tryCount < 3) {
                request = request.newBuilder().build();

                tryCount++;

                LorrerelLog.logTrace("Request retry count is " + tryCount);

                response = proceedRequest(chain, request);
            }

            if(response == null){
                // The IOException carries no message, so the 3001 error sent from onFailure has
                // null text.
                throw new IOException();
            }

            return response;
        }
    }

    private class ResponseCallback implements Callback{
        private String method;
        private String path;
        private ResultCallback callback;

        public ResponseCallback(String method, String path, ResultCallback callback){
            this.method = method;
            this.path = path;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if(callback == null){
                return;
            }

            callback.onError(new LorreRelError(3001, e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if(response == null){
                return;
            }

            String bodyString;
            if(response.body() != null){
                // string() reads the whole body into memory and closes it, and it runs even when
                // no callback is set.
                bodyString = response.body().string();
            }
            else {
                bodyString = response.message();
            }

            if(!response.isSuccessful()) {
                if (callback == null) {
                    return;
                }

                // Example: a 404 whose body reads "nf" gives error 3001 with the text "404, nf".
                callback.onError(new LorreRelError(3001, response.code() + ", " + bodyString));
            }
            else {
                if (callback == null) {
                    return;
                }

                callback.onSuccess(bodyString);
            }
        }
    }

    protected abstract void decorateRequest(Request.Builder builder, String path, String method);
}
