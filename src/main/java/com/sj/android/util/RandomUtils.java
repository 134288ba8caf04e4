/*
 * Builds random strings by drawing each character independently and uniformly, with repeats
 * allowed, from a source alphabet.
 */
package com.sj.android.util;

import java.util.Random;

public class RandomUtils {

    public static String randomDigits(int length) {
        return randomString("0123456789", length);
    }


    public static String randomString(String source, int length) {
        return StringUtils.isBlank(source) ? null : randomChars(source.toCharArray(), length);
    }

    public static String randomChars(char[] source, int length) {
        // A null or empty source, or a negative length, gives null; a length of 0 gives an empty
        // string.
        if (source == null || source.length == 0 || length < 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder(length);
        final Random r = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(source[r.nextInt(source.length)]);
        }
        return sb.toString();
    }

}
