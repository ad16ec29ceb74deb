/*
 * Binds a list of percentage entries to rows that show a category name with a delete and a set
 * button. newView looks up the three TextViews once and stores them in a ViewHolder as the view's
 * tag. holderView reads that tag back, so newView must have run on the same view first. Clicks are
 * not handled here; they are passed, with the row position, to the Option callback given at
 * construction.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.AssistantPercentageDto;

import java.util.List;

public class BusinessAssistantPercentageAdpter extends MBaseAdapter<AssistantPercentageDto.ContentBean> {

    /**
     * Receiver for every row click; it is set once in the constructor and shared by all rows.
     */
    private Option option;

    public BusinessAssistantPercentageAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option = option;
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder vh = new ViewHolder();
        vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
        vh.tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        vh.tv_set = (TextView) view.findViewById(R.id.tv_set);
        view.setTag(vh);
    }

    @Override
    protected void holderView(View view, AssistantPercentageDto.ContentBean item, final int position) {
        ViewHolder vh = (ViewHolder) view.getTag();
        vh.tv_name.setText(item.getCatName());
        // Each bind sets a new listener that captures this position and replaces any listener from
        // an earlier bind of a reused view, so a click reports the row now shown.
        vh.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.delete(position);
            }
        });
        vh.tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.set(position);
            }
        });
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_delete;
        TextView tv_set;
    }

    /**
     * Implemented by the screen that owns the list; both methods get the adapter position of the
     * clicked row.
     */
    public interface Option {
        void delete(int position);

        void set(int position);
    }
}
