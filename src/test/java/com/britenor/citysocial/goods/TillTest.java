/*
 * Drives the merchant till under Robolectric against a scripted backend. Each test registers
 * canned JSON answers for shopReceipt endpoints, then walks from the business main screen through
 * the add-goods screen to the order screen. It checks both the fields each request carried and
 * what the screens then show. The helpers build on each other: till opens the add screen,
 * tillOrder scans one good and opens its order, line and tapLine work on order rows, and payWith
 * picks a payment way. The list of printed UMPay receipts is static and is cleared before the
 * tests that read it.
 */
package com.britenor.citysocial.goods;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.activity.business.main.gather.AddGoodActivity;
import com.britenor.citysocial.activity.business.main.gather.AliWechatPayScanActivity;
import com.britenor.citysocial.activity.business.main.gather.ChoseGoodActivity;
import com.britenor.citysocial.activity.business.main.gather.OrderDetailActivity;
import com.britenor.citysocial.activity.business.main.gather.PaySuccessActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.umpay.payplugin.UMPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收款: ringing up a till order, editing it, discounting it and taking the payment. */
@RunWith(RobolectricTestRunner.class)
public class TillTest extends GoodsTest {
    /**
     * Order T001 with two lines: sku 21 at 3.5 × 2 and sku 22 at 4 × 1, so the total is 7 + 4 = 11
     * and the goods count is 2 + 1 = 3. Later assertions on totals and counts all derive from
     * these numbers.
     */
    static final String LINES = "{\"code\":1,\"message\":\"\",\"object\":{\"order\":{\"bn\":\"T001\",\"totalFee\":11},\"orderItemList\":["
            + "{\"skuId\":21,\"itemId\":11,\"title\":\"柠檬茶\",\"pic\":\"\",\"price\":3.5,\"num\":2,\"edit\":false},"
            + "{\"skuId\":22,\"itemId\":12,\"title\":\"面包\",\"pic\":\"\",\"price\":4,\"num\":1,\"edit\":false}]}}";
    /**
     * Answer to an add request: one item of 3.5 put on order T001. The T001 here is the order
     * number the till carries into its later requests.
     */
    static final String ADDED = "{\"code\":1,\"message\":\"\",\"object\":{\"bn\":\"T001\",\"createdTime\":0,\"itemnum\":1,\"totalFee\":3.5}}";

    /**
     * The till device is on silent, so the scan only vibrates (under the test host, loading the
     * beep's sound file needs java.io opened to Robolectric, which the build does not do).
     */
    @Before
    public void silentDevice() {
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** 收款 on the main screen. */
    static AddGoodActivity till() {
        MainActivity main = businessMain();
        // The 收款 button on the business main screen opens the add-goods screen; next returns the
        // activity started from main.
        click(main, R.id.iv_sk);
        Activity add = next(main);
        assertTrue(add instanceof AddGoodActivity);
        return (AddGoodActivity) add;
    }

    @Test
    public void scannedGoodAddedAndOrderOpened() {
        backend.answer("api/seller/shopReceipt/scanCodeAddItems.json", ADDED);
        backend.answer("api/seller/shopReceipt/orederItemList.json", LINES);
        AddGoodActivity till = till();
        // Feeds a decoded barcode straight into the scanner callback, so no camera is involved.
        till.handleDecode(barcode("6900000000001"), null);
        BackendStandIn.Request scan = request("api/seller/shopReceipt/scanCodeAddItems.json");
        assertEquals("6900000000001", scan.fields.get("barcode"));
        // Before anything is added there is no order yet, so the first scan sends an empty bn.
        assertEquals("", scan.fields.get("bn"));
        // The success dialog is built asynchronously after the backend answers, so the test waits
        // until its positive button exists before reading its message.
        waitFor(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.btn_pos) != null);
        assertEquals("添加成功，再次扫描", ((TextView) latestDialog().findViewById(R.id.txt_msg)).getText().toString());
        clickDialog(R.id.btn_pos);
        click(till, R.id.tv_scan_done);
        Activity order = next(till);
        assertTrue(order instanceof OrderDetailActivity);
        // The order screen loads its lines with the order number T001 that the add answer
        // returned.
        assertEquals("T001", request("api/seller/shopReceipt/orederItemList.json").fields.get("bn"));
        // ￥11.0 is totalFee 11 from LINES, formatted as a decimal.
        waitFor(() -> "￥11.0".equals(((TextView) order.findViewById(R.id.tv_order_total_money)).getText().toString()));
        assertEquals("3", ((TextView) order.findViewById(R.id.tv_goods_count)).getText().toString());
    }

