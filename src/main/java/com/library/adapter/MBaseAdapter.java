package com.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base ListView adapter over a list of items, every row inflated from one layout. A new row view
 * goes through newView once (where subclasses keep their view holder in the tag); every row shown
 * then goes through holderView with its item.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;
    protected int resourceId;

    public MBaseAdapter(Context context, List<T> data, int resourceId) {
        this.context = context;
        this.data = data;
        this.resourceId = resourceId;
    }

    /**
     * The list the adapter was given (rows are drawn from it).
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resourceId, parent, false);
            newView(convertView, position);
        }
        holderView(convertView, getItem(position), position);
        return convertView;
    }

    /**
     * Called once for each newly inflated row view.
     */
    protected abstract void newView(View convertView, int position);

    /**
     * Fills a row view with the item at position.
     */
    protected abstract void holderView(View convertView, T itemObject, int position);
}
