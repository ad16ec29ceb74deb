package com.britenor.citysocial.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager that measures its RecyclerView to the height of all rows when the
 * list is wrap_content or measured unbounded (a list in a popup or inside a scrolling parent).
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        // Auto-measure lays the rows out while measuring, so the list's own size comes from them.
        setAutoMeasureEnabled(true);
    }
}
