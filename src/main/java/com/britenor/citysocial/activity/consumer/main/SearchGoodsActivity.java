/*
 * Searches goods by keyword near the current map location and lists the matching shops, each with
 * up to three of its goods. search() sends the keyword with the filter's area and sort ids. On
 * success it replaces or appends results and switches between the results and empty-data layouts.
 * A sequence counter, bumped on each first-page search, lets responses from a superseded search be
 * dropped. pageNumber is stepped back when a later page fails. Tapping a shop opens its details,
 * and tapping a goods slot opens that item's details.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.api.consumer.GoodsApi;
import com.britenor.citysocial.dto.consumer.SearchDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.DistanceUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.FilterView;
import com.britenor.citysocial.widget.StarDisplayView;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索页
 */
public class SearchGoodsActivity extends BasicActivity {

    @InjectView(R.id.search_tips_rec)
    RecyclerView mSearchTipsRec;//搜索联想
    @InjectView(R.id.goods_recycler_view)
    RecyclerView mGoodsRecyclerView;//搜索结果列表
    @InjectView(R.id.search_data_layout)
    LinearLayout mSearchDataLayout;//搜索列表
    @InjectView(R.id.search_content)
    EditText mSearchContent;
    @InjectView(R.id.null_data_layout)
    LinearLayout mNullDataLayout;//空数据界面

    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;
    @InjectView(R.id.filter_view)
    FilterView mFilterView;

    /**
     * Feeds the suggestion list with plain strings, which afterTextChanged builds from the typed
     * text.
     */
    private QuickAdapter<String> mSearchTipsAdapter = null;
    private QuickAdapter<SearchDto> searchGoodsAdapter = null;

    /**
     * This field is the last page requested, stepped back when a later page fails. search() has a
     * parameter with the same name, so there this.pageNumber means the field.
     */
    private int pageNumber = 1;
    private int pageMax = 10;
    /**
     * Each request captures this counter. Example: a search for "a" runs with 1, then a search for
     * "b" runs with 2 before "a" answers. The reply for "a" then sees 1 != 2 and changes neither
     * the list nor the page count.
     */
    private int searchSeq = 0;

    private GoodsApi goodsApi = null;

