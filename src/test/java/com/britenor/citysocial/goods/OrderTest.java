/*
 * Drives the seller's order screens in Robolectric against canned backend answers and checks both
 * the requests the screens send and what they show. The static JSON builders (order, refund,
 * panic, EXPRESS) feed the backend, and the helpers (tab, orderManage, chooseExpress, audits,
 * panicOrders) open a screen and wait until its list holds the expected rows. Every test registers
 * its answers before opening the screen that asks for them. The tests then walk a user path: list,
 * then row button or row tap, then the next activity, then the form or dialog. They finish by
 * asserting request fields, toasts, labels or printed receipts.
 */
package com.britenor.citysocial.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.activity.business.main.order.DeliverGoodActivity;
import com.britenor.citysocial.activity.business.main.order.EvaluateActivity;
import com.britenor.citysocial.activity.business.main.order.LogisticsActivity;
import com.britenor.citysocial.activity.business.main.order.OrderDetailActivity;
import com.britenor.citysocial.activity.business.main.order.OrderManageActivity;
import com.britenor.citysocial.activity.business.main.order.PanicBuyOrderActivity;
import com.britenor.citysocial.activity.business.main.order.PanicOrderDetailActivity;
import com.britenor.citysocial.activity.business.main.order.PostGoodActivity;
import com.britenor.citysocial.activity.business.main.order.RefundDetailActivity;
import com.britenor.citysocial.activity.business.main.order.SingleAuditActivity;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.umpay.payplugin.UMPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 订单: the shop's orders, shipping, logistics, reviews, refunds, panic-buy orders and receipts. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends GoodsTest {

    /**
     * Builds one order with id 801 and two items, splicing status in unquoted so that 10, 20, 30
     * and 50 put the order into different tabs. The money fields agree, which the detail and
     * receipt tests rely on: 2 × 3.50 + 1 × 1.00 = 8.00, matching totalPaymen. userIM and
     * receiverMobile hold the same number, and the chat tests read that number back as the user
     * id.
     */
    static String order(int status) {
        return "{\"orderId\":801,\"id\":801,\"bn\":\"B20260801\",\"status\":" + status + ",\"shopName\":\"老街杂货铺\",\"userIM\":\"13900000002\","
                + "\"totalNum\":3,\"totalPaymen\":\"8.00\",\"postFee\":\"0\",\"payType\":1,\"createTime\":\"2026-08-01 10:00:00\","
                + "\"payTime\":\"2026-08-01 10:01:00\",\"sendTime\":\"2026-08-02 09:00:00\",\"receiverName\":\"张三\",\"receiverMobile\":\"13900000002\","
                + "\"area\":\"广东省深圳市南山区\",\"receiverAddr\":\"科技园1号\",\"orderItem\":["
                + "{\"orderItemId\":1,\"itemId\":\"11\",\"title\":\"柠檬茶\",\"skuInfo\":\"原味\",\"pic\":\"\",\"price\":\"3.50\",\"num\":2},"
                + "{\"orderItemId\":2,\"itemId\":\"12\",\"title\":\"面包\",\"skuInfo\":\"\",\"pic\":\"\",\"price\":\"1.00\",\"num\":1}]}";
    }

    /** The order list of a tab (0 待处理, 1 已处理, 2 已完成) after switching to it. */
    static RecyclerView tab(View pagerParent, int page) {
        // The list is read from the fragment's own view, taken through the adapter's
        // getItem(page), so the page must be current and idle before that view exists. The wait
        // needs exactly one row, which matches the single-order arrays the tests answer with; an
        // answer with more or fewer orders would never satisfy it.
        ViewPager pager = (ViewPager) pagerParent.findViewById(R.id.view_pager);
        pager.setCurrentItem(page);
        idle();
        View pageView = ((com.library.adapter.ViewPagerAdapter) pager.getAdapter()).getItem(page).getView();
        final RecyclerView list = (RecyclerView) pageView.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return list;
    }

    /**
     * Lets callers pass an activity, searching from its decor view so that the pager is found
     * wherever it sits in the layout.
     */
    static RecyclerView tab(Activity activity, int page) {
        return tab(activity.getWindow().getDecorView(), page);
    }

    /**
     * Both answers are registered before the main screen opens, because the order list is
     * requested as soon as the orders tab is shown.
     */
    @Test
    public void ordersTabListsPaidOrdersAndOpensDetailAndChat() {
        backend.answer("api/seller/shop/order/list.json", ok("[" + order(10) + "]"));
        backend.answer("api/seller/shop/order/detail.json", ok(order(10)));
        MainActivity main = businessMain();
        click(main, R.id.order_rb);
        // The first tab asks for status 10, the same status the answered order carries, so that
        // order appears in tab 0.
        sent("api/seller/shop/order/list.json", "orderStatus", "10");
        RecyclerView list = tab(main, 0);
        // The row's shop_name view shows the receiver's name from the order, not its shopName.
        assertEquals("张三", ((TextView) row(list, 0).findViewById(R.id.shop_name)).getText().toString());
        // Passing 0 rather than a view id targets the row itself, which opens the detail screen
        // instead of one of the row buttons.
        tapRow(list, 0, 0);
        Activity detail = next(main);
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals("801", request("api/seller/shop/order/detail.json").fields.get("orderId"));
        // The detail fills in after its request is answered, so the test waits on the name first;
        // the other fields are read directly once the name is set.
        waitFor(() -> "收件人：张三".equals(((TextView) detail.findViewById(R.id.name)).getText().toString()));
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) detail.findViewById(R.id.address)).getText().toString());
        assertEquals("B20260801", ((TextView) detail.findViewById(R.id.bill_number)).getText().toString());
        // Shown with a currency sign in front of totalPaymen, which is 8.00.
        assertEquals("￥8.00", ((TextView) detail.findViewById(R.id.actual_price)).getText().toString());
        click(detail, R.id.contact_buyer_layout);
        Activity chat = next(detail);
        assertTrue(chat instanceof ChatActivity);
        // The chat is opened for the order's userIM.
        assertEquals("13900000002", chat.getIntent().getStringExtra(ChatActivity.KEY_USER_ID));
    }

    /**
     * Answers the list with one order of the given status and opens order management from the hub;
     * callers then pick the tab where that status lands.
     */
    static Activity orderManage(int status) {
        backend.answer("api/seller/shop/order/list.json", ok("[" + order(status) + "]"));
        Activity orders = fromHub(R.id.ll_order_manage);
        assertTrue(orders instanceof OrderManageActivity);
        return orders;
    }

    /**
     * Shared by the normal and the panic-buy shipping forms. The company picker is answered with
     * two names and the test waits for both rows. It picks row 0 and hands the picker's result
     * back, so the sender's company field must then show the first name.
     */
    static void chooseExpress(Activity sender) {
        backend.answer("api/common/logiCorp/list.json", ok("[{\"corpName\":\"顺丰速运\"},{\"corpName\":\"中通快递\"}]"));
        click(sender, R.id.select_mail_company);
        Activity express = next(sender);
        RecyclerView companies = (RecyclerView) express.findViewById(R.id.list);
        waitFor(() -> companies.getAdapter().getItemCount() == 2);
        tapRow(companies, 0, 0);
        returnResult(sender, express);
        assertEquals("顺丰速运", ((TextView) sender.findViewById(R.id.select_mail_company)).getText().toString());
    }

    /**
     * button_two on a pending (status 10) row opens the shipping form. The request must carry the
     * order id 801 together with the chosen company and the typed tracking number.
     */
    @Test
    public void paidOrderShipped() {
        Activity orders = orderManage(10);
        RecyclerView list = tab(orders, 0);
        tapRow(list, 0, R.id.button_two);
        Activity post = next(orders);
        assertTrue(post instanceof PostGoodActivity);
        chooseExpress(post);
        type(post, R.id.mail_model, "SF1234567890");
        click(post, R.id.commit);
        BackendStandIn.Request send = request("api/seller/shop/order/send.json");
        assertEquals("801", send.fields.get("orderId"));
        assertEquals("顺丰速运", send.fields.get("expressCompany"));
        assertEquals("SF1234567890", send.fields.get("expressCode"));
        waitFor(() -> "发货成功".equals(toast()));
        // The success toast appears before the form closes. Afterwards the list is requested again
        // after the send, not just before it.
        assertTrue(post.isFinishing());
        // Event 100003: the order lists reload.
        waitFor(() -> afterLast("api/seller/shop/order/send.json", "api/seller/shop/order/list.json").size() > 0);
    }

    /**
     * Checks the validation order: the company is checked before the tracking number, and neither
     * failure sends anything.
     */
    @Test
    public void shippingNeedsCompanyAndNumberAndAnOrder() {
        Activity orders = orderManage(10);
        RecyclerView list = tab(orders, 0);
        tapRow(list, 0, R.id.button_two);
        Activity post = next(orders);
        click(post, R.id.commit);
        assertEquals("请填写快递公司", toast());
        chooseExpress(post);
        click(post, R.id.commit);
        assertEquals("请填写快递单号", toast());
        assertEquals(null, backend.last("api/seller/shop/order/send.json"));
        // Opened for no order (id -1) the screen sends nothing.
        PostGoodActivity.open((com.library.activity.BasicActivity) orders, -1L);
        // Here both fields are typed straight into their views, skipping the picker, so only the
        // order id of -1 can be the reason the send is refused with the invalid-order message.
        Activity blank = next(orders);
        type(blank, R.id.select_mail_company, "顺丰速运");
        type(blank, R.id.mail_model, "SF1");
        click(blank, R.id.commit);
        assertEquals("订单无效", toast());
        assertEquals(null, backend.last("api/seller/shop/order/send.json"));
    }

    /**
     * Tracking answer with two steps; the logistics screen's step list must hold exactly these 2
     * rows, and com and nu become the company and waybill labels.
     */
    static final String EXPRESS = ok("{\"status\":\"200\",\"com\":\"顺丰速运\",\"nu\":\"SF1234567890\",\"data\":["
            + "{\"context\":\"已签收\",\"time\":\"2026-08-03 12:00\"},{\"context\":\"已发出\",\"time\":\"2026-08-02 09:00\"}]}");

    /**
     * A shipped order (status 20) lands in tab 1, where button_one opens tracking for order 801.
     */
    @Test
    public void shippedOrderLogisticsTrackedFromListAndDetail() {
        backend.answer("api/seller/order/shipping.json", EXPRESS);
        backend.answer("api/seller/shop/order/detail.json", ok(order(20)));
        Activity orders = orderManage(20);
        RecyclerView list = tab(orders, 1);
        tapRow(list, 0, R.id.button_one);
        Activity logistics = next(orders);
        assertTrue(logistics instanceof LogisticsActivity);
        assertEquals("801", request("api/seller/order/shipping.json").fields.get("orderId"));
        waitFor(() -> "运单编号：SF1234567890".equals(((TextView) logistics.findViewById(R.id.no)).getText().toString()));
        assertEquals("配送方式：顺丰速运", ((TextView) logistics.findViewById(R.id.company)).getText().toString());
        RecyclerView steps = (RecyclerView) logistics.findViewById(R.id.post_info_recycler_view);
        assertEquals(2, steps.getAdapter().getItemCount());

        // The detail's 查看物流 tracks the same shipment.
        backend.reset();
        // Answers are registered again after the reset so the detail and tracking requests below
        // are still answered and can be told apart from the first pass.
        backend.answer("api/seller/order/shipping.json", EXPRESS);
        backend.answer("api/seller/shop/order/detail.json", ok(order(20)));
        tapRow(list, 0, 0);
        Activity detail = next(orders);
        // The switch button reads the tracking label only once the detail for a shipped order has
        // loaded, so the test waits on that text before clicking.
        waitFor(() -> "查看物流".equals(((TextView) detail.findViewById(R.id.switch_btn)).getText().toString()));
        click(detail, R.id.switch_btn);
        Activity fromDetail = next(detail);
        assertTrue(fromDetail instanceof LogisticsActivity);
        assertEquals("801", request("api/seller/order/shipping.json").fields.get("orderId"));
        waitFor(() -> "运单编号：SF1234567890".equals(((TextView) fromDetail.findViewById(R.id.no)).getText().toString()));
        // A normal order is tracked through the shipping endpoint only, never through the
        // refund-shipping one.
        assertEquals(null, backend.last("api/seller/order/orderCancel/shipping.json"));
    }

    /**
     * Opening tracking with order id -1 shows the invalid-order toast, closes the screen, and
     * sends no tracking request.
     */
    @Test
    public void logisticsWithoutAnOrderClosesAsInvalid() {
        Activity orders = orderManage(20);
        LogisticsActivity.open(orders, -1L, false);
        Activity logistics = next(orders);
        assertEquals("无效订单", toast());
        assertTrue(logistics.isFinishing());
        assertEquals(null, backend.last("api/seller/order/shipping.json"));
    }

    /**
     * A completed order (status 30) lands in tab 2, where button_one reads as the view-comment
     * label and opens the review screen for order 801.
     */
    @Test
    public void completedOrderReviewRead() {
        backend.answer("api/seller/order/orderEvaluate.json", ok("{\"ratePic\":\"\",\"content\":\"面包很新鲜\"}"));
        Activity orders = orderManage(30);
        RecyclerView list = tab(orders, 2);
        assertEquals("查看评论", ((TextView) row(list, 0).findViewById(R.id.button_one)).getText().toString());
        tapRow(list, 0, R.id.button_one);
        Activity evaluate = next(orders);
        assertTrue(evaluate instanceof EvaluateActivity);
        assertEquals("801", request("api/seller/order/orderEvaluate.json").fields.get("orderId"));
        waitFor(() -> "面包很新鲜".equals(((TextView) evaluate.findViewById(R.id.tv_content)).getText().toString()));
    }

    /**
     * The printed-receipt list is cleared first because it is read through a static getter and may
     * still hold receipts from earlier tests.
     */
    @Test
    public void orderReceiptPrintedWithLineTotals() {
        UMPay.getPrintedReceipts().clear();
        backend.answer("api/seller/shop/order/detail.json", ok(order(10)));
        Activity orders = orderManage(10);
        RecyclerView list = tab(orders, 0);
        tapRow(list, 0, 0);
        Activity detail = next(orders);
        // Printing is only tried after the bill number shows, that is, once the detail data is
        // present for the receipt.
        waitFor(() -> "B20260801".equals(((TextView) detail.findViewById(R.id.bill_number)).getText().toString()));
        click(detail, R.id.rl_print_order);
        waitFor(() -> UMPay.getPrintedReceipts().size() == 1);
        String receipt = UMPay.getPrintedReceipts().get(0);
        assertTrue(receipt, receipt.contains("商户名称（MERCHANT NAME）:老街杂货铺"));
        // With payType 1 an ordinary order's receipt shows this transaction type.
        assertTrue(receipt, receipt.contains("交易类型（TRANS TYPE）:微信支付"));
        assertTrue(receipt, receipt.contains("订单编号: B20260801"));
        // Each item is printed as name, quantity and unit price; the first item gives quantity 2
        // at 3.50. The total line below matches the order's 8.00.
        assertTrue(receipt, receipt.contains("商品名称:柠檬茶  数量:2  单价:3.50"));
        assertTrue(receipt, receipt.contains("总价:  ￥8.00"));
    }

    /**
     * Builds one refund entry; the id and the status are spliced in. The audit tests use 901 with
     * status 1, an open request, and 902 with status 2, approved and waiting for the goods.
     */
    static String refund(long id, int status) {
        return "{\"orderCancelId\":" + id + ",\"status\":" + status + ",\"refundStatus\":0,\"shopId\":\"1\",\"shopName\":\"李四\","
                + "\"title\":\"柠檬茶\",\"skuInfo\":\"原味\",\"pic\":\"\",\"payment\":\"7.00\",\"refund\":\"7.00\"}";
    }

    /**
     * Opens refund audit from the hub with both entries and waits until both rows show, so callers
     * can address rows 0 and 1 at once.
     */
    static Activity audits() {
        backend.answer("api/seller/shop/order/orderCancellist.json", ok("[" + refund(901, 1) + "," + refund(902, 2) + "]"));
        Activity audit = fromHub(R.id.ll_single_audit);
        assertTrue(audit instanceof SingleAuditActivity);
        RecyclerView list = (RecyclerView) audit.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return audit;
    }

    /**
     * Reads the status text of one refund row.
     */
    static String label(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.order_state)).getText().toString();
    }

    /**
     * The audit answer returns status 2, which is what the row relabels to after approval.
     */
    @Test
    public void refundApprovedAndReturnedGoodsConfirmed() {
        backend.answer("api/seller/shop/order/refundAudit.json", ok("{\"status\":2}"));
        Activity audit = audits();
        RecyclerView list = (RecyclerView) audit.findViewById(R.id.recycler_view);
        assertEquals("正在申请退款", label(list, 0));
        // button_three approves: the request carries the entry id 901 and status 2.
        tapRow(list, 0, R.id.button_three);
        BackendStandIn.Request approve = request("api/seller/shop/order/refundAudit.json");
        assertEquals("901", approve.fields.get("orderCancelId"));
        assertEquals("2", approve.fields.get("status"));
        waitFor(() -> "同意退款/待收货".equals(label(list, 0)));

        // For the approved entry (902), button_one asks for confirmation in a dialog; after the
        // confirm request the row's buttons are hidden.
        tapRow(list, 1, R.id.button_one);
        clickDialog(R.id.commit);
        assertEquals("902", request("api/seller/shop/order/confirm.json").fields.get("orderCancelId"));
        waitFor(() -> row(list, 1).findViewById(R.id.button_layout).getVisibility() == View.GONE);
    }

    /**
     * button_two rejects, but confirming with an empty reason only shows a toast and sends
     * nothing.
     */
    @Test
    public void refundRejectionNeedsAReason() {
        Activity audit = audits();
        RecyclerView list = (RecyclerView) audit.findViewById(R.id.recycler_view);
        tapRow(list, 0, R.id.button_two);
        clickDialog(R.id.commit);
        assertEquals("请填写拒绝退款原因", toast());
        assertEquals(null, backend.last("api/seller/shop/order/refundAudit.json"));
        ((TextView) latestDialog().findViewById(R.id.reject_reason)).setText("商品已拆封");
        // With a reason entered, the request carries status 3 and the reason text, and the row
        // relabels to the rejected state.
        clickDialog(R.id.commit);
        BackendStandIn.Request reject = request("api/seller/shop/order/refundAudit.json");
        assertEquals("901", reject.fields.get("orderCancelId"));
        assertEquals("3", reject.fields.get("status"));
        assertEquals("商品已拆封", reject.fields.get("refuseReason"));
        waitFor(() -> "拒绝退款".equals(label(list, 0)));
    }

    /**
     * A refund row opens the same order detail screen, but loads it by the refund id (901) through
     * the cancel-detail endpoint, not by an order id.
     */
    @Test
    public void refundRowOpensOrderAndRefundDetail() {
        backend.answer("api/seller/shop/order/orderDetailByCancel.json", ok(order(50)));
        backend.answer("api/seller/shop/order/orderCancelDetail.json", ok("{\"status\":\"1\",\"refundStatus\":\"0\",\"needReturnGoods\":\"0\","
                + "\"reason\":\"不想要了\",\"reasonDesc\":\"买多了\",\"applyTime\":\"2026-08-04 08:00\",\"imageList\":\"\",\"address\":\"\","
                + "\"shopName\":\"老街杂货铺\",\"shopPhone\":\"13800000001\",\"refund\":\"7.00\",\"refundTime\":\"\",\"refuseReason\":\"\"}"));
        Activity audit = audits();
        RecyclerView list = (RecyclerView) audit.findViewById(R.id.recycler_view);
        tapRow(list, 0, 0);
        Activity detail = next(audit);
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals("901", request("api/seller/shop/order/orderDetailByCancel.json").fields.get("orderCancelId"));
        waitFor(() -> "收件人：张三".equals(((TextView) detail.findViewById(R.id.name)).getText().toString()));
        // From that detail the refund-detail link loads the refund by the same id 901 and shows
        // its reason.
        click(detail, R.id.refund_detail);
        Activity refundDetail = next(detail);
        assertTrue(refundDetail instanceof RefundDetailActivity);
        assertEquals("901", request("api/seller/shop/order/orderCancelDetail.json").fields.get("orderCancelId"));
        waitFor(() -> "不想要了".equals(((TextView) refundDetail.findViewById(R.id.refund_reason)).getText().toString()));
    }

    /**
     * Wraps one panic-buy order (id 701) in a content list. count is 3 and codes lists three
     * numbers, which the detail grid shows as 3 cells. At a price of 99, the receipt total works
     * out to 3 × 99 = 297.
     */
    static String panic(int status) {
        return ok("{\"content\":[{\"id\":701,\"status\":" + status + ",\"payType\":1,\"nickname\":\"王五\",\"name\":\"电饭煲\",\"shopName\":\"老街杂货铺\","
                + "\"images\":\"\",\"price\":99,\"count\":3,\"createDate\":0,\"receiverAddress\":\"南山区科技园2号\",\"luckyCode\":\"10000012\","
                + "\"codes\":\"[10000011,10000012,10000013]\",\"expressCompany\":\"顺丰速运\",\"expressCode\":\"SF42\"}]}");
    }

    /**
     * Every list request gets the same answer, so each tab the tests switch to ends up holding
     * this one order.
     */
    static Activity panicOrders(int status) {
        backend.answer("api/seller/market/goOrderList.json", panic(status));
        Activity orders = fromHub(R.id.ll_panic_order);
        assertTrue(orders instanceof PanicBuyOrderActivity);
        return orders;
    }

    @Test
    public void panicOrdersListedAndDetailShown() {
        Activity orders = panicOrders(1);
        // The panic order screen requests status 1 and status 2 as soon as it opens.
        sent("api/seller/market/goOrderList.json", "status", "1");
        sent("api/seller/market/goOrderList.json", "status", "2");
        RecyclerView list = tab(orders, 0);
        assertEquals("电饭煲", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        tapRow(list, 0, 0);
        Activity detail = next(orders);
        assertTrue(detail instanceof PanicOrderDetailActivity);
        assertEquals("收件人：王五", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("电饭煲", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The winning code is shown with its label, apart from the full code list in the grid.
        assertEquals("中奖号码：10000012", ((TextView) detail.findViewById(R.id.lucky_code)).getText().toString());
        assertEquals("顺丰速运 SF42", ((TextView) detail.findViewById(R.id.express_information)).getText().toString());
        // With payType 1 the panic order detail shows this payment label, which differs from the
        // transaction type printed for an ordinary order with the same payType.
        assertEquals("支付宝支付", ((TextView) detail.findViewById(R.id.payment_method)).getText().toString());
        assertEquals(3, ((android.widget.GridView) detail.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    /**
     * button_one on a tab 0 row opens the delivery form. Its send request names the order by "id"
     * (701), not by "orderId".
     */
    @Test
    public void panicOrderShipped() {
        Activity orders = panicOrders(1);
        RecyclerView list = tab(orders, 0);
        tapRow(list, 0, R.id.button_one);
        Activity deliver = next(orders);
        assertTrue(deliver instanceof DeliverGoodActivity);
        chooseExpress(deliver);
        type(deliver, R.id.mail_model, "SF777");
        click(deliver, R.id.commit);
        BackendStandIn.Request send = request("api/seller/market/goOrderSends.json");
        assertEquals("701", send.fields.get("id"));
        assertEquals("顺丰速运", send.fields.get("expressCompany"));
        assertEquals("SF777", send.fields.get("expressCode"));
        waitFor(() -> "发货成功".equals(toast()));
        assertTrue(deliver.isFinishing());
    }

    /**
     * The review button of a completed panic order (status 3, tab 2) is button_two. It is clicked
     * directly and then left to idle, and the review is loaded with orderId 701.
     */
    @Test
    public void completedPanicOrderReviewOpenedFromItsButton() {
        backend.answer("api/seller/order/orderEvaluate.json", ok("{\"ratePic\":\"\",\"content\":\"煮饭很香\"}"));
        Activity orders = panicOrders(3);
        RecyclerView list = tab(orders, 2);
        TextView review = (TextView) row(list, 0).findViewById(R.id.button_two);
        assertEquals("查看评价", review.getText().toString());
        assertEquals(View.VISIBLE, review.getVisibility());
        review.performClick();
        idle();
        Activity evaluate = next(orders);
        assertTrue(evaluate instanceof EvaluateActivity);
        assertEquals("701", request("api/seller/order/orderEvaluate.json").fields.get("orderId"));
        waitFor(() -> "煮饭很香".equals(((TextView) evaluate.findViewById(R.id.tv_content)).getText().toString()));
    }

    /**
     * detail.json is answered with order(20), so the buyer id that reaches the chat comes from
     * that answer's userIM rather than from the panic order.
     */
    @Test
    public void panicOrderDetailContactsBuyerAndTracksShipment() {
        backend.answer("api/seller/shop/order/detail.json", ok(order(20)));
        backend.answer("api/seller/order/shipping.json", EXPRESS);
        Activity orders = panicOrders(2);
        RecyclerView list = tab(orders, 1);
        tapRow(list, 0, 0);
        Activity detail = next(orders);
        // Tracking from the panic detail is asked for with the panic order id 701.
        click(detail, R.id.express_order);
        Activity logistics = next(detail);
        assertTrue(logistics instanceof LogisticsActivity);
        assertEquals("701", request("api/seller/order/shipping.json").fields.get("orderId"));
        waitFor(() -> "运单编号：SF1234567890".equals(((TextView) logistics.findViewById(R.id.no)).getText().toString()));
        // The detail request is taken and the app allowed to settle before contacting the buyer,
        // so the chat button acts on loaded data.
        request("api/seller/shop/order/detail.json");
        settle();
        click(detail, R.id.contact_buyer_layout);
        Activity chat = next(detail);
        assertTrue(chat instanceof ChatActivity);
        assertEquals("13900000002", chat.getIntent().getStringExtra(ChatActivity.KEY_USER_ID));
    }

    /**
     * The receipt is built from the panic order itself; no detail answer is registered.
     */
    @Test
    public void panicOrderReceiptPrintedForShopAndGoods() {
        UMPay.getPrintedReceipts().clear();
        Activity orders = panicOrders(1);
        RecyclerView list = tab(orders, 0);
        tapRow(list, 0, 0);
        Activity detail = next(orders);
        settle();
        click(detail, R.id.rl_print_order);
        waitFor(() -> UMPay.getPrintedReceipts().size() == 1);
        String receipt = UMPay.getPrintedReceipts().get(0);
        assertTrue(receipt, receipt.contains("商户名称（MERCHANT NAME）:老街杂货铺"));
        assertTrue(receipt, receipt.contains("商品名称:电饭煲  数量:3  单价:99"));
        // The quantity of 3 times the unit price of 99 gives the total 297, printed without
        // decimals like the unit price.
        assertTrue(receipt, receipt.contains("总价:  ￥297"));
    }
}
