/*
 * Binds each user order row: it shows shop, item count, total and postage, then picks a status
 * label and the action buttons for the order's status code. Per-row data (order id, amount,
 * adapter position, shop id) is stored as view tags during binding, so one shared click listener
 * per action can serve every row by reading the tag back from the tapped view. Confirm, cancel and
 * delete ask for confirmation, call OrderApi, and on success notify the OnUpdateListener set
 * through setUpdateListener. Pay, evaluate, refund, logistics and shop clicks open other
 * activities.
 */
package com.britenor.citysocial.adapter;

import android.view.View;
import android.widget.Toast;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.PayOrderActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.ChoiceRefundGoodsActivity;
import com.britenor.citysocial.activity.consumer.user.LogisticsActivity;
import com.britenor.citysocial.activity.consumer.user.UserEvaluateActivity;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.GoodsListView;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

public class UserOrderAdapter extends QuickAdapter<OrderDto> {

	/**
	 * Format templates filled in convert; for example, a totalNum of 3 gives "共3件商品" and a postFee
	 * of 5 gives "(含运费 ￥5)".
	 */
	private String goodsNumber = "共%s件商品";
	private String cost = "合计：￥%s";
	private String postFee = "(含运费 ￥%s)";

	/**
	 * Codes compared against item.getStatus() in convert; -1 has no case there, so an order
	 * carrying it would reach the default branch.
	 */
	public static final int TYPE_ALL = -1;
	public static final int TYPE_ALREADY_CANCEL = 0;// 已取消
	public static final int TYPE_PENDING_PAYMENT = 1;// 待支付
	public static final int TYPE_PAYEDOVERTIME = 9;//付款超时
	public static final int TYPE_ALREADY_PAID = 10;// 买家已付款
	public static final int TYPE_DELIVERED = 20;// 卖家发货
	public static final int TYPE_SUCCESSFUL_TRADE = 30;// 交易成功
	public static final int TYPE_ALREADY_COMMENT = 40;// 已评价
	public static final int TYPE_REFUND = 50;// 申请售后或退货
	public static final int TYPE_REFUND_AGREE = 60;// 申请售后成功
	public static final int TYPE_REFUND_REFUSE = 70;// 申请售后失败

	private OrderApi orderApi = null;
	/**
	 * Called after a successful confirm, cancel or delete so the owner can reload the list; null
	 * means nobody is told.
	 */
	private OnUpdateListener listener = null;
	/**
	 * Used for the loading dialog and as the owner of the alert dialogs, so those steps need the
	 * BasicActivity given to the constructor.
	 */
	private BasicActivity activity = null;

	public UserOrderAdapter(BasicActivity context) {
		super(context, R.layout.item_order_list);
		activity = context;
		orderApi = Http.http.createApi(OrderApi.class);
		// A single CommitDialog is built here and reused by every receipt confirmation instead of
		// one per click.
		commitDialog = new CommitDialog(context);
		commitDialog.setTitle("提示");
		commitDialog.setCancelColor(context.getResources().getColor(R.color.colormain));
	}

