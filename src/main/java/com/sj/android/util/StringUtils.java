/*
 * Treats a string as blank only when it is null or empty, so whitespace counts as content.
 */
package com.sj.android.util;

public class StringUtils {

    public static boolean isBlank(String s) {
        return (s == null) || (s.length() == 0);
    }
}
