/*
 * Shop search screen: the user types a keyword, taps search, and sees a paged list of nearby shops
 * from the goods API, with a suggestion list shown while typing. search() sends the keyword, the
 * current map coordinates and a page number. Its callback either replaces the list and switches
 * between the result and empty-state layouts, or appends the next page. pageNumber and word are
 * the state shared between search(), the pull-to-refresh listener and the callbacks. Pull-up must
 * raise pageNumber before calling search so the callback's page check matches.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
 * 搜索店铺页面
 */
public class SearchShopsActivity extends BasicActivity {

    @InjectView(R.id.search_tips_rec)
    RecyclerView mSearchTipsRec;
    @InjectView(R.id.goods_recycler_view)
    RecyclerView mGoodsRecyclerView;
    @InjectView(R.id.search_data_layout)
    LinearLayout mSearchDataLayout;
    @InjectView(R.id.search_content)
    EditText mSearchContent;
    @InjectView(R.id.null_data_layout)
    LinearLayout mNullDataLayout;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;

    private QuickAdapter<String> mSearchTipsAdapter = null;
    private QuickAdapter<SearchDto> searchGoodsAdapter = null;
    /**
     * Page most recently requested, stepped back when a later page fails. It is reset to 1 by a
     * fresh search and increased by pull-up, and success() compares it with the request's page
     * before appending.
     */
    private int pageNumber = 1;
    /**
     * Page size sent with every request; success() also uses it to decide whether another page can
     * exist.
     */
    private int pageMax = 10;
    private GoodsApi goodsApi = null;
    /**
     * Cleared on the first search, so the blocking loading dialog appears only for the first
     * request; later searches rely on the refresh indicator.
     */
    private boolean isFirst = true;
    /**
     * Keyword of the last page-1 search. Pages 2 and up reuse it, so edits to the text box after
     * searching do not change the results being appended.
     */
    private String word = "";
    private String key = "";
    /**
     * Sent as the last argument of every search request.
     */
    private int type = 1;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_search_shops;
    }

    @Override
    protected void init() {
        // The API must be created before any search runs, since search() calls goodsApi without a
        // null check.
        goodsApi = Http.http.createApi(GoodsApi.class);
        mSearchTipsAdapter = new QuickAdapter<String>(this, R.layout.item_search_tips) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Each suggestion string fills two rows of text: a fixed prefix plus the string,
                // and an approximate result count built from the same string.
                helper.setText(R.id.tips_title, "商品" + item)
                        .setText(R.id.tips_result_num, "约" + item + "个结果");
            }
        };
        mSearchTipsRec.setAdapter(mSearchTipsAdapter);
        mSearchTipsRec.setLayoutManager(new LinearLayoutManager(this));
        mSearchTipsRec.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, 20, 20));
        searchGoodsAdapter = new QuickAdapter<SearchDto>(this, R.layout.item_search_shops) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchDto item) {
                // Score is shown with one decimal, while the star widget gets the score truncated
                // to int. For example, 4.7 shows as "4.7" with 4 stars.
                helper.setText(R.id.shop_name, item.getName())
                        .setText(R.id.shop_rate, String.format("%.1f分", item.getScore()))
                        .setText(R.id.shop_place, item.getAddr())
                        .setText(R.id.shop_distance, DistanceUtil.toString(item.getDistance()));
                ((StarDisplayView) helper.getView(R.id.shop_star)).setStar((int) item.getScore());
                GlideUtil.loadPicture(item.getImage(), helper.getImageView(R.id.shop_pic));
                // Any nonzero task flag shows the accept-task badge. The else branch is needed
                // because recycled rows would otherwise keep the badge from an earlier shop.
                if (item.getIsTask() != 0) {
                    //接受任务
                    helper.setVisible(R.id.iv_accept_task, true);
                } else {
                    helper.setVisible(R.id.iv_accept_task, false);
                }
            }
        };
        mGoodsRecyclerView.setAdapter(searchGoodsAdapter);
        mGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGoodsRecyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colortrans), 20, 0, 0));
        searchGoodsAdapter.setOnItemClickListener(itemClickListener);
        // Only the bottom direction is set here. Pull-down to page 1 still has a handler in
        // refreshListener.
        mRefresh.setDirection(RefreshLayoutDirection.BOTTOM);
        mRefresh.setOnRefreshListener(refreshListener);
    }

    private FilterView.OnChangedListener changedListener = new FilterView.OnChangedListener() {

        @Override
        public void onChanged() {
            //切换type就搜索
            search(1);
        }

    };

    /**
     * Takes a View so it can serve as a click handler. It always starts a fresh search at page 1.
     */
    public void onSearchClick(View v) {
        search(1);
    }

    /**
     * Requests page pageNum for the trimmed text at the current map position. Later pages keep
     * the word of the last page-1 search.
     */
    private void search(final int pageNum) {
        // Page 1 reads the text box, trimmed, so "  tea " is searched as "tea". Any other page
        // uses the stored word.
        String keyword = pageNum == 1 ? mSearchContent.getText().toString().trim() : word;
        if (StringUtil.isEmpty(keyword)) {
        }
        if (!word.equals(keyword)) {
            word = keyword;
        }
        if (isFirst) {
            showLoadingDialog();
            isFirst = false;
        }
        // A fresh search resets the shared page counter. Pull-ups after it then continue from 2,
        // and stale later-page responses fail the pageNumber check in success().
        if (pageNum == 1) {
            pageNumber = pageNum;
        }
        // Coordinates are read when the request is made, so each page uses the position at that
        // moment.
        goodsApi.search(pageNum, pageMax, BMapUtil.getInstance().getGeoLng(), BMapUtil.getInstance().getGeoLat(), keyword, type).enqueue(new CallBack<List<SearchDto>>() {
            @Override
            public void success(List<SearchDto> response) {
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
                // Page 1 replaces the list and chooses between the result layout and the
                // empty-state layout. It also hides suggestions, which typing may have shown.
                if (pageNum == 1) {
                    searchGoodsAdapter.replaceAll(response);
                    if (response.size() != 0) {
                        mSearchDataLayout.setVisibility(View.VISIBLE);
                        mNullDataLayout.setVisibility(View.GONE);
                    } else {
                        mSearchDataLayout.setVisibility(View.GONE);
                        mNullDataLayout.setVisibility(View.VISIBLE);
                    }
                    mSearchTipsRec.setVisibility(View.GONE);
                } else if (pageNum == pageNumber) {
                    searchGoodsAdapter.addAll(response);
                }
                // A short page means there are no more results, so pull-up is switched off. For
                // example, 7 rows with pageMax 10 disables it; a full page enables it again.
                mRefresh.setEnabled(response.size() >= pageMax);
            }

            @Override
            public void fail(int code) {
                // Stepping back makes the next pull-up ask for the same page again. For example,
                // page 3 fails, pageNumber goes to 2, and the next pull-up requests 3. Page 1 and
                // stale pages leave the counter alone.
                if (pageNum > 1 && pageNum == pageNumber) {
                    pageNumber--;
                }
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
                ToastUtils.showToast(SearchShopsActivity.this, code);
            }
        });
    }

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            search(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // Incremented before the call so that pageNum equals pageNumber when the response
            // arrives.
            pageNumber++;
            search(pageNumber);
        }
    };

    private View.OnClickListener goodsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the goods id stored as a long tag under R.id.goodsId on the clicked view.
            long id = (long) v.getTag(R.id.goodsId);
            GoodsDetailsActivity.open(SearchShopsActivity.this, id);
        }
    };

    private OnItemClickListener<SearchDto> itemClickListener = new OnItemClickListener<SearchDto>() {
        @Override
        public void onItemClick(View view, int position, SearchDto item) {
            // A tap on a shop row opens that shop's details; long presses do nothing.
            ShopDetailsActivity.open(SearchShopsActivity.this, item.getShopId());
        }

        @Override
        public void onItemLongClick(View view, int position, SearchDto item) {
        }
    };

    /******************************************* 监听 *****************************************************/


    private OnItemClickListener mSearchTipItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object item) {
            // Choosing the suggestion at position 3, the fourth row, shows the result layout. Any
            // other position shows the empty-state layout. Both branches hide the suggestions.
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


    private TextWatcher mSearchGoodsWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is not trimmed here, so a lone space still counts as content and produces
            // suggestions.
            String content = s.toString();
            if (!StringUtil.isEmpty(content)) {
                List<String> list = new ArrayList<String>();
                // The loop bound is inclusive, giving six suggestions. For example, "tea" gives
                // "tea0" to "tea5".
                for (int i = 0; i <= 5; i++) {
                    list.add(content + i);
                }
                mSearchTipsAdapter.replaceAll(list);
                mSearchDataLayout.setVisibility(View.GONE);
                mSearchTipsRec.setVisibility(View.VISIBLE);
                mNullDataLayout.setVisibility(View.GONE);
            } else {
                // Empty text hides all three areas, leaving the screen blank until the next
                // search.
                mSearchDataLayout.setVisibility(View.GONE);
                mSearchTipsRec.setVisibility(View.GONE);
                mNullDataLayout.setVisibility(View.GONE);
            }
        }
    };
}
