// Stand-in for the host server's API, which is not available here: string helpers.
package com.g1.cdq.util;

public class StringUtil {

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
