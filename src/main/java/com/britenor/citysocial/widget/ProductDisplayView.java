/*
 * A compound LinearLayout for one product section: a header with an optional icon and type label
 * taken from XML attributes, plus two columns of goods cards. setGoodsData rebuilds both columns
 * from a list and sends items alternately left and right. Each card carries its GoodsDto as a tag,
 * and one shared listener uses that tag to open the goods detail screen. The top bar's click is
 * left to the host through setTopBarClick.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.dto.consumer.GoodsDto;
import com.britenor.citysocial.utils.DistanceUtil;

import java.util.List;

public class ProductDisplayView extends LinearLayout {
    @InjectView(R.id.product_label)
    ImageView mProductLabel;
    @InjectView(R.id.product_type)
    TextView mProductType;
    @InjectView(R.id.left_goods_layout)
    LinearLayout mLeftGoodsLayout;
    @InjectView(R.id.right_goods_layout)
    LinearLayout mRightGoodsLayout;
    @InjectView(R.id.top_bar)
    LinearLayout mTopBar;

    /**
     * Kept from construction so each goods card can be inflated without a new lookup.
     */
    private LayoutInflater inflater = null;
    private String mNowProductType;
    private int mNowProductResId;

    public ProductDisplayView(Context context) {
        this(context, null);
    }

    public ProductDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to the view, so v is this view and
        // injection finds the children inside it.
        View v = inflater.inflate(R.layout.view_product_display, this);
        ButterKnife.inject(this, v);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProductDisplayView);
        try {
            mNowProductType = array.getString(R.styleable.ProductDisplayView_productType);
            // -1 stands for no productImage attribute, and the check below then keeps the layout's
            // default image.
            mNowProductResId = array.getResourceId(R.styleable.ProductDisplayView_productImage, -1);
        } finally {
            array.recycle();
        }
        if (mNowProductResId != -1) {
            mProductLabel.setImageResource(mNowProductResId);
        }
        // A missing or empty productType leaves the label's text as defined in the layout.
        if (!StringUtil.isEmpty(mNowProductType)) {
            mProductType.setText(mNowProductType);
        }
    }


    public void setTopBarClick(OnClickListener listener) {
        mTopBar.setOnClickListener(listener);
    }

    /**
     * Both columns are cleared first, so each call fully replaces the previous cards. Even indexes
     * go left and odd go right: five items give indexes 0, 2 and 4 on the left and 1 and 3 on the
     * right. An empty list just leaves both columns empty.
     */
    public void setGoodsData(List<GoodsDto> data) {
        mLeftGoodsLayout.removeAllViews();
        mRightGoodsLayout.removeAllViews();
        for (int i = 0; i <= data.size() - 1; i++) {
            if (i % 2 == 0) {
                addGoodsView(mLeftGoodsLayout, data.get(i));
            } else {
                addGoodsView(mRightGoodsLayout, data.get(i));
            }
        }
    }


    private void addGoodsView(LinearLayout layout, GoodsDto goods) {
        // Passing the column as parent without attaching it lets the card's own layout_*
        // attributes resolve against that column before addView.
        View v = inflater.inflate(R.layout.item_view_product_display, layout, false);
        ImageView img = (ImageView) v.findViewById(R.id.product_img);
        TextView title = (TextView) v.findViewById(R.id.product_title);
        TextView money = (TextView) v.findViewById(R.id.product_money);
        TextView distance = (TextView) v.findViewById(R.id.product_distance);
        GlideUtil.loadPicture(goods.getImage(), img);
        title.setText(goods.getTitle());
        // The price string is parsed to a double, formatted by to2Decimal and prefixed with the
        // yen sign.
        money.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(goods.getPrice()))));
        distance.setText(DistanceUtil.toString(goods.getDistance()));
        // The tag is the only link from a card back to its data, and productOnClick reads it.
        v.setTag(goods);
        v.setOnClickListener(productOnClick);
        layout.addView(v);
    }

    /**
     * One listener shared by every card. It casts the tag back to GoodsDto and opens details by
     * that item's id.
     */
    private OnClickListener productOnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            GoodsDto goodsDto = (GoodsDto) v.getTag();
            GoodsDetailsActivity.open(getContext(), goodsDto.getItemId());
        }
    };
}
