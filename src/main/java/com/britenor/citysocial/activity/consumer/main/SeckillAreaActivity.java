/*
 * Flash-sale screen: a time line of fixed slots sits above a paged list of sale items loaded from
 * the seckill API. Choosing a slot stores its index in timeSlot and reloads page 1. Pull-down
 * reloads page 1 and pull-up loads the next page. getSeckillData shares pageNumber with the
 * refresh listener: it resets pageNumber for page 1, and its callback steps pageNumber back when a
 * page fails. Each response also sets whether pull-up stays available, depending on whether the
 * page came back full.
 */
package com.britenor.citysocial.activity.consumer.main;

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
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.api.consumer.SeckillApi;
import com.britenor.citysocial.dto.consumer.SeckillDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.SeckillTimeLineView;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀专区
 */
public class SeckillAreaActivity extends BasicActivity {


    @InjectView(R.id.time_line)
    SeckillTimeLineView mTimeLine;
    @InjectView(R.id.seckill_list)
    RecyclerView mSeckillList;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;

    private QuickAdapter<SeckillDto> adapter = null;
    private SeckillApi seckillApi = null;
    /**
     * Index of the selected time slot, sent as the first argument of each list request. It starts
     * at 0 to match init, which marks the first label as current.
     */
    private int timeSlot = 0;
    private int pageNumber = 1;
    private int pageMax = 10;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_seckill_area;
    }

    @Override
    protected void init() {
        seckillApi = Http.http.createApi(SeckillApi.class);
        // The list must not be empty, because the first label is read as the current slot.
        List<String> seckillTime = getSeckillTime();
        mTimeLine.addData(seckillTime);
        mTimeLine.setCurrent(seckillTime.get(0));
        mTimeLine.setSelectedListener(selectedListener);
        adapter = new QuickAdapter<SeckillDto>(this, R.layout.item_seckill_list) {

            @Override
            protected void convert(BaseAdapterHelper helper, SeckillDto item) {
                ImageView goodsImg = helper.getImageView(R.id.goods_img);
                GlideUtil.loadPicture(item.getItemImage(), goodsImg);
                // Both prices are parsed to double and formatted to two decimals. The sold
                // fraction is multiplied by 100 and truncated for the bar and its label, so 0.456
                // shows 45%.
                helper.setText(R.id.name, item.getTitle())
                        .setText(R.id.money, "￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getActivityPrice())))
                        .setText(R.id.original_price, "￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())))
                        .setProgress(R.id.progress, (int) (item.getSoldPercent() * 100))
                        .setText(R.id.progress_text, (int) (item.getSoldPercent() * 100) + "%")
                        .setVisible(R.id.sold_out_layout, ((int) (item.getSoldPercent() * 100)) == 100);

                TextView originalPrice = helper.getTextView(R.id.original_price);
                // setFlags replaces all paint flags with strike-through plus anti-aliasing,
                // crossing out the original price.
                originalPrice.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            }
        };
        mSeckillList.setAdapter(adapter);
        mSeckillList.setLayoutManager(new LinearLayoutManager(this));
        mSeckillList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
        adapter.setOnItemClickListener(itemClickListener);
        // RefreshLayoutSet.set runs before the direction and listener are set, so the TOP
        // direction set here is what the layout starts with.
        RefreshLayoutSet.set(mRefresh);
        mRefresh.setDirection(RefreshLayoutDirection.TOP);
        mRefresh.setOnRefreshListener(refreshListener);
        // Loads the first page for slot 0 as soon as the screen is built.
        getSeckillData(1);
    }

    /**
     * Starts this screen with no extras; onGetBundle reads nothing.
     */
    public static void open(Context context) {
        Intent i = new Intent(context, SeckillAreaActivity.class);
        context.startActivity(i);
    }

    private OnItemClickListener<SeckillDto> itemClickListener = new OnItemClickListener<SeckillDto>() {


        @Override
        public void onItemClick(View view, int position, SeckillDto item) {
            // A tap opens the goods detail page in flash-sale mode, passing both the item id and
            // the SKU id.
            GoodsDetailsActivity.openSecKill(SeckillAreaActivity.this, item.getItemId(), item.getSkuId());
        }

        @Override
        public void onItemLongClick(View view, int position, SeckillDto item) {

        }
    };
    private SeckillTimeLineView.OnSelectedListener selectedListener = new SeckillTimeLineView.OnSelectedListener() {


        @Override
        public void onSelect(int position) {
            // Stores the chosen index before fetching, so the request uses the new slot and
            // restarts at page 1.
            timeSlot = position;
            getSeckillData(1);
        }
    };
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getSeckillData(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // Incremented before the fetch; fail() compares against it to decide whether to step
            // back.
            pageNumber++;
            getSeckillData(pageNumber);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, the time line is told to refresh against
        // the current time.
        mTimeLine.notifyTime();
    }

    /**
     * The four slot labels are returned in display order, and their positions are the indices
     * later sent as timeSlot.
     */
    private List<String> getSeckillTime() {
        List<String> list = new ArrayList<String>();
        list.add("12:00");
        list.add("14:00");
        list.add("18:00");
        list.add("0:00");
        return list;
    }

    private void getSeckillData(final int pageNum) {
        // Page 1 resets the counter, so the next pull-up asks for page 2.
        if (pageNum == 1) {
            pageNumber = pageNum;
        }
        seckillApi.list(timeSlot, pageNum, pageMax).enqueue(new CallBack<List<SeckillDto>>() {
            @Override
            public void success(List<SeckillDto> response) {
                mRefresh.setRefreshing(false);
                // Page 1 replaces the list. Later pages are appended without checking whether they
                // are still the current page.
                if (pageNum == 1) {
                    adapter.replaceAll(response);
                } else {
                    adapter.addAll(response);
                }
                // A short page leaves only pull-down available. A full page adds pull-up. For
                // example, 10 rows with pageMax 10 gives BOTH, and 6 rows gives TOP.
                if (response.size() < pageMax) {
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
            }

            @Override
            public void fail(int code) {
                mRefresh.setRefreshing(false);
                // A failed later page steps the counter back, so the next pull-up retries it. For
                // example, page 2 fails, pageNumber returns to 1, and the next pull-up requests 2
                // again.
                if (pageNum > 1 && pageNumber == pageNum) {
                    pageNumber--;
                }
                ToastUtils.showToast(context, code);
            }
        });
    }


}
