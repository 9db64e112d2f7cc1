/*
 * Five constants, one more (MYCARD) than StoreName; NONE covers both a missing and an unrecognized
 * value.
 */
package io.lorrerel.common;

import java.util.Locale;

/**
 * The store that takes a payment, named by the lorrerel_payment_store setting and sent to the
 * server as the purchase's paymentId.
 */
public enum StoreType {
    NONE, GOOGLE, ONE, GALAXY, MYCARD;

    /**
     * Matches the name case-insensitively, e.g. "mycard" gives MYCARD; null or an unknown name
     * gives NONE.
     */
    public static StoreType fromName(String name) {
        if (name == null) {
            return NONE;
        }
        for (StoreType storeType : values()) {
            // Trims and uppercases with Locale.ENGLISH, so " MyCard " gives MYCARD whatever the
            // device locale is.
            if (storeType.name().equals(name.trim().toUpperCase(Locale.ENGLISH))) {
                return storeType;
            }
        }
        return NONE;
    }
}
