/*
 * Lists the order items whose refund status is 0 and opens the refund form for the one tapped. The
 * item list travels in the launching Intent as a JSON string and is parsed back in onGetBundle.
 * init filters it and shows it in a RecyclerView, and a tap hands the item's order item id to
 * ApplyRefundActivity and closes this screen.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款选择商品
 */
public class ChoiceRefundGoodsActivity extends BasicActivity {
    /**
     * This is the key of the JSON-encoded item list in the Bundle.
     */
    private static String KEY_GOODS = "key_goods";
    @InjectView(R.id.goods_list)
    RecyclerView mGoodsList;
    private QuickAdapter<OrderDto.OrderItemEntity> adapter = null;
    private List<OrderDto.OrderItemEntity> goods = null;

    public static void open(Context context, List<OrderDto.OrderItemEntity> goods) {
        Intent intent = new Intent(context, ChoiceRefundGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GOODS, JsonUtil.toJson(goods));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // The anonymous TypeToken keeps the generic element type, so Gson rebuilds a list of
            // OrderItemEntity rather than generic maps.
            goods = JsonUtil.fromJson(bundle.getString(KEY_GOODS), new TypeToken<List<OrderDto.OrderItemEntity>>() {
            });
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_choice_refund_goods;
    }

    @Override
    protected void init() {
        adapter = new QuickAdapter<OrderDto.OrderItemEntity>(this, R.layout.item_order_list_goods_details) {
            @Override
            protected void convert(BaseAdapterHelper helper, final OrderDto.OrderItemEntity item) {
                ImageView goodsImg = helper.getImageView(R.id.goods_img);
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.goods_money, StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));
                helper.setText(R.id.buy_number, StringUtil.toString("x" + item.getNum()));
                helper.setText(R.id.goods_info, item.getSkuInfo());
                GlideUtil.loadPicture(item.getPic(), goodsImg);
            }
        };
        mGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mGoodsList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
        mGoodsList.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        // With a null or empty list the adapter is never filled; if every item has a nonzero
        // refund status, it is filled with an empty list.
        if (goods != null && goods.size() > 0) {
            List<OrderDto.OrderItemEntity> newGoods = new ArrayList<>();
            for (OrderDto.OrderItemEntity entity : goods) {
                if (entity.getRefundStatus() == 0) {
                    newGoods.add(entity);
                }
            }
            adapter.replaceAll(newGoods);
        }
    }

    private OnItemClickListener<OrderDto.OrderItemEntity> itemClickListener = new OnItemClickListener<OrderDto.OrderItemEntity>() {
        @Override
        public void onItemClick(View view, int position, OrderDto.OrderItemEntity item) {
            // Only the tapped item's order item id is passed on; finishing first means that going
            // back from the refund form skips this picker.
            ApplyRefundActivity.open(ChoiceRefundGoodsActivity.this, item.getOrderItemId());
            finish();
        }

        @Override
        public void onItemLongClick(View view, int position, OrderDto.OrderItemEntity item) {

        }
    };
}
