/*
 * Collects text values under string keys in the order first put; putting an existing key replaces
 * its value but keeps its place.
 */
package io.lorrerel.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The player's game data that the game reports (user, server, level, VIP rank, role), as text
 * values under fixed keys, in the order they were put. UserGameDataJson turns it into JSON text.
 */
public class UserGameData {
    public static final String USER_ID = "userId";
    public static final String LEVEL = "level";
    public static final String SERVER_ID = "serverId";
    public static final String VIP = "vip";
    public static final String ROLE = "role";

    private final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    /**
     * Returns the live map, not a copy, so UserGameDataJson sees every value put so far.
     */
    Map<String, String> getValues() {
        return values;
    }
}
