/*
 * Static text tests that accept null without throwing. The regex checks use matches, which must
 * fit the whole text, so a number with a surrounding space fails isMobileNumber.
 */
package com.dormevio.zhiyue.android.utils;

public class StringHelper {

    public static boolean isBlank(String text) {
        // trim strips only characters up to U+0020, so a text made of full-width spaces (U+3000)
        // is not blank.
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /** A verify code as the server sends it: 4 to 6 digits. */
    public static boolean isVerifyCode(String text) {
        return text != null && text.matches("\\d{4,6}");
    }

    /** True when the text holds anything but letters, digits and underscores. */
    public static boolean hasSpecialChars(String text) {
        // \p{L} takes letters of any script, so Chinese text has no special chars. The empty text
        // matches and gives false; "a-b" gives true.
        return text != null && !text.matches("[\\p{L}\\p{N}_]*");
    }
}
