/*
 * Robolectric tests drive the consumer order screens against a scripted backend. Each test
 * registers canned JSON answers for the endpoints a screen will call, reaches the screen through
 * the Mine tab or starts it directly, then checks both the recorded request fields and the views
 * that result. order() builds one order whose identifying fields come from its id. orders() chains
 * the consumer session, the list answer, the Mine tab and an entry click, so the list's first
 * request already has its answer waiting.
 */
package com.britenor.citysocial.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.britenor.citysocial.R;
import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.PayOrderActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.LogisticsActivity;
import com.britenor.citysocial.activity.consumer.user.OrderDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.OrderListActivity;
import com.britenor.citysocial.activity.consumer.user.PaySuccessActivity;
import com.britenor.citysocial.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * My orders: the order list by status, one order's details and the row and
 * detail actions, shipping, sharing a coupon and paying from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends UserAreaTest {

    /**
     * Builds one order as JSON; only bn, shopName and orderItemId depend on id, and everything
     * else is fixed, e.g. id 12 gives bn "BN12" and orderItemId 121 (12 * 10 + 1). The single item
     * has itemId 501, the shop id 7, IM "shop7" and totalPaymen 25.50. couponUrl is empty, so
     * coupon sharing stays hidden unless a test replaces that field. The tests use status values
     * 0, 1, 10, 20, 30 and 50.
     */
    static String order(long id, int status) {
        return "{\"orderId\":" + id + ",\"bn\":\"BN" + id + "\",\"status\":" + status + ",\"shopName\":\"小店" + id + "\","
                + "\"shopId\":\"7\",\"shopPhone\":\"075512345\",\"IM\":\"shop7\",\"totalNum\":1,\"totalPaymen\":\"25.50\","
                + "\"postFee\":\"5.00\",\"refundSize\":0,\"remainTimeSecond\":600,\"createTime\":\"2026-01-01 10:00\","
                + "\"payTime\":\"2026-01-01 10:05\",\"sendTime\":\"2026-01-02 09:00\",\"receiverName\":\"张三\","
                + "\"receiverMobile\":\"13800138000\",\"area\":\"广东省深圳市南山区\",\"receiverAddr\":\"科技路1号\","
                + "\"couponUrl\":\"\",\"orderItem\":[{\"orderItemId\":" + (id * 10 + 1) + ",\"itemId\":\"501\","
                + "\"title\":\"T恤\",\"skuInfo\":\"白色 L\",\"pic\":\"\",\"price\":\"20.50\",\"num\":1,\"refundStatus\":0}]}";
    }

    /** Mine → the order entry id → the order list, with the orders answered. */
    static Activity orders(int entry, String... orders) {
        consumer();
        // The orders are joined with commas into a JSON array; calling with no orders answers
        // "[]".
        backend.answer("api/order/list.json", ok("[" + String.join(",", orders) + "]"));
        MainActivity main = openMine();
        click(main, entry);
        return open(main, OrderListActivity.class);
    }

    @Test
    public void allOrdersListsOrdersAndRowOpensItsDetails() {
        // The all-orders entry asks for orderStatus -1, page 1 with pageSize 10.
        Activity list = orders(R.id.all_order, order(11, 1), order(12, 20));
        BackendStandIn.Request r = request("api/order/list.json");
        assertEquals("-1", r.fields.get("orderStatus"));
        assertEquals("1", r.fields.get("pageNumber"));
        assertEquals("10", r.fields.get("pageSize"));
        assertEquals("所有订单", text(list, R.id.title));
        RecyclerView rows = waitForRows(list, R.id.list, 2);
        // Row labels follow the status: status 1 gets the awaiting-payment text and status 20 the
        // shipped text. The total shows the fixture's 25.50.
        assertEquals("等待买家付款", text(row(rows, 0), R.id.order_state));
        assertEquals("卖家已发货", text(row(rows, 1), R.id.order_state));
        assertEquals("合计：￥25.50", text(row(rows, 1), R.id.cost));

        // The detail answer is registered before the row tap because the detail screen requests
        // the order as it opens.
        backend.answer("api/order/detail.json", ok(order(12, 20)));
        row(rows, 1).performClick();
        Activity detail = open(list, OrderDetailsActivity.class);
        // The detail is requested by the tapped row's orderId, 12, not by its bn.
        assertEquals("12", request("api/order/detail.json").fields.get("orderId"));
        waitForText(detail, R.id.order_id, "订单编号：BN12");
        assertEquals("小店12", text(detail, R.id.shop_name));
        assertEquals("张三", text(detail, R.id.name));
        // The address line is area followed directly by receiverAddr, with no separator.
        assertEquals("广东省深圳市南山区科技路1号", text(detail, R.id.address));
        // One child per orderItem entry; the fixture has exactly one.
        assertEquals(1, childCount(detail, R.id.goods_layout));
        // For status 20 the confirm-receipt and logistics actions show, and cancel is hidden.
        assertEquals(View.VISIBLE, visibility(detail, R.id.confirm_order));
        assertEquals(View.VISIBLE, visibility(detail, R.id.express_order));
        assertEquals(View.GONE, visibility(detail, R.id.cancel_order));

        ((ViewGroup) detail.findViewById(R.id.goods_layout)).getChildAt(0).performClick();
        Intent goods = started(detail, GoodsDetailsActivity.class);
        // The item's itemId is the string "501", yet it arrives as a long under key_goodsId.
        assertEquals(501L, goods.getLongExtra("key_goodsId", -1));
        click(detail, R.id.shop_layout);
        Intent shop = started(detail, ShopDetailsActivity.class);
        assertEquals(7L, shop.getLongExtra("key_shopId", -1));
        ((OrderDetailsActivity) detail).toContactSeller(null);
        // Contacting the seller opens the chat with the order's IM field as the user id.
        Activity chat = open(detail, ChatActivity.class);
        assertTrue(chat instanceof ChatActivity);
        assertEquals("shop7", chat.getIntent().getStringExtra(ChatActivity.KEY_USER_ID));
        ((OrderDetailsActivity) detail).toCallSeller(null);
        // Calling the seller fires ACTION_CALL with shopPhone as a tel: URI.
        Intent call = startedAction(detail, Intent.ACTION_CALL);
        assertEquals("tel:075512345", call.getDataString());
    }

    @Test
    public void pullUpLoadsTheNextPageAndRetriesItAfterAFailure() {
        // Ten orders fill the first page exactly (pageSize 10), which is the case where a pull-up
        // must ask for another page.
        String[] ten = new String[10];
        for (int i = 0; i < 10; i++) {
            ten[i] = order(100 + i, 1);
        }
        // The pending-payment entry asks for orderStatus 1 and titles the list accordingly.
        Activity list = orders(R.id.pending_pay_btn, ten);
        assertEquals("待付款", text(list, R.id.title));
        assertEquals("1", request("api/order/list.json").fields.get("orderStatus"));
        waitForRows(list, R.id.list, 10);
        // The next page is refused with code 0; the refusal's message must surface as a toast.
        backend.answer("api/order/list.json", refused(0, "服务器繁忙"));
        pullUp((RefreshLayout) list.findViewById(R.id.refresh));
        waitForRequests("api/order/list.json", 2);
        // The refused pull-up still asked for page 2, the page after the ten loaded rows.
        assertEquals("2", backend.last("api/order/list.json").fields.get("pageNumber"));
        waitForToast("服务器繁忙");
        backend.answer("api/order/list.json", ok("[" + order(110, 1) + "]"));
        pullUp((RefreshLayout) list.findViewById(R.id.refresh));
        waitForRequests("api/order/list.json", 3);
        // The page that failed is asked for again, not skipped.
        assertEquals("2", backend.last("api/order/list.json").fields.get("pageNumber"));
        // The retried page adds its one order to the ten already shown.
        waitForRows(list, R.id.list, 11);
    }

    @Test
    public void payingAPendingOrderWithTheBalanceEndsOnPaySuccess() {
        Activity list = orders(R.id.pending_pay_btn, order(11, 1));
        RecyclerView rows = waitForRows(list, R.id.list, 1);
        // Every endpoint the pay flow touches is answered up front: the balance 100 for the pay
        // screen, a password check of true, a pay result and the coupon URL that the success
        // screen fetches.
        backend.answer("api/user/detail.json", ok("{\"balance\":100}"));
        backend.answer("api/user/wallet/pass/check.json", ok("true"));
        backend.answer("api/order/pay.json", ok("{\"bizNo\":\"\"}"));
        backend.answer("api/order/plafcoupon/get.json", ok("{\"url\":\"http://coupon.example/c/11\"}"));
        clickIn(row(rows, 0), R.id.pay);
        Activity pay = open(list, PayOrderActivity.class);
        assertTrue(pay instanceof PayOrderActivity);
        // The pay screen receives the row's order id in a long array and the total 25.50 as a
        // float.
        assertEquals(11L, pay.getIntent().getLongArrayExtra("key_order_ids")[0]);
        assertEquals(25.5f, pay.getIntent().getFloatExtra("key_total_fee", 0), 0.001);
        // The password check must already have been made once the pay screen opened.
        request("api/user/wallet/pass/check.json");
        waitForText(pay, R.id.balance_text, "100.00");
        settle();
        ((PayOrderActivity) pay).onWaySelectedClick(pay.findViewById(R.id.balance_btn));
        ((PayOrderActivity) pay).toPayClick(null);
        // Lets the password dialog appear before typing into it.
        idle();
        typeDialog(R.id.password_et, "123456");
        clickDialog(R.id.commit);
        BackendStandIn.Request r = request("api/order/pay.json");
        assertEquals("11", r.fields.get("orderIds"));
        // Balance payment is sent as payType 0, with the typed password and the order ids joined
        // as "11".
        assertEquals("0", r.fields.get("payType"));
        assertEquals("123456", r.fields.get("password"));
        waitForToast("支付成功");

        Activity done = open(pay, PaySuccessActivity.class);
        assertTrue(done instanceof PaySuccessActivity);
        // The amount is shown with two decimals, and the order number uses orderId 11, not the bn.
        assertEquals("你已成功支付25.50元", text(done, R.id.pay_money));
        assertEquals("订单编号：11", text(done, R.id.pay_number));
        // The coupon is fetched for the same order ids, and the share layout only shows once that
        // answer arrives.
        assertEquals("11", request("api/order/plafcoupon/get.json").fields.get("orderIds"));
        waitFor(() -> done.findViewById(R.id.share_layout).getVisibility() == View.VISIBLE);
        click(done, R.id.wechat);
        // No WeChat client exists under Robolectric, so sharing there ends in the not-installed
        // toast.
        waitForToast("未安装微信客户端");
        click(done, R.id.order_click);
        Activity sent = open(done, OrderListActivity.class);
        // The success screen's order link opens the list on the awaiting-shipment entry.
        assertEquals("待发货", text(sent, R.id.title));
    }

    @Test
    public void rowActionsCancelDeleteRemindAndConfirm() {
        // Four statuses give four different row actions: status 1 can be cancelled, status 0
        // deleted, status 10 reminded and status 20 confirmed.
        Activity list = orders(R.id.all_order, order(10, 0), order(11, 1), order(12, 10), order(13, 20));
        RecyclerView rows = waitForRows(list, R.id.list, 4);

        clickIn(row(rows, 1), R.id.cancel_order);
        // Cancelling asks first; only the positive button sends the request for order 11.
        assertEquals("确定取消订单", text(dialog().getWindow().getDecorView(), R.id.txt_msg));
        clickDialog(R.id.btn_pos);
        assertEquals("11", request("api/order/cancel.json").fields.get("orderId"));
        waitForToast("取消订单成功");
        // A successful cancel reloads the list, which is the second list request.
        waitForRequests("api/order/list.json", 2);

        // The rows are read again after each reload, since the list has been repopulated.
        rows = waitForRows(list, R.id.list, 4);
        clickIn(row(rows, 0), R.id.delete_order);
        clickDialog(R.id.btn_pos);
        assertEquals("10", request("api/order/delete.json").fields.get("orderId"));
        waitForToast("删除订单成功");

        rows = waitForRows(list, R.id.list, 4);
        clickIn(row(rows, 2), R.id.notice_send);
        assertEquals("12", request("api/order/delivery/remind.json").fields.get("orderId"));
        waitForToast("提醒卖家发货成功");

        clickIn(row(rows, 3), R.id.confirm_receipt);
        // Confirming receipt uses a different dialog, with a commit button instead of btn_pos.
        clickDialog(R.id.commit);
        assertEquals("13", request("api/order/confirm.json").fields.get("orderId"));
        waitForToast("确认收货成功");
    }

    @Test
    public void lookLogisticsShowsTheShippingTimeline() {
        Activity list = orders(R.id.pending_recipient_btn, order(13, 20));
        // The awaiting-receipt entry asks for orderStatus 20.
        assertEquals("20", request("api/order/list.json").fields.get("orderStatus"));
        RecyclerView rows = waitForRows(list, R.id.list, 1);
        // Shipping answers status "200" with company, number and an event list, newest first.
        backend.answer("api/order/shipping.json", ok("{\"status\":\"200\",\"com\":\"顺丰\",\"nu\":\"SF100\","
                + "\"data\":[{\"context\":\"已签收\",\"time\":\"2026-01-03 10:00\"},{\"context\":\"已发出\",\"time\":\"2026-01-02 09:00\"}]}"));
        clickIn(row(rows, 0), R.id.look_logistics);
        Activity logistics = open(list, LogisticsActivity.class);
        assertTrue(logistics instanceof LogisticsActivity);
        assertEquals("13", request("api/order/shipping.json").fields.get("orderId"));
        // Company and number are shown with their label prefixes.
        waitForText(logistics, R.id.company, "配送方式：顺丰");
        assertEquals("运单编号：SF100", text(logistics, R.id.no));
        // The timeline keeps the answer's order, so the first row is the newest event.
        RecyclerView timeline = waitForRows(logistics, R.id.post_info_recycler_view, 2);
        assertEquals("已签收", text(row(timeline, 0), R.id.content));
    }

    @Test
    public void logisticsWithoutTrackingOrOrderShowsEmptyOrRefuses() {
        consumer();
        // Status "400" with no events must show the empty view and hide the logistics layout.
        backend.answer("api/order/shipping.json", ok("{\"status\":\"400\",\"data\":[]}"));
        // Started directly, with the extra key "orderId" rather than the detail screen's
        // "key_order_id".
        Activity empty = start(new Intent(app(), LogisticsActivity.class).putExtra("orderId", 13L).putExtra("type", LogisticsActivity.TYPE_NORMAL));
        request("api/order/shipping.json");
        waitFor(() -> empty.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, visibility(empty, R.id.logistice_layout));

        // Without an orderId the screen shows an invalid-order toast and finishes.
        Activity invalid = start(new Intent(app(), LogisticsActivity.class).putExtra("type", LogisticsActivity.TYPE_NORMAL));
        assertEquals("无效订单", toast());
        assertTrue(invalid.isFinishing());
    }

    @Test
    public void sharingTheOrderCouponGoesThroughTheShareSheet() {
        consumer();
        // Status 30 with couponUrl filled in, made by swapping the fixture's empty couponUrl
        // field.
        backend.answer("api/order/detail.json", ok(order(14, 30).replace("\"couponUrl\":\"\"", "\"couponUrl\":\"http://coupon.example/c/14\"")));
        Activity detail = start(new Intent(app(), OrderDetailsActivity.class).putExtra("key_order_id", 14L));
        waitFor(() -> detail.findViewById(R.id.share_coupon).getVisibility() == View.VISIBLE);
        click(detail, R.id.share_coupon);
        // Sharing goes through a confirm step and then a platform choice.
        clickDialog(R.id.order_share_commit);
        clickDialog(R.id.app_share_wechat);
        waitForToast("未安装微信客户端");
        click(detail, R.id.share_coupon);
        clickDialog(R.id.order_share_commit);
        clickDialog(R.id.app_share_qq);
        waitForToast("分享失败");
        // Neither share attempt succeeds, so the share-success endpoint is never called.
        assertNull(backend.last("api/goods/detail/shareSuccessful.json"));
    }

    @Test
    public void orderUnderRefundReloadsAsTheSameOrderOnReturn() {
        Activity list = orders(R.id.all_order, order(18, 50));
        RecyclerView rows = waitForRows(list, R.id.list, 1);
        // Status 50 shows the after-sale label, and the detail shows the refund action.
        assertEquals("申请售后或退货", text(row(rows, 0), R.id.order_state));
        backend.answer("api/order/detail.json", ok(order(18, 50)));
        row(rows, 0).performClick();
        Activity detail = open(list, OrderDetailsActivity.class);
        waitForText(detail, R.id.order_id, "订单编号：BN18");
        assertEquals(View.VISIBLE, visibility(detail, R.id.send_refund));
        // Back from another screen (the goods, the chat): the order is read again by its id.
        new android.app.Instrumentation().callActivityOnPause(detail);
        // Pausing and then resuming the detail makes it fetch the same order again by id 18. It
        // uses the ordinary detail endpoint, never orderDetailByCancel.
        new android.app.Instrumentation().callActivityOnResume(detail);
        waitForRequests("api/order/detail.json", 2);
        assertEquals("18", backend.last("api/order/detail.json").fields.get("orderId"));
        assertNull(backend.last("api/order/orderDetailByCancel.json"));
    }

    @Test
    public void detailActionsFollowTheOrderStatus() {
        consumer();
        // A status-1 order offers cancel and pay; confirm and delete are hidden.
        backend.answer("api/order/detail.json", ok(order(15, 1)));
        Activity pending = start(new Intent(app(), OrderDetailsActivity.class).putExtra("key_order_id", 15L));
        waitFor(() -> pending.findViewById(R.id.cancel_order).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(pending, R.id.pay));
        assertEquals(View.GONE, visibility(pending, R.id.confirm_order));
        assertEquals(View.GONE, visibility(pending, R.id.delete_order));
        click(pending, R.id.cancel_order);
        // On the detail screen no dialog click comes before the cancel request, unlike the list
        // row, and success finishes the screen.
        assertEquals("15", request("api/order/cancel.json").fields.get("orderId"));
        waitForToast("取消订单成功");
        assertTrue(pending.isFinishing());

        backend.answer("api/order/detail.json", ok(order(16, 30)));
        Activity done = start(new Intent(app(), OrderDetailsActivity.class).putExtra("key_order_id", 16L));
        // A status-30 order offers delete and evaluate but not pay.
        waitFor(() -> done.findViewById(R.id.delete_order).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(done, R.id.evaluate));
        assertEquals(View.GONE, visibility(done, R.id.pay));
        click(done, R.id.delete_order);
        assertEquals("16", request("api/order/delete.json").fields.get("orderId"));
        waitForToast("删除订单成功");

        // When the detail is refused, its message is toasted and the pay action is never shown.
        backend.answer("api/order/detail.json", refused(0, "订单不存在"));
        Activity missing = start(new Intent(app(), OrderDetailsActivity.class).putExtra("key_order_id", 17L));
        waitForToast("订单不存在");
        assertFalse(missing.findViewById(R.id.pay).isShown());
    }
}
