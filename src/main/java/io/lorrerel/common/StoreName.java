/*
 * Only the four constants can result; NONE covers both a missing setting and an unrecognized
 * value.
 */
package io.lorrerel.common;

import java.util.Locale;

/**
 * The app store the build is published to, named by the lorrerel_store setting.
 */
public enum StoreName {
    NONE, GOOGLE, ONE, GALAXY;

    /**
     * Matches the name case-insensitively, e.g. "google" gives GOOGLE; null or an unknown name
     * gives NONE.
     */
    public static StoreName fromName(String name) {
        if (name == null) {
            return NONE;
        }
        for (StoreName storeName : values()) {
            // Whitespace is trimmed before a locale-fixed uppercase, so " Galaxy " gives GALAXY on
            // any device locale.
            if (storeName.name().equals(name.trim().toUpperCase(Locale.ENGLISH))) {
                return storeName;
            }
        }
        return NONE;
    }
}
