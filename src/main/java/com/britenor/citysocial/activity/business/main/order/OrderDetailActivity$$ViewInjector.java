/*
 * Binds each @InjectView field of OrderDetailActivity to its view in the inflated layout, and
 * sends clicks from four views to the activity's one onClick method. inject finds each id through
 * the Finder, casts the view to the field's type, and attaches a debouncing listener to the print
 * row, refund detail, contact-buyer row and express-order view. Every lookup is required, so a
 * missing id or a wrong view type makes inject fail and leaves the later fields unset. reset nulls
 * the same fields afterwards, so inject must have run first.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * The bound on T lets this injector also serve subclasses of the activity, since it only touches
 * fields and onClick declared there.
 */
public class OrderDetailActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.order.OrderDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * target receives the fields and the click calls, and source is where views are searched. Both
     * are final because the anonymous listeners below capture target.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener has to be attached before the
        // next lookup reassigns it.
        View view;
        // The description string only goes into the error message raised when the view is missing
        // or cannot be cast.
        view = finder.findRequiredView(source, R.id.rl_print_order, "field 'rl_print_order' and method 'onClick'");
        target.rl_print_order = finder.castView(view, R.id.rl_print_order, "field 'rl_print_order'");
        // DebouncingOnClickListener ignores clicks that come in before the main thread re-enables
        // clicking, so a fast double tap reaches onClick once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // All four listeners call the same onClick, which tells the sources apart by view
              // id.
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
        target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
        view = finder.findRequiredView(source, R.id.order_goods, "field 'orderGoods'");
        target.orderGoods = finder.castView(view, R.id.order_goods, "field 'orderGoods'");
        view = finder.findRequiredView(source, R.id.mail_price, "field 'mailPrice'");
        target.mailPrice = finder.castView(view, R.id.mail_price, "field 'mailPrice'");
        view = finder.findRequiredView(source, R.id.actual_price, "field 'actualPrice'");
        target.actualPrice = finder.castView(view, R.id.actual_price, "field 'actualPrice'");
        view = finder.findRequiredView(source, R.id.bill_number, "field 'billNumber'");
        target.billNumber = finder.castView(view, R.id.bill_number, "field 'billNumber'");
        view = finder.findRequiredView(source, R.id.bill_create_time, "field 'billCreateTime'");
        target.billCreateTime = finder.castView(view, R.id.bill_create_time, "field 'billCreateTime'");
        view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
        target.payTime = finder.castView(view, R.id.pay_time, "field 'payTime'");
        view = finder.findRequiredView(source, R.id.post_good_time, "field 'postGoodTime'");
        target.postGoodTime = finder.castView(view, R.id.post_good_time, "field 'postGoodTime'");
        view = finder.findRequiredView(source, R.id.apply_refund_time, "field 'applyRefundTime'");
        target.applyRefundTime = finder.castView(view, R.id.apply_refund_time, "field 'applyRefundTime'");
        view = finder.findRequiredView(source, R.id.post_good_time_layout, "field 'postGoodTimeLayout'");
        target.postGoodTimeLayout = finder.castView(view, R.id.post_good_time_layout, "field 'postGoodTimeLayout'");
        view = finder.findRequiredView(source, R.id.apply_refund_time_layout, "field 'applyRefundTimeLayout'");
        target.applyRefundTimeLayout = finder.castView(view, R.id.apply_refund_time_layout, "field 'applyRefundTimeLayout'");
        // refund_detail is both a field, which setUI shows or hides, and a click source.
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
        view = finder.findRequiredView(source, R.id.switch_btn, "field 'switchBtn'");
        target.switchBtn = finder.castView(view, R.id.switch_btn, "field 'switchBtn'");
        view = finder.findRequiredView(source, R.id.ll_swith_button, "field 'switchBtnLayout'");
        target.switchBtnLayout = finder.castView(view, R.id.ll_swith_button, "field 'switchBtnLayout'");
        view = finder.findRequiredView(source, R.id.ll_pay_online, "field 'payOnlineLayout'");
        target.payOnlineLayout = finder.castView(view, R.id.ll_pay_online, "field 'payOnlineLayout'");
        // The contact-buyer row is a field because setUI hides it for some pay types, and it is
        // also a click source.
        view = finder.findRequiredView(source, R.id.contact_buyer_layout, "field 'contactBuyerLayout' and method 'onClick'");
        target.contactBuyerLayout = finder.castView(view, R.id.contact_buyer_layout, "field 'contactBuyerLayout'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // express_order is bound only for its click and has no field, so reset has nothing to
        // clear for it.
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
     * reset clears exactly the fields that inject set. Listeners stay attached to the views, so
     * only the references held by the activity are dropped.
     */
    @Override public void reset(T target) {
      target.rl_print_order = null;
      target.name = null;
      target.phone = null;
      target.address = null;
      target.shopName = null;
      target.orderGoods = null;
      target.mailPrice = null;
      target.actualPrice = null;
      target.billNumber = null;
      target.billCreateTime = null;
      target.payTime = null;
      target.postGoodTime = null;
      target.applyRefundTime = null;
      target.postGoodTimeLayout = null;
      target.applyRefundTimeLayout = null;
      target.refundDetail = null;
      target.bottomLayout = null;
      target.switchBtn = null;
      target.switchBtnLayout = null;
      target.payOnlineLayout = null;
      target.contactBuyerLayout = null;
    }
  }
