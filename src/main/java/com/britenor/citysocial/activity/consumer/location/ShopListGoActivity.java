/*
 * Shows one shop's PanicGoingDto items in a paged list that supports pull-down refresh and pull-up
 * loading of more pages. The shop id comes in through the bundle. init closes the screen when the
 * id is absent; otherwise it builds the adapter, list and refresh layout and asks for page 1. Both
 * refresh gestures go through listGo, whose callback replaces or appends rows, limits the pull
 * directions by how full the page was, and on failure steps pageNumber back so the same page is
 * asked for again.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.ShopApi;
import com.britenor.citysocial.dto.consumer.PanicGoingDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

/**
 * 商铺全部抢购
 */
public class ShopListGoActivity extends BasicActivity{

    private QuickAdapter<PanicGoingDto> adapter;
    private long shopId;
    /**
     * Page size sent with each request; it is also the test for whether more pages may exist.
     */
    private final int pageMax = 10;
    private ShopApi shopApi = null;
    /**
     * Last page requested, stepped back when a later page fails. A first-page load resets it to 1,
     * so the next pull-up asks for page 2.
     */
    private int pageNumber = 1;


    @InjectView(R.id.list)
    RecyclerView mList;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;

    public static void open(BasicActivity context, long shopId) {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        context.startActivity(bundle, ShopListGoActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // -1 marks a missing shop id and is checked in init.
        shopId = bundle.getLong("shopId",-1);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_list_go;
    }



    @Override
    protected void init() {

        // Without a shop id nothing is set up and no request is sent; the screen shows the message
        // and closes.
        if (shopId==-1){
            showMessage("无效商铺");
            finish();
        }else {
            shopApi = Http.http.createApi(ShopApi.class);

            // Each row shows the image, name and price, a progress bar of joined against target,
            // and the count still open as target minus joined. For example, target 50 with joined
            // 32 shows 18.
            adapter = new QuickAdapter<PanicGoingDto>(context, R.layout.item_panicbuying_1) {
                @Override
                protected void convert(BaseAdapterHelper helper, PanicGoingDto item) {
                    ImageView goodsImg = helper.getImageView(R.id.goods_img);
                    GlideUtil.loadPicture(item.getImage(), goodsImg);
                    helper.setText(R.id.name, item.getName())
                            .setText(R.id.money, "￥" + item.getPrice())
                            .setProgress(R.id.progress, item.getJoined(), item.getTarget())
                            .setText(R.id.joined, StringUtil.toString(item.getJoined()))
                            .setText(R.id.target, StringUtil.toString(item.getTarget()))
                            .setText(R.id.surplus, StringUtil.toString(item.getTarget() - item.getJoined()));
                }
            };
            mList.setAdapter(adapter);
            adapter.setOnItemClickListener(onItemClickListener);
            mList.setLayoutManager(new LinearLayoutManager(context));
            mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 20, 0));
            RefreshLayoutSet.set(mRefresh);
            mRefresh.setOnRefreshListener(refreshListener);
            listGo(1);
        }

    }

    /**
     * Loads one page into the list. Page 1 also resets pageNumber, so a refresh restarts paging
     * from the top.
     */
    private void listGo(final int pageNum){
        if(pageNum==1){
            pageNumber = pageNum;
        }
        shopApi.listGo(pageNum, pageMax, shopId).enqueue(new CallBack<List<PanicGoingDto>>() {
            @Override
            public void success(List<PanicGoingDto> response) {
                mRefresh.setRefreshing(false);
                // A page shorter than pageMax means there is no more data, so only pull-down stays
                // enabled. For example, 7 items out of 10 turns off pull-up, while a full page of
                // 10 keeps both directions.
                if(response.size()<pageMax){
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                }else{
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Page 1 replaces the whole list, so a refresh drops rows loaded from later pages;
                // any other page is appended.
                if(pageNum==1){
                    adapter.replaceAll(response);
                }else{
                    adapter.addAll(response);
                }
            }
            @Override
            public void fail(int code) {
                mRefresh.setRefreshing(false);
                // Undoes the pull-up's increment only if no other request has moved pageNumber
                // since. If page 2 fails with pageNumber still 2, it drops to 1 and the next
                // pull-up retries page 2. If a pull-down has reset it to 1 meanwhile, 1 differs
                // from 2 and nothing changes.
                if(pageNum>1 && pageNumber==pageNum){
                    pageNumber--;
                }
                ToastUtils.showToast(context, code);
            }
        });
    }

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            listGo(1);
        }
        @Override
        public void onPullUpToRefresh() {
            // Advances before the call so listGo asks for the next page; a failed request steps it
            // back.
            pageNumber++;
            listGo(pageNumber);
        }
    };

    private OnItemClickListener<PanicGoingDto> onItemClickListener = new OnItemClickListener<PanicGoingDto>() {
        @Override
        public void onItemClick(View view, int position, PanicGoingDto item) {
            PanicBuyDetailsActivity.openNotEnd(context, item.getId(),-1L,true);
        }

        @Override
        public void onItemLongClick(View view, int position, PanicGoingDto item) {

        }
    };

}
