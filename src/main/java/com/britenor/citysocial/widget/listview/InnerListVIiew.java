package com.britenor.citysocial.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

import com.library.widget.NListView;

/**
 * A ListView placed inside a scrolling parent (a ScrollView or another list's row): it measures
 * itself to the full height of all its rows, which NListView already does.
 */
public class InnerListVIiew extends NListView {

    public InnerListVIiew(Context context) {
        super(context);
    }

    public InnerListVIiew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListVIiew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
