package com.britenor.citysocial.widget.recyclerview;

import android.view.View;

/**
 * Row clicks of a QuickAdapter: the row view, its adapter position and the item shown there.
 */
public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T item);

    void onItemLongClick(View view, int position, T item);
}
