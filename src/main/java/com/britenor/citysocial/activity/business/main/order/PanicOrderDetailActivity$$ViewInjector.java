/*
 * Binds every view field that PanicOrderDetailActivity reads, looking each one up by its resource
 * id in the given source and casting it to the field's declared type. Four ids also get a
 * debounced click listener, and all four listeners forward to the same target.onClick, which tells
 * them apart by view id. One id, express_order, is looked up only for its listener and is never
 * stored in a field. reset undoes the field half of inject by nulling each field that inject
 * assigned, so it should run after inject on the same target.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.AutoHeightGridView;
import com.britenor.citysocial.widget.GoodsListView;

/**
 * The type bound ties the injector to PanicOrderDetailActivity or a subclass, so it can write the
 * package-private fields directly; a field renamed or made private there no longer matches the
 * assignments here.
 */
public class PanicOrderDetailActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.order.PanicOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Fields are set in layout-id order, and each findRequiredView fails with the quoted description
   * if the id is missing from the source, so a layout without any one of these ids stops inject at
   * that point and leaves the later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message; it names both the field and the method
    // because this one view serves both.
    view = finder.findRequiredView(source, R.id.rl_print_order, "field 'rl_print_order' and method 'onClick'");
    target.rl_print_order = finder.castView(view, R.id.rl_print_order, "field 'rl_print_order'");
    // The listener keeps the final target captured, so clicks reach the same activity instance
    // that inject filled; DebouncingOnClickListener drops repeat taps that arrive before it
    // re-enables itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on, views bound only as fields get no listener; castView fails if the layout's
    // view at that id isn't the field's type, for example if ll_deliver were not a RelativeLayout.
    view = finder.findRequiredView(source, R.id.ll_deliver, "field 'll_deliver'");
    target.ll_deliver = finder.castView(view, R.id.ll_deliver, "field 'll_deliver'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // Field names do not always follow the id: shop_name goes to shopName and, further down,
    // goods_img to goodIma, so a search by id alone won't find the field.
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.order_goods, "field 'orderGoods'");
    target.orderGoods = finder.castView(view, R.id.order_goods, "field 'orderGoods'");
    view = finder.findRequiredView(source, R.id.bill_number, "field 'billNumber'");
    target.billNumber = finder.castView(view, R.id.bill_number, "field 'billNumber'");
    view = finder.findRequiredView(source, R.id.bill_create_time, "field 'billCreateTime'");
    target.billCreateTime = finder.castView(view, R.id.bill_create_time, "field 'billCreateTime'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.pay_time, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.post_good_time_layout, "field 'postGoodTimeLayout'");
    target.postGoodTimeLayout = finder.castView(view, R.id.post_good_time_layout, "field 'postGoodTimeLayout'");
    view = finder.findRequiredView(source, R.id.apply_refund_time_layout, "field 'applyRefundTimeLayout'");
    target.applyRefundTimeLayout = finder.castView(view, R.id.apply_refund_time_layout, "field 'applyRefundTimeLayout'");
    // refundDetail is both a field and a click target, so the activity can change its visibility
    // and also receive its taps.
    view = finder.findRequiredView(source, R.id.refund_detail, "field 'refundDetail' and method 'onClick'");
    target.refundDetail = finder.castView(view, R.id.refund_detail, "field 'refundDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    // contact_buyer_layout also sends its clicks to onClick, and it is the only one of the four
    // that is also hidden or shown by pay type in the activity.
    view = finder.findRequiredView(source, R.id.contact_buyer_layout, "field 'contact_buyer_layout' and method 'onClick'");
    target.contact_buyer_layout = finder.castView(view, R.id.contact_buyer_layout, "field 'contact_buyer_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goodIma'");
    target.goodIma = finder.castView(view, R.id.goods_img, "field 'goodIma'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.buy_number, "field 'buyNum'");
    target.buyNum = finder.castView(view, R.id.buy_number, "field 'buyNum'");
    view = finder.findRequiredView(source, R.id.goods_money, "field 'goodMoney'");
    target.goodMoney = finder.castView(view, R.id.goods_money, "field 'goodMoney'");
    view = finder.findRequiredView(source, R.id.lucky_code, "field 'myLuckCode'");
    target.myLuckCode = finder.castView(view, R.id.lucky_code, "field 'myLuckCode'");
    // The grid is cast to the app's own AutoHeightGridView, so the layout must declare that exact
    // widget at this id or a subclass of it.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.expansion_icon, "field 'mMoreImg'");
    target.mMoreImg = finder.castView(view, R.id.expansion_icon, "field 'mMoreImg'");
    view = finder.findRequiredView(source, R.id.buy_count, "field 'buyCount'");
    target.buyCount = finder.castView(view, R.id.buy_count, "field 'buyCount'");
    view = finder.findRequiredView(source, R.id.total_commodity, "field 'totalCommodity'");
    target.totalCommodity = finder.castView(view, R.id.total_commodity, "field 'totalCommodity'");
    view = finder.findRequiredView(source, R.id.distribution_cost, "field 'distributionCost'");
    target.distributionCost = finder.castView(view, R.id.distribution_cost, "field 'distributionCost'");
    view = finder.findRequiredView(source, R.id.order_reduction, "field 'orderReduction'");
    target.orderReduction = finder.castView(view, R.id.order_reduction, "field 'orderReduction'");
    view = finder.findRequiredView(source, R.id.total_order, "field 'totalOrder'");
    target.totalOrder = finder.castView(view, R.id.total_order, "field 'totalOrder'");
    view = finder.findRequiredView(source, R.id.payment_method, "field 'paymentMethod'");
    target.paymentMethod = finder.castView(view, R.id.payment_method, "field 'paymentMethod'");
    view = finder.findRequiredView(source, R.id.express_information, "field 'expressInformation'");
    target.expressInformation = finder.castView(view, R.id.express_information, "field 'expressInformation'");
    // Only the listener is needed for express_order, so the view is fetched and wired but not
    // kept; reset therefore has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.express_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the 28 fields set by inject and nothing else; listeners already attached stay
   * on their views.
   */
  @Override public void reset(T target) {
    target.rl_print_order = null;
    target.ll_deliver = null;
    target.name = null;
    target.address = null;
    target.shopName = null;
    target.orderGoods = null;
    target.billNumber = null;
    target.billCreateTime = null;
    target.payTime = null;
    target.postGoodTimeLayout = null;
    target.applyRefundTimeLayout = null;
    target.refundDetail = null;
    target.bottomLayout = null;
    target.contact_buyer_layout = null;
    target.goodIma = null;
    target.mTitle = null;
    target.buyNum = null;
    target.goodMoney = null;
    target.myLuckCode = null;
    target.mGridView = null;
    target.mMoreImg = null;
    target.buyCount = null;
    target.totalCommodity = null;
    target.distributionCost = null;
    target.orderReduction = null;
    target.totalOrder = null;
    target.paymentMethod = null;
    target.expressInformation = null;
  }
}
