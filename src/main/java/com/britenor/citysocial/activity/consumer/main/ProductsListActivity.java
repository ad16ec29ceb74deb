/*
 * Shows a paged list of nearby goods for one category, whose id and title are passed in through
 * open(). init wires up the adapter, the refresh layout and the filter bar, then loads page 1.
 * getGoodsList asks GoodsApi.listNearby for a page, using the filter's area, category and sort ids
 * and the current map location; it replaces the list for page 1 and appends any other page.
 * Pull-down and filter changes reload page 1, pull-up advances pageNum, and a failed later page
 * steps pageNum back. Tapping an item opens the goods details screen.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.api.consumer.GoodsApi;
import com.britenor.citysocial.dto.consumer.GoodsDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.DistanceUtil;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.FilterView;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

/**
 * 商品列表
 */
public class ProductsListActivity extends BasicActivity {

    @InjectView(R.id.list_title)
    TextView mListTitle;
    @InjectView(R.id.product_recycler_view)
    RecyclerView mProductRecyclerView;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;
    @InjectView(R.id.filter_view)
    FilterView mFilterView;

    private String mTitle;
    /**
     * Read from the bundle under KEY_ID; it stays 0 when no bundle arrives, and getInt also gives
     * 0 when the key is missing.
     */
    private int type; //商品所属分类id

    /**
     * pageNum is the last page requested (stepped back when a later page fails) and is reset to 1
     * on every first-page load. pageMax is the page size and also the test for the last page.
     */
    private int pageNum = 1, pageMax = 10;
    private QuickAdapter<GoodsDto> adapter = null;
    private GoodsApi api = null;


    private static final String KEY_ID = "key_id";
    private static final String KEY_TITLE = "key_title";

    /**
     * Packs the category id and title under KEY_ID and KEY_TITLE, the keys that onGetBundle reads
     * back.
     */
    public static void open(Context mActivity, int key_id, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, key_id);
        bundle.putString(KEY_TITLE, title);
        Intent intent = new Intent(mActivity, ProductsListActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }


    /**
     * With a null bundle, type keeps 0 and mTitle stays null, so init then sets a null title.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt(KEY_ID);
            mTitle = bundle.getString(KEY_TITLE);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_products_list;
    }

    @Override
    protected void init() {
        mListTitle.setText(mTitle);
        api = Http.http.createApi(GoodsApi.class);
        adapter = new QuickAdapter<GoodsDto>(this, R.layout.item_products_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, GoodsDto item) {
                // The price is parsed to a double and shown with two decimals after the currency
                // sign; the distance text comes from DistanceUtil.
                helper.setText(R.id.name, "商品名称: " + item.getTitle())
                        .setText(R.id.money1, "销售价: ")
                        .setText(R.id.money, "￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())))
                        .setText(R.id.distance, DistanceUtil.toString(item.getDistance()));
                ImageView pic = helper.getImageView(R.id.pic);
                GlideUtil.loadPicture(item.getImage(), pic);
            }
        };
        mProductRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mProductRecyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, 20, 0));
        mProductRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        RefreshLayoutSet.set(mRefresh);
        mRefresh.setOnRefreshListener(refreshListener);

        mFilterView.switchStatus(FilterView.STATUS_GOODS);
        mFilterView.setChangedListener(changedListener);
        getGoodsList(1);
    }

    /**
     * 商品列表
     *
     * @param pageNumber 当前页
     */
    private void getGoodsList(final int pageNumber) {
        // Only a first-page load resets pageNum; a later page arrives with pageNum already
        // advanced by onPullUpToRefresh.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        Long areaId = mFilterView.getAreaId();
        Long catId = mFilterView.getCatId();
        Long sortId = mFilterView.getSortId();
        api.listNearby(type, pageNumber, pageMax, catId,
                BMapUtil.getInstance().getGeoLng(), BMapUtil.getInstance().getGeoLat(), areaId, sortId)
                .enqueue(new CallBack<List<GoodsDto>>() {
                    @Override
                    public void success(List<GoodsDto> response) {
                        mRefresh.setRefreshing(false);
                        // A short page ends paging: with pageMax 10, a page of 7 sets TOP, so only
                        // pull-down stays. A last page of exactly 10 keeps BOTH, and the next
                        // pull-up then returns 0 items and sets TOP.
                        if (response.size() < pageMax) {
                            mRefresh.setDirection(RefreshLayoutDirection.TOP);
                        } else {
                            mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                        }
                        // Page 1 replaces the list, so an empty first page clears it; any other
                        // page is appended.
                        if (pageNumber == 1) {
                            adapter.replaceAll(response);
                        } else {
                            adapter.addAll(response);
                        }

                    }

                    @Override
                    public void fail(int code) {
                        mRefresh.setRefreshing(false);
                        // Steps back only for a later page, and only while pageNum still equals
                        // this request's page. If a page-1 reload has reset pageNum, it is left
                        // alone. Example: a pull-up for page 3 fails, pageNum drops back to 2, and
                        // the next pull-up asks for page 3 again.
                        if (pageNumber != 1 && pageNum == pageNumber) {
                            pageNum--;
                        }
                        ToastUtils.showToast(ProductsListActivity.this, code);
                    }
                });
    }


    /**
     * Any filter change reloads from page 1, so the new area, category or sort ids apply to the
     * whole list.
     */
    private FilterView.OnChangedListener changedListener = new FilterView.OnChangedListener() {
        @Override
        public void onChanged() {
            getGoodsList(1);
        }
    };

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getGoodsList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // pageNum is advanced before the request; fail() undoes the step if this page cannot
            // be loaded.
            pageNum++;
            getGoodsList(pageNum);
        }
    };


    private OnItemClickListener<GoodsDto> itemClickListener = new OnItemClickListener<GoodsDto>() {
        @Override
        public void onItemClick(View view, int position, GoodsDto item) {
            // Opens the details screen for the tapped item's id.
            GoodsDetailsActivity.open(ProductsListActivity.this, item.getItemId());
        }

        @Override
        public void onItemLongClick(View view, int position, GoodsDto item) {

        }
    };

}
