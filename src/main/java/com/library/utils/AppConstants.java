package com.library.utils;

/**
 * Shared keys and process-wide values.
 */
public class AppConstants {
    /**
     * Intent extra holding the bundle handed to the launcher screen (e.g. from a push message).
     */
    public static final String EXTRA_BUNDLE = "extra_bundle";

    /**
     * Type of the push message that started the app; read once by the business main screen and
     * cleared there.
     */
    public static String PUSH_TYPE = "";

    /**
     * Hint shown under the scan frame; set by each screen before it opens the scanner.
     */
    public static String SCAN_TIPS = "";

    /**
     * Kind of the signed-in user, written together with the "USER_TYPE" Hawk entry.
     */
    public static UserType type = UserType.CONSUMER;
}
