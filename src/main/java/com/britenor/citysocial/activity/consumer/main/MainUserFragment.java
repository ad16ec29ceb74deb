/*
 * Home screen fragment for the consumer side: it locates the user, picks a city and district, and
 * fills a banner, four goods sections and four category tiles from one index request. init runs
 * its setup once per instance, then calls getLocation, which either starts location directly or
 * asks for permissions; both routes end in indexGetInfo. Choosing a district in the region popup
 * or pulling down to refresh also reaches indexGetInfo, which reads back the district that
 * setWindowLocation put on the popup. The lists ads and categoryList are shared between the
 * request callback, which refills them, and the click handlers, which index into them.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicFragment;
import com.library.activity.WebViewActivity;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.AuthApi;
import com.britenor.citysocial.dto.consumer.IndexInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.RecentVisitUtil;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.GoodsAreaView;
import com.britenor.citysocial.widget.ProductDisplayView;
import com.britenor.citysocial.widget.RegionSelectView;
import com.britenor.citysocial.widget.RegionSelectionPopup;
import com.britenor.citysocial.widget.banner.BannerLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class MainUserFragment extends BasicFragment {

    @InjectView(R.id.top_bar)
    LinearLayout mTopBar;
    @InjectView(R.id.region_select_btn)
    TextView mRegionSelectBtn;
    @InjectView(R.id.seckill_view)
    GoodsAreaView mSeckillView;
    @InjectView(R.id.hot_view)
    GoodsAreaView mHotView;
    @InjectView(R.id.self_view)
    ProductDisplayView mSelfView;
    @InjectView(R.id.shop_item_view)
    ProductDisplayView mShopItemView;
    @InjectView(R.id.banner)
    BannerLayout mBanner;
    @InjectView(R.id.image11)
    ImageView mImage11;
    @InjectView(R.id.image12)
    ImageView mImage12;
    @InjectView(R.id.image21)
    ImageView mImage21;
    @InjectView(R.id.image22)
    ImageView mImage22;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.message_tips)
    TextView messageTips;

    private AuthApi authApi;

    /**
     * Region drop-down created in init; setWindowLocation fills it with districts, and
     * indexGetInfo reads its selected district back as the area id.
     */
    private RegionSelectionPopup mRegionSelection;

    /**
     * Request code that ties the requestPermissions call in getLocation to the branch in
     * onRequestPermissionsResult; any other code goes to the superclass.
     */
    private static final int REQUEST_PERMISSIONS_LOCATION = 101;


    @Override
    protected int getViewId() {
        return R.layout.fragment_main_user_layout;
    }

    /**
     * The body runs only while isFirst is true and clears it at once, so listeners, lists and the
     * API are built once per fragment instance even if init is called again. The injected views
     * must already be bound here, since refresh, mBanner and the product views are configured.
     */
    @Override
    protected void init() {
        if (isFirst) {
            isFirst = false;
            authApi = Http.http.createApi(AuthApi.class);
            // These lists are created once and later refilled in place, so the banner and tile
            // handlers always see the current contents through the same objects.
            ads = new ArrayList<>();
            categoryList = new ArrayList<>();
            RefreshLayoutSet.set(refresh);
            refresh.setDirection(RefreshLayoutDirection.TOP);
            refresh.setOnRefreshListener(refreshListener);

            mRegionSelection = new RegionSelectionPopup(getActivity());
            mRegionSelection.setRegionListener(mRegionSelectedListener);
            // Picking more cities opens the city list for a result, which is handled under
            // REQUEST_SELECT_CITY in onActivityResult.
            mRegionSelection.setMoreCityListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), LocationCityActivity.class);
                    startActivityForResult(i, REQUEST_SELECT_CITY);
                }
            });

            mBanner.setOnBannerItemClickListener(bannerItemClickListener);

            mSelfView.setTopBarClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductsListActivity.open(getActivity(), 2, "自营商品");
                }
            });
            mShopItemView.setTopBarClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductsListActivity.open(getActivity(), 3, "商家商品");
                }
            });

            // Runs last, after the popup exists, because its callbacks call setWindowLocation,
            // which writes into mRegionSelection and mRegionSelectBtn.
            getLocation();
        }

    }

    @OnClick(R.id.search_goods_layout)
    public void onSearchGoods(View view) {
        startActivity(null, SearchGoodsActivity.class);
    }

    @OnClick(R.id.region_select_btn)
    public void onRegionSelect(View view) {
        mRegionSelection.showAsDropDown(mTopBar);
    }

    @OnClick({R.id.panic_buying_1, R.id.panic_buying_2, R.id.panic_buying_3, R.id.panic_buying_4})
    public void onPanicBuyingClick(View view) {
        // Before the first successful index load the list is empty and taps do nothing. Tile 1
        // needs no size check because this test already guarantees one entry; with two categories,
        // tile 2 opens the second one and tiles 3 and 4 leave the id at -1.
        if (categoryList.size() != 0) {
            // This stays -1 if the view id matches none of the four cases or the tile has no
            // category (fewer than four came), and then nothing opens.
            long goCategoryId = -1L;
            switch (view.getId()) {
                case R.id.panic_buying_1:
                    goCategoryId = categoryList.get(0).getId();
                    break;
                case R.id.panic_buying_2:
                    if (categoryList.size() > 1) goCategoryId = categoryList.get(1).getId();
                    break;
                case R.id.panic_buying_3:
                    if (categoryList.size() > 2) goCategoryId = categoryList.get(2).getId();
                    break;
                case R.id.panic_buying_4:
                    if (categoryList.size() > 3) goCategoryId = categoryList.get(3).getId();
                    break;
                default:
                    break;
            }
            if (goCategoryId != -1L) {
                PanicBuyingActivity.open(context, goCategoryId);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_CITY:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen city name comes back under "key_name" and is passed as both
                    // province and city, so the district lookup uses that one name for both.
                    String cityName = data.getStringExtra("key_name");
                    mRegionSelection.setCity(cityName);
                    setWindowLocation(cityName, cityName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取定位
     */
    private void getLocation() {
        //判断权限
        boolean hasLocationPermission = ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED;
        // Location starts only when all four permissions are granted; otherwise all four are
        // requested and the flow resumes in onRequestPermissionsResult.
        if (hasLocationPermission) {
            BMapUtil.getInstance().startLocation(context, new BMapUtil.CallBack() {
                @Override
                public void callBack(boolean success) {
                    // The callback stops location straight away, so each call takes one fix.
                    // Whatever the outcome, indexGetInfo runs afterwards, with or without
                    // coordinates and district.
                    BMapUtil.getInstance().stopLocation();
                    if (success) {
                        String city = BMapUtil.getInstance().getCity();
                        // An empty city leaves the stored location and the region popup as they
                        // were.
                        if (!CheckUtil.isNull(city)) {
                            setWindowLocation(BMapUtil.getInstance().getProvince(), city);
                        }
                    } else {
                        showMessage("定位失败");
                    }
                    indexGetInfo();
                }
            });
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    REQUEST_PERMISSIONS_LOCATION);
        }
    }

    /**
     * 设置当前窗口的定位
     */
    private void setWindowLocation(String province, String city) {
        // The city is recorded in the recent-visit list and the province and city are stored under
        // Hawk keys before the district lookup, so they are saved even when no districts are
        // found.
        RecentVisitUtil.add(city);
        Hawk.put("current_province", province);
        Hawk.put("current_city", city);
        List<AreaXmlUtil.DistrictModel> districtModels = AreaXmlUtil.get().getRegion(province, city);
        // With a null result, the button and the popup keep their previous region.
        if (districtModels != null) {
            List<String> regions = new ArrayList<>();
            String localDistrict = BMapUtil.getInstance().getDistrict();
            String modelName = null;
            for (AreaXmlUtil.DistrictModel model : districtModels) {
                regions.add(model.getName());
                // A district matches when its full name contains the district from the last
                // location fix; if several match, the later one wins for both the stored area id
                // and the label.
                if (model.getFullName().contains(localDistrict)) {
                    Hawk.put("current_area_id", model.getId());
                    modelName = model.getName();
                }
            }
            // With no match, for example after picking a city other than the located one, the
            // first district's name is shown. No area id is written in that case, so
            // current_area_id keeps its earlier value.
            if (modelName == null) {
                modelName = districtModels.get(0).getName();
            }
            mRegionSelectBtn.setText(modelName);
            // The popup's city label drops the "市" character, while Hawk and the recent-visit list
            // keep the full name.
            mRegionSelection.setCity(city.replace("市", ""));
            mRegionSelection.setRegionData(regions);
            mRegionSelection.setRegions(districtModels);
            mRegionSelection.setSelectRegion(modelName);
        }
    }

    /**
     * Selecting a district in the popup only relabels the button and reloads; the area id sent
     * comes from the popup's own district model.
     */
    private RegionSelectView.OnRegionSelectedListener mRegionSelectedListener = new RegionSelectView.OnRegionSelectedListener() {
        @Override
        public void onSelected(String region) {
            mRegionSelectBtn.setText(region);
            indexGetInfo();
        }
    };


    /**
     * 跳转到城市搜索页面
     */
    public static final int REQUEST_SELECT_CITY = 0x11;
    /**
     * Ad entries in the same order as the image URLs handed to the banner, so a banner position
     * indexes straight into this list.
     */
    private List<IndexInfoDto.Ad> ads;

    /**
     * Categories from the last successful load; indexes 0 to 3 line up with tiles panic_buying_1
     * to panic_buying_4 and with images mImage11, mImage12, mImage21 and mImage22.
     */
    private List<IndexInfoDto.GoCategory> categoryList;

    private boolean isFirst = true;

    /**
     * Any of the three parameters may be sent as null: the coordinates are filled only when a fix
     * exists, and the area id only when the popup has a district model.
     */
    private void indexGetInfo() {
        Double lng = null;
        Double lat = null;
        Long areaId = null;
        if (BMapUtil.getInstance().hasLocation()) {
            lng = BMapUtil.getInstance().getGeoLng();
            lat = BMapUtil.getInstance().getGeoLat();
        }
        AreaXmlUtil.DistrictModel districtModel = mRegionSelection.getDistrictModel();
        if (districtModel != null) {
            areaId = StringUtil.toLong(districtModel.getId());
        }
        authApi.indexGetInfo(lng, lat, areaId).enqueue(new CallBack<IndexInfoDto>() {
            @Override
            public void success(IndexInfoDto response) {
                // The spinner is stopped in both success and fail, so a pull-down refresh always
                // ends.
                refresh.setRefreshing(false);

                // The list is refilled in place rather than replaced, because
                // bannerItemClickListener reads this same list object.
                ads.clear();
                ads.addAll(response.getAdList());
                List<String> adTemp = new ArrayList<>();
                for (IndexInfoDto.Ad item : ads) {
                    adTemp.add(item.getImage());
                }
                mBanner.setViewUrls(adTemp);

                mSeckillView.setGoodsData(response.getSeckillList());
                mHotView.setGoodsData(response.getHotList());
                mSelfView.setGoodsData(response.getSelfList());
                mShopItemView.setGoodsData(response.getShopItemList());


                List<IndexInfoDto.GoCategory> gcTemp = response.getGoCategoryList();
                categoryList.clear();
                categoryList.addAll(gcTemp);

                // Each image loads only if its category exists; with two categories, mImage11 and
                // mImage12 update while mImage21 and mImage22 keep whatever they showed before.
                if (gcTemp.size() >= 1) {
                    GlideUtil.loadPicture(gcTemp.get(0).getImage(), mImage11);
                }
                if (gcTemp.size() >= 2) {
                    GlideUtil.loadPicture(gcTemp.get(1).getImage(), mImage12);
                }
                if (gcTemp.size() >= 3) {
                    GlideUtil.loadPicture(gcTemp.get(2).getImage(), mImage21);
                }
                if (gcTemp.size() >= 4) {
                    GlideUtil.loadPicture(gcTemp.get(3).getImage(), mImage22);
                }

            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                // The failure code itself is handed to ToastUtils to show.
                ToastUtils.showToast(context, code);
            }
        });
    }


    //轮播图点击监听
    private BannerLayout.OnBannerItemClickListener bannerItemClickListener = new BannerLayout.OnBannerItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // A blank URL shows a message instead of opening the web view; the title and URL come
            // from the ad at the banner position.
            if (CheckUtil.isNull(ads.get(position).getUrl())) {
                showMessage("无广告链接");
            } else {
                WebViewActivity.open(getActivity(), ads.get(position).getTitle(), ads.get(position).getUrl());
            }
        }
    };

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            indexGetInfo();
        }

        // Left empty; init sets the refresh direction to TOP.
        @Override
        public void onPullUpToRefresh() {

        }
    };

    @OnClick(R.id.message)
    public void messageCenter(View v) {
        // Opening the message center needs a login; without one, only a message is shown.
        if (!Http.isLogin()) {
            showMessage("请登录");
        } else {
            startActivity(null, MessageCenterActivity.class);
        }
    }

    @Override
    public void onResume() {
        // The unread badge is recomputed each time the fragment resumes, not only at setup.
        super.onResume();
        getUnreadMessageCount();
    }

    private void getUnreadMessageCount() {
        int unreadCount = EaseUtil.getInstance().getUnreadMessageCount();
        // A count of zero or less hides the badge with GONE; a positive count shows it as text, so
        // 3 shows "3".
        if (unreadCount > 0) {
            messageTips.setVisibility(View.VISIBLE);
            messageTips.setText(StringUtil.toString(unreadCount));
        } else {
            messageTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Follows the same steps as getLocation's callback: stop location, store the city if there
        // is one, then load the index. Only the result for the first requested permission, coarse
        // location, decides. A denial shows a message, and no index load happens on that path.
        if (requestCode == REQUEST_PERMISSIONS_LOCATION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BMapUtil.getInstance().startLocation(context, new BMapUtil.CallBack() {
                    @Override
                    public void callBack(boolean success) {
                        BMapUtil.getInstance().stopLocation();
                        if (success) {
                            String city = BMapUtil.getInstance().getCity();
                            if (!CheckUtil.isNull(city)) {
                                setWindowLocation(BMapUtil.getInstance().getProvince(), city);
                            }
                        } else {
                            showMessage("定位失败");
                        }
                        indexGetInfo();
                    }
                });
            } else {
                showMessage("权限被拒绝");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
