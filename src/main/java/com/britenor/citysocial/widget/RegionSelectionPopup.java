/*
 * A full-screen popup holding a RegionSelectView, a current-city label, a more-city button and a
 * close view. The constructor inflates and configures the window, injects the views and turns on
 * highlighting in the grid. The public methods mostly forward to the grid. Callers pass region
 * names with setRegionData and the matching models with setRegions in the same order, then read
 * the chosen model back with getDistrictModel.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.utils.AreaXmlUtil;

import java.util.List;

public class RegionSelectionPopup extends PopupWindow {

    @InjectView(R.id.region_select_view)
    RegionSelectView mRegionSelectView;
    @InjectView(R.id.current_city)
    TextView mCurrentCity;
    @InjectView(R.id.more_city_btn)
    TextView mMoreCityBtn;
    @InjectView(R.id.close)
    View mClose;
    private Activity mActivity;


    public RegionSelectionPopup(Activity activity) {
        super(activity);
        this.mActivity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_region_selection, null);
        setContentView(view);
        // FILL_PARENT and MATCH_PARENT are the same value, so the popup covers the whole window in
        // both directions.
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setFocusable(true);
        // With a background set, an outside-touchable focusable popup closes on outside touches
        // and on Back.
        setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(cd);
        // Injection must follow inflation and come before any field use. Until then,
        // mRegionSelectView and mClose are null.
        ButterKnife.inject(this, view);
        // Turned on so the grid highlights whichever cell was tapped.
        mRegionSelectView.setSelectEnable(true);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setSelectRegion(String region) {
        // Has an effect only after setRegionData, because the grid resolves the name against the
        // cells built there.
        mRegionSelectView.setSelectRegion(region);
    }

    public void setRegionData(List<String> list) {
        // Rebuilds the grid and clears any previous selection.
        mRegionSelectView.addData(list);
    }

    public void setCity(String name) {
        mCurrentCity.setText(name);
    }

    public void setRegionListener(RegionSelectView.OnRegionSelectedListener listener) {
        mRegionSelectView.setRegionSelectedListener(listener);
    }

    public void setMoreCityListener(View.OnClickListener listener) {
        mMoreCityBtn.setOnClickListener(listener);
    }

    public void setRegions(List<AreaXmlUtil.DistrictModel> districtModels) {
        // Stored apart from the names; the order must match setRegionData for getDistrictModel to
        // return the matching model.
        mRegionSelectView.addRegionsData(districtModels);
    }

    public AreaXmlUtil.DistrictModel getDistrictModel() {
        return mRegionSelectView.getDistrictModel();
    }
}
