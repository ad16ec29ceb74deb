package com.library.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text and number conversions. The to* parsers accept numbers or their text and give 0 for null,
 * empty or malformed input.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The object's text, or "" for null.
     */
    public static String toString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * 32-character lowercase hex MD5 of the UTF-8 text.
     */
    public static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hides the middle four digits of a mobile number: 13800138000 gives 138****8000. Shorter text
     * is returned as it is.
     */
    public static String phone2Unknown(String phone) {
        if (phone == null || phone.length() < 11) {
            return toString(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static BigDecimal toBigDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            return BigDecimal.valueOf(((Number) value).doubleValue());
        }
        String text = value.toString().trim();
        if (text.length() == 0) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static double toDouble(Object value) {
        return toBigDecimal(value).doubleValue();
    }

    public static float toFloat(Object value) {
        return toBigDecimal(value).floatValue();
    }

    public static int toInt(Object value) {
        if (value instanceof Number && !(value instanceof BigDecimal)) {
            return ((Number) value).intValue();
        }
        return toBigDecimal(value).intValue();
    }

    public static long toLong(Object value) {
        if (value instanceof Number && !(value instanceof BigDecimal)) {
            return ((Number) value).longValue();
        }
        return toBigDecimal(value).longValue();
    }

    /**
     * Rounded half up to two decimals: 2.675 gives 2.68.
     */
    public static double to2Double(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Text with exactly two decimals, rounded half up: 5 gives "5.00".
     */
    public static String to2Decimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Text with exactly one decimal, rounded half up: 4.25 gives "4.3".
     */
    public static String to1Decimal(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * At most two decimals and no trailing zeros: 5.000000001 gives "5", 12.5 gives "12.5".
     */
    public static String toNumberFormat(double value) {
        BigDecimal number = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (number.signum() == 0) {
            return "0";
        }
        return number.toPlainString();
    }
}