    @Test
    public void barcodeSearchedByHandAndGoodAdded() {
        backend.answer("api/seller/shopReceipt/selectBarcode.json", "{\"code\":1,\"message\":\"\",\"object\":{\"skuList\":["
                + "{\"itemId\":11,\"barcode\":\"6900000000001\",\"title\":\"柠檬茶\",\"image\":\"\",\"price\":3.5}]}}");
        backend.answer("api/seller/shopReceipt/addSelectItem.json", ADDED);
        backend.answer("api/seller/shopReceipt/orederItemList.json", LINES);
        AddGoodActivity till = till();
        click(till, R.id.tv_by_hand);
        // Typing alone sends the barcode search, with no confirm tap needed, and the partial code
        // 690000 is sent as typed.
        type(till, R.id.et_good_code, "690000");
        assertEquals("690000", request("api/seller/shopReceipt/selectBarcode.json").fields.get("barcode"));
        ListView found = (ListView) till.findViewById(R.id.lv_goood_code);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        shadowOf(found).performItemClick(0);
        // Picking a search result first looks up the full barcode, then adds that good with
        // quantity 1.
        assertEquals("6900000000001", request("api/seller/shopReceipt/barcodeItemList.json").fields.get("barcode"));
        BackendStandIn.Request add = request("api/seller/shopReceipt/addSelectItem.json");
        assertEquals("11", add.fields.get("itemId"));
        assertEquals("1", add.fields.get("num"));
        assertEquals("6900000000001", add.fields.get("barcode"));
        waitFor(() -> "添加成功".equals(toast()));
        ListView lines = (ListView) till.findViewById(R.id.lv_good);
        // The list of added lines comes from the order-lines answer, so it holds LINES' 2 rows
        // rather than just the one good added.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
        click(till, R.id.tv_hand_done);
        Activity order = next(till);
        assertTrue(order instanceof OrderDetailActivity);
        // The hand-entry done button passes the order number to the order screen as the orderId
        // extra.
        assertEquals("T001", order.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void goodPickedFromTheShopListAdded() {
        backend.answer("api/seller/shopReceipt/itemList.json", "{\"code\":1,\"message\":\"\",\"object\":{\"object\":["
                + "{\"itemId\":12,\"barcode\":\"6900000000002\",\"title\":\"面包\",\"image\":\"\",\"price\":4}]}}");
        backend.answer("api/seller/shopReceipt/addSelectItem.json", ADDED);
        backend.answer("api/seller/shopReceipt/orederItemList.json", LINES);
        AddGoodActivity till = till();
        click(till, R.id.ll_chose_good);
        Activity chose = next(till);
        assertTrue(chose instanceof ChoseGoodActivity);
        ListView goods = (ListView) chose.findViewById(R.id.lv_chose_good);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
        shadowOf(goods).performItemClick(0);
        BackendStandIn.Request add = request("api/seller/shopReceipt/addSelectItem.json");
        assertEquals("12", add.fields.get("itemId"));
        assertEquals("6900000000002", add.fields.get("barcode"));
        // After its add succeeds the shop-list picker finishes itself, and the till then reloads
        // the lines of order T001.
        waitFor(() -> chose.isFinishing());
        assertEquals("T001", request("api/seller/shopReceipt/orederItemList.json").fields.get("bn"));
    }

    @Test
    public void tillRefusesEmptyOrderAndEmptyBarcode() {
        AddGoodActivity till = till();
        // With nothing added, both done buttons and the empty-barcode confirm only toast, open no
        // screen and send no barcode search.
        click(till, R.id.tv_scan_done);
        assertEquals("请添加商品", toast());
        click(till, R.id.tv_by_hand);
        click(till, R.id.btn_good_code_confirm);
        assertEquals("商品条形码不能为空", toast());
        click(till, R.id.tv_hand_done);
        assertEquals("请添加商品", toast());
        assertNothingOpened(till);
        assertEquals(null, backend.last("api/seller/shopReceipt/selectBarcode.json"));
    }

    /** The order screen as the till opens it after one scanned good. */
    static Activity tillOrder() {
        backend.answer("api/seller/shopReceipt/scanCodeAddItems.json", ADDED);
        backend.answer("api/seller/shopReceipt/orederItemList.json", LINES);
        AddGoodActivity till = till();
        till.handleDecode(barcode("6900000000001"), null);
        // Waits until the scan request has been sent before looking for the dialog its answer
        // produces.
        request("api/seller/shopReceipt/scanCodeAddItems.json");
        waitFor(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.btn_pos) != null);
        clickDialog(R.id.btn_pos);
        click(till, R.id.tv_scan_done);
        Activity order = next(till);
        waitFor(() -> "￥11.0".equals(((TextView) order.findViewById(R.id.tv_order_total_money)).getText().toString()));
        return order;
    }

    static View line(Activity order, int position) {
        ListView lines = (ListView) order.findViewById(R.id.lv_order);
        // A ListView only creates row views when laid out, so the list is laid out before
        // getChildAt is used.
        layout(lines);
        return lines.getChildAt(position);
    }

    static void tapLine(Activity order, int position, int id) {
        line(order, position).findViewById(id).performClick();
        // Lets the main looper run what the click posted before the caller asserts.
        idle();
    }

    @Test
    public void orderLinesEditedAndSaved() {
        backend.answer("api/seller/shopReceipt/orderEdit.json", "{\"code\":1,\"message\":\"\",\"object\":{\"payment\":14.5}}");
        Activity order = tillOrder();
        // The same button toggles edit mode on and, on the second tap, saves the edit.
        click(order, R.id.rl_edit_done);
        tapLine(order, 0, R.id.iv_add);
        // Subtracting on a line of quantity 1 leaves it at 1, so the new total is 3 × 3.5 + 1 × 4
        // = 14.5, counted on the screen before any save.
        tapLine(order, 1, R.id.iv_subtract);
        assertEquals("￥14.5", ((TextView) order.findViewById(R.id.tv_order_total_money)).getText().toString());
        assertEquals("1", ((TextView) line(order, 1).findViewById(R.id.et_good_count)).getText().toString());
        click(order, R.id.rl_edit_done);
        BackendStandIn.Request edit = request("api/seller/shopReceipt/orderEdit.json");
        assertEquals("T001", edit.fields.get("bn"));
        // The saved edit is sent as one JSON string of every line, with each skuId sent under the
        // key stuId and all values as strings.
        assertEquals("[{\"stuId\":\"21\",\"itemId\":\"11\",\"num\":\"3\"},{\"stuId\":\"22\",\"itemId\":\"12\",\"num\":\"1\"}]", edit.fields.get("str"));
        waitFor(() -> "订单编辑成功".equals(toast()));
        // Once the save succeeds the button label returns to 编辑, leaving edit mode.
        assertEquals("编辑", ((TextView) order.findViewById(R.id.tv_edit_done)).getText().toString());
    }

    @Test
    public void orderLineDeletedAfterConfirm() {
        Activity order = tillOrder();
        click(order, R.id.rl_edit_done);
        // Deleting a line asks for confirmation in a dialog, and only its positive button sends
        // the delete.
        tapLine(order, 1, R.id.tv_delete);
        clickDialog(R.id.btn_pos);
        BackendStandIn.Request delete = request("api/seller/shopReceipt/deleteItem.json");
        assertEquals("T001", delete.fields.get("bn"));
        assertEquals("22", delete.fields.get("skuId"));
        waitFor(() -> "删除成功".equals(toast()));
        // Removing sku 22 (4 × 1) leaves 11 − 4 = 7.
        assertEquals("￥7.0", ((TextView) order.findViewById(R.id.tv_order_total_money)).getText().toString());
    }

    @Test
    public void manualDiscountApplied() {
        backend.answer("api/seller/shopReceipt/applyDiscount.json", "{\"code\":1,\"message\":\"\",\"object\":{\"bn\":\"T001\",\"createdTime\":0,"
                + "\"discountFee\":2,\"itemnum\":3,\"payment\":9,\"totalFee\":11}}");
        Activity order = tillOrder();
        type(order, R.id.et_assistant_number, "A01");
        click(order, R.id.tv_apply_adjust_price);
        ((TextView) latestDialog().findViewById(R.id.et_adjust_money)).setText("2");
        // The dialog previews the price after the discount as soon as the amount is typed: 11 − 2
        // = 9.
        assertEquals("￥9.0", ((TextView) latestDialog().findViewById(R.id.tv_after_adjust_money)).getText().toString());
        clickDialog(R.id.tv_adjust_money_confirm);
        BackendStandIn.Request discount = request("api/seller/shopReceipt/applyDiscount.json");
        assertEquals("T001", discount.fields.get("bn"));
        assertEquals("2", discount.fields.get("discountFee"));
        assertEquals("A01", discount.fields.get("userAccount"));
        // The adjust figure is shown without decimals, while the total keeps one decimal.
        waitFor(() -> "￥2".equals(((TextView) order.findViewById(R.id.tv_order_adjust_money)).getText().toString()));
        assertEquals("￥9.0", ((TextView) order.findViewById(R.id.tv_order_total_money)).getText().toString());
    }

    @Test
    public void editingBlocksDiscountAndPaymentAndDiscountCapped() {
        backend.answer("api/seller/shopReceipt/orderEdit.json", "{\"code\":1,\"message\":\"\",\"object\":{\"payment\":11}}");
        Activity order = tillOrder();
        click(order, R.id.rl_edit_done);
        // In edit mode with unsaved changes, both the discount and the pay buttons refuse with a
        // toast.
        tapLine(order, 1, R.id.iv_subtract);
        assertEquals("1", ((TextView) line(order, 1).findViewById(R.id.et_good_count)).getText().toString());
        click(order, R.id.tv_apply_adjust_price);
        assertEquals("请先保存订单编辑", toast());
        click(order, R.id.tv_pay_money);
        assertEquals("请先保存订单编辑", toast());
        click(order, R.id.rl_edit_done);
        request("api/seller/shopReceipt/orderEdit.json");
        waitFor(() -> "编辑".equals(((TextView) order.findViewById(R.id.tv_edit_done)).getText().toString()));
        click(order, R.id.tv_apply_adjust_price);
        ((TextView) latestDialog().findViewById(R.id.et_adjust_money)).setText("9");
        assertEquals("优惠额度不能超过订单金额的80%", toast());
        clickDialog(R.id.tv_adjust_money_confirm);
        assertEquals(null, backend.last("api/seller/shopReceipt/applyDiscount.json"));
    }

    static Activity payWith(Activity order, int way) {
        // The receipt header (shop and seller names) comes from this printSign answer, which
        // payWith registers before paying.
        backend.answer("api/seller/shopReceipt/printSign.json", "{\"code\":1,\"message\":\"\",\"object\":{\"shopName\":\"老街杂货铺\",\"belongName\":\"店长\"}}");
        click(order, R.id.tv_pay_money);
        // way is the id of the payment option row in the dialog the pay button opens.
        clickDialog(way);
        return order;
    }

    @Test
    public void cashTakenReceiptPrintedAndSuccessShown() {
        // The printed-receipt list is static, so it is cleared so that index 0 is this test's
        // receipt.
        UMPay.getPrintedReceipts().clear();
        Activity order = payWith(tillOrder(), R.id.ll_cash);
        // A cash payment sends, in this order, saveSign with the transaction type, cashPayment,
        // then printSign, before the success screen opens.
        BackendStandIn.Request sign = request("api/seller/shopReceipt/saveSign.json");
        assertEquals("T001", sign.fields.get("bn"));
        assertEquals("现金支付", sign.fields.get("transType"));
        assertEquals("T001", request("api/seller/shopReceipt/cashPayment.json").fields.get("bn"));
        assertEquals("T001", request("api/seller/shopReceipt/printSign.json").fields.get("bn"));
        Activity success = opened(order);
        assertTrue(success instanceof PaySuccessActivity);
        String receipt = UMPay.getPrintedReceipts().get(0);
        assertTrue(receipt, receipt.contains("商户名称（MERCHANT NAME）:老街杂货铺"));
        assertTrue(receipt, receipt.contains("交易类型（TRANS TYPE）:现金支付"));
        assertTrue(receipt, receipt.contains("商品名称:柠檬茶  数量:2  单价:3.5"));
        // 实收款 is the order total of 11 from LINES, as no discount was applied.
        assertTrue(receipt, receipt.contains("实收款:  ￥11.0"));
    }

    @Test
    public void wechatCodeScannedAndCharged() {
        UMPay.getPrintedReceipts().clear();
        Activity order = payWith(tillOrder(), R.id.ll_wechat);
        assertEquals("微信支付", request("api/seller/shopReceipt/saveSign.json").fields.get("transType"));
        Activity scan = next(order);
        assertTrue(scan instanceof AliWechatPayScanActivity);
        ((AliWechatPayScanActivity) scan).handleDecode(barcode("134567890123456789"), null);
        // The scan screen hands the code back as an activity result, and only then is scanPayment
        // sent, with payType 1 for WeChat.
        returnResult(order, scan);
        BackendStandIn.Request pay = request("api/seller/shopReceipt/scanPayment.json");
        assertEquals("T001", pay.fields.get("bn"));
        assertEquals("1", pay.fields.get("payType"));
        assertEquals("134567890123456789", pay.fields.get("code"));
        Activity success = opened(order);
        assertTrue(success instanceof PaySuccessActivity);
        assertTrue(UMPay.getPrintedReceipts().get(0).contains("交易类型（TRANS TYPE）:微信支付"));
    }

    @Test
    public void cardPaymentAnsweredUnpaid() {
        Activity order = payWith(tillOrder(), R.id.ll_union);
        // The card plugin answers unpaid, so the screen toasts 支付失败 and neither unionpay endpoint
        // is called.
        waitFor(() -> "支付失败".equals(toast()));
        // Runs whatever the failure left pending, so the later null checks cannot pass only
        // because a request has not yet been sent.
        settle();
        assertEquals(null, backend.last("api/seller/shopReceipt/unionpayPayment.json"));
        assertEquals(null, backend.last("api/seller/order/unionpayPayment.json"));
        assertNothingOpened(order);
    }
}
