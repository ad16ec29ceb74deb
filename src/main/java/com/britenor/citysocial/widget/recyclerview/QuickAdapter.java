package com.britenor.citysocial.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that keeps its own list of items and fills each row (inflated from one
 * layout) in convert, through a BaseAdapterHelper. The adapter listens to its rows' clicks and long
 * clicks (onClick / onLongClick, which subclasses may override) and hands them to the
 * OnItemClickListener, if one is set.
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper>
        implements View.OnClickListener, View.OnLongClickListener {
    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data = new ArrayList<T>();
    private OnItemClickListener<T> onItemClickListener;

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new BaseAdapterHelper(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterHelper helper, int position) {
        // The row view carries the position of its item as its tag (subclasses that override
        // onClick read it from there).
        helper.itemView.setTag(position);
        convert(helper, getItem(position));
    }

    /**
     * A row was clicked: reports the row, its position and its item to the OnItemClickListener.
     */
    @Override
    public void onClick(View v) {
        int position = positionOf(v);
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(v, position, getItem(position));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = positionOf(v);
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemLongClick(v, position, getItem(position));
            return true;
        }
        return false;
    }

    /**
     * The row's current adapter position (rows moved by inserts or removals without a rebind
     * still report the item they show), else the position bound last.
     */
    private int positionOf(View row) {
        if (row.getParent() instanceof RecyclerView) {
            return ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
        }
        return (Integer) row.getTag();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The adapter's own list of items (the one rows are drawn from).
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Appends the items and redraws.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces every item with the given ones and redraws.
     */
    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the item at position and its row.
     */
    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);
}
