/*
 * Formats a distance in kilometres: below 1 as whole metres (0.25 gives "250 m"), otherwise to one
 * decimal (1.26 gives "1.3 km").
 */
package com.britenor.citysocial.utils;

public class DistanceUtil {
    public static String toString(double distance) {
        String result;
        if (distance < 1) {
            result = String.format("%.0f m", distance * 1000);
        } else {
            result = String.format("%.1f km", distance);
        }
        return result;
    }
}
