/*
 * Lists one shop's SeckillDto items in pages, with pull-down refresh and pull-up loading of more.
 * The shop id arrives in the bundle. init closes the screen when the id is missing; otherwise it
 * wires the adapter, list and refresh layout and requests page 1. listSeckill's callback replaces
 * or appends rows, chooses the pull directions by page fullness, and on failure steps pageNumber
 * back so a later pull-up repeats the failed page. Tapping a row opens the goods detail screen
 * with the item and SKU ids.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.britenor.citysocial.api.consumer.ShopApi;
import com.britenor.citysocial.dto.consumer.SeckillDto;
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
 * 商铺秒杀列表
 */
public class ShopSeckillActivity extends BasicActivity{

    private QuickAdapter<SeckillDto> adapter;
    private long shopId;
    /**
     * Requested page size; a reply with fewer rows than this is taken as the last page.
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

    /**
     * Works from any Context. The shop id travels as an Intent extra under the same key that
     * onGetBundle reads.
     */
    public static void open(Context context, long shopId) {
        Intent intent = new Intent(context, ShopSeckillActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // -1 stands for a missing shop id and makes init close the screen.
        shopId = bundle.getLong("shopId", -1);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_sec_kill;
    }

    @Override
    protected void init() {
        if (shopId == -1) {
            showMessage("无效商铺");
            finish();
        } else {
            shopApi = Http.http.createApi(ShopApi.class);

            // Prices are parsed to double and shown with two decimals. The sold fraction is scaled
            // to a whole percent by truncation, so 0.996 shows 99%. The sold-out layer appears
            // only when that percent is exactly 100.
            adapter = new QuickAdapter<SeckillDto>(this, R.layout.item_seckill_list) {
                @Override
                protected void convert(BaseAdapterHelper helper, SeckillDto item) {
                    ImageView goodsImg = helper.getImageView(R.id.goods_img);
                    GlideUtil.loadPicture(item.getItemImage(), goodsImg);
                    helper.setText(R.id.name, item.getTitle())
                            .setText(R.id.money, "秒杀价：￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getActivityPrice())))
                            .setText(R.id.original_price, "￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())))
                            .setProgress(R.id.progress, (int) (item.getSoldPercent() * 100))
                            .setText(R.id.progress_text, (int) (item.getSoldPercent() * 100) + "%")
                            .setVisible(R.id.sold_out_layout, (int) (item.getSoldPercent() * 100) == 100);

                    // setFlags replaces the paint's existing flags rather than adding to them,
                    // leaving hinting and strike-through on the original price.
                    TextView originalPrice = helper.getTextView(R.id.original_price);
                    originalPrice.getPaint().setFlags(Paint.HINTING_ON | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            };

            mList.setAdapter(adapter);
            adapter.setOnItemClickListener(onItemClickListener);
            mList.setLayoutManager(new LinearLayoutManager(context));
            mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 20, 0));
            RefreshLayoutSet.set(mRefresh);
            mRefresh.setOnRefreshListener(refreshListener);


            listSeckill(1);
        }


    }

    /**
     * Fetches one page of items. Page 1 also resets pageNumber so paging restarts after a refresh.
     */
    private void listSeckill(final int pageNum) {
        if (pageNum == 1) {
            pageNumber = pageNum;
        }
        shopApi.listSeckill(pageNum, pageMax, shopId).enqueue(new CallBack<List<SeckillDto>>() {
            @Override
            public void success(List<SeckillDto> response) {
                mRefresh.setRefreshing(false);
                // A short page hides pull-up. For example, 4 rows of 10 leaves only TOP, while 10
                // rows allows BOTH.
                if (response.size() < pageMax) {
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Page 1 replaces every row, discarding earlier pages; any other page is appended
                // to the end.
                if (pageNum == 1) {
                    adapter.replaceAll(response);
                } else {
                    adapter.addAll(response);
                }
            }

            @Override
            public void fail(int code) {
                mRefresh.setRefreshing(false);
                // Steps back only when pageNumber still equals the failed page. With pageNumber 3
                // and page 3 failing, it returns to 2, so the next pull-up retries 3. If a refresh
                // has meanwhile reset it to 1, the values differ and nothing changes.
                if (pageNum != 1 && pageNumber == pageNum) {
                    pageNumber--;
                }
                ToastUtils.showToast(context, code);
            }
        });
    }

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            listSeckill(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // Incremented before the request so the next page is asked for; the fail path undoes
            // it.
            pageNumber++;
            listSeckill(pageNumber);
        }
    };

    private OnItemClickListener<SeckillDto> onItemClickListener = new OnItemClickListener<SeckillDto>() {
        @Override
        public void onItemClick(View view, int position, SeckillDto item) {
            GoodsDetailsActivity.openSecKill(ShopSeckillActivity.this, item.getItemId(), item.getSkuId());
        }

        @Override
        public void onItemLongClick(View view, int position, SeckillDto item) {

        }
    };

}
