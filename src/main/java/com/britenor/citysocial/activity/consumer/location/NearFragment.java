/*
 * Shows nearby shops and nearby goods as two paged lists, plus a flash-buy panel and a small
 * seckill area. Every request is filtered by the FilterView's area, category and sort ids and by
 * the coordinates held in BMapUtil. init builds the API clients and adapters once and loads every
 * section. onResume, the shop/goods toggle and filter changes then reload page 1. Pull-down
 * reloads page 1 and pull-up requests the next page; a short page turns pull-up off, and a failed
 * page rolls the counter back. type records which list is shown and decides what onResume, the
 * reload after a toggle and the search button act on.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicFragment;
import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.library.widget.NListView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.main.SearchGoodsActivity;
import com.britenor.citysocial.activity.consumer.main.SearchShopsActivity;
import com.britenor.citysocial.api.consumer.GoodsApi;
import com.britenor.citysocial.api.consumer.PanicApi;
import com.britenor.citysocial.api.consumer.SeckillApi;
import com.britenor.citysocial.api.consumer.ShopApi;
import com.britenor.citysocial.dto.consumer.GoodsDto;
import com.britenor.citysocial.dto.consumer.NearPanicDto;
import com.britenor.citysocial.dto.consumer.ShopDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.DistanceUtil;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.FilterView;
import com.britenor.citysocial.widget.GoodsAreaView;
import com.britenor.citysocial.widget.PanicBuyView;
import com.britenor.citysocial.widget.StarDisplayView;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

public class NearFragment extends BasicFragment {

    /**
     * Only compared with each other and with type; the numbers just need to differ.
     */
    private static final int TYPE_BUSINESS = 17; //商家
    private static final int TYPE_GOODS = 18;
    private int type = TYPE_BUSINESS;
    /**
     * Guards init so the APIs, adapters and listeners are built and attached once per instance;
     * any later init call does nothing.
     */
    private boolean isFirst = true;
    @InjectView(R.id.toggle_business_img)
    ImageView mToggleBusinessImg;
    @InjectView(R.id.toggle_business_label)
    TextView mToggleBusinessLabel;
    @InjectView(R.id.toggle_goods_img)
    ImageView mToggleGoodsImg;
    @InjectView(R.id.toggle_goods_label)
    TextView mToggleGoodsLabel;
    @InjectView(R.id.toggle_bg)
    LinearLayout mToggleBg;
    @InjectView(R.id.store_list)
    RecyclerView mStoreList;
    @InjectView(R.id.goods_list)
    NListView mGoodsList;
    @InjectView(R.id.shop_refresh)
    RefreshLayout mShopRefresh;
    @InjectView(R.id.goods_refresh)
    RefreshLayout mGoodsRefresh;
    @InjectView(R.id.filter_view)
    FilterView mFilterView;
    @InjectView(R.id.shop_layout)
    LinearLayout mShopLayout;
    @InjectView(R.id.goods_layout)
    LinearLayout mGoodsLayout;
    @InjectView(R.id.panic_buy_view)
    PanicBuyView mPanicBuyView;
    @InjectView(R.id.seckill_view)
    GoodsAreaView mSeckillView;
    /**
     * Shops use the RecyclerView QuickAdapter, while goods use the library's list-view
     * QuickAdapter, since mGoodsList is an NListView.
     */
    private QuickAdapter<ShopDto> storeAdapter = null;
    private com.library.adapter.QuickAdapter<GoodsDto> goodsAdapter = null;
    private ShopApi shopApi = null;
    private GoodsApi goodsApi = null;
    private PanicApi panicApi = null;
    private SeckillApi seckillApi = null;
    /**
     * One-based page counters, one per list. getShopList(1) and getGoodList(1) reset them to 1.
     */
    private int shopPageNum = 1;
    private int goodPageNum = 1;
    /**
     * The page size sent with both list requests. A response with fewer than 10 items is treated
     * as the last page.
     */
    private int pageMax = 10;

    /**
     * Tapping a shop opens its details by shop id; long presses are ignored.
     */
    private OnItemClickListener<ShopDto> itemClickListener = new OnItemClickListener<ShopDto>() {
        @Override
        public void onItemLongClick(View view, int position, ShopDto item) {

        }

        @Override
        public void onItemClick(View view, int position, ShopDto item) {
            ShopDetailsActivity.open(context, item.getShopId());
        }
    };
    /**
     * The clicked position indexes straight into the goods adapter's data to get the item id.
     */
    private AdapterView.OnItemClickListener goodsItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GoodsDetailsActivity.open(context, goodsAdapter.getData().get(position).getItemId());
        }
    };
    /**
     * Pull-down restarts at page 1. Pull-up bumps the counter before requesting, e.g. 1 to 2, and
     * relies on getShopList's failure path to undo the bump if page 2 fails.
     */
    private RefreshLayout.OnRefreshListener shopRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getShopList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            shopPageNum++;
            getShopList(shopPageNum);
        }
    };
    /**
     * Same paging scheme as the shop listener, applied to goodPageNum and getGoodList.
     */
    private RefreshLayout.OnRefreshListener goodsRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getGoodList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            goodPageNum++;
            getGoodList(goodPageNum);
        }
    };

    /**
     * A filter change reloads both lists and both promo sections regardless of which list is
     * shown, so the hidden list is also current when the user toggles.
     */
    private FilterView.OnChangedListener changedListener=new FilterView.OnChangedListener() {
        @Override
        public void onChanged() {
            getShopList(1);
            getGoodList(1);
            getNearPanic();
            getNearSeckill();
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_nearby_layout;
    }

    @Override
    protected void init() {
        //获取数据列表
        if (isFirst) {
            // The API clients are created here, so every loader below needs init to have run
            // first.
            shopApi = Http.http.createApi(ShopApi.class);
            goodsApi = Http.http.createApi(GoodsApi.class);
            panicApi = Http.http.createApi(PanicApi.class);
            seckillApi = Http.http.createApi(SeckillApi.class);
            // Fills each shop row, turning the score into a whole star count with intValue, which
            // truncates: a score of 4.7 shows 4 stars.
            storeAdapter = new QuickAdapter<ShopDto>(getActivity(), R.layout.item_store) {
                @Override
                protected void convert(BaseAdapterHelper helper, ShopDto item) {
                    StarDisplayView start = (StarDisplayView) helper.getView(R.id.shop_star);
                    start.setStar(Double.valueOf(item.getScore()).intValue());
                    helper.setText(R.id.shop_name, item.getName())
                            .setText(R.id.shop_about, item.getCategory())
                            .setText(R.id.shop_place, DistanceUtil.toString(item.getDistance()))
                            .setText(R.id.shop_address, item.getAddr());
                    ImageView shop_pic = helper.getImageView(R.id.shop_pic);
                    GlideUtil.loadPicture(item.getImage(), shop_pic);
                    // Any nonzero isTask shows the task badge. The else branch hides it again
                    // because rows are recycled and could keep a badge from an earlier shop.
                    if (item.getIsTask() != 0) {//接这里进行了是否完成接客任务的判断
                        helper.setVisible(R.id.iv_accept_task, true);
                    } else {
                        helper.setVisible(R.id.iv_accept_task, false);
                    }

                }
            };
            mStoreList.setAdapter(storeAdapter);
            mStoreList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mStoreList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 20, 0));
            storeAdapter.setOnItemClickListener(itemClickListener);
            RefreshLayoutSet.set(mShopRefresh);
            // Both directions start enabled; the first response narrows this to TOP if page 1
            // comes back short.
            mShopRefresh.setDirection(RefreshLayoutDirection.BOTH);
            mShopRefresh.setOnRefreshListener(shopRefreshListener);//监听
            goodsAdapter = new com.library.adapter.QuickAdapter<GoodsDto>(getActivity(), R.layout.item_goods) {
                @Override
                protected void convert(com.library.adapter.BaseAdapterHelper helper, GoodsDto item) {
                    ImageView goodsPic = (ImageView) helper.getView(R.id.goods_pic);
                    GlideUtil.loadPicture(item.getImage(), goodsPic);
                    helper.setText(R.id.goods_name, "商品名称: " + item.getTitle())
                            .setText(R.id.goods_money1, "销售价: ")
                            .setText(R.id.goods_money, "￥ " + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())))
                            .setText(R.id.goods_original_price, "门市价：" + StringUtil.to2Decimal(StringUtil.toDouble(item.getMktPrice())))
                            .setText(R.id.shop_place, DistanceUtil.toString(item.getDistance()));
                }
            };
            mGoodsList.setAdapter(goodsAdapter);
            mGoodsList.setOnItemClickListener(goodsItemClickListener);
            RefreshLayoutSet.set(mGoodsRefresh);
            mGoodsRefresh.setDirection(RefreshLayoutDirection.BOTH);
            mGoodsRefresh.setOnRefreshListener(goodsRefreshListener);

            mFilterView.setChangedListener(changedListener);

            // The first load fetches all four sections whatever type is, so the goods side is
            // ready before the first toggle.
            getShopList(1);
            getGoodList(1);
            getNearPanic();
            getNearSeckill();
            isFirst = false;
        }
    }

    /**
     * Each return to the fragment refreshes the filter and reloads page 1 of the shown list. For
     * goods it also reloads the flash-buy and seckill sections.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFilterView.notifyDataChanged();
        if (type == TYPE_BUSINESS) {
            getShopList(1);
        } else if (type == TYPE_GOODS) {
            getGoodList(1);
            getNearPanic();
            getNearSeckill();
        }
    }

    private void getShopList(final int pageNum) {
        // A page-1 call resets the counter so the next pull-up asks for page 2. Other page numbers
        // leave the counter to the pull-up listener.
        if (pageNum == 1) shopPageNum = pageNum;
        Long areaId = mFilterView.getAreaId();
        Long catId = mFilterView.getCatId();
        Long sortId = mFilterView.getSortId();
        // Longitude is passed before latitude, and the filter ids are read fresh at call time, so
        // a request always uses the filter state of the moment it is sent.
        shopApi.shopList(pageNum, pageMax, BMapUtil.getInstance().getGeoLng(), BMapUtil.getInstance().getGeoLat(), areaId, catId, sortId)
                .enqueue(new CallBack<List<ShopDto>>() {
                    @Override
                    public void success(List<ShopDto> response) {
                        mShopRefresh.setRefreshing(false);
                        // A short page disables pull-up: e.g. 7 items against pageMax 10 leaves
                        // only pull-down. A full page of 10 re-enables both.
                        if (response.size() < pageMax) {
                            mShopRefresh.setDirection(RefreshLayoutDirection.TOP);
                        } else {
                            mShopRefresh.setDirection(RefreshLayoutDirection.BOTH);
                        }
                        // Page 1 replaces the list, so a refresh or filter change drops stale
                        // rows; later pages append.
                        if (pageNum == 1) {
                            storeAdapter.replaceAll(response);
                        } else {
                            storeAdapter.addAll(response);
                        }
                    }

                    @Override
                    public void fail(int code) {
                        mShopRefresh.setRefreshing(false);
                        // Rolls the counter back only if this failed page is still the newest one
                        // requested. Page 1 is never rolled back. For example, the counter at 3
                        // with page 3 failing drops to 2, so the next pull-up retries page 3.
                        if (pageNum > 1 && shopPageNum == pageNum) shopPageNum--;
                        ToastUtils.showToast(getActivity(), code);
                    }
                });
    }

    private void getNearPanic() {
        Long areaId = mFilterView.getAreaId();
        Long catId = mFilterView.getCatId();
        // Fixed arguments 1 and 10 follow the area and category ids; no sort id is sent for this
        // section.
        panicApi.goNear(
                BMapUtil.getInstance().getGeoLng(),
                BMapUtil.getInstance().getGeoLat(),
                areaId,
                catId,
                1, 10).enqueue(new CallBack<List<NearPanicDto>>() {
            @Override
            public void success(List<NearPanicDto> response) {
                mPanicBuyView.setData(response);
            }

            @Override
            public void fail(int code) {
                // Failure is only logged: no toast, and the panel keeps whatever it showed before.
                LogUtil.e("getNearPanic", "code=" + code);
            }
        });
    }

    private void getNearSeckill() {
        Long areaId = mFilterView.getAreaId();
        Long catId = mFilterView.getCatId();
        Long sortId = mFilterView.getSortId();
        // Fixed arguments 1 and 3 precede the category id. Unlike the flash-buy request, this one
        // includes the sort id.
        seckillApi.listNearby(1, 3, catId, BMapUtil.getInstance().getGeoLng(), BMapUtil.getInstance().getGeoLat(), areaId, sortId)
                .enqueue(new CallBack<List<GoodsDto>>() {
                    @Override
                    public void success(List<GoodsDto> response) {
                        mSeckillView.setGoodsData(response);
                        // An empty result hides the seckill area entirely instead of showing an
                        // empty block; any later non-empty result shows it again.
                        if(response.size()==0) {
                            mSeckillView.setVisibility(View.GONE);
                        } else {
                            mSeckillView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void fail(int code) {
                        // On failure the area keeps its previous data and visibility.
                        ToastUtils.showToast(getActivity(), code);
                    }
                });
    }

    private void getGoodList(final int pageNum) {
        if (pageNum == 1) goodPageNum = pageNum;
        Long areaId = mFilterView.getAreaId();
        Long catId = mFilterView.getCatId();
        Long sortId = mFilterView.getSortId();
        // The leading 3 is sent unchanged on every goods request. After it come the page number
        // and pageMax, then the same filter and location values as the shop list, in a different
        // order.
        goodsApi.listNearby(3, pageNum, pageMax, catId, BMapUtil.getInstance().getGeoLng(), BMapUtil.getInstance().getGeoLat(), areaId, sortId)
                .enqueue(new CallBack<List<GoodsDto>>() {
                    @Override
                    public void success(List<GoodsDto> response) {
                        mGoodsRefresh.setRefreshing(false);
                        // Same last-page rule as the shop list: fewer than 10 items turns pull-up
                        // off.
                        if (response.size() < pageMax) {
                            mGoodsRefresh.setDirection(RefreshLayoutDirection.TOP);
                        } else {
                            mGoodsRefresh.setDirection(RefreshLayoutDirection.BOTH);
                        }
                        if (pageNum == 1) {
                            goodsAdapter.replaceAll(response);
                        } else {
                            goodsAdapter.addAll(response);
                        }
                    }

                    @Override
                    public void fail(int code) {
                        mGoodsRefresh.setRefreshing(false);
                        // Same rollback rule as getShopList: only the newest failed page above 1
                        // decrements goodPageNum.
                        if (pageNum > 1 && goodPageNum == pageNum) goodPageNum--;
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    @OnClick(R.id.add_maintenance)
    public void toAddMaintenace(View view) {
        // Opens the add-maintenance screen with a null first argument.
        startActivity(null,AddMaintenanceActivity.class);
    }

    @OnClick(value = {R.id.toggle_business, R.id.toggle_goods})
    public void onToggleSelected(View view) {
        // Each case restyles the toggle so the chosen half is highlighted. It shows the matching
        // layout, hides the other and switches the filter's mode before recording type. Any other
        // id matches no case and leaves type as it was.
        switch (view.getId()) {
            case R.id.toggle_business:
                mToggleBg.setBackgroundResource(R.drawable.toggle_bar_left);
                mToggleBusinessImg.setImageResource(R.drawable.toggle_bar_business_selected);
                mToggleBusinessLabel.setTextColor(getResources().getColor(R.color.color4a));
                mToggleGoodsImg.setImageResource(R.drawable.toggle_bar_goods_normal);
                mToggleGoodsLabel.setTextColor(getResources().getColor(R.color.colorwhite));
                mShopLayout.setVisibility(View.VISIBLE);
                mGoodsLayout.setVisibility(View.GONE);
                mFilterView.switchStatus(FilterView.STATUS_SHOP);
                type = TYPE_BUSINESS;
                break;
            case R.id.toggle_goods:
                mToggleBg.setBackgroundResource(R.drawable.toggle_bar_right);
                mToggleBusinessImg.setImageResource(R.drawable.toggle_bar_business_normal);
                mToggleBusinessLabel.setTextColor(getResources().getColor(R.color.colorwhite));
                mToggleGoodsImg.setImageResource(R.drawable.toggle_bar_goods_selected);
                mToggleGoodsLabel.setTextColor(getResources().getColor(R.color.color4a));
                mShopLayout.setVisibility(View.GONE);
                mGoodsLayout.setVisibility(View.VISIBLE);
                mFilterView.switchStatus(FilterView.STATUS_GOODS);
                type = TYPE_GOODS;
                break;
        }
        // Runs after switchStatus, so the reload below reads the area, category and sort ids once
        // the filter has been set to the new mode. Only the selected list is reloaded; the promo
        // sections are not.
        mFilterView.notifyDataChanged();
        if (type == TYPE_BUSINESS) {
            getShopList(1);
        } else if (type == TYPE_GOODS) {
            getGoodList(1);
        }
    }

    @OnClick(R.id.search_image)
    public void onClick() {
        // Any type other than TYPE_BUSINESS opens goods search.
        if (type == TYPE_BUSINESS) {
            startActivity(null, SearchShopsActivity.class);
        } else {
            startActivity(null, SearchGoodsActivity.class);
        }
    }
}
