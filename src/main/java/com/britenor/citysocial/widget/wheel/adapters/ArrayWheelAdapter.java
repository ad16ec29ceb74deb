package com.britenor.citysocial.widget.wheel.adapters;

import android.content.Context;

/**
 * Items of a WheelView taken from an array; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> {

    private Context context;
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * Null for an index outside the array.
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
