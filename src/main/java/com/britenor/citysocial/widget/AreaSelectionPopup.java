package com.britenor.citysocial.widget;

import android.app.Activity;

import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.utils.HawkConstants;
import com.library.utils.StringUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域选择PopupWindow: the districts of the current city (Hawk current_province / current_city),
 * each option carrying the district id, with the stored current_area_id preselected.
 */
public class AreaSelectionPopup extends DefaultSelectPopup {

    /**
     * Province and city the options were built for; null until they are built.
     */
    private String areaProvince = null;
    private String areaCity = null;

    public AreaSelectionPopup(Activity activity) {
        super(activity);
        checkArea();
    }

    /**
     * Rebuilds the options when the current city has changed since they were built; a choice made
     * in the popup is kept while the city stays the same.
     */
    public void checkArea() {
        String province = Hawk.get(HawkConstants.CURRENT_PROVINCE);
        String city = Hawk.get(HawkConstants.CURRENT_CITY);
        if (areaCity != null && areaCity.equals(city)
                && (areaProvince == null ? province == null : areaProvince.equals(province))) {
            return;
        }
        List<AreaXmlUtil.DistrictModel> districtModels = AreaXmlUtil.get().getRegion(province, city);
        if (districtModels == null) {
            return;
        }
        areaProvince = province;
        areaCity = city;
        String areaId = Hawk.get(HawkConstants.CURRENT_AREA_ID);
        List<DefaultOption> list = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < districtModels.size(); i++) {
            AreaXmlUtil.DistrictModel model = districtModels.get(i);
            boolean isCurrent = model.getId().equals(areaId);
            if (isCurrent) {
                selected = i;
            }
            list.add(new DefaultOption(StringUtil.toLong(model.getId()), model.getName(), isCurrent));
        }
        setDefaultData(list);
        setSelectedPosition(selected);
    }
}
