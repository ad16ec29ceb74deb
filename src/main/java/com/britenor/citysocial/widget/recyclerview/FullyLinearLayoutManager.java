package com.britenor.citysocial.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager that measures its RecyclerView to the full height of all rows, so
 * that a list placed in a scrolling parent shows every row.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        // Auto-measure lays the rows out while measuring, so the list's own size comes from them.
        setAutoMeasureEnabled(true);
    }
}
