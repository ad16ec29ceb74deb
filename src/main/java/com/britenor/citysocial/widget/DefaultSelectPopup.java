/*
 * Shows a full-screen, transparent popup holding a single-choice list. The list is built either
 * from category DTOs, with a leading "all" row, or from a ready list of options. Each row is drawn
 * from its option's own selected flag, while the selected field holds the chosen index for
 * getSelected. A tap clears every flag, marks the tapped row, refreshes the list, informs the
 * listener and dismisses the popup.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.adapter.BaseAdapterHelper;
import com.library.adapter.QuickAdapter;
import com.library.utils.StringUtil;
import com.library.widget.NListView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.CategoriesDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认选择的popup
 */
public class DefaultSelectPopup extends PopupWindow {
    @InjectView(R.id.list)
    NListView mList;
    @InjectView(R.id.close)
    View mClose;

    /**
     * Every change to data is followed by replaceAll or notifyDataSetChanged so the rows match it.
     */
    private QuickAdapter<DefaultOption> adapter = null;
    private List<DefaultOption> data = null;

    private OnSelectListener listener = null;

    /**
     * Index into data, with -1 meaning nothing is chosen. setData resets it to the "all" row;
     * setDefaultData does not reset it, so it must stay within the new list's size.
     */
    private int selected = -1;

    public DefaultSelectPopup(final Activity context) {
        super(context);

        data = new ArrayList<>();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_default_selection, null);

        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // On older Android a PopupWindow reacts to outside touches and the back key only when a
        // background drawable is set; a transparent one keeps the layout's own look.
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(cd);

        // Must run before mList and mClose are used below, because both stay null until they are
        // injected.
        ButterKnife.inject(this, view);

        adapter = new QuickAdapter<DefaultOption>(context, R.layout.item_default_select_popup) {
            @Override
            protected void convert(BaseAdapterHelper helper, DefaultOption item) {
                helper.setText(R.id.label, item.label)
                        .setTextColor(R.id.label, item.selected ? Color.parseColor("#25B2FE") : Color.parseColor("#4A4A4A"))
                        .setVisible(R.id.select_img, item.selected ? View.VISIBLE : View.INVISIBLE);
            }
        };
        mList.setAdapter(adapter);
        // itemClickListener is a field initializer, so it is already assigned when this
        // constructor body runs.
        mList.setOnItemClickListener(itemClickListener);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public DefaultOption getSelected() {
        // -1 maps to null; any other value indexes data directly.
        return selected == -1 ? null : data.get(selected);
    }

    /**
     * Stores only the index and changes no option's selected flag, so the highlighted row stays as
     * it was.
     */
    public void setSelectedPosition(int selected) {
        this.selected = selected;
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setData(List<CategoriesDto> list) {
        data.clear();
        // The leading "all" row has a null id, starts selected and is index 0; with two categories
        // data holds three rows, and the categories sit at indexes 1 and 2.
        data.add(new DefaultOption(null, "全部分类", true));
        selected = 0;
        for (CategoriesDto item : list) {
            data.add(new DefaultOption(StringUtil.toLong(item.getCategoryId()), item.getCategoryName()));
        }
        adapter.replaceAll(data);
    }

    public void setDefaultData(List<DefaultOption> list) {
        data.clear();
        // Options keep their own selected flags, so any that arrive already marked are drawn
        // highlighted.
        data.addAll(list);
        adapter.replaceAll(data);
    }

    public void setSelectedListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class, so each instance needs an enclosing popup, as in popup.new DefaultOption(id,
     * label), when building lists for setDefaultData.
     */
    public class DefaultOption {
        Long id;
        String label;
        boolean selected;

        public DefaultOption(Long id, String label, boolean selected) {
            this.id = id;
            this.label = label;
            this.selected = selected;
        }

        public DefaultOption(Long id, String label) {
            this.id = id;
            this.label = label;
            this.selected = false;
        }

        public Long getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }
    }

    public interface OnSelectListener {
        void onSelect(DefaultOption option);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //处理selected状态
            for (DefaultOption option : data) {
                option.selected = false;
            }
            // The index and flags change before the listener runs, so getSelected called inside
            // onSelect returns the tapped option.
            selected = position;
            data.get(position).selected = true;
            adapter.notifyDataSetChanged();

            //回调监听
            if (listener != null) {
                listener.onSelect(data.get(position));
            }

            //消失
            dismiss();
        }
    };
}
