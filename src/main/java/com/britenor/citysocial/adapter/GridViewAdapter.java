package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britenor.citysocial.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of codes (one text cell each). It starts folded, showing only the first eight codes it is
 * given; add shows more codes, remove hides codes again.
 */
public class GridViewAdapter extends BaseAdapter {
    /** Number of codes shown while the grid is folded. */
    private static final int FOLDED_COUNT = 8;

    private final Context context;
    private final List<String> shown = new ArrayList<>();

    public GridViewAdapter(List<String> datas, Context context) {
        this.context = context;
        if (datas != null) {
            shown.addAll(datas.subList(0, Math.min(FOLDED_COUNT, datas.size())));
        }
    }

    /**
     * Shows the given codes: those already shown stay where they are, the others are appended in
     * their order (so passing the full list unfolds the grid).
     */
    public void add(List<String> datas) {
        List<String> alreadyShown = new ArrayList<>(shown);
        for (String code : datas) {
            if (!alreadyShown.remove(code)) {
                shown.add(code);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Hides the given codes, each one taken from the end of the grid (so passing the codes after
     * the eighth folds the grid again).
     */
    public void remove(List<String> datas) {
        for (String code : datas) {
            int index = shown.lastIndexOf(code);
            if (index >= 0) {
                shown.remove(index);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public String getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = (TextView) LayoutInflater.from(context).inflate(R.layout.grid_view_adapter_item, parent, false);
        }
        cell.setText(getItem(position));
        return cell;
    }
}
