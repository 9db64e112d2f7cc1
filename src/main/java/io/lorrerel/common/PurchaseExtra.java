/*
 * Carries a purchase's unique id, server id, player id, etc and an extra value. It converts them
 * to and from a "#p&"-separated string, and writes the first four to JSON. Getters turn null into
 * "", so every output carries empty strings instead of null.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import org.json.JSONObject;

import static io.lorrerel.common.LorrerelLog.logDebug;
import static io.lorrerel.common.LorrerelLog.logError;
import static io.lorrerel.common.LorrerelLog.logVerbose;

public class PurchaseExtra {
    private String uniqueId;
    private String serverId;
    private String playerId;
    private String etc;

    /**
     * "#p&"로 구분된 값을 순서대로 분리하여 채웁니다.
     */
    public PurchaseExtra(String sharedData) {

        // Null or empty input leaves every field null, and the getters then return "".
        if (TextUtils.isEmpty(sharedData)) {
            logDebug("sharedData is empty!");
        } else {
            try {
                // The separator has no regex metacharacters, so split cuts on it literally and
                // drops trailing empty parts. For example, "u1#p&s2#p&p3" sets uniqueId u1,
                // serverId s2 and playerId p3, and leaves etc and extra null; parts after the
                // fifth are ignored.
                String[] splitedData = sharedData.split("#p&");
                for (int i = 0; i < splitedData.length; i++) {
                    switch (i) {
                        case 0:
                            uniqueId = splitedData[i];
                            break;
                        case 1:
                            serverId = splitedData[i];
                            break;
                        case 2:
                            playerId = splitedData[i];
                            break;
                        case 3:
                            etc = splitedData[i];
                            break;
                        case 4:
                            extra = splitedData[i];
                            break;
                    }
                }

                logVerbose("detached data - " + uniqueId + ", " + serverId + ", " + playerId + ", "+ etc + ", " + extra);
            } catch (Exception e) {
                logError("LorreRelPurchaseExtraBuilder constructor error! -" + sharedData, e);
            }
        }

    }

    /**
     * Leaves extra null; setExtra fills it.
     */
    public PurchaseExtra(String uniqueId, String serverId, String playerId, String etc) {
        this.uniqueId = uniqueId;
        this.serverId = serverId;
        this.playerId = playerId;
        this.etc = etc;
    }

    /**
     * Writes into the caller's object and returns that same object. extra is not written, and on
     * an exception the keys already put remain.
     */
    public JSONObject fillJson(JSONObject json) {
        try {
            json.put("unique_id", getUniqueId());
            json.put("server_id", getServerId());
            json.put("player_id", getPlayerId());
            json.put("etc", getEtc());
        } catch (Exception e) {
            logError("toJSONString error!", e);
        }

        return json;
    }

    public String toSharedString() {
        // When only the unique id has a value, it is returned with no separators. For example,
        // "u1" instead of "u1#p&#p&#p&#p&", which the parser still reads back as uniqueId u1.
        // extra is not checked here, so it is left out in this case.
        if(!TextUtils.isEmpty(getUniqueId())
                && (TextUtils.isEmpty(getServerId())
                && TextUtils.isEmpty(getPlayerId())
                && TextUtils.isEmpty(getEtc()))) {
            return getUniqueId();
        }

        String sharedStr;
        try {
            // All five values are joined, so empty ones leave adjacent separators. For example,
            // unique u1 and player p3 give "u1#p&#p&p3#p&#p&", which parses back to serverId ""
            // and playerId p3.
            sharedStr = TextUtils.join("#p&", new String[]{getUniqueId(), getServerId(), getPlayerId(), getEtc(), getExtra()});
        } catch (Exception e) {
            logError("join exception", e);
            // The fallback builds the same string by plain concatenation.
            sharedStr = getUniqueId()
                    + "#p&" + getServerId()
                    + "#p&" + getPlayerId()
                    + "#p&" + getEtc()
                    + "#p&" + getExtra();
        }

        return sharedStr;
    }

    public String getEtc() {
        return etc == null ? "" : etc;
    }

    public String getPlayerId() {
        return playerId == null ? "" : playerId;
    }

    public String getServerId() {
        return serverId == null ? "" : serverId;
    }

    public String getUniqueId() {
        return uniqueId == null ? "" : uniqueId;
    }

    private String extra;

    public String getExtra() {
        return extra == null ? "" : extra;
    }

    public PurchaseExtra setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Same four keys as fillJson, but in a new object returned as text; extra is excluded.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();

        try {
            json.put("unique_id", getUniqueId());
            json.put("server_id", getServerId());
            json.put("player_id", getPlayerId());
            json.put("etc", getEtc());
        } catch (Exception e) {
            logError("toJSONString error!", e);
        }

        return json.toString();
    }



}
