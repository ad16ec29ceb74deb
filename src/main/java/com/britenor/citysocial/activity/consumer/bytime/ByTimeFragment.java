/*
 * Shows a Baidu map and finds the device location, then asks the server for nearby merchants,
 * clerks and users around the map centre and draws each one as a marker. The query point
 * (currentLatitude/currentLongitude) is set by the first location fix, by each finished pan or
 * zoom, and by geocoding an area the user picks. The filters (roleType, areaId, industryType) come
 * from the condition popup, the area popup and the category tabs, and getNearList sends all five
 * fields on every reload. Tapping a marker loads that entry's details into a reusable popup. The
 * merchant popup calls back into refresh, loadMore and acceptTask, which reuse the tapped
 * nearListDto and the paging fields. init has to run initAnimation before initMap, because the
 * map-status and location callbacks use the animation and the AnimationDrawable it prepares.
 */
package com.britenor.citysocial.activity.consumer.bytime;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.library.activity.BasicFragment;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.main.SearchShopsActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.AdvancedMasterActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.GoingEndMissionActivity;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.api.consumer.GoodsApi;
import com.britenor.citysocial.api.consumer.ShopApi;
import com.britenor.citysocial.dialog.ByTimeFullMissionAlertDialog;
import com.britenor.citysocial.dialog.ByTimeNotClerkAlertDialog;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.consumer.ByTimeBusinessDetailDto;
import com.britenor.citysocial.dto.consumer.ByTimeClerkDetailDto;
import com.britenor.citysocial.dto.consumer.ByTimeNormalUserDetailDto;
import com.britenor.citysocial.dto.consumer.CategoriesDto;
import com.britenor.citysocial.dto.consumer.NearListDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.BSearchUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.AreaSelectionPopup;
import com.britenor.citysocial.widget.ConditionSelectPopup;
import com.britenor.citysocial.widget.DefaultSelectPopup;
import com.britenor.citysocial.widget.PopuByTimeBusinessDetail;
import com.britenor.citysocial.widget.PopuByTimeClerkDetail;
import com.britenor.citysocial.widget.PopuByTimeNormalUserDetail;
import com.britenor.citysocial.utils.EventBusConstants;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PopuByTimeBusinessDetail.Option, so the merchant popup can call refresh, loadMore and
 * acceptTask on this fragment; all three act on the entry held in nearListDto.
 */
public class ByTimeFragment extends BasicFragment implements PopuByTimeBusinessDetail.Option{

