/*
 * Carries an integer code and a message, offering them through getters, as a JSON string for
 * callers that pass text, and as a readable form for logs.
 */
package io.lorrerel.common;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelError {
    int code;
    String message;

    public LorreRelError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * If a put fails, the error is logged and the object is serialized with whichever fields were
     * added before the failure.
     */
    public String toJsonString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
            obj.put("message", message);
        } catch (JSONException e) {
            LorrerelLog.logError("userinfo toJSONString fail!", e);
        }

        return obj.toString();
    }

    @Override
    public String toString() {
        return "LorreRelError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
