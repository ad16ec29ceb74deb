/*
 * Drives the consumer's after-sale screens against canned backend answers. Each test registers the
 * JSON a path returns, then opens a screen directly or reaches it by tapping through the order
 * list. It first submits with fields missing, to check the toast and that no request went out,
 * then fills the form and checks the fields the screen posted. Photo tests pick a generated
 * picture, cut the uploaded key out of the posted URL and check that key holds the same picture.
 * The retry test checks that a failed page is asked for again under the same page number.
 */
package com.britenor.citysocial.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.britenor.citysocial.R;
import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.user.ApplyRefundActivity;
import com.britenor.citysocial.activity.consumer.user.ChoiceRefundGoodsActivity;
import com.britenor.citysocial.activity.consumer.user.FillInLogisticsActivity;
import com.britenor.citysocial.activity.consumer.user.OrderDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.RefundDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.RefundListActivity;
import com.britenor.citysocial.activity.consumer.user.UserEvaluateActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.widget.EvaluateItemView;
import com.britenor.citysocial.widget.ProductImageLayout;
import com.library.activity.ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Reviews and refunds: reviewing a finished order with photos, asking for a refund on
 * one item, the refund list, a refund's details and the return-shipment number.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest extends UserAreaTest {

    /**
     * One refund row shared by the tests; the retry test rewrites its orderCancelId to get ten
     * distinct rows. With refund 20.5 the list shows the amount with two decimals, "退款金额：￥20.50".
     */
    private static final String REFUND = "{\"orderCancelId\":41,\"status\":2,\"refundStatus\":0,\"shopId\":\"7\",\"shopName\":\"小店\","
            + "\"title\":\"T恤\",\"skuInfo\":\"白色 L\",\"pic\":\"\",\"payment\":\"25.5\",\"refund\":\"20.5\"}";

    @Test
    public void reviewAFinishedOrderWithAPhoto() {
        uploadToken();
        // The list is opened from the pending-review entry, so its request must carry orderStatus
        // 30.
        Activity list = OrdersTest.orders(R.id.pending_comment_btn, OrdersTest.order(16, 30));
        assertEquals("30", request("api/order/list.json").fields.get("orderStatus"));
        RecyclerView rows = waitForRows(list, R.id.list, 1);
        clickIn(row(rows, 0), R.id.evaluate);
        UserEvaluateActivity review = (UserEvaluateActivity) open(list, UserEvaluateActivity.class);
        EvaluateItemView item = (EvaluateItemView) ((ViewGroup) review.findViewById(R.id.item_layout)).getChildAt(0);

        // Submitting before anything is typed must only toast, with nothing posted to the comment
        // path.
        review.onSubmit(null);
        assertEquals("请填写评价信息", toast());
        assertNull(backend.last("api/order/comment/submit.json"));

        type(review, R.id.evaluate_et, "很好");
        ((ViewGroup) item.findViewById(R.id.describe_rating)).getChildAt(3).performClick();
        ((ViewGroup) review.findViewById(R.id.rating_1)).getChildAt(2).performClick();
        // Permissions are granted before the add tap, and idle runs the work queued by that tap
        // before a picture is handed back.
        grantPictures();
        item.findViewById(R.id.add).performClick();
        idle();
        String photo = picture("review.png", 0xff0000ff);
        picked(review, photo);
        // The item may count the picture only after picked returns, so the test waits for one
        // image before submitting.
        waitFor(() -> item.getImageSize() == 1);

        review.onSubmit(null);
        BackendStandIn.Request r = request("api/order/comment/submit.json");
        assertEquals("16", r.fields.get("orderId"));
        assertEquals("5", r.fields.get("logisticsServiceScore"));
        assertEquals("3", r.fields.get("attitudeScore"));
        String rates = r.fields.get("orderItemRates");
        String prefix = "\"ratePic\":\"http://images.photohost.example/";
        // The key starts right after the host prefix and ends at the next quote, so for ratePic
        // "…example/abc" the key is abc. The next line checks that the picked picture was uploaded
        // under that key.
        String key = rates.substring(rates.indexOf(prefix) + prefix.length(), rates.indexOf('"', rates.indexOf(prefix) + prefix.length()));
        assertTrue(uploaded(key, photo));
        // The whole JSON is compared, so the single item 501, the field order and the star count
        // are all fixed.
        assertEquals("[{\"itemId\":501,\"content\":\"很好\",\"ratePic\":\"http://images.photohost.example/" + key + "\",\"starCount\":4}]", rates);
        waitForToast("评价订单成功");
        assertTrue(review.isFinishing());
    }

    @Test
    public void refundOneItemWithReasonAndPhoto() {
        uploadToken();
        Activity list = OrdersTest.orders(R.id.pending_send_btn, OrdersTest.order(12, 10));
        RecyclerView rows = waitForRows(list, R.id.list, 1);
        clickIn(row(rows, 0), R.id.apply_refund);
        Activity choose = open(list, ChoiceRefundGoodsActivity.class);
        RecyclerView goods = waitForRows(choose, R.id.goods_list, 1);
        assertEquals("T恤", text(row(goods, 0), R.id.title));
        // Tapping the only goods row replaces the chooser with the apply form, which is why the
        // chooser must be finishing.
        row(goods, 0).performClick();
        ApplyRefundActivity apply = (ApplyRefundActivity) open(choose, ApplyRefundActivity.class);
        assertTrue(choose.isFinishing());

        // Committing with no reason chosen toasts and posts nothing.
        apply.onCommitRefund(null);
        assertEquals("请选择退款理由", toast());
        assertNull(backend.last("api/order/applyRefund.json"));

        // The reason is chosen from a popup list; the chosen label is copied into the reason view
        // and later posted as reason.
        apply.onChoiceRefunReson(apply.findViewById(R.id.refund_reason));
        choosePopupItem("商品与描述不符");
        assertEquals("商品与描述不符", text(apply, R.id.reason));
        type(apply, R.id.refund_details, "颜色不对");
        grantPictures();
        apply.findViewById(R.id.add).performClick();
        idle();
        String photo = picture("refund.png", 0xffff8800);
        picked(apply, photo);
        assertEquals(1, ((ProductImageLayout) apply.findViewById(R.id.image_layout)).getImageList().size());

        apply.onCommitRefund(null);
        BackendStandIn.Request r = request("api/order/applyRefund.json");
        assertEquals("121", r.fields.get("orderItemId"));
        assertEquals("商品与描述不符", r.fields.get("reason"));
        assertEquals("颜色不对", r.fields.get("reasonDesc"));
        String images = r.fields.get("imageList");
        // The refund image URL uses a different host than the review's ratePic; the part after
        // that host must hold the picked picture.
        assertTrue(images, images.startsWith("http://images.cdn.example/"));
        assertTrue(uploaded(images.substring("http://images.cdn.example/".length()), photo));
        waitForToast("申请退款成功");
        assertTrue(apply.isFinishing());
    }

    @Test
    public void refundListOpensTheRefundOrderAndItsDetails() {
        consumer();
        backend.answer("api/order/orderCancellist.json", ok("[" + REFUND + "]"));
        // The order behind a refund is fetched by its cancel id.
        backend.answer("api/order/orderDetailByCancel.json", ok(OrdersTest.order(12, 50)));
        MainActivity main = openMine();
        click(main, R.id.pending_refund_btn);
        Activity refunds = open(main, RefundListActivity.class);
        BackendStandIn.Request r = request("api/order/orderCancellist.json");
        assertEquals("1", r.fields.get("pageNumber"));
        RecyclerView rows = waitForRows(refunds, R.id.list, 1);
        // Status 2 with refundStatus 0 is shown as "同意退款/待收货".
        assertEquals("同意退款/待收货", text(row(rows, 0), R.id.order_state));
        assertEquals("退款金额：￥20.50", text(row(rows, 0), R.id.refund));

        row(rows, 0).performClick();
        Activity order = open(refunds, OrderDetailsActivity.class);
        // Tapping the refund row opens the order by orderCancelId 41, not by an order id.
        assertEquals("41", request("api/order/orderDetailByCancel.json").fields.get("orderCancelId"));
        waitForText(order, R.id.order_id, "订单编号：BN12");
        assertEquals(View.VISIBLE, visibility(order, R.id.refund_details));
        assertEquals(View.VISIBLE, visibility(order, R.id.send_refund));

        // The row's details button opens the refund details with the cancel id as a long extra; -1
        // would mean the extra was missing.
        clickIn(row(rows, 0), R.id.refund_details);
        assertEquals(41L, open(refunds, RefundDetailsActivity.class).getIntent().getLongExtra("key_order_cancel_id", -1));
    }

    @Test
    public void refundDetailsShowPhotosAndReturnAddress() {
        consumer();
        backend.answer("api/order/orderCancelDetail.json", ok("{\"status\":\"2\",\"needReturnGoods\":\"1\",\"reason\":\"不想要了\","
                + "\"reasonDesc\":\"买多了\",\"applyTime\":\"2026-01-05 12:00\",\"imageList\":\"http://img.example/1.png,http://img.example/2.png\","
                + "\"address\":\"深圳市南山区退货仓\",\"shopName\":\"小店\",\"shopPhone\":\"075512345\"}"));
        // Started directly, with the extra the refund list would pass.
        Activity details = start(new Intent(app(), RefundDetailsActivity.class).putExtra("key_order_cancel_id", 41L));
        assertEquals("41", request("api/order/orderCancelDetail.json").fields.get("orderCancelId"));
        waitForText(details, R.id.refund_reason, "不想要了");
        assertEquals("买多了", text(details, R.id.refund_explain));
        // Two comma-separated image URLs fill the first two image views, so image_two shows and
        // image_three stays hidden.
        assertEquals(View.VISIBLE, visibility(details, R.id.image_two));
        assertEquals(View.GONE, visibility(details, R.id.image_three));
        // Address, shop name and phone are joined with full-width commas.
        assertEquals("深圳市南山区退货仓，小店，075512345", text(details, R.id.refund_address));
        assertEquals(View.VISIBLE, visibility(details, R.id.logistics_btn));

        click(details, R.id.image_two);
        Activity image = open(details, ImageActivity.class);
        // Tapping the second picture hands the viewer the whole list of two.
        assertEquals(2, image.getIntent().getStringArrayListExtra("images").size());

        click(details, R.id.logistics_btn);
        Activity fill = open(details, FillInLogisticsActivity.class);
        assertEquals(41L, fill.getIntent().getLongExtra("key_order_cancel_id", -1));
    }

    @Test
    public void returnShipmentNumberIsSentWithTheCompany() {
        consumer();
        backend.answer("api/common/logiCorp/list.json", ok("[{\"corpName\":\"顺丰\"},{\"corpName\":\"圆通\"}]"));
        backend.answer("api/order/refundLogi.json", ok("\"\""));
        FillInLogisticsActivity fill = (FillInLogisticsActivity) start(new Intent(app(), FillInLogisticsActivity.class)
                .putExtra("key_order_cancel_id", 41L));
        // The test waits for the company list request and then settles, so the list answer is in
        // before the popup is opened.
        request("api/common/logiCorp/list.json");
        settle();
        // Checks run in order, company first and number second, and neither failure may post
        // anything.
        fill.onCommit(null);
        assertEquals("请选择物流公司", toast());
        fill.onChoiceLogisticsCompany(null);
        choosePopupItem("圆通");
        assertEquals("圆通", text(fill, R.id.logistice_company));
        fill.onCommit(null);
        assertEquals("请填写物流单号", toast());
        assertNull(backend.last("api/order/refundLogi.json"));

        // The surrounding spaces are typed on purpose: logiNo must arrive trimmed as "YT123".
        type(fill, R.id.logistice_number, " YT123 ");
        fill.onCommit(null);
        BackendStandIn.Request r = request("api/order/refundLogi.json");
        assertEquals("41", r.fields.get("orderCancelId"));
        // corpCode carries the company name as chosen, since the list answer holds only corpName.
        assertEquals("圆通", r.fields.get("corpCode"));
        assertEquals("YT123", r.fields.get("logiNo"));
        waitForToast("物流信息提交成功");
        assertTrue(fill.isFinishing());
    }

    @Test
    public void refundListRetriesAFailedPage() {
        consumer();
        StringBuilder ten = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // Ten rows with cancel ids 50 to 59 fill the first page, so the pull-up asks for page
            // 2.
            ten.append(i == 0 ? "" : ",").append(REFUND.replace("\"orderCancelId\":41", "\"orderCancelId\":" + (50 + i)));
        }
        backend.answer("api/order/orderCancellist.json", ok("[" + ten + "]"));
        Activity refunds = start(new Intent(app(), RefundListActivity.class));
        waitForRows(refunds, R.id.list, 10);
        // Page 2 fails with code 0, and the message must come up as a toast.
        backend.answer("api/order/orderCancellist.json", refused(0, "服务器繁忙"));
        pullUp((RefreshLayout) refunds.findViewById(R.id.refresh));
        waitForRequests("api/order/orderCancellist.json", 2);
        assertEquals("2", backend.last("api/order/orderCancellist.json").fields.get("pageNumber"));
        waitForToast("服务器繁忙");
        backend.answer("api/order/orderCancellist.json", ok("[" + REFUND + "]"));
        pullUp((RefreshLayout) refunds.findViewById(R.id.refresh));
        waitForRequests("api/order/orderCancellist.json", 3);
        // After the failure, the next pull-up asks for page 2 again rather than 3; its one row
        // brings the list to 11.
        assertEquals("2", backend.last("api/order/orderCancellist.json").fields.get("pageNumber"));
        waitForRows(refunds, R.id.list, 11);
    }
}
