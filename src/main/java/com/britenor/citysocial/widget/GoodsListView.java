/*
 * Vertical list of order items. setData replaces all rows, inflating one row per item that shows
 * title, price, quantity, SKU info, picture and optionally a refund status. Tapping a row opens
 * the goods details for the item id stored on the row. setNeedClick and setNeedItemStatus are read
 * only while rows are built, so they must be called before setData to take effect.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.dto.OrderDto;

import java.util.List;

public class GoodsListView extends LinearLayoutCompat implements View.OnClickListener {
	private LayoutInflater inflater = null;

	/**
	 * Both flags are read per row in addChildView, so changing them does not alter rows that
	 * already exist.
	 */
	private boolean isNeedClick = true;
	private boolean isNeedItemStatus = true;

	public GoodsListView(Context context) {
		this(context, null);
	}

	public GoodsListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflater = LayoutInflater.from(context);
		setDividerDrawable(getResources().getDrawable(R.drawable.shape_divider));
		setOrientation(LinearLayoutCompat.VERTICAL);
	}

	public void setData(List<OrderDto.OrderItemEntity> list) {
		// Old rows are removed first, so a null or empty list leaves the view empty.
		removeAllViews();
		if (list == null || list.size() == 0) return;
		for (OrderDto.OrderItemEntity item : list) {
			addChildView(item);
		}
	}

	private void addChildView(OrderDto.OrderItemEntity goods) {
		// attachToRoot is false so the row gets layout params from this parent but is only added
		// at the end, after it has been filled.
		View v = inflater.inflate(R.layout.item_order_list_goods_details, this, false);

		TextView title = (TextView) v.findViewById(R.id.title);
		TextView money = (TextView) v.findViewById(R.id.goods_money);
		TextView number = (TextView) v.findViewById(R.id.buy_number);
		TextView info = (TextView) v.findViewById(R.id.goods_info);
		TextView status = (TextView) v.findViewById(R.id.status);
		ImageView goodsImg = (ImageView) v.findViewById(R.id.goods_img);

		title.setText(goods.getTitle());
		money.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(goods.getPrice()))));
		number.setText(StringUtil.toString("x" + goods.getNum()));
		info.setText(goods.getSkuInfo());
		GlideUtil.loadPicture(goods.getPic(), goodsImg);
		// Refund status 0 hides the label, 1 to 3 get their own text and any other value shows
		// "unknown status". When this flag is off, the label is left as the row layout defines it.
		if (isNeedItemStatus) {
			String refundStatusStr = "";

			status.setVisibility(VISIBLE);
			switch (goods.getRefundStatus()) {
				case 0:
					status.setVisibility(INVISIBLE);
					break;
				case 1:
					refundStatusStr = "待退款";
					break;
				case 2:
					refundStatusStr = "退款成功";
					break;
				case 3:
					refundStatusStr = "退款失败";
					break;
				default:
					refundStatusStr = "未知状态";
					break;
			}

			status.setText(refundStatusStr);
		}

		// The item id is kept under the goodsId key so that onClick can read it back from the
		// tapped row.
		v.setTag(R.id.goodsId, goods.getItemId());

		if (isNeedClick) {
			v.setOnClickListener(this);
		}

		addView(v);
	}

	@Override
	public void onClick(View v) {
		// The tag is converted with StringUtil.toLong; an id of -1 shows a toast instead of
		// opening the details screen.
		long itemId = StringUtil.toLong(v.getTag(R.id.goodsId));

		if (itemId != -1) {
			GoodsDetailsActivity.open(getContext(), itemId);
		} else {
			Toast.makeText(getContext(), "商品Id为-1", Toast.LENGTH_SHORT).show();
		}
	}

	public void setNeedClick(boolean needClick) {
		isNeedClick = needClick;
	}

	public void setNeedItemStatus(boolean needItemStatus) {
		isNeedItemStatus = needItemStatus;
	}
}