    /**
     * These fields are filled by ByTimeFragment$$ViewInjector and nulled by its reset, so a
     * callback that arrives after reset can see nulls.
     */
    @InjectView(R.id.mapView)
    MapView mMapView;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.ll_area)
    LinearLayout ll_area;
    @InjectView(R.id.ll_condition)
    LinearLayout ll_condition;
    @InjectView(R.id.tv_area)
    TextView tv_area;
    @InjectView(R.id.tv_condition)
    TextView tv_condition;
    @InjectView(R.id.iv_map_center_location)
    ImageView iv_map_center_location;
    @InjectView(R.id.iv_map_center_flash)
    ImageView iv_map_center_flash;
    @InjectView(R.id.v_bottom)
    View v_bottom;

    /**
     * Makes the body of init run once, so repeated init calls do not recreate the API clients, the
     * listeners or the popups.
     */
    private boolean isFirst = true;
    private ShopApi shopApi = null;
    private GoodsApi goodsApi = null;
    private ClerkApi clerkApi = null;
    /**
     * Role filter sent with every near-list request. The defaults set 0, initData sets 1, and the
     * condition listener sets 0, 1, 2 or 4.
     */
    private Integer roleType; //商家或者营业员的索引
    /**
     * Area filter. It starts at the default in init and is replaced by a stored area id or by the
     * id from the area popup.
     */
    private Long areaId;
    /**
     * Category filter, taken as the categoryId of the selected tab; it is 0 for the prepended "全部"
     * entry.
     */
    private Integer industryType;

    private BaiduMap mBaiduMap;
    /**
     * Holds the latest near-list response. It is cleared and refilled on each success, never
     * appended to.
     */
    private List<NearListDto> nearListDtoList = new ArrayList<>();
    private AreaSelectionPopup areaSelectionPopup = null;
    private ConditionSelectPopup conditionSelectPopup = null;
    private double lat;
    private double lng;
    private String locProvince;
    private String locCity;
    private String locDistrict;
    private String locStreet;

    /**
     * Only the first successful fix recentres the map and reloads. A MAP_REQUEST_LOCATION event
     * sets this back to true.
     */
    private boolean isFirstLoc = true;
    private Marker marker = null;
    private TranslateAnimation mapCenterLocationTrananimation;
    /**
     * Created when the fragment is constructed. It delays hiding the centre flash until its frame
     * animation has played through.
     */
    Handler mapFlashHandler = new Handler();
    private AnimationDrawable animationDrawable;
    /**
     * Ensures the marker click listener is registered on the first addOverlay call only.
     */
    private boolean isFirstClickMark = true;

    /**
     * The entry of the last tapped marker. refresh, loadMore and acceptTheTask reuse it, so it
     * must be set before the merchant popup can call back.
     */
    private NearListDto nearListDto;
    /**
     * Index-aligned with the category tabs: index 0 is the "全部" placeholder and index k is element
     * k-1 of the server list.
     */
    private List<CategoriesDto> categoriesDtoList = new ArrayList<>();

    private ByTimeNotClerkAlertDialog byTimeNotClerkAlertDialog; //提示不是营业员的dialog
    private ByTimeFullMissionAlertDialog byTimeFullMissionAlertDialog;//提示任务车满载的dialog

    private PopuByTimeNormalUserDetail popuByTimeNormalUserDetail; //普通用户对应的弹出窗口
    private PopuByTimeClerkDetail popuByTimeClerkDetail; //营业员对应的弹出窗口
    private PopuByTimeBusinessDetail popuByTimeBusinessDetail; //商家对应的弹出窗口

    private AlertDialog judeDialog; //评论的Dialog
    private TextView tv_adjust_money_confirm; //确定评价
    private TextView tv_adjust_money_cancel; //取消评价
    private EditText et_remark; //评价内容

    private IOSAlertDialog toBeClerkDialog; //提示变成别人的营业员
    /**
     * The label is shown in tv_area and geocoded to move the map; the option id becomes areaId.
     */
    private DefaultSelectPopup.OnSelectListener areaSelectListener = new DefaultSelectPopup.OnSelectListener() {
        @Override
        public void onSelect(DefaultSelectPopup.DefaultOption option) {
            tv_area.setText(option.getLabel());
            areaId = option.getId();
            locationSearch(option.getLabel());
        }
    };
    /**
     * Maps the chosen label to roleType and reloads at once. For example, "营业员" gives 2, and any
     * label other than the first three (which includes "用户") gives 4, the value onMarkerClick
     * treats as an ordinary user.
     */
    private DefaultSelectPopup.OnSelectListener conditionSelectListener = new DefaultSelectPopup.OnSelectListener() {
        @Override
        public void onSelect(DefaultSelectPopup.DefaultOption option) {
            tv_condition.setText(option.getLabel());
            if ("全选".equals(option.getLabel())){
                roleType = 0;
            }else if ("商家".equals(option.getLabel())){
                roleType = 1;
            }else if ("营业员".equals(option.getLabel())){
                roleType = 2;
            }else{
                roleType = 4;
            }
            getNearList();
        }
    };

    /**
     * Request code that onRequestPermissionsResult matches to recognise the location permission
     * request.
     */
    private static final int REQUEST_PERMISSIONS_LOCATION = 101; //获取系统权限状态码
    private UiSettings mUiSettings;
    /**
     * The query point is boxed, so it stays null until a location fix, a finished map move or an
     * area geocode sets it. getNearList passes whatever value these two hold.
     */
    private Double currentLongitude; //经度
    private Double currentLatitude; //纬度

    @Override
    protected int getViewId() {
        return R.layout.fragment_bytime;
    }

    @Override
    protected void init() {
        if (isFirst) {
            isFirst = false;
            shopApi = Http.http.createApi(ShopApi.class);
            goodsApi = Http.http.createApi(GoodsApi.class);
            clerkApi = Http.http.createApi(ClerkApi.class);
            // Defaults first: initData may then override areaId with the stored id and set
            // roleType to 1, and initMap finally starts the location that triggers the first
            // query.
            roleType = 0;
            areaId = 440100L;
            industryType = 0;
            initAnimation();
            initData();
            initMap();
        }
    }

    /**
     * Configures the map and its listeners, then starts locating. mBaiduMap must be set here
     * before addOverlay, locationSearch or onDestroy use it.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        // Hides the map view's child at index 1, but only when that child is an ImageView or
        // ZoomControls.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //隐藏比例尺控件
        mMapView.showScaleControl(false);
        //隐藏缩放按钮
        mMapView.showZoomControls(false);
        // NORMAL mode with the direction flag on and a null icon, so the map keeps the SDK's
        // default location marker and does not follow the fix.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // Tapping empty map dismisses the normal-user and clerk popups if they are showing.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                if (popuByTimeNormalUserDetail!=null&&popuByTimeNormalUserDetail.isShowing()){
                    popuByTimeNormalUserDetail.dismiss();
                }
                if (popuByTimeClerkDetail!=null&&popuByTimeClerkDetail.isShowing()){
                    popuByTimeClerkDetail.dismiss();
                }
            }

            // Returning false leaves POI taps unconsumed.
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // A null check guards against a map callback that arrives after the injected views
                // were reset.
                if (iv_map_center_flash != null) {
                    iv_map_center_flash.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The map centre after a pan or zoom becomes the new query point, so every
                // finished move triggers a reload.
                currentLatitude = mapStatus.target.latitude;
                currentLongitude = mapStatus.target.longitude;
                getNearList();
                if (iv_map_center_location != null) {
                    iv_map_center_location.clearAnimation();
                }
                // Shows the flash image and plays the pin lift and the flash frames together. The
                // drawable is fetched again only if initAnimation did not leave one.
                iv_map_center_flash.setVisibility(View.VISIBLE);
                if(animationDrawable == null){
                    animationDrawable = (AnimationDrawable) iv_map_center_flash.getDrawable();
                }
                animationDrawable.start();
                iv_map_center_location.setAnimation(mapCenterLocationTrananimation);
                mapCenterLocationTrananimation.start();
                // Sums the frame durations to get one pass of the flash. For example, 5 frames of
                // 80 ms give 400 ms, after which the posted Runnable stops the drawable and hides
                // the image.
                int duration = 0;
                for(int i=0;i<animationDrawable.getNumberOfFrames();i++){
                    duration += animationDrawable.getDuration(i);
                }
                mapFlashHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                        if (iv_map_center_flash != null) {
                            iv_map_center_flash.setVisibility(View.GONE);
                        }
                    }
                }, duration);
            }
        });
        startLocattion();
    }

    /**
     * Locates only when all four permissions are already granted. Otherwise it requests them, and
     * onRequestPermissionsResult repeats the same location flow.
     */
    private void startLocattion() {
        if (ActivityCompat
                .checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat
                .checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat
                .checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat
                .checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // One-shot fix: the callback stops location before it reads the result, so later map
            // moves do not fight with location updates.
            BMapUtil.getInstance().startLocation(context, new BMapUtil.CallBack() {
                @Override
                public void callBack(boolean success) {
                    BMapUtil.getInstance().stopLocation();
                    if (success) {
                        locProvince = StringUtil.toString(BMapUtil.getInstance().getProvince());
                        locCity = StringUtil.toString(BMapUtil.getInstance().getCity());
                        locDistrict = StringUtil.toString(BMapUtil.getInstance().getDistrict());
                        // Street and street number are concatenated before conversion, so the
                        // stored text is the two parts joined with no separator.
                        locStreet = StringUtil.toString(BMapUtil.getInstance().getStreet()+BMapUtil.getInstance().getStreetNumber());
                        lat = BMapUtil.getInstance().getGeoLat();
                        lng = BMapUtil.getInstance().getGeoLng();
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(BMapUtil.getInstance().getRadius())
                                .direction(100)
                                .latitude(BMapUtil.getInstance().getGeoLat())
                                .longitude(BMapUtil.getInstance().getGeoLng()).build();
                        // Only the first fix centres the map at zoom 18, lifts the pin and
                        // reloads. Later fixes update just the loc fields, lat and lng.
                        if (isFirstLoc) {
                            isFirstLoc = false;
                            LatLng ll = new LatLng(BMapUtil.getInstance().getGeoLat(), BMapUtil.getInstance().getGeoLng());
                            currentLatitude = BMapUtil.getInstance().getGeoLat();
                            currentLongitude = BMapUtil.getInstance().getGeoLng();
                            MapStatus.Builder builder = new MapStatus.Builder();
                            builder.target(ll).zoom(18.0f);
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            mapCenterLocationTrananimation.start();
                            getNearList();
                        }
                    } else {
                        showMessage("定位失败");
                    }
                }
            });
        }else{
            // Requests the same four permissions in one dialog, under the code matched in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    REQUEST_PERMISSIONS_LOCATION);
        }
    }

    /**
     * Builds the area popup, restores the stored area, then builds the condition popup and fetches
     * categories; the last two happen only when the region lookup finds districts.
     */
    private void initData() {
        //选择区域
        areaSelectionPopup = new AreaSelectionPopup(getActivity());
        areaSelectionPopup.setSelectedListener(areaSelectListener);
        areaSelectionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_area.setTextColor(Color.parseColor("#4A4A4A"));
            }
        });
        // The Hawk values are read as Strings. A non-empty stored area id replaces the default
        // areaId, and Long.parseLong throws if it is not numeric.
        String province = (String) Hawk.get("current_province");
        String city = (String) Hawk.get("current_city");
        String mareaId = (String) Hawk.get("current_area_id");
        if(!StringUtil.isEmpty(mareaId)){
            areaId = Long.parseLong(mareaId);
        }
        // Looks up districts for the stored province and city. tv_area shows the name of the
        // district whose id equals the stored id, and stays unchanged when none matches.
        List<AreaXmlUtil.DistrictModel> districtModels = AreaXmlUtil.get().getRegion(province,city);
        if(districtModels!=null) {
            for (AreaXmlUtil.DistrictModel item : districtModels) {
                if(CheckUtil.checkEquels(item.getId(),mareaId)){
                    tv_area.setText(item.getName());
                }
            }

            //筛选商家或者营业员
            roleType = 1;
            // roleType was just set to 1 to agree with the option built below that is preselected
            // (index 1, "商家", selected true).
            List<DefaultSelectPopup.DefaultOption> list = new ArrayList<>();
            DefaultSelectPopup defaultSelectPopup = new DefaultSelectPopup(getActivity());
            // Builds four options with ids 0 to 3 in display order; the condition listener maps
            // them by label, not by id.
            for (int i = 0; i < 4; i++) {
                if (i == 0) {
                    list.add(defaultSelectPopup.new DefaultOption(0l, "全选", false));
                } else if (i == 1) {
                    list.add(defaultSelectPopup.new DefaultOption(1l, "商家", true));
                } else if (i == 2) {
                    list.add(defaultSelectPopup.new DefaultOption(2l, "营业员", false));
                } else {
                    list.add(defaultSelectPopup.new DefaultOption(3l, "用户", false));
                }
            }
            conditionSelectPopup = new ConditionSelectPopup(getActivity(), list);
            conditionSelectPopup.setSelectedListener(conditionSelectListener);
            conditionSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_condition.setTextColor(Color.parseColor("#4A4A4A"));
                }
            });
            // Categories are fetched only on this branch here; onResume fetches them again while
            // the list is still empty.
            getCategories(); //从后台获取商品类别
        }
    }
    private void initAnimation() {
        // Lifts the pin 20 px upward over 1000 ms. With fillAfter false it snaps back to its
        // layout position when the animation ends.
        mapCenterLocationTrananimation = new TranslateAnimation(0, 0, 0, -20);
        mapCenterLocationTrananimation.setDuration(1000);
        mapCenterLocationTrananimation.setFillAfter(false);
        mapCenterLocationTrananimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Attaches the animation to the pin and loads the frame drawable into the flash image, so
        // the cast on getDrawable finds an AnimationDrawable.
        iv_map_center_location.setAnimation(mapCenterLocationTrananimation);
        iv_map_center_flash.setImageResource(R.drawable.animation_map_center_flash);
        animationDrawable = (AnimationDrawable) iv_map_center_flash.getDrawable();
    }

    //获取附近
    private void getNearList() {
        // Sends the current filters and centre. On success the list is replaced and the markers
        // redrawn; on failure the error code is shown as a toast.
        clerkApi.getNearList(roleType,areaId,industryType,currentLongitude,currentLatitude)
                .enqueue(new CallBack<List<NearListDto>>() {
                    @Override
                    public void success(List<NearListDto> response) {
                        nearListDtoList.clear();
                        nearListDtoList.addAll(response);
                        addOverlay(nearListDtoList);
                        LogUtil.d("nearListDtoList:"+nearListDtoList.size());
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(getActivity(), code);
                    }
                });
    }

    /**
     * Clears every overlay first, so each response fully replaces the markers. Each entry's
     * inflated view is rendered to a bitmap that becomes the marker icon.
     */
    private void addOverlay(List<NearListDto> nearListDtoList) {
        mBaiduMap.clear();
        for (int i = 0;i<nearListDtoList.size();i++){
            NearListDto nearListDto = nearListDtoList.get(i);
            BitmapDescriptor descriptorBitmap;
            View overLayView = LayoutInflater.from(getActivity()).inflate(R.layout.item_map_point_overlay,null);
            TextView tv_level = (TextView) overLayView.findViewById(R.id.tv_level);
            ImageView iv_icon = (ImageView) overLayView.findViewById(R.id.iv_icon);
            // roleType 1 gets the merchant icon with no level. roleType 2 gets the location icon
            // plus its grade, or "0" when the grade is empty. Any other role gets the location
            // icon with no level.
            if (nearListDto.getRoleType()==1){
                iv_icon.setImageResource(R.mipmap.merchant);
                tv_level.setVisibility(View.GONE);
            }else if(nearListDto.getRoleType()==2){
                iv_icon.setImageResource(R.mipmap.location);
                tv_level.setVisibility(View.VISIBLE);
                if(StringUtil.isEmpty(nearListDto.getGrade())){
                    tv_level.setText("0");
                }else{
                    tv_level.setText(nearListDto.getGrade());
                }
            }else{
                iv_icon.setImageResource(R.mipmap.location);
                tv_level.setVisibility(View.GONE);
            }
            descriptorBitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(overLayView));
            LatLng latLng = new LatLng(nearListDto.getLatitude(),nearListDto.getLongitude());
            OverlayOptions options = new MarkerOptions().position(latLng)
                    .icon(descriptorBitmap).zIndex(9)
                    .animateType(MarkerOptions.MarkerAnimateType.none).draggable(false);
            // The cast relies on addOverlay returning a Marker for MarkerOptions. zIndex 9 and no
            // animation are set on every marker.
            Marker marker = (Marker) mBaiduMap.addOverlay(options);
            Bundle bundle = new Bundle();
            // The entry is stored on the marker under "nearListDto" so the click listener can read
            // it back without searching the list.
            bundle.putSerializable("nearListDto", nearListDto);
            marker.setExtraInfo(bundle);
            MapStatusUpdate update2 = MapStatusUpdateFactory.newLatLng(latLng);
        }
        // The listener is registered once and reads everything from the marker's bundle, so it
        // keeps working after later redraws.
        if(isFirstClickMark){
            isFirstClickMark = false;
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                /**
                 * 地图 Marker 覆盖物点击事件监听函数
                 * @param marker 被点击的 marker
                 */
                @Override
                public boolean onMarkerClick(Marker marker) {
                    Bundle bundle = marker.getExtraInfo();
                    nearListDto = (NearListDto) bundle.getSerializable("nearListDto");
                    // Dispatches on role: 4 goes to user details, 2 to clerk details, and 1 to
                    // merchant details from page 1. Any other role does nothing but still consumes
                    // the click.
                    if (nearListDto.getRoleType()==4){//普通用户
                        getNormalUserDetailedById(nearListDto);
                    }else if (nearListDto.getRoleType()==2){//营业员
                        getTwoClerkDetailedById(nearListDto);
                    }else if (nearListDto.getRoleType()==1){//获取商家
                        // A merchant's tasks start from their first page.
                        pageNumber = 1;
                        getBusinessDetailedById(nearListDto);
                    }
                    // Returning true consumes the tap.
                    return true;
                }
            });
        }
    }
    /**
     * Renders a detached view to a bitmap. It measures with UNSPECIFIED specs so the view takes
     * its natural size, lays it out at that size, builds the drawing cache and returns a bitmap
     * created from the cache.
     */
    public Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        return Bitmap.createBitmap(cacheBitmap);
    }

    /**
     * Both popups drop down below ll_area. The label turns blue while a popup is open, and each
     * popup's dismiss listener sets it back to gray.
     */
    @OnClick({R.id.ll_condition,R.id.ll_area,R.id.iv_search_shops})
    public void click(View view){
        switch (view.getId()) {
            case R.id.ll_condition:
                if(conditionSelectPopup!=null){
                    conditionSelectPopup.showAsDropDown(ll_area);
                    tv_condition.setTextColor(Color.parseColor("#25B2FE"));
                }
                break;
            case R.id.ll_area:
                if(areaSelectionPopup!=null){
                    areaSelectionPopup.showAsDropDown(ll_area);
                    tv_area.setTextColor(Color.parseColor("#25B2FE"));
                }
                break;
            case R.id.iv_search_shops:
                startActivity(null,SearchShopsActivity.class);
                break;
        }
    }

    //获取系列
    private void getCategories() {
        goodsApi.goodsCategories(null).enqueue(new CallBack<List<CategoriesDto>>() {
            @Override
            public void success(List<CategoriesDto> response) {
                categoriesDtoList.clear();
                CategoriesDto categoriesDto = new CategoriesDto();
                categoriesDto.setCategoryId(0);
                categoriesDto.setCategoryName("全部");
                categoriesDtoList.add(categoriesDto);
                categoriesDtoList.addAll(response);
                // Tabs are built only while none exist. The work is posted to tabLayout, so it
                // runs on the UI thread after the current frame.
                if (tabLayout.getTabCount()==0){
                    tabLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again here: the fetches of init and onResume can both post
                            // before either has run.
                            if (tabLayout.getTabCount() != 0) {
                                return;
                            }
                            for (CategoriesDto item : categoriesDtoList){
                                tabLayout.addTab(tabLayout.newTab().setText(item.getCategoryName()));
                            }
                            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    // The tab position indexes categoriesDtoList directly, which
                                    // depends on the tabs having been added in list order.
                                    industryType = categoriesDtoList.get(tab.getPosition()).getCategoryId();
                                    getNearList();
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(getActivity(), code);
            }
        });

    }

    //获取普通用户的详情
    private void getNormalUserDetailedById(NearListDto nearListDto) {
        // Fetches page 1 with 10 items. The popup is created on the first success and refilled
        // through notifyGoodsData afterwards, so only one instance exists. The loading dialog is
        // dismissed on both paths.
        showLoadingDialog();
        clerkApi.getNormalUserDetailedById(nearListDto.getId(),nearListDto.getRoleType(),1,10)
                .enqueue(new CallBack<ByTimeNormalUserDetailDto>() {
                    @Override
                    public void success(ByTimeNormalUserDetailDto response) {
                        dismissLoadingDialog();
                        if(popuByTimeNormalUserDetail==null){
                            popuByTimeNormalUserDetail=new PopuByTimeNormalUserDetail(getActivity(), v_bottom,response.getUserInfo());
                            popuByTimeNormalUserDetail.show();
                        }else {
                            popuByTimeNormalUserDetail.notifyGoodsData(response.getUserInfo());
                            popuByTimeNormalUserDetail.show();
                        }
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(getActivity(), code);
                    }
                });
    }

    //获取二级营业员的详情
    private void getTwoClerkDetailedById(NearListDto nearListDto) {
        // Same reuse pattern as the user popup, with the clerk endpoint and PopuByTimeClerkDetail.
        showLoadingDialog();
        clerkApi.getTwoClerkDetailedById(nearListDto.getId(),nearListDto.getRoleType(),1,10)
                .enqueue(new CallBack<ByTimeClerkDetailDto>() {
                    @Override
                    public void success(ByTimeClerkDetailDto response) {
                        dismissLoadingDialog();
                        if(popuByTimeClerkDetail==null){
                            popuByTimeClerkDetail=new PopuByTimeClerkDetail(getActivity(), v_bottom,response.getUserInfo());
                            popuByTimeClerkDetail.show();
                        }else {
                            popuByTimeClerkDetail.notifyGoodsData(response.getUserInfo());
                            popuByTimeClerkDetail.show();
                        }
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(getActivity(), code);
                    }
                });
    }

    //获取商家的详情
    private int pageNumber = 1;
    /**
     * Paging for the merchant task list. pageNumber goes back to 1 on a marker tap, on refresh and
     * after a successful accept, and loadMore increments it.
     */
    private int pageSize = 10;
    /**
     * Accumulates task pages. The position that acceptTask receives indexes this list.
     */
    private List<ByTimeBusinessDetailDto.TaskListBean> taskListBeanList = new ArrayList<>();
    /**
     * Last merchant detail response; judge reads the shop id from it.
     */
    private ByTimeBusinessDetailDto byTimeBusinessDetailDto;
    private void getBusinessDetailedById(NearListDto nearListDto) {
        showLoadingDialog();
        clerkApi.getBussinessDetailedById(nearListDto.getId(),nearListDto.getRoleType(),pageNumber,pageSize)
                .enqueue(new CallBack<ByTimeBusinessDetailDto>() {
                    @Override
                    public void success(ByTimeBusinessDetailDto response) {
                        dismissLoadingDialog();
                        byTimeBusinessDetailDto = response;
                        // Page 1 replaces the list and later pages append to it.
                        if(pageNumber==1){
                            taskListBeanList.clear();
                            taskListBeanList.addAll(response.getTaskList());
                        }else{
                            taskListBeanList.addAll(response.getTaskList());
                        }
                        // A short page ends paging. For example, with pageSize 10, a page of 10
                        // tasks keeps load-more on, while a page of 7 turns it off.
                        if(response.getTaskList().size()<pageSize){
                            isCanLoadMore = false;
                        }else{
                            isCanLoadMore = true;
                        }
                        // The popup is created once, with this fragment as its Option, and later
                        // responses refresh it through notifyGoodsData.
                        if(popuByTimeBusinessDetail==null){
                            popuByTimeBusinessDetail=new PopuByTimeBusinessDetail(getActivity(), v_bottom,response,taskListBeanList,ByTimeFragment.this,isCanLoadMore);
                            popuByTimeBusinessDetail.show();
                        }else {
                            popuByTimeBusinessDetail.notifyGoodsData(response,taskListBeanList,isCanLoadMore);
                            popuByTimeBusinessDetail.show();
                        }
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(getActivity(), code);
                    }
                });
    }


    /**
     * Set from the size of the last page and passed to the merchant popup.
     */
    private boolean isCanLoadMore;
    @Override
    public void refresh() {
        pageNumber = 1;
        getBusinessDetailedById(nearListDto);
    }

    @Override
    public void loadMore() {
        pageNumber = pageNumber+1;
        getBusinessDetailedById(nearListDto);
    }

    //领取任务
    @Override
    public void acceptTask(final int position) {
        if(!Http.isLogin()){
            showMessage("请先登录");
        }else{
            acceptTheTask(position);
        }
    }

    //领取任务请求
    private void acceptTheTask(final int position) {
        // Accepts the task at position in taskListBeanList. On success it reloads page 1 so the
        // popup shows the updated list.
        showLoadingDialog();
        clerkApi.acceptTask(taskListBeanList.get(position).getTaskId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                pageNumber = 1;
                getBusinessDetailedById(nearListDto);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // Codes 260001 and 170001 open dialogs, and each dialog is built once and reused.
                // 180001 closes the merchant popup and opens GoingEndMissionActivity with status
                // 2. Any other code is shown as a toast.
                if (code==260001){
                    if(byTimeNotClerkAlertDialog==null){
                        // The positive button captures the position of the call that built the
                        // dialog. That value goes on to judge, which sends only the shop id.
                        byTimeNotClerkAlertDialog=new ByTimeNotClerkAlertDialog(getActivity())
                                .builder()
                                .setPositiveButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        judeRemarkDialog(position);
                                    }
                                });
                        byTimeNotClerkAlertDialog.show();
                    }else{
                        byTimeNotClerkAlertDialog.show();
                    }
                }else if(code == 170001){
                    if(byTimeFullMissionAlertDialog==null){
                        // Positive button opens AdvancedMasterActivity; negative button opens
                        // GoingEndMissionActivity with status 2.
                        byTimeFullMissionAlertDialog=new ByTimeFullMissionAlertDialog(getActivity())
                                .builder()
                                .setPositiveButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(null,AdvancedMasterActivity.class);
                                    }
                                }).setNegativeButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("status", 2);
                                        startActivity(bundle,GoingEndMissionActivity.class);
                                    }
                                });
                        byTimeFullMissionAlertDialog.show();
                    }else{
                        byTimeFullMissionAlertDialog.show();
                    }
                }else if(code == 180001){
                    popuByTimeBusinessDetail.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    startActivity(bundle,GoingEndMissionActivity.class);
                }else{
                    ToastUtils.showToast(getActivity(), code);
                }
            }
        });
    }

    /**
     * Builds the remark dialog on the first call; later calls clear the text and show it again.
     * Cancel just dismisses it, and confirm dismisses it and sends the trimmed text.
     */
    private void judeRemarkDialog(final long position) {
        if(judeDialog==null){
            LinearLayout adjustPriceDialogLayout = (LinearLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_shop_jude, null);
            tv_adjust_money_cancel = (TextView) adjustPriceDialogLayout.findViewById(R.id.tv_adjust_money_cancel);
            tv_adjust_money_confirm = (TextView) adjustPriceDialogLayout.findViewById(R.id.tv_adjust_money_confirm);
            et_remark = (EditText) adjustPriceDialogLayout.findViewById(R.id.et_remark);

            tv_adjust_money_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    judeDialog.dismiss();
                }
            });
            tv_adjust_money_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    judeDialog.dismiss();
                    judge(position,et_remark.getText().toString().trim());
                }
            });

            judeDialog=new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme).create();
            // show() comes before setContentView because the AlertDialog builds its own content
            // when shown; setting the layout afterwards replaces that content.
            judeDialog.show();
            Window adjustPriceDialogWindow = judeDialog.getWindow();
            adjustPriceDialogWindow.setContentView(adjustPriceDialogLayout);
            judeDialog.setCanceledOnTouchOutside(false);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside the dialog bring up the soft
            // keyboard.
            judeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            int height = (int) (d.getHeight() * 0.5);
            // Sets the dialog width to 80% of the display, e.g. 1080 px wide gives 864 px, with
            // the height wrapping its content.
            int width = (int) (d.getWidth() * 0.8);
            adjustPriceDialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        }else{
            et_remark.setText("");
            judeDialog.show();
        }
    }

    /**
     * Sends the shop id of the last loaded merchant detail together with the note. On success it
     * closes the merchant popup if showing and tells the user the request awaits review.
     */
    private void judge(long position,String note) {
        showLoadingDialog();
        clerkApi.judge(byTimeBusinessDetailDto.getShopInfo().getShopId(),note).enqueue(new CallBack<Object>() {

            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                if(popuByTimeBusinessDetail!=null&&popuByTimeBusinessDetail.isShowing()){
                    popuByTimeBusinessDetail.dismiss();
                }
                showMessage("您已成功申请，请耐心等待商家审核！");
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(getActivity(), code);
            }
        });
    }

    /**
     * Only grantResults[0] is checked. When it is granted, the same one-shot location flow as in
     * startLocattion runs; other request codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BMapUtil.getInstance().startLocation(context, new BMapUtil.CallBack() {
                    @Override
                    public void callBack(boolean success) {
                        BMapUtil.getInstance().stopLocation();
                        if (success) {
                            locProvince = StringUtil.toString(BMapUtil.getInstance().getProvince());
                            locCity = StringUtil.toString(BMapUtil.getInstance().getCity());
                            locDistrict = StringUtil.toString(BMapUtil.getInstance().getDistrict());
                            locStreet = StringUtil.toString(BMapUtil.getInstance().getStreet()+BMapUtil.getInstance().getStreetNumber());
                            lat = BMapUtil.getInstance().getGeoLat();
                            lng = BMapUtil.getInstance().getGeoLng();
                            MyLocationData locData = new MyLocationData.Builder()
                                    .accuracy(BMapUtil.getInstance().getRadius())
                                    .direction(100)
                                    .latitude(BMapUtil.getInstance().getGeoLat())
                                    .longitude(BMapUtil.getInstance().getGeoLng()).build();
                            if (isFirstLoc) {
                                isFirstLoc = false;
                                LatLng ll = new LatLng(BMapUtil.getInstance().getGeoLat(), BMapUtil.getInstance().getGeoLng());
                                currentLatitude = BMapUtil.getInstance().getGeoLat();
                                currentLongitude = BMapUtil.getInstance().getGeoLng();
                                MapStatus.Builder builder = new MapStatus.Builder();
                                builder.target(ll).zoom(18.0f);
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                                mapCenterLocationTrananimation.start();
                                getNearList();
                            }
                        } else {
                            showMessage("定位失败");
                        }
                    }
                });
            }else {
                showMessage("权限被拒绝");
            }

        }else{
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Resetting isFirstLoc makes the next fix recentre the map and reload, as on the first
        // launch.
        if(event.getEventCode() == EventBusConstants.MAP_REQUEST_LOCATION){
            isFirstLoc = true;
            startLocattion();
        }else if(event.getEventCode() == EventBusConstants.MAP_TO_BECLERK){
            // Shows an informational dialog that is built once; its positive button's handler is
            // empty.
            if(toBeClerkDialog==null){
                toBeClerkDialog = new IOSAlertDialog(getActivity())
                        .builder().setTitle("提示")
                        .setMsg("请点击商家->进入门店->成为他的营业员")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                toBeClerkDialog.show();
            }else{
                toBeClerkDialog.show();
            }
        }
    }

    //根据区域进行百度搜索获取经纬度
    private void locationSearch(String area) {
        BSearchUtil.getInstance().startSearchByArea(area, new BSearchUtil.Callback() {
            @Override
            public void reverseCallback(ReverseGeoCodeResult reverseGeoCodeResult) {
                currentLatitude = reverseGeoCodeResult.getLocation().latitude;
                currentLongitude = reverseGeoCodeResult.getLocation().longitude;
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(reverseGeoCodeResult.getLocation()).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
                getNearList();
            }

            @Override
            public void callback(GeoCodeResult geoCodeResult) {
                currentLatitude = geoCodeResult.getLocation().latitude;
                currentLongitude = geoCodeResult.getLocation().longitude;
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(geoCodeResult.getLocation()).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
                getNearList();
            }
        });
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        if(areaSelectionPopup != null) {
            areaSelectionPopup.checkArea();
            areaSelectionPopup.getSelected();
        }
        super.onResume();
        if(categoriesDtoList.size()==0){
            getCategories();
        }
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        BSearchUtil.getInstance().stopSearch();
        mBaiduMap.setMyLocationEnabled(false);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
