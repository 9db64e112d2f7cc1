/*
 * Renders a UserGameData's values as one JSON object string through org.json's JSONObject.
 */
package io.lorrerel.common;

import org.json.JSONObject;

/**
 * Writes UserGameData as a JSON object, one string member per key, in the order they were put.
 */
public class UserGameDataJson {
    public static String toJson(UserGameData data) {
        return new JSONObject(data.getValues()).toString();
    }
}
