/*
 * Puree log entry holding a tag, a body and its creation time as epoch milliseconds in a decimal
 * string, with Gson names tag, body and timestamp.
 */
package io.lorrerel.common;

import com.google.gson.annotations.SerializedName;

class LogMessage implements com.cookpad.puree.PureeLog {
    @SerializedName("tag") private String tag;
    @SerializedName("body") private String body;
    @SerializedName("timestamp") private String timestamp;

    public LogMessage(String tag, String body) {
        this.tag = tag;
        this.body = body;

        this.timestamp = "" + System.currentTimeMillis();
    }
}
