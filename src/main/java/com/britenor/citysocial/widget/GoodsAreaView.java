/*
 * Custom RelativeLayout that shows an area header (image, name, "more" button) above up to three
 * goods slots. The constructor inflates the layout, injects the views, then reads the areaName,
 * areaImage and areaType attributes to fill the header and choose what the "more" button opens.
 * setGoodsData copies the given list and fills the slots in order, hiding unused ones. Each filled
 * slot container carries its GoodsDto as a tag, which goodsListener reads to open the details
 * screen. For type 3 the "more" button uses shopId, so setShopId must be called before that button
 * is tapped.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.ShopSeckillActivity;
import com.britenor.citysocial.activity.consumer.main.ProductsListActivity;
import com.britenor.citysocial.activity.consumer.main.SeckillAreaActivity;
import com.britenor.citysocial.dto.consumer.GoodsDto;
import com.britenor.citysocial.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsAreaView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Stays -1 until setShopId is called and is read only by the "more" button when mType is 3.
	 */
	private long shopId = -1;//如果type = 3时适用,店铺id

	/**
	 * 区域图片
	 */
	@InjectView(R.id.area_img)
	ImageView mAreaImg;
	/**
	 * 区域名称
	 */
	@InjectView(R.id.area_name)
	TextView  mAreaName;
	/**
	 * 全部按钮
	 */
	@InjectView(R.id.more_btn)
	LinearLayout mMoreBtn;

	/**
	 * The 11/22/33 suffixes tie these "price"/"distance" labels to slots 1, 2 and 3; setGoodsData
	 * shows each pair only when its slot is filled.
	 */
	@InjectView(R.id.goods_money_11)
	TextView          goods_money_11;
	@InjectView(R.id.goods_distance_11)
	TextView          goods_distance_11;
	@InjectView(R.id.goods_money_22)
	TextView          goods_money_22;
	@InjectView(R.id.goods_distance_22)
	TextView          goods_distance_22;
	@InjectView(R.id.goods_money_33)
	TextView          goods_money_33;
	@InjectView(R.id.goods_distance_33)
	TextView          goods_distance_33;
	/**
	 * 商品图片集合
	 */
	@InjectViews({R.id.goods_img_1, R.id.goods_img_2, R.id.goods_img_3})
	List<ImageView>   mGoodImgs;
	/**
	 * 商品名称集合
	 */
	@InjectViews({R.id.goods_name_1, R.id.goods_name_2, R.id.goods_name_3})
	List<TextView>    mGoodNames;
	/**
	 * 商品金额集合
	 */
	@InjectViews({R.id.goods_money_1, R.id.goods_money_2, R.id.goods_money_3})
	List<TextView>    mGoodMoneys;
	/**
	 * 商品距离集合
	 */
	@InjectViews({R.id.goods_distance_1, R.id.goods_distance_2, R.id.goods_distance_3})
	List<TextView>    mGoodDistances;

	/**
	 * Index i in this list and in the four lists above refers to the same slot, and setGoodsData
	 * loops over this list's size.
	 */
	@InjectViews({R.id.goods_layout_1, R.id.goods_layout_2, R.id.goods_layout_3})
	List<RelativeLayout>   mGoodLayouts;     //商品的容器集合

	private String mNowAreaName;//当前区域名
	private int    mNowAreaResId;//当前资源id
	/**
	 * The constructor always replaces -1 with the areaType attribute, which falls back to 1 when
	 * it is absent.
	 */
	private int    mType = -1;//类型


	/**
	 * Private copy of the last list passed to setGoodsData; its contents are replaced on each
	 * call.
	 */
	private List<GoodsDto> data = null;


	public GoodsAreaView(Context context) {
		this(context, null);
	}

	public GoodsAreaView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Passing this as the root attaches the inflated children now, which ButterKnife.inject
		// needs because it searches this view's hierarchy.
		LayoutInflater.from(context).inflate(R.layout.view_goods_area, this);//加载布局到这GoodsAreaView控件里
		ButterKnife.inject(this);

		data = new ArrayList<GoodsDto>();

		// With a null attrs, as from the one-argument constructor, the reads below return their
		// defaults: null name, -1 image, type 1.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GoodsAreaView);

		try {
			mNowAreaName = array.getString(R.styleable.GoodsAreaView_areaName);//当前获取的名称
			mNowAreaResId = array.getResourceId(R.styleable.GoodsAreaView_areaImage, -1);//当前获取的图片资源id
			mType = array.getInteger(R.styleable.GoodsAreaView_areaType, 1);
		} finally {
			// Recycled in finally so the TypedArray is released even if one of the reads throws.
			array.recycle();
		}

		//判断资源id是否获取到
		if (mNowAreaResId != -1) {
			mAreaImg.setImageResource(mNowAreaResId);
		}
		//判断名称是否为null
		if (!StringUtil.isEmpty(mNowAreaName)) {
			mAreaName.setText(mNowAreaName);//设置区域名称
		}

		mMoreBtn.setOnClickListener(this);//点击事件
	}

	/**
	 * 设置商品
	 *
	 * @param data
	 */
	public void setGoodsData(List<GoodsDto> data) {
		// max is the last slot index to fill: five goods give 2, two goods give 1, and an empty
		// list gives -1, which hides every slot. A null list throws at size() before anything
		// changes.
		int max = 0;
		if (data.size() >= 3) {
			max = 2;
		} else {
			max = data.size() - 1;
		}
		this.data.clear();
		this.data.addAll(data);

		// All slots are visited, not just filled ones, so slots filled by an earlier call are
		// hidden and cleared when the new list is shorter.
		for (int i = 0; i <= mGoodLayouts.size() - 1; i++) {
			int visibility = View.VISIBLE;

			if (i <= max) {
				GoodsDto item = data.get(i);
				mGoodNames.get(i).setText(item.getTitle());

				// 初始化商品的价格和距离
				goods_money_11.setText("价格: ");
				goods_distance_11.setText("距离: ");
				goods_money_22.setText("价格: ");
				goods_distance_22.setText("距离: ");
				goods_money_33.setText("价格: ");
				goods_distance_33.setText("距离: ");

				// Shows the regular price first; for seckill items the next branch overwrites it
				// with the activity price.
				mGoodMoneys.get(i).setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));
				mGoodDistances.get(i).setText(DistanceUtil.toString(item.getDistance()));

				// A nonzero skuId marks a seckill item. It takes its picture from getItemImage and
				// its price from getActivityPrice; other items use getImage and keep the regular
				// price.
				if (item.getSkuId() != 0) { //当里面的商品是秒杀的产品时
					GlideUtil.loadPicture(item.getItemImage(), mGoodImgs.get(i));//加载图片
					mGoodMoneys.get(i).setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getActivityPrice()))));//设置秒杀价格
				} else {
					GlideUtil.loadPicture(item.getImage(), mGoodImgs.get(i));
				}
				visibility = View.VISIBLE;

				// goodsListener reads this tag, so the listener is attached only to slots that
				// have an item.
				mGoodLayouts.get(i).setTag(item);//对应的点击的位置设置对应的item标记
				mGoodLayouts.get(i).setOnClickListener(goodsListener);
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots
				// stay where they are.
				visibility = View.INVISIBLE;
				// Clearing the tag and listener stops a hidden slot from opening an item left from
				// an earlier call.
				mGoodLayouts.get(i).setTag(null);
				mGoodLayouts.get(i).setOnClickListener(null);
			}
			// 设置控件的可见性
			mGoodImgs.get(i).setVisibility(visibility);
			mGoodNames.get(i).setVisibility(visibility);
			mGoodMoneys.get(i).setVisibility(visibility);
			mGoodDistances.get(i).setVisibility(visibility);
			// These six labels belong to the three slots by number and follow whether that slot
			// is filled.
			goods_money_11.setVisibility(max >= 0 ? View.VISIBLE : View.INVISIBLE);
			goods_distance_11.setVisibility(max >= 0 ? View.VISIBLE : View.INVISIBLE);
			goods_money_22.setVisibility(max >= 1 ? View.VISIBLE : View.INVISIBLE);
			goods_distance_22.setVisibility(max >= 1 ? View.VISIBLE : View.INVISIBLE);
			goods_money_33.setVisibility(max >= 2 ? View.VISIBLE : View.INVISIBLE);
			goods_distance_33.setVisibility(max >= 2 ? View.VISIBLE : View.INVISIBLE);
		}
	}

	//点击商品跳转到商品详情
	private View.OnClickListener goodsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is always a GoodsDto here because the listener is attached only to slots
			// that setGoodsData filled and tagged.
			GoodsDto goodsDto = (GoodsDto) v.getTag();

			// Uses the same skuId test as the display: seckill items open with their skuId as well
			// as their item id.
			if (goodsDto.getSkuId() != 0) {
				GoodsDetailsActivity.openSecKill(getContext(), goodsDto.getItemId(), goodsDto.getSkuId());
			} else {
				GoodsDetailsActivity.open(getContext(), goodsDto.getItemId());
			}
		}
	};

	//设置显示的商品的shop id
	public void setShopId(long shopId) {
		// Only the "more" button reads this value, and only when mType is 3.
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {
		// Only more_btn registers this view as its listener in the shown code.
		switch (v.getId()) {
			case R.id.more_btn:

				// Type 1 opens the product list with a fixed 1 and the area name, type 2 opens the
				// seckill area and type 3 opens the shop's seckill page; any other type does
				// nothing.
				if (mType == 1) {
					ProductsListActivity.open(getContext(), 1, mNowAreaName);
				} else if (mType == 2) {
					SeckillAreaActivity.open(getContext());
				} else if (mType == 3) {
					ShopSeckillActivity.open(getContext(), shopId);
				}

				break;
		}
	}
}
