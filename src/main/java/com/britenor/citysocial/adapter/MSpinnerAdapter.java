/*
 * bind serves both getView and getDropDownView. It reuses convertView as the TextView when one is
 * given, or else inflates the platform layout for that case, then sets the string at the position.
 */
package com.britenor.citysocial.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over plain strings: the closed spinner and each drop-down row show one string.
 */
public class MSpinnerAdapter extends BaseAdapter {
    private final List<String> data;

    public MSpinnerAdapter(List<String> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never asked for a position while data is
        // null.
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layoutId) {
        // This cast depends on convertView being a TextView that bind itself inflated earlier.
        TextView text = (TextView) convertView;
        if (text == null) {
            text = (TextView) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        text.setText(getItem(position));
        return text;
    }
}
