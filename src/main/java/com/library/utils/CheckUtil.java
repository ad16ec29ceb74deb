package com.library.utils;

import java.util.regex.Pattern;

/**
 * Input checks used by the forms.
 */
public class CheckUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    private static final Pattern ALPHANUMERIC = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * True for null, and for empty or blank text.
     */
    public static boolean isNull(Object value) {
        if (value == null) {
            return true;
        }
        return value instanceof CharSequence && value.toString().trim().length() == 0;
    }

    /**
     * Equal text: both null, or the same text ("1" equals 1).
     */
    public static boolean checkEquels(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().equals(b.toString());
    }

    /**
     * An 11-digit mainland mobile number, 13x to 19x.
     */
    public static boolean isMobileCorrect(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Only letters and digits, with a length from min to max.
     */
    public static boolean isAlphanumericRange(String str, int min, int max) {
        return str != null && str.length() >= min && str.length() <= max
                && ALPHANUMERIC.matcher(str).matches();
    }

    /**
     * Exactly length digits (verification codes and 6-digit pay passwords).
     */
    public static boolean isVerificationCode(String code, int length) {
        return code != null && code.length() == length && DIGITS.matcher(code).matches();
    }

    /**
     * A non-negative amount with at most two decimals: "0", "12", "12.5", "12.50"; not "", ".5",
     * "012", "1." or "1.234".
     */
    public static boolean checkIsGoal(String money) {
        return money != null && MONEY.matcher(money).matches();
    }

    /**
     * An http or https address (as opposed to a local file path).
     */
    public static boolean checkURL(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * A mainland ID card number: 15 digits, or 17 digits and a check character (digit or X) that
     * matches the GB 11643 checksum.
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (ID_15.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        char check = ID_CHECK_CODES.charAt(sum % 11);
        return Character.toUpperCase(idCard.charAt(17)) == check;
    }
}
