/*
 * The province list is read once from AreaXmlUtil in the constructor; if AreaXmlUtil was never
 * initialised, the wheels stay empty and Done reports nothing. Turning the province wheel rebuilds
 * the city list and the city wheel, which then rebuild the district list and the district wheel,
 * each reset to its first entry. Turning the city wheel rebuilds only the districts. The cities
 * and districts fields always match what their wheels show, so Done can map the district wheel's
 * index straight to a DistrictModel. Both Cancel and Done close the dialog.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.widget.wheel.OnWheelChangedListener;
import com.britenor.citysocial.widget.wheel.WheelView;
import com.britenor.citysocial.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区dialog: three cascading wheels (province, city, district) from AreaXmlUtil at the
 * bottom of the screen. Done reports the district's full name (e.g. 广东省深圳市南山区) and its id
 * through OnAddressCallBack.
 */
public class ChooseAddrDialog extends Dialog implements OnWheelChangedListener, View.OnClickListener {

    private WheelView mProvinceWheel;
    private WheelView mCityWheel;
    private WheelView mDistrictWheel;

    private Activity activity;
    private List<AreaXmlUtil.ProvinceModel> provinces;
    private List<AreaXmlUtil.CityModel> cities = new ArrayList<>();
    private List<AreaXmlUtil.DistrictModel> districts = new ArrayList<>();

    private OnAddressCallBack onAddressCallBack = null;

    public ChooseAddrDialog(Activity activity) {
        super(activity, R.style.WheelDialogTheme);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.choose_addr_dialog, null);
        setContentView(view);
        Window window = getWindow();
        // The dialog sits at the bottom at full width, with its height fitted to the wheels.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        mProvinceWheel = (WheelView) view.findViewById(R.id.wv_province);
        mCityWheel = (WheelView) view.findViewById(R.id.wv_city);
        mDistrictWheel = (WheelView) view.findViewById(R.id.wv_district);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView done = (TextView) view.findViewById(R.id.tv_done);
        cancel.setOnClickListener(this);
        done.setOnClickListener(this);

        mProvinceWheel.setVisibleItems(5);
        mCityWheel.setVisibleItems(5);
        mDistrictWheel.setVisibleItems(5);
        // Only the province and city wheels are listened to; the district wheel drives nothing,
        // and its position is read only on Done.
        mProvinceWheel.addChangingListener(this);
        mCityWheel.addChangingListener(this);

        // The read-only view keeps AreaXmlUtil's order, so a wheel index is also an index into
        // provinces.
        provinces = AreaXmlUtil.get().getProvinceData();
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        mProvinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, names));
        mProvinceWheel.setCurrentItem(0);
        // Fills the city and district wheels for the first province, so the dialog opens with a
        // complete selection.
        updateCities();
    }

    public void setOnAddressCallBack(OnAddressCallBack onAddressCallBack) {
        this.onAddressCallBack = onAddressCallBack;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mProvinceWheel) {
            updateCities();
        } else if (wheel == mCityWheel) {
            updateDistricts();
        }
    }

    /**
     * Fills the city wheel for the centred province and starts it at its first city.
     */
    private void updateCities() {
        // The list is rebuilt from scratch; the bounds check means an empty province list gives an
        // empty city wheel instead of an exception.
        cities = new ArrayList<>();
        int p = mProvinceWheel.getCurrentItem();
        if (p >= 0 && p < provinces.size()) {
            cities.addAll(provinces.get(p).getCityList());
        }
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        mCityWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, names));
        mCityWheel.setCurrentItem(0);
        // setCurrentItem reports nothing when the wheel is already at 0, so the districts are
        // refilled here either way.
        updateDistricts();
    }

    private void updateDistricts() {
        // Works the same way as updateCities: an empty city list leaves districts empty, and Done
        // then skips the callback.
        districts = new ArrayList<>();
        int c = mCityWheel.getCurrentItem();
        if (c >= 0 && c < cities.size()) {
            districts.addAll(cities.get(c).getDistrictList());
        }
        String[] names = new String[districts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = districts.get(i).getName();
        }
        mDistrictWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, names));
        // The district wheel likewise starts again at its first entry whenever its list is
        // rebuilt.
        mDistrictWheel.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_done:
                int d = mDistrictWheel.getCurrentItem();
                // The callback is skipped when no district is centred or no listener is set, but
                // the dialog still closes.
                if (d >= 0 && d < districts.size() && onAddressCallBack != null) {
                    AreaXmlUtil.DistrictModel district = districts.get(d);
                    onAddressCallBack.OnAddressCallBack(district.getFullName(), district.getId());
                }
                dismiss();
                break;
        }
    }

    /**
     * Called at most once for each Done press, before the dialog is dismissed.
     */
    public interface OnAddressCallBack {
        /**
         * @param area   province, city and district names joined
         * @param areaId the district's id (numeric)
         */
        void OnAddressCallBack(String area, String areaId);
    }
}
