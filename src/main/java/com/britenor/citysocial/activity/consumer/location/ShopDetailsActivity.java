/*
 * Shows one shop to a consumer: its details, missions, seckill and panic-buy areas, and a paged
 * goods list filtered by category and sort. init leaves at once when no shop id was passed.
 * Otherwise it wires the views and calls loadAll, which fires five independent requests. Pull-down
 * repeats loadAll, and pull-up asks listGoods for the next page. shopDetails holds the last detail
 * response and is what the favourite, call and album buttons read, so they do nothing until it has
 * arrived. A panic-buy event reloads the details and the panic-buy area.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.activity.BasicActivity;
import com.library.adapter.BaseAdapterHelper;
import com.library.adapter.QuickAdapter;
import com.library.dto.MessageEvent;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.NListView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.ShopDetailMissionAdapter;
import com.britenor.citysocial.api.consumer.ShopApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.consumer.GoodsDto;
import com.britenor.citysocial.dto.consumer.PanicGoingDto;
import com.britenor.citysocial.dto.consumer.SeckillDto;
import com.britenor.citysocial.dto.consumer.ShopDetailMissionDto;
import com.britenor.citysocial.dto.consumer.ShopDetailsDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.DistanceUtil;
import com.britenor.citysocial.utils.EventBusConstants;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.DialogPhoneCall;
import com.britenor.citysocial.widget.FilterView;
import com.britenor.citysocial.widget.GoodsAreaView;
import com.britenor.citysocial.widget.ShopListGoAreaView;
import com.britenor.citysocial.widget.StarDisplayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情: the shop's face (ShopApi.detail), its missions, seckill and panic-buy areas, and its
 * goods by category and sort (ShopApi.listGoods, paged). Calls the shop, opens its coupons and
 * album, and adds or removes it from the favourites.
 */
public class ShopDetailsActivity extends BasicActivity {
    private static final String KEY_SHOP_ID = "key_shopId";

    private RefreshLayout mRefresh;
    private ImageView mCollectImage;
    private TextView mCollectText;
    private ImageView mShopLogo;
    private TextView mShopName;
    private StarDisplayView mShopStar;
    private TextView mShopAbout;
    private TextView mShopAddress;
    private TextView mShopPhone;
    private View mAlbumBtn;
    private View mMissionLayout;
    private RecyclerView mMissionList;
    private GoodsAreaView mSeckillView;
    private ShopListGoAreaView mGoView;
    private FilterView mFilterView;
    private NListView mGoodsList;

    /**
     * -1 marks a missing id, and init closes the screen when it is still -1.
     */
    private long shopId = -1;
    /**
     * Null until the first detail response arrives. The button handlers check it before use.
     */
    private ShopDetailsDto shopDetails = null;
    private ShopApi shopApi = null;
    private UserApi userApi = null;
    private QuickAdapter<GoodsDto> goodsAdapter = null;
    private ShopDetailMissionAdapter missionAdapter = null;
    /**
     * The same list object is handed to missionAdapter, so shopTask clears and refills it in place
     * instead of replacing it.
     */
    private List<ShopDetailMissionDto.TaskListBean> missions = new ArrayList<>();
    /**
     * The last goods page that loaded successfully. Pull-up asks for pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * Page size for goods and for the mission request. A goods page shorter than this marks the
     * end of the list.
     */
    private int pageMax = 10;