    /**
     * Only the activity's first search shows the loading dialog; every response still calls
     * dismissLoadingDialog.
     */
    private boolean isFirst = true;
    /**
     * Kept so that pull-up pages reuse the same keyword even if the input has been edited since.
     */
    private String word = "";//搜索关键字

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void init() {
        goodsApi = Http.http.createApi(GoodsApi.class);
        mSearchTipsAdapter = new QuickAdapter<String>(this, R.layout.item_search_tips) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Both texts are built from the suggestion string itself: a title with a prefix
                // and an approximate result count.
                helper.setText(R.id.tips_title, "商品" + item)
                        .setText(R.id.tips_result_num, "约" + item + "个结果");
            }
        };
        mSearchTipsRec.setAdapter(mSearchTipsAdapter);
        mSearchTipsRec.setLayoutManager(new LinearLayoutManager(this));
        mSearchTipsRec.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, 20, 20));


        searchGoodsAdapter = new QuickAdapter<SearchDto>(this, R.layout.item_search_goods) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchDto item) {
                // The score is shown with one decimal, while the star view gets it truncated to an
                // int; a score of 4.7 shows "4.7分" and 4 stars.
                helper.setText(R.id.shop_name, item.getName()).setText(R.id.shop_rate, String.format("%.1f分", item.getScore()))
                        .setText(R.id.shop_place, item.getAddr())
                        .setText(R.id.shop_distance, DistanceUtil.toString(item.getDistance())); //显示单位
                StarDisplayView star = helper.getView(R.id.shop_star);//分星展示
                star.setStar((int) item.getScore());
                ImageView pic = helper.getImageView(R.id.shop_pic);//商家头像
                GlideUtil.loadPicture(item.getImage(), pic);
                List<SearchDto.ItemListEntity> goods = item.getItemList();//下挂商品列表
                // There are three fixed goods slots, and slot n shows when the shop has at least n
                // goods. Each shown slot stores its item id under R.id.goodsId for
                // goodsClickListener. Missing slots become INVISIBLE and lose their listener, so a
                // recycled row keeps no earlier shop's goods clickable. Example: 2 goods show
                // slots 1 and 2 and hide slot 3.
                if (goods.size() >= 1) {
                    helper.setVisible(R.id.goods_1, View.VISIBLE).setText(R.id.goods_money_1, String.format("￥%s", goods.get(0)
                            .getPrice())).setTag(R.id.goods_1, R.id.goodsId, goods.get(0).getItemId())
                            .setOnClickListener(R.id.goods_1, goodsClickListener);
                    GlideUtil.loadPicture(goods.get(0).getImage(), helper.getImageView(R.id.goods_img_1));
                } else {
                    helper.setVisible(R.id.goods_1, View.INVISIBLE).setOnClickListener(R.id.goods_1, null);
                }
                if (goods.size() >= 2) {
                    helper.setVisible(R.id.goods_2, View.VISIBLE).setText(R.id.goods_money_2, String.format("￥%s", goods.get(1)
                            .getPrice())).setTag(R.id.goods_2, R.id.goodsId, goods.get(1).getItemId())
                            .setOnClickListener(R.id.goods_2, goodsClickListener);
                    GlideUtil.loadPicture(goods.get(1).getImage(), helper.getImageView(R.id.goods_img_2));
                } else {
                    helper.setVisible(R.id.goods_2, View.INVISIBLE).setOnClickListener(R.id.goods_2, null);
                }
                if (goods.size() >= 3) {
                    helper.setVisible(R.id.goods_3, View.VISIBLE).setText(R.id.goods_money_3, String.format("￥%s", goods.get(2)
                            .getPrice())).setTag(R.id.goods_3, R.id.goodsId, goods.get(2).getItemId())
                            .setOnClickListener(R.id.goods_3, goodsClickListener);
                    GlideUtil.loadPicture(goods.get(2).getImage(), helper.getImageView(R.id.goods_img_3));
                } else {
                    helper.setVisible(R.id.goods_3, View.INVISIBLE).setOnClickListener(R.id.goods_3, null);
                }

            }
        };
        mGoodsRecyclerView.setAdapter(searchGoodsAdapter);
        mGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGoodsRecyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colortrans), 20, 0, 0));
        searchGoodsAdapter.setOnItemClickListener(itemClickListener); //商家点击事件
        // Only the bottom direction is set here; whether the layout reacts at all is switched with
        // setEnabled after each response.
        mRefresh.setDirection(RefreshLayoutDirection.BOTTOM);
        mRefresh.setOnRefreshListener(refreshListener);
        mFilterView.setChangedListener(changedListener);
    }

    /**
     * Public and takes a View, as a click handler does; every call starts a new search at page 1.
     */
    public void onSearchClick(View v) {
        search(1);
    }

    /**
     * 搜索商品
     *
     * @param pageNumber 当前页
     */
    private void search(final int pageNumber) {
        // The input is trimmed, so surrounding spaces do not make the stored keyword differ.
        String keyword = pageNumber == 1 ? mSearchContent.getText().toString().trim() : word;
        if (StringUtil.isEmpty(keyword)) {
        }
        if (!word.equals(keyword)) {
            word = keyword;
        }
        // isFirst is cleared right away, so later searches run without the dialog.
        if (isFirst) {
            showLoadingDialog();
            isFirst = false;
        }
        // A first page resets the page field and starts a new sequence number; later pages keep
        // the current number, so a pull-up counts as part of the search it continues.
        if (pageNumber == 1) {
            this.pageNumber = pageNumber;
            searchSeq++;
        }
        // Captured here so that both callbacks compare against the sequence this request was sent
        // under.
        final int seq = searchSeq;
        Long areaId = mFilterView.getAreaId();
        Long sortId = mFilterView.getSortId();
        // The keyword is read from the input for a first page; pull-up pages reuse the last one.
        goodsApi.search(pageNumber, pageMax, BMapUtil.getInstance().getGeoLng(),
                BMapUtil.getInstance().getGeoLat(), areaId, keyword, sortId).enqueue(new CallBack<List<SearchDto>>() {
            @Override
            public void success(List<SearchDto> response) {
                // Refreshing and the dialog are cleared before the staleness check, so a dropped
                // response still ends the spinner.
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
                // A response from an earlier search is dropped. A first page replaces the list
                // and any later page is appended.
                if (seq != searchSeq) {
                    return;
                }
                if (pageNumber == 1) {
                    searchGoodsAdapter.replaceAll(response);
                    // An empty first page shows the empty-data layout instead of the results; the
                    // suggestion list is hidden in both cases.
                    if (response.size() != 0) {
                        mSearchDataLayout.setVisibility(View.VISIBLE);
                        mNullDataLayout.setVisibility(View.GONE);
                    } else {
                        mSearchDataLayout.setVisibility(View.GONE);
                        mNullDataLayout.setVisibility(View.VISIBLE);
                    }
                    mSearchTipsRec.setVisibility(View.GONE);
                } else {
                    searchGoodsAdapter.addAll(response);
                }

                // A page shorter than pageMax (10) marks the end of the results and disables the
                // refresh layout; a full page (of a new search too) enables it again.
                mRefresh.setEnabled(response.size() >= pageMax);
            }

            @Override
            public void fail(int code) {
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
                ToastUtils.showToast(SearchGoodsActivity.this, code);
                // Only a later page of the current search steps back. The field is set to
                // pageNumber - 1 rather than decremented, so a pull-up for page 3 that fails
                // leaves the field at 2.
                if (seq == searchSeq && pageNumber > 1) {
                    SearchGoodsActivity.this.pageNumber = pageNumber - 1;
                }
            }
        });
    }

    /**
     * 刷新监听
     */
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            search(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // Inside this listener, pageNumber means the activity field, so the incremented value
            // is the page requested.
            SearchGoodsActivity.this.pageNumber++;
            search(pageNumber);
        }
    };


    /**
     * 商品点击事件
     */
    private View.OnClickListener goodsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the item id that convert stored on the slot under R.id.goodsId.
            long id = (Long) v.getTag(R.id.goodsId);
            GoodsDetailsActivity.open(SearchGoodsActivity.this, id);
        }
    };

    /**
     * 选项卡监听
     */
    private FilterView.OnChangedListener changedListener = new FilterView.OnChangedListener() {
        @Override
        public void onChanged() {
            search(1);
        }
    };

    /**
     * 商家点击事件
     */
    private OnItemClickListener<SearchDto> itemClickListener = new OnItemClickListener<SearchDto>() {
        @Override
        public void onItemClick(View view, int position, SearchDto item) {
            ShopDetailsActivity.open(SearchGoodsActivity.this, item.getShopId());
        }

        @Override
        public void onItemLongClick(View view, int position, SearchDto item) {

        }
    };

    /**
     * Tapping a suggestion only switches layouts and runs no search: position 3 shows the results
     * layout and any other position shows the empty-data layout.
     */
    private OnItemClickListener mSearchTipItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object item) {
            if (position == 3) {
                mSearchDataLayout.setVisibility(View.VISIBLE);
                mSearchTipsRec.setVisibility(View.GONE);
                mNullDataLayout.setVisibility(View.GONE);
            } else {
                mSearchDataLayout.setVisibility(View.GONE);
                mSearchTipsRec.setVisibility(View.GONE);
                mNullDataLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemLongClick(View view, int position, Object item) {

        }
    };


    /**
     * 搜索框监听
     */
    private TextWatcher mSearchGoodsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text yields six suggestions, built by appending 0 through 5 (the loop
            // bound is inclusive); "tea" gives "tea0" to "tea5". These are shown while the other
            // two layouts are hidden. Empty text hides all three.
            String content = s.toString();
            if (!StringUtil.isEmpty(content)) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i <= 5; i++) {
                    list.add(content + i);
                }
                mSearchTipsAdapter.replaceAll(list);
                mSearchDataLayout.setVisibility(View.GONE);
                mSearchTipsRec.setVisibility(View.VISIBLE);
                mNullDataLayout.setVisibility(View.GONE);
            } else {
                mSearchDataLayout.setVisibility(View.GONE);
                mSearchTipsRec.setVisibility(View.GONE);
                mNullDataLayout.setVisibility(View.GONE);
            }
        }
    };
}
