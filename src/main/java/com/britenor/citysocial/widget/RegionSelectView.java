/*
 * A GridLayout of tappable region names. addData rebuilds the cells, tags each with its position
 * and maps it by name. A tap records that position, optionally moves the highlight and reports the
 * name to the listener. getDistrictModel uses the same position to index regionsData, which is
 * supplied separately, so it returns the matching model only when both lists share the same order.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.utils.AreaXmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RegionSelectView
 */
public class RegionSelectView extends GridLayout implements View.OnClickListener {

    private LayoutInflater mInflater = null;
    /**
     * The highlighted cell, whose background a later tap resets to unselected.
     */
    private View selectView = null;
    private List<String> data = null;
    private List<AreaXmlUtil.DistrictModel> regionsData = null;
    /**
     * Name to cell. With duplicate names, the later cell replaces the earlier one here.
     */
    private HashMap<String, View> viewMap = null;
    private OnRegionSelectedListener mRegionSelectedListener;
    /**
     * When false, taps still update selected and notify the listener but leave backgrounds alone.
     */
    private boolean mSelectEnable = false;
    /**
     * Position of the chosen cell in data and regionsData; -1 means nothing is chosen.
     */
    private int selected = -1;

    public RegionSelectView(Context context) {
        this(context, null);
    }

    public RegionSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegionSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        regionsData = new ArrayList<>();
        viewMap = new HashMap<>();
    }


    public void setSelectEnable(boolean enable) {
        mSelectEnable = enable;
    }

    public void addData(List<String> regions) {
        data.clear();
        data.addAll(regions);
        removeAllViews();
        viewMap.clear();
        // The rebuild resets the chosen position, so setSelectRegion must be called after addData
        // to preselect a region.
        selected = -1;
        for (int i = 0; i <= regions.size() - 1; i++) {
            View v = getRegionItemView(i, regions.get(i));
            viewMap.put(regions.get(i), v);
            addView(v);
        }
    }

    public void addRegionsData(List<AreaXmlUtil.DistrictModel> districtModels) {
        regionsData.clear();
        regionsData.addAll(districtModels);
    }

    /**
     * A name with no cell is ignored. Otherwise only the given cell is painted as selected before
     * it becomes selectView.
     */
    public void setSelectRegion(String region) {
        View v = viewMap.get(region);
        if (v != null) {
            v.setBackgroundResource(R.drawable.bg_item_region_selected);
            selectView = v;
            // The tag is the boxed position set in getRegionItemView.
            selected = (int) v.getTag();
        }
    }

    private View getRegionItemView(int position, String regionName) {
        View v = mInflater.inflate(R.layout.item_region_select, this, false);
        TextView name = (TextView) v.findViewById(R.id.region_name);
        // Inflating with this grid as parent but not attaching gives GridLayout params, so the
        // cast holds.
        LayoutParams params = (LayoutParams) v.getLayoutParams();
        name.setText(regionName);
        v.setLayoutParams(params);
        v.setOnClickListener(this);
        // Both onClick and setSelectRegion read the position back from this tag.
        v.setTag(position);
        return v;
    }


    public void setRegionSelectedListener(OnRegionSelectedListener regionSelectedListener) {
        this.mRegionSelectedListener = regionSelectedListener;
    }

    @Override
    public void onClick(View v) {
        // Any exception in the handler is printed and swallowed, so a tap never throws out of it.
        try {
            int position = (int) v.getTag();
            if (mSelectEnable) {
                if (selectView != null) {
                    selectView.setBackgroundResource(R.drawable.bg_item_region_unselect);
                }
                v.setBackgroundResource(R.drawable.bg_item_region_selected);
            }
            // The position is updated even when highlighting is off, so getDistrictModel reflects
            // the last tap either way.
            selected = position;
            if (mRegionSelectedListener != null) {
                mRegionSelectedListener.onSelected(data.get(position));
            }
            selectView = v;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AreaXmlUtil.DistrictModel getDistrictModel() {
        // For example, selected=2 returns regionsData.get(2). regionsData must therefore hold at
        // least selected+1 entries, or this throws.
        return selected == -1 ? null : regionsData.get(selected);
    }

    public interface OnRegionSelectedListener {
        void onSelected(String region);
    }
}
