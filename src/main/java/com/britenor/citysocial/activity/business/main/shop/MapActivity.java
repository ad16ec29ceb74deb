/*
 * Lets the shop owner pick an address on a map and returns it to the caller. init first asks
 * BMapUtil for the current location, shows its address and moves the map there at zoom 18. Each
 * time a map move finishes, the centre point is stored and a reverse geocode starts. Its answer is
 * split into province, city, district and street by matching it against the area data. hasPoint
 * gates confirm, so a point whose address lookup is still pending or has failed cannot be
 * returned. The MapView follows the activity's resume, pause and destroy, and the GeoCoder is
 * destroyed along with it.
 */
package com.britenor.citysocial.activity.business.main.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.utils.BMapUtil;

/**
 * Picks the shop's address on the map: starts at the current location, the point under the
 * centre pin follows the map as it is dragged and is turned into an address. "确定" returns
 * locProvince, locCity, locDistrict, locStreet (strings) and lat, lng (doubles) with RESULT_OK.
 */
public class MapActivity extends BasicActivity {
    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView mapAddress;
    private GeoCoder geoCoder;

    /**
     * These stay empty until the location fix or an address lookup fills them, and confirm sends
     * them back as they are.
     */
    private String locProvince = "";
    private String locCity = "";
    private String locDistrict = "";
    private String locStreet = "";
    private double lat;
    private double lng;
    /**
     * Set once a point and its address are known, from the location fix or a drag's address lookup.
     */
    private boolean hasPoint;

    @Override
    protected int getViewId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        mapView = (MapView) findViewById(R.id.map_view);
        mapAddress = (TextView) findViewById(R.id.map_address);
        findViewById(R.id.map_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The point under the pin is the chosen one; its address comes back below.
                lat = mapStatus.target.latitude;
                lng = mapStatus.target.longitude;
                // Cleared until the lookup answers, so confirm refuses a point whose address is
                // not known yet.
                hasPoint = false;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            }
        });
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed lookup leaves hasPoint false, so the user has to move the map again
                // before confirming.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    showMessage("获取地址失败");
                    return;
                }
                splitAddress(StringUtil.toString(result.getAddress()));
                // The location is taken from the geocode result, overwriting the raw centre point
                // stored when the move finished.
                lat = result.getLocation().latitude;
                lng = result.getLocation().longitude;
                hasPoint = true;
                mapAddress.setText(locProvince + locCity + locDistrict + locStreet);
            }
        });
        mapAddress.setText("定位中…");
        BMapUtil.getInstance().startLocation(this, new BMapUtil.CallBack() {
            @Override
            public void callBack(boolean success) {
                // Updates are stopped on the first callback, whether or not it succeeded, so the
                // location is read only once.
                BMapUtil.getInstance().stopLocation();
                // The callback may arrive after the screen was closed, and then no views are
                // touched.
                if (isFinishing()) {
                    return;
                }
                if (!success) {
                    mapAddress.setText("");
                    showMessage("定位失败");
                    return;
                }
                locProvince = BMapUtil.getInstance().getProvince();
                locCity = BMapUtil.getInstance().getCity();
                locDistrict = BMapUtil.getInstance().getDistrict();
                // The street number is appended to the street, so locStreet holds the whole
                // remainder after the district.
                locStreet = BMapUtil.getInstance().getStreet() + BMapUtil.getInstance().getStreetNumber();
                lat = BMapUtil.getInstance().getGeoLat();
                lng = BMapUtil.getInstance().getGeoLng();
                hasPoint = true;
                mapAddress.setText(locProvince + locCity + locDistrict + locStreet);
                // Centring the map on the fix at zoom 18 puts the pin on the current location.
                MapStatus status = new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(18.0f).build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
            }
        });
    }

    /**
     * Splits a full address into province, city, district (as the area data names them) and the
     * rest as street. An address the area data doesn't know keeps the earlier province, city and
     * district and becomes the street as a whole.
     */
    private void splitAddress(String address) {
        // Loaded by the splash screen; loading again keeps what is there.
        AreaXmlUtil.init(getApplicationContext());
        for (AreaXmlUtil.ProvinceModel province : AreaXmlUtil.get().getProvinceData()) {
            for (AreaXmlUtil.CityModel city : province.getCityList()) {
                for (AreaXmlUtil.DistrictModel district : city.getDistrictList()) {
                    // The first district in the area data's order whose full name begins the
                    // address wins. For an address made of that full name followed by "No. 5 Some
                    // Road", the street becomes "No. 5 Some Road".
                    if (address.startsWith(district.getFullName())) {
                        locProvince = province.getName();
                        locCity = city.getName();
                        locDistrict = district.getName();
                        locStreet = address.substring(district.getFullName().length());
                        return;
                    }
                }
            }
        }
        locStreet = address;
    }

    private void confirm() {
        // When no point has a known address, this shows a prompt instead of returning.
        if (!hasPoint) {
            showMessage("请选择地址");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("locProvince", locProvince);
        intent.putExtra("locCity", locCity);
        intent.putExtra("locDistrict", locDistrict);
        intent.putExtra("locStreet", locStreet);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        finishResult(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder and the map view before the base class does its own teardown.
        geoCoder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
