// Stand-in for NELO2's StringUtils (com.navercorp.nelo2, not served).
package com.navercorp.nelo2.android.util;

public class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static String defaultString(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }
}
