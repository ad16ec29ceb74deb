/*
 * Shows a paged list of sale details fetched through ClerkApi, ten items per page, inside a
 * pull-to-refresh layout. Pulling down reloads page 1, and pulling up requests the next page. Each
 * response replaces or extends mDatas, the list the adapter reads. A handler message then builds
 * the adapter the first time and afterwards only notifies it. An empty first page swaps the list
 * layout for emptyView, which only allows pulling down.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.SaleDetailsAdapter;
import com.britenor.citysocial.api.business.ClerkApi;
import com.britenor.citysocial.dto.business.TwoClerkComDetDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleDetailsActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.sale_details_lv)
    ListView mSaleDetailsLv;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private ClerkApi mClerkApi;
    private SaleDetailsAdapter mSaleDetailsAdapter;
    /**
     * Page most recently requested. It is raised on pull-up, reset to 1 on reload, and lowered
     * again after a failed later page.
     */
    private int pageNum = 1;
    /**
     * Page size, also used to detect the last page when fewer items come back.
     */
    private int pageMax = 10;
    /**
     * The same list instance is handed to the adapter, so it is changed in place rather than
     * replaced.
     */
    private List<TwoClerkComDetDto.Content> mDatas = new ArrayList<TwoClerkComDetDto.Content>();

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_sale_details;
    }

    @Override
    protected void init() {
        mClerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        // emptyView only refreshes from the top, since an empty result has no further pages to
        // load.
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        initData(1);
    }

    private void initData(int pageNumber) {
        showLoadingDialog();
        // Pull-up has already raised pageNum before calling, so only a reload needs to set it
        // here.
        if (pageNumber == 1) pageNum = pageNumber;
        mClerkApi.saleVolumeDetails(pageNumber, pageMax, 1L).enqueue(new CallBack<TwoClerkComDetDto>() {
            @Override
            public void success(TwoClerkComDetDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // For example, 7 items against a pageMax of 10 marks the last page, so pull-up is
                // switched off until a full page arrives.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // The check uses pageNum as it stands when the response arrives, not the
                // pageNumber that was sent.
                if (pageNum == 1) {
                    mDatas.clear();
                    mDatas.addAll(response.getContent());
                    // An empty first page hides the list and shows emptyView, from which the user
                    // can pull down to retry.
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }

                } else {
                    mDatas.addAll(response.getContent());
                }
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // For example, a pull-up from page 2 raises pageNum to 3; if that request fails,
                // pageNum goes back to 2, so the next pull-up asks for page 3 again.
                if (pageNum > 1) pageNum--;
                mHandler.sendEmptyMessage(0);
                LogUtil.e("xxx", "错误");
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        initData(1);
    }

    @Override
    public void onPullUpToRefresh() {
        pageNum++;
        initData(pageNum);
    }

    /**
     * Closes the loading dialog and refreshes the list. The adapter wraps mDatas once, so later
     * messages only need notifyDataSetChanged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (mSaleDetailsAdapter == null) {
                mSaleDetailsAdapter = new SaleDetailsAdapter(context, mDatas, R.layout.sale_details_item);
                mSaleDetailsLv.setAdapter(mSaleDetailsAdapter);
            } else {
                mSaleDetailsAdapter.notifyDataSetChanged();
            }
        }
    };
}
