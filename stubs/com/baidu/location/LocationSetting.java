/*
 * Stand-in helper (not part of the Baidu SDK): the place that the location and geocoding
 * stand-ins report. There is no positioning device and no geographic data here; the place comes
 * from Java system properties so that a run can set it:
 *   stub.location.lat, stub.location.lng, stub.location.radius (metres),
 *   stub.location.province, .city, .district, .street, .streetNumber, .address,
 *   stub.location.fail=true makes every fix fail.
 * Defaults: 广东省深圳市南山区深南大道 (22.540503, 113.934528).
 */
package com.baidu.location;

public final class LocationSetting {

    private LocationSetting() {
    }

    public static double lat() {
        return Double.parseDouble(System.getProperty("stub.location.lat", "22.540503"));
    }

    public static double lng() {
        return Double.parseDouble(System.getProperty("stub.location.lng", "113.934528"));
    }

    public static float radius() {
        return Float.parseFloat(System.getProperty("stub.location.radius", "40"));
    }

    public static String province() {
        return System.getProperty("stub.location.province", "广东省");
    }

    public static String city() {
        return System.getProperty("stub.location.city", "深圳市");
    }

    public static String district() {
        return System.getProperty("stub.location.district", "南山区");
    }

    public static String street() {
        return System.getProperty("stub.location.street", "深南大道");
    }

    public static String streetNumber() {
        return System.getProperty("stub.location.streetNumber", "");
    }

    public static String address() {
        return System.getProperty("stub.location.address",
                province() + city() + district() + street() + streetNumber());
    }

    public static boolean fail() {
        return Boolean.parseBoolean(System.getProperty("stub.location.fail", "false"));
    }
}
