/*
 * Supplies placeholder data for screens.
 */
package com.britenor.citysocial.utils;

import java.util.ArrayList;
import java.util.List;

public class MockUtil {
    public static final String image = "http://d6.yihaodianimg.com/N03/M04/16/3D/CgQCs1N5MUiATsxVAADJLWXi5mk84700.jpg";

    /**
     * Each entry is num itself as text, so get(3) gives "3", "3", "3", and a num of zero or less
     * gives an empty list.
     */
    public static List<String> get(int num) {
        List<String> ss = new ArrayList<String>();
        for (int i=0; i<num;i++) {
            ss.add(num+"");
        }
        return ss;
    }
}
