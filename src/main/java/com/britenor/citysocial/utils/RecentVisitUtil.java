/*
 * Keeps up to eight recently visited city names in Hawk, oldest first and without duplicates.
 */
package com.britenor.citysocial.utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class RecentVisitUtil {

    public static void add(String city) {
        // Every "市" is removed, so names with and without it count as one city.
        String newCity = city.replace("市", "");
        List<String> s = Hawk.get(HawkConstants.RECENT_VISIT_CITY);
        if (s == null) {
            s = new ArrayList<String>();
        }
        for (String cli : s) {
            if (cli.equals(newCity)) {
                return;
            }
        }

        s.add(newCity);
        if (s.size() > 8) {
            // Past eight names the oldest, at index 0, is dropped; a repeated name returned
            // earlier and keeps its old position.
            s.remove(0);
        }
        Hawk.put(HawkConstants.RECENT_VISIT_CITY, s);
    }

    public static List<String> get() {
        List<String> s = Hawk.get(HawkConstants.RECENT_VISIT_CITY);
        if (s == null) {
            s = new ArrayList<String>();
        }
        return s;
    }
}
