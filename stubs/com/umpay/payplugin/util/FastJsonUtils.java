// Stand-in for the UMPay POS plug-in's JSON helper (com.umpay.payplugin.util), part of a POS
// device and payment service that no registry serves. Not the real plug-in: it writes an object's
// fields as JSON with Gson.
package com.umpay.payplugin.util;

import com.google.gson.Gson;

public class FastJsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
