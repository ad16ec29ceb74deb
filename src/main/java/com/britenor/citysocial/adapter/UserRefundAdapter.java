/*
 * Binds refund request rows: a status label built from two codes, shop, goods title and options,
 * image, and the payment and refund amounts formatted to two decimals. Tapping the row opens order
 * details for the refund, the refund-details button opens refund details, and the shop area opens
 * the shop; each uses the record's orderCancelId or the stored shopId.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.OrderDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.RefundDetailsActivity;
import com.britenor.citysocial.dto.RefundDto;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

public class UserRefundAdapter extends QuickAdapter<RefundDto> {
	private Context context;

	public UserRefundAdapter(Context context) {
		super(context, R.layout.item_refund_list);
		this.context = context;
		// Field initializers run before the constructor body, so onItemClickListener is already
		// assigned when it is registered here.
		setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, RefundDto item) {
		// Starts empty, so any status or refund status without a case shows a blank label.
		String orderState = "";
		switch(item.getStatus()){
			case 1:
				orderState = "正在申请退款";
				break;
			case 2:
				orderState = "同意退款/待收货";
				break;
			case 3:
				orderState = "拒绝退款";
				break;
			case 4:
				// Status 4 is split by refundStatus; for example, status 4 with refundStatus 2
				// shows "退款成功".
				switch(item.getRefundStatus()){
					case 1:
						orderState = "待平台退款";
						break;
					case 2:
						orderState = "退款成功";
						break;
					case 3:
						orderState = "退款失败";
						break;
				}
				break;
		}
		helper.setText(R.id.order_state, orderState)
				.setText(R.id.shop_name, item.getShopName())
				.setTag(R.id.refund_details, R.id.dataType, item)
				.setText(R.id.goods_money, String.format("￥%s", StringUtil.to2Decimal(StringUtil.toDouble(item.getPayment()))))
				.setText(R.id.title, item.getTitle())
				.setText(R.id.goods_info, item.getSkuInfo())
				.setText(R.id.payment, String.format("交易金额：￥%s",StringUtil.to2Decimal(StringUtil.toDouble(item.getPayment()))))
				.setText(R.id.refund, String.format("退款金额：￥%s", StringUtil.to2Decimal(StringUtil.toDouble(item.getRefund()))))
				.setOnClickListener(R.id.refund_details, operationListener)
				.setTag(R.id.shop_layout, R.id.shopId, StringUtil.toLong(item.getShopId()))
				.setOnClickListener(R.id.shop_layout, shopDetailListener);

		ImageView goodsImg = helper.getImageView(R.id.goods_img);
		GlideUtil.loadPicture(item.getPic(), goodsImg);

	}

	/**
	 * A tap anywhere on the row opens order details in refund mode, keyed by the record's
	 * orderCancelId.
	 */
	private OnItemClickListener onItemClickListener = new OnItemClickListener<RefundDto>() {
		@Override
		public void onItemClick(View view, int position, RefundDto item) {
			OrderDetailsActivity.openRefund(context, item.getOrderCancelId());
		}

		@Override
		public void onItemLongClick(View view, int position, RefundDto item) {

		}
	};

	private View.OnClickListener operationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RefundDto refund = (RefundDto) v.getTag(R.id.dataType);
			RefundDetailsActivity.open(context, refund.getOrderCancelId());
		}
	};

	private View.OnClickListener shopDetailListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			long shopId = (Long) v.getTag(R.id.shopId);
			// The cast requires the context given to the constructor to be a BasicActivity,
			// although the constructor accepts any Context.
			ShopDetailsActivity.open((BasicActivity) context, shopId);
		}
	};
}
