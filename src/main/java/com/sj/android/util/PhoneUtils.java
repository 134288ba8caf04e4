/*
 * Checks that a string is an 11-digit number starting with 13, 14, 15 or 18, the same pattern the
 * registration form uses; null or empty input gives false.
 */
package com.sj.android.util;

public class PhoneUtils {

    public static boolean isPhoneNumber(String phoneNumber) {
        if (isNullOrEmpty(phoneNumber)) {
            return false;
        }
        return phoneNumber.matches("^(13|14|15|18)\\d{9}$");
    }

    private static boolean isNullOrEmpty(String phoneNumber) {
        return (phoneNumber == null) || ("".equals(phoneNumber));
    }
}