	@Override
	protected void convert(BaseAdapterHelper helper, OrderDto item) {
		// Rows are recycled, so every button is hidden first; otherwise a button shown for an
		// earlier order's status would stay visible on this one.
		hidenOperationBtn(helper);
		GoodsListView orderGoods = helper.getView(R.id.order_goods);
		orderGoods.setNeedClick(false);
		orderGoods.setData(item.getOrderItem());

		// The shop id is stored under the R.id.shopId key, and shopDetailListener reads it back to
		// know which shop to open.
		helper.setText(R.id.shop_name, item.getShopName()).setText(R.id.goods_number, String.format(goodsNumber, item.getTotalNum()))
				.setText(R.id.cost, String.format(cost, item.getTotalPaymen())).setText(R.id.post_fee, String.format(postFee, item.getPostFee()))
				.setTag(R.id.shop_layout, R.id.shopId, StringUtil.toLong(item.getShopId())).setOnClickListener(R.id.shop_layout, shopDetailListener);

		switch (item.getStatus()) {
			case TYPE_ALREADY_CANCEL:
				helper.setText(R.id.order_state, "买家已取消").setVisible(R.id.delete_order, true)
						.setTag(R.id.delete_order, R.id.orderId, StringUtil.toLong(item.getOrderId())).setOnClickListener(R.id.delete_order, deleteListener);
				break;
			case TYPE_PENDING_PAYMENT:
				helper.setText(R.id.order_state, "等待买家付款").setVisible(R.id.cancel_order, true)
						.setTag(R.id.cancel_order, R.id.orderId, StringUtil.toLong(item.getOrderId())).setOnClickListener(R.id.cancel_order, cancelListener)
						.setVisible(R.id.pay, item.getRemainTimeSecond() <= 0 ? false : true)
						.setTag(R.id.pay, R.id.orderId, StringUtil.toLong(item.getOrderId()))
						.setTag(R.id.pay, R.id.money, StringUtil.toFloat(item.getTotalPaymen()))
						.setOnClickListener(R.id.pay, payListener);
				break;
			case TYPE_PAYEDOVERTIME:
				helper.setText(R.id.order_state, "付款超时")
						.setVisible(R.id.cancel_order,true)
						.setTag(R.id.cancel_order, R.id.orderId, StringUtil.toLong(item.getOrderId()))
						.setOnClickListener(R.id.cancel_order, cancelListener);
				break;
			case TYPE_ALREADY_PAID:
				// The adapter position, not the order id, is stored here because refundListener
				// looks the order up with getItem(position).
				helper.setText(R.id.order_state, "买家已付款").setVisible(R.id.apply_refund, true).setTag(R.id.apply_refund, R.id.postion, helper.getAdapterPosition())
						.setOnClickListener(R.id.apply_refund, refundListener).setTag(R.id.notice_send, R.id.orderId, StringUtil.toLong(item.getOrderId())).setVisible(R.id.notice_send, true)
						.setOnClickListener(R.id.notice_send, remindListener).setVisible(R.id.apply_refund, item.getRefundSize() == 0 ? false : true);
				break;
			case TYPE_DELIVERED:
				helper.setText(R.id.order_state, "卖家已发货").setVisible(R.id.look_logistics, true).setVisible(R.id.confirm_receipt, true)
						.setTag(R.id.confirm_receipt, R.id.orderId, StringUtil.toLong(item.getOrderId()))
						.setTag(R.id.look_logistics, R.id.orderId, StringUtil.toLong(item.getOrderId()))
						.setOnClickListener(R.id.confirm_receipt, confirmListener).setOnClickListener(R.id.look_logistics, logisticsListener);
				break;
			case TYPE_SUCCESSFUL_TRADE:
				helper.setText(R.id.order_state, "交易成功").setVisible(R.id.delete_order, true).setTag(R.id.delete_order, R.id.orderId, StringUtil.toLong(item.getOrderId()))
						.setOnClickListener(R.id.delete_order, deleteListener).setVisible(R.id.apply_refund, true)
						.setTag(R.id.apply_refund, R.id.postion, helper.getAdapterPosition())
						.setOnClickListener(R.id.apply_refund, refundListener).setVisible(R.id.evaluate, true)
						.setTag(R.id.evaluate, R.id.orderId, StringUtil.toLong(item.getOrderId()))
						.setOnClickListener(R.id.evaluate, evaluateListener)
						.setVisible(R.id.apply_refund, item.getRefundSize() == 0 ? false : true).setVisible(R.id.apply_refund, false);
				break;
			case TYPE_ALREADY_COMMENT:
				helper.setText(R.id.order_state, "已评价").setVisible(R.id.delete_order, true).setTag(R.id.delete_order, R.id.orderId, StringUtil.toLong(item.getOrderId()))
						.setOnClickListener(R.id.delete_order, deleteListener);
				break;
			case TYPE_REFUND:
				helper.setText(R.id.order_state, "申请售后或退货").setVisible(R.id.delete_order, true).setTag(R.id.delete_order, R.id.orderId, StringUtil.toLong(item.getOrderId()))
						.setOnClickListener(R.id.delete_order, deleteListener);
				break;
			case TYPE_REFUND_AGREE:
				helper.setText(R.id.order_state, "申请售后成功").setVisible(R.id.delete_order, true).setTag(R.id.delete_order, R.id.orderId, StringUtil.toLong(item.getOrderId()))
						.setOnClickListener(R.id.delete_order, deleteListener);
				break;
			case TYPE_REFUND_REFUSE:
				helper.setText(R.id.order_state, "申请售后失败").setVisible(R.id.delete_order, true).setTag(R.id.delete_order, R.id.orderId, StringUtil.toLong(item.getOrderId()))
						.setOnClickListener(R.id.delete_order, deleteListener);
				break;
			default:
				// Unknown codes show the raw number; for example, status 5 displays "订单状态:5" with
				// every button hidden.
				helper.setText(R.id.order_state, "订单状态:" + item.getStatus());
				break;
		}
	}

	// Hides every operation button; convert() then shows the ones for the order's status
	private void hidenOperationBtn(BaseAdapterHelper helper) {
		helper.setVisible(R.id.cancel_order, false).setVisible(R.id.look_order, false).setVisible(R.id.delete_order, false).setVisible(R.id.confirm_receipt, false)
				.setVisible(R.id.notice_send, false).setVisible(R.id.pay, false).setVisible(R.id.apply_refund, false).setVisible(R.id.look_logistics, false)
				.setVisible(R.id.evaluate, false);
	}

