// Stand-in for the UMPay POS plug-in's receipt builder (com.umpay.payplugin.handle), part of a POS
// device and payment service that no registry serves. Not the real plug-in. Each method returns
// one receipt entry; the app puts them in order into a JSON array under "spos" and hands the
// object's text to UMPay.print, which reads the entries back.
package com.umpay.payplugin.handle;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintUtils {
    public static final String KEY_TYPE = "type";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_POSITION = "position";
    public static final String KEY_SIZE = "size";
    public static final String TYPE_TEXT = "txt";
    public static final String TYPE_LINE = "line";
    public static final String TYPE_BITMAP = "bitmap";

    /** The receipt image (the file given to UMPay.print); position 1 left, 2 centre, 3 right. */
    public static JSONObject setbitmap(int position) {
        return entry(TYPE_BITMAP, "", position, 0);
    }

    /** Blank lines; lines is their count as text, e.g. "2". */
    public static JSONObject setfreeLine(String lines) {
        return entry(TYPE_LINE, lines, 0, 0);
    }

    /** One line of text; position 1 left, 2 centre, 3 right; size the font size step. */
    public static JSONObject setStringContent(String content, int position, int size) {
        return entry(TYPE_TEXT, content, position, size);
    }

    private static JSONObject entry(String type, String content, int position, int size) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_TYPE, type);
            object.put(KEY_CONTENT, content);
            object.put(KEY_POSITION, position);
            object.put(KEY_SIZE, size);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }
}
