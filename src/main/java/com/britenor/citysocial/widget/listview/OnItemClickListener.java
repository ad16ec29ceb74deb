package com.britenor.citysocial.widget.listview;

import android.view.View;

/**
 * Click on a control inside a ListView row: the row view and its position.
 */
public interface OnItemClickListener {

    void OnItemClick(View view, int position);
}
