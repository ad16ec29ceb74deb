/*
 * Lists a shop's upcoming goods as rows inside contentLayout, plus a more button. setGoodsData
 * inflates one row per PanicGoingDto and tags the row with its item, and a shared click listener
 * reads that tag back to open the item's detail screen. The more button opens the shop's full list
 * using the id given to setShopId.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.PanicBuyDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.ShopListGoActivity;
import com.britenor.citysocial.dto.consumer.PanicGoingDto;

import java.util.List;

/**
 * 店铺即将上架(抢购 商品)列表
 */
public class ShopListGoAreaView extends LinearLayout {

    @InjectView(R.id.content_layout)
    LinearLayout contentLayout;

    /**
     * Stays -1 until setShopId is called, and whatever it holds is what the more button passes on.
     */
    private long shopId = -1;

    private View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the DTO set in addItemView, so the one shared listener still finds each
            // row's own item.
            PanicGoingDto item = (PanicGoingDto) v.getTag();
            PanicBuyDetailsActivity.openNotEnd(getContext(),item.getId(),-1L,true);
        }
    };

    public ShopListGoAreaView(Context context) {
        super(context);
        init();
    }

    public ShopListGoAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopListGoAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_shop_list_go_area, this);
        ButterKnife.inject(this);
    }


    public void setGoodsData(List<PanicGoingDto> data) {
        // Old rows are removed only for a non-empty list, so an empty list leaves the previous
        // rows shown; a null list throws at size().
        if(data.size()>0){
            contentLayout.removeAllViews();
        }
        for (PanicGoingDto panicGoingDto :data){
            addItemView(panicGoingDto);
        }
    }

    private void addItemView(PanicGoingDto item) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_panicbuying_1,null);
        ImageView goodsImg = (ImageView) view.findViewById(R.id.goods_img);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView money = (TextView) view.findViewById(R.id.money);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
        TextView joined = (TextView) view.findViewById(R.id.joined);
        TextView target = (TextView) view.findViewById(R.id.target);
        TextView surplus = (TextView) view.findViewById(R.id.surplus);

        GlideUtil.loadPicture(item.getImage(),goodsImg);
        name.setText(item.getName());
        money.setText("￥" + item.getPrice());
        // The price text is filled but hidden; INVISIBLE still reserves its space in the row.
        money.setVisibility(INVISIBLE);
        progress.setMax(item.getTarget());
        progress.setProgress(item.getJoined());
        joined.setText(StringUtil.toString(Integer.valueOf(item.getJoined())));
        target.setText(StringUtil.toString(Integer.valueOf(item.getTarget())));
        // Remaining count is target minus joined, e.g. target 50 and joined 30 show 20, the same
        // gap the progress bar shows.
        surplus.setText(StringUtil.toString(Integer.valueOf(item.getTarget()-item.getJoined())));

        view.setTag(item);
        view.setOnClickListener(onClickListener);

        contentLayout.addView(view);
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    @OnClick(R.id.more_btn)
    public void onClick() {
        // Needs the host context to be a BasicActivity; any other context fails this cast.
        ShopListGoActivity.open((BasicActivity) getContext(),shopId);
    }
}