    public static void open(Context context, long shopId) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            shopId = bundle.getLong(KEY_SHOP_ID, -1);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void init() {
        // No request can be built without an id, so the screen closes before any view or api is
        // set up, and shopApi then stays null.
        if (shopId == -1) {
            showMessage("无效商铺");
            finish();
            return;
        }
        mRefresh = (RefreshLayout) findViewById(R.id.refresh);
        mCollectImage = (ImageView) findViewById(R.id.collect_image);
        mCollectText = (TextView) findViewById(R.id.collect_text);
        mShopLogo = (ImageView) findViewById(R.id.shop_logo);
        mShopName = (TextView) findViewById(R.id.shop_name);
        mShopStar = (StarDisplayView) findViewById(R.id.shop_star);
        mShopAbout = (TextView) findViewById(R.id.shop_about);
        mShopAddress = (TextView) findViewById(R.id.shop_address);
        mShopPhone = (TextView) findViewById(R.id.shop_phone);
        mAlbumBtn = findViewById(R.id.album_btn);
        mMissionLayout = findViewById(R.id.mission_layout);
        mMissionList = (RecyclerView) findViewById(R.id.mission_list);
        mSeckillView = (GoodsAreaView) findViewById(R.id.seckill_view);
        mGoView = (ShopListGoAreaView) findViewById(R.id.go_view);
        mFilterView = (FilterView) findViewById(R.id.filter_view);
        mGoodsList = (NListView) findViewById(R.id.goods_list);

        shopApi = Http.http.createApi(ShopApi.class);
        userApi = Http.http.createApi(UserApi.class);

        missionAdapter = new ShopDetailMissionAdapter(this, missions);
        mMissionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMissionList.setAdapter(missionAdapter);

        mSeckillView.setShopId(shopId);
        mGoView.setShopId(shopId);

        // Categories of this shop; the sort column offers the goods orders.
        mFilterView.setShopId(shopId);
        mFilterView.switchStatus(FilterView.STATUS_GOODS);
        mFilterView.setChangedListener(new FilterView.OnChangedListener() {
            @Override
            public void onChanged() {
                // A new category or sort starts again from page 1 and replaces the list.
                listGoods(1);
            }
        });

        goodsAdapter = new QuickAdapter<GoodsDto>(this, R.layout.item_goods) {
            @Override
            protected void convert(BaseAdapterHelper helper, GoodsDto item) {
                ImageView goodsPic = (ImageView) helper.getView(R.id.goods_pic);
                GlideUtil.loadPicture(item.getImage(), goodsPic);
                // The price and market price are converted to doubles and formatted to two
                // decimals before display.
                helper.setText(R.id.goods_name, "商品名称: " + item.getTitle())
                        .setText(R.id.goods_money1, "销售价: ")
                        .setText(R.id.goods_money, "￥ " + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())))
                        .setText(R.id.goods_original_price, "门市价：" + StringUtil.to2Decimal(StringUtil.toDouble(item.getMktPrice())))
                        .setText(R.id.shop_place, DistanceUtil.toString(item.getDistance()));
            }
        };
        mGoodsList.setAdapter(goodsAdapter);
        mGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's data directly to get the item id for
                // the goods screen.
                GoodsDetailsActivity.open(context, goodsAdapter.getData().get(position).getItemId());
            }
        });

        RefreshLayoutSet.set(mRefresh);
        // BOTH allows pull-up at the start. listGoods narrows it to TOP once a short page shows
        // there is no more.
        mRefresh.setDirection(RefreshLayoutDirection.BOTH);
        mRefresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                loadAll();
            }

            @Override
            public void onPullUpToRefresh() {
                listGoods(pageNum + 1);
            }
        });

        loadAll();
    }

    private void loadAll() {
        // The five requests run in parallel and update separate parts of the screen. Only the
        // detail request shows the loading dialog.
        getShopDetails();
        shopTask();
        listSeckill();
        listGo();
        listGoods(1);
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        // A panic buy of this shop's goods changed what the shop shows.
        if (event.getEventCode() == EventBusConstants.PANIC_SUCCESS_SHOPINFO && shopApi != null) {
            getShopDetails();
            listGo();
        }
    }

    private void getShopDetails() {
        showLoadingDialog();
        shopApi.detail(shopId).enqueue(new CallBack<ShopDetailsDto>() {
            @Override
            public void success(ShopDetailsDto response) {
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                shopDetails = response;
                GlideUtil.loadPicture(response.getLogo(), mShopLogo);
                mShopName.setText(StringUtil.toString(response.getName()));
                // The score is cast to int, so a fractional score is cut down: 4.7 shows as 4
                // stars.
                mShopStar.setStar((int) response.getScore());
                mShopAbout.setText(StringUtil.toString(response.getCategory()));
                mShopAddress.setText(StringUtil.toString(response.getAddr()));
                mShopPhone.setText(StringUtil.toString(response.getMobile()));
                showFav(response.getIsFav());
                List<String> album = response.getListImage();
                // The album button shows only for a non-empty image list.
                mAlbumBtn.setVisibility(album != null && album.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void shopTask() {
        // Asks for the first page of tasks at the goods page size. The mission row is hidden when
        // none come back.
        shopApi.shopTask(shopId, 1, pageMax).enqueue(new CallBack<ShopDetailMissionDto>() {
            @Override
            public void success(ShopDetailMissionDto response) {
                missions.clear();
                if (response != null && response.getTaskList() != null) {
                    missions.addAll(response.getTaskList());
                }
                missionAdapter.notifyDataSetChanged();
                mMissionLayout.setVisibility(missions.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * The first three seckill items of the shop, shown in the area as seckill goods (sku set).
     */
    private void listSeckill() {
        // Requests page 1 with 3 items. Each SeckillDto is copied field by field into a GoodsDto
        // because setGoodsData takes goods.
        shopApi.listSeckill(1, 3, shopId).enqueue(new CallBack<List<SeckillDto>>() {
            @Override
            public void success(List<SeckillDto> response) {
                List<GoodsDto> goods = new ArrayList<>();
                if (response != null) {
                    for (SeckillDto seckill : response) {
                        GoodsDto item = new GoodsDto();
                        item.setItemId(seckill.getItemId());
                        item.setSkuId(seckill.getSkuId());
                        item.setTitle(seckill.getTitle());
                        item.setItemImage(seckill.getItemImage());
                        item.setPrice(seckill.getPrice());
                        item.setActivityPrice(seckill.getActivityPrice());
                        goods.add(item);
                    }
                }
                mSeckillView.setGoodsData(goods);
                mSeckillView.setVisibility(goods.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void listGo() {
        shopApi.listGo(1, 3, shopId).enqueue(new CallBack<List<PanicGoingDto>>() {
            @Override
            public void success(List<PanicGoingDto> response) {
                // A null answer becomes an empty list, so the area is hidden instead of being
                // given null.
                if (response == null) {
                    response = new ArrayList<>();
                }
                mGoView.setGoodsData(response);
                mGoView.setVisibility(response.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void listGoods(final int page) {
        // A page-1 load resets pageNum at once, so after a failed refresh pull-up still counts
        // from the start.
        if (page == 1) {
            pageNum = page;
        }
        shopApi.listGoods(shopId, mFilterView.getCatId(), page, pageMax, mFilterView.getSortId())
                .enqueue(new CallBack<List<GoodsDto>>() {
                    @Override
                    public void success(List<GoodsDto> response) {
                        // Stops the spinner of either direction before the page is applied.
                        mRefresh.setRefreshing(false);
                        // pageNum advances only on success, so a failed pull-up retries the same
                        // page next time.
                        pageNum = page;
                        if (response == null) {
                            response = new ArrayList<>();
                        }
                        // With 25 goods and pageMax 10, pages 1 and 2 return 10 items each and
                        // keep pull-up, while page 3 returns 5 and leaves only pull-down. With
                        // exactly 20 goods, page 3 comes back empty and does the same.
                        if (response.size() < pageMax) {
                            mRefresh.setDirection(RefreshLayoutDirection.TOP);
                        } else {
                            mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                        }
                        // Page 1 replaces the list, and later pages are appended to it.
                        if (page == 1) {
                            goodsAdapter.replaceAll(response);
                        } else {
                            goodsAdapter.addAll(response);
                        }
                    }

                    @Override
                    public void fail(int code) {
                        // A failure also ends the refresh spinner and leaves the current list as
                        // it is.
                        mRefresh.setRefreshing(false);
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    private void showFav(boolean isFav) {
        if (isFav) {
            mCollectText.setText("已收藏");
            mCollectImage.setImageResource(R.drawable.icon_star_full_1);
        } else {
            mCollectText.setText("收藏");
            mCollectImage.setImageResource(R.drawable.icon_collect);
        }
    }

    //收藏 or 取消
    public void onCollectClick(View v) {
        // Favourites need a logged-in user. This check comes before the detail check, so a
        // logged-out user is prompted even before the details load.
        if (!Http.isLogin()) {
            showMessage("请登录");
            return;
        }
        if (shopDetails == null) {
            return;
        }
        // The action is chosen from the current state. The stored flag, text and icon change only
        // once the server confirms, so a failed request leaves them all as they were.
        final boolean add = !shopDetails.getIsFav();
        showLoadingDialog();
        CallBack<String> callBack = new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                shopDetails.setIsFav(add);
                showFav(add);
                showMessage(add ? "已收藏" : "已取消收藏");
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        };
        // Adding and removing share one callback, and the second argument is passed as 1 in both
        // calls.
        if (add) {
            userApi.favAdd(shopId, 1).enqueue(callBack);
        } else {
            userApi.favRemove(shopId, 1).enqueue(callBack);
        }
    }

    //拨打电话
    public void onCallClick(View v) {
        // Does nothing until the details have loaded, or when the shop has no number.
        if (shopDetails == null || StringUtil.isEmpty(shopDetails.getMobile())) {
            return;
        }
        new DialogPhoneCall(this).setPhone(shopDetails.getMobile()).show();
    }

    //领取优惠券
    public void onCouponClick(View v) {
        // Opens the coupon screen with the shop id. Unlike the other buttons, it does not wait for
        // the details.
        ReceiveCouponActivity.open(this, shopId);
    }

    //店铺相册
    public void onAlbumClick(View v) {
        if (shopDetails == null || shopDetails.getListImage() == null) {
            return;
        }
        List<String> album = shopDetails.getListImage();
        // The image list is copied into an array for ShopAlbumActivity.
        ShopAlbumActivity.open(this, album.toArray(new String[album.size()]));
    }
}