	private CommitDialog commitDialog;
	/**
	 * Asks for confirmation in the shared commitDialog, and only then sends the confirm request
	 * for the tapped order.
	 */
	private View.OnClickListener confirmListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			commitDialog.setContent("请确认收到商品并且确认商品无误，否则有可能钱货两空！");
			// The callback is replaced on each click so that commit() reads the order id from this
			// click's view v and not from an earlier row.
			commitDialog.setCallback(new CommitDialog.Callback() {
				@Override
				public void commit() {
					final long orderId = (Long) v.getTag(R.id.orderId);
					activity.showLoadingDialog();
					orderApi.confirm(orderId).enqueue(new CallBack<Object>() {
						@Override
						public void success(Object response) {
							// The loading dialog is dismissed on both success and failure paths so
							// it never stays on screen after the request ends.
							activity.dismissLoadingDialog();
							Toast.makeText(context, "确认收货成功", Toast.LENGTH_SHORT).show();
							if (listener != null) {
								listener.onUpdate();
							}
						}

						@Override
						public void fail(int code) {
							activity.dismissLoadingDialog();
							ToastUtils.showToast(context, code);
						}
					});
				}

				@Override
				public void cancel() {

				}
			});
			commitDialog.show();
		}
	};

	private View.OnClickListener payListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			long orderId = (Long) v.getTag(R.id.orderId);
			float totalPayment = (Float) v.getTag(R.id.money);
			// Negative totals are clamped before opening payment; for example, -0.5 is passed as
			// 0.
			if (totalPayment < 0) {
				totalPayment = 0f;
			}
			PayOrderActivity.open(context, orderId, totalPayment);
		}
	};

	private View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final long orderId = (Long) v.getTag(R.id.orderId);
			// The order id is read before the dialog opens, and the cancel request is sent only
			// from the positive button.
			new IOSAlertDialog(activity).builder().setTitle("提示").setMsg("确定取消订单")
					.setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					}).setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showLoadingDialog();
					orderApi.cancel(orderId).enqueue(new CallBack<Object>() {
						@Override
						public void success(Object response) {
							activity.dismissLoadingDialog();
							Toast.makeText(context, "取消订单成功", Toast.LENGTH_SHORT).show();
							if (listener != null) {
								listener.onUpdate();
							}
						}

						@Override
						public void fail(int code) {
							activity.dismissLoadingDialog();
							ToastUtils.showToast(context, code);
						}
					});
				}
			}).show();
		}
	};

	/**
	 * Works like cancelListener, but calls orderApi.delete and shows a delete message on success.
	 */
	private View.OnClickListener deleteListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final long orderId = (Long) v.getTag(R.id.orderId);
			new IOSAlertDialog(activity).builder().setTitle("提示").setMsg("确定删除订单")
					.setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					}).setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showLoadingDialog();
					orderApi.delete(orderId).enqueue(new CallBack<Object>() {
						@Override
						public void success(Object response) {
							activity.dismissLoadingDialog();
							Toast.makeText(context, "删除订单成功", Toast.LENGTH_SHORT).show();
							if (listener != null) {
								listener.onUpdate();
							}
						}

						@Override
						public void fail(int code) {
							activity.dismissLoadingDialog();
							ToastUtils.showToast(context, code);
						}
					});
				}
			}).show();
		}
	};

	private View.OnClickListener evaluateListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final long orderId = (Long) v.getTag(R.id.orderId);
			// Finds the full OrderDto by a linear scan of the adapter data, opening evaluation for
			// the first order whose id matches and nothing if none does.
			List<OrderDto> orders = getData();
			for (OrderDto item : orders) {
				if (item.getOrderId() == orderId) {
					UserEvaluateActivity.open(context, item);
					break;
				}
			}

		}
	};

	private View.OnClickListener remindListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final long orderId = (Long) v.getTag(R.id.orderId);
			activity.showLoadingDialog();
			// Unlike confirm, cancel and delete, a successful reminder does not notify the update
			// listener, so the list is not reloaded.
			orderApi.deliveryRemind(orderId).enqueue(new CallBack<Object>() {
				@Override
				public void success(Object response) {
					activity.dismissLoadingDialog();
					Toast.makeText(context, "提醒卖家发货成功", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void fail(int code) {
					activity.dismissLoadingDialog();
					ToastUtils.showToast(context, code);
				}
			});
		}
	};

	private View.OnClickListener refundListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Uses the position recorded when the row was bound, so the list must not change
			// between that binding and the tap.
			int position = (Integer) v.getTag(R.id.postion);
			ChoiceRefundGoodsActivity.open(context, getItem(position).getOrderItem());
		}
	};

	private View.OnClickListener logisticsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final long orderId = (Long) v.getTag(R.id.orderId);
			// Opens tracking with only the order id from the tag.
			LogisticsActivity.open(context, orderId);
		}
	};

	public void setUpdateListener(OnUpdateListener listener) {
		this.listener = listener;
	}

	private View.OnClickListener shopDetailListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final long shopId = (Long) v.getTag(R.id.shopId);
			// The cast requires the adapter's context to be a BasicActivity.
			ShopDetailsActivity.open((BasicActivity) context, shopId);
		}
	};

	public interface OnUpdateListener {
		void onUpdate();
	}

}
