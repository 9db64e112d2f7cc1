package io.lorrerel.common;

import android.text.TextUtils;

import com.google.gson.JsonArray;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LorrerelLog api를 호출 할 기본 request
 *
 */
class LorreRelLogRequest extends com.cookpad.puree.outputs.PureeBufferedOutput {
    private String tag;
    private String apiKey;
    private ApiKeyHeaderConfig headerConfig;

    public LorreRelLogRequest(String tag, String apiHost, String key, boolean loggable) {
        // The key is masked in the log: "****" when set, empty when null or empty.
        LorrerelLog.logVerbose("tag - " + tag + ", url - " + apiHost + ", apiKey - " + (TextUtils.isEmpty(key) ? "" : "****") + ", loggable - " + loggable);
        this.tag = tag;
        apiKey = key;
        headerConfig = new ApiKeyHeaderConfig(apiHost, loggable);
    }

    @Override
    public com.cookpad.puree.outputs.OutputConfiguration configure(com.cookpad.puree.outputs.OutputConfiguration config) {
        config.setFlushIntervalMillis(5000);
        config.setLogsPerRequest(20);

        return config;
    }

    @Override
    public String type() {
        // Falls back to a fixed name when tag is null or empty.
        return TextUtils.isEmpty(tag) ? "LorreRelSendLogRequest" : tag;
    }

    @Override
    public void emit(JsonArray jsonArray, com.cookpad.puree.async.AsyncResult callback) {
        // The tag becomes the request path, e.g. tag "abc" posts to "/abc".
        String uri = "/" + tag;
        LorrerelLog.logVerbose("request - " + jsonArray.toString());

        headerConfig.post(uri, jsonArray.toString(), new ResultCallback<String>() {

            @Override
            public void onError(LorreRelError error) {
                LorrerelLog.logDebug(error.toString());
                callback.fail();
            }

            @Override
            public void onSuccess(String response) {
                LorrerelLog.logVerbose("response - " + response);
                try {
                    // A missing status reads as 0 through optInt and is only logged. A body that
                    // is not JSON is printed, and callback.success() still runs in both cases.
                    if (new JSONObject(response).optInt("status") != 1) {
                        LorrerelLog.logDebug(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.success();
            }
        });
    }


    public class ApiKeyHeaderConfig extends BaseHttpClient {

        public ApiKeyHeaderConfig(String baseUrl, boolean loggable) {
            super(baseUrl, loggable);
        }

        @Override
        protected void decorateRequest(Request.Builder builder, String uri, String requestParam) {
            // Only the "GamePlayerProfile" tag sends the session token from LorreRelManager instead
            // of the api key. The isEmpty test keeps a null tag away from equals.
            if (!TextUtils.isEmpty(tag) && tag.equals("GamePlayerProfile")) {
                builder.addHeader("x-api-key", LorreRelManager.getInstance().getToken());
            } else {
                builder.addHeader("x-api-key", apiKey);
            }

        }
    }
}
