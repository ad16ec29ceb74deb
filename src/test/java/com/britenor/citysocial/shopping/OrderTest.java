/*
 * Covers the confirm-order screen: how checkout answers are shown, how a coupon, delivery way,
 * address or invoice chosen on another screen changes the order, and what the submit request
 * carries. The static helpers build checkout JSON: shopOrder builds one shop's order, and
 * statement wraps one or more of them. confirm reaches the screen through the buy-now dialog of
 * goods 501. picker and deliver carry a for-result round trip between two screens. Each test
 * registers the backend answer for a path before the tap that makes the screen ask for it. It then
 * reads the recorded request and checks its fields.
 */
package com.britenor.citysocial.shopping;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.ChoiceInvoiceActivity;
import com.britenor.citysocial.activity.consumer.location.ChoiceInvoiceBankActivity;
import com.britenor.citysocial.activity.consumer.location.ChoiceUserAddressActivity;
import com.britenor.citysocial.activity.consumer.location.ConfirmOrderActivity;
import com.britenor.citysocial.activity.consumer.location.PayOrderActivity;
import com.britenor.citysocial.activity.consumer.user.UserAddressManageActivity;
import com.britenor.citysocial.activity.consumer.user.UserCouponActivity;
import com.britenor.citysocial.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Placing an order, its delivery address and its invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ShoppingTest {

    /**
     * Builds one shop's order with a single free delivery way (id 3) and one item. total goes in
     * unquoted, as the number for the shop total, and again in quotes as the item price: "6.5"
     * gives 6.5 and "6.5".
     */
    static String shopOrder(String shopId, String total) {
        return "{\"shopId\":\"" + shopId + "\",\"shopName\":\"楼下小店\",\"totalPaymen\":" + total + ",\"couponNum\":1,"
                + "\"deliveryTypeList\":[{\"deliveryTmplId\":3,\"name\":\"快递\",\"postFee\":0,\"deliveryStatus\":1}],"
                + "\"orderItem\":[{\"title\":\"纯牛奶\",\"skuInfo\":\"草莓\",\"pic\":\"\",\"price\":\"" + total + "\",\"num\":1}]}";
    }

    /** The checkout answer: address addressId (null for none), the invoice kinds, one order per shop. */
    static String statement(String addressId, String name, boolean pt, boolean vat, String total, String... orders) {
        // A null addressId leaves the key out entirely. ptInvoice is always 0. pt and vat become
        // the JSON booleans that decide which invoice kinds the screen offers. The orders are
        // joined with commas, so passing none gives an empty orderList.
        return "{" + (addressId == null ? "" : "\"addressId\":\"" + addressId + "\",") + "\"receiverName\":\"" + name + "\","
                + "\"receiverMobile\":\"13800000001\",\"area\":\"广东省深圳市南山区\",\"receiverAddr\":\"科技园1号\",\"totalNum\":1,"
                + "\"ptInvoice\":0,\"ptInvoiceBool\":" + pt + ",\"vatInvoiceBool\":" + vat + ",\"totalPayment\":\"" + total + "\","
                + "\"orderList\":[" + String.join(",", orders) + "]}";
    }

    /** Buys one 草莓 milk of goods 501 at once; the checkout is answered by statementJson. */
    static Activity confirm(String statementJson) {
        // Goods 501 is opened with GoodsTest's product and spec tables.
        Activity details = GoodsTest.openGoods(GoodsTest.goods(501, GoodsTest.PRODUCTS, GoodsTest.SPECS, false, 10));
        // The checkout answer must be in place before the OK press, since that press leads to the
        // checkout request checked below.
        backend.answer("api/order/checkout.json", ok(statementJson));
        tap(details, "立即购买");
        android.app.Dialog buy = dialog();
        // Choosing the 草莓 spec is what makes the checkout carry skuId 9002, as asserted below.
        tap(buy.getWindow().getDecorView(), "草莓");
        press(buy.findViewById(R.id.ok_btn));
        Activity confirm = next(details);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        BackendStandIn.Request checkout = request("api/order/checkout.json");
        assertEquals("9002", checkout.fields.get("skuId"));
        assertEquals("1", checkout.fields.get("quantity"));
        settle();
        return confirm;
    }

    /** The screen that caller opened for a result, started. */
    static Activity picker(Activity caller, ShadowActivity.IntentForResult[] request) {
        // request is a one-element array used as an out-parameter. It keeps the for-result intent
        // so the test can later give it to deliver. Call this right after the tap that started the
        // picker, since the shadow hands out started activities one at a time.
        request[0] = shadowOf(caller).getNextStartedActivityForResult();
        return start(request[0].intent);
    }

    /** Hands the result the picker finished with back to its caller. */
    static void deliver(Activity caller, ShadowActivity.IntentForResult request, Activity picker) {
        // The picker must already be finishing. Its result code and intent are handed to the
        // caller as an activity result, and the looper is then idled so the caller can act on it.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static View shopBlock(Activity confirm) {
        // Coupon and freight controls belong to each shop's block. The first child of shop_layout
        // is the first shop in orderList.
        return ((ViewGroup) confirm.findViewById(R.id.shop_layout)).getChildAt(0);
    }

    @Test
    public void orderWithACouponAndADeliveryIsSubmittedAndOpensItsPayment() {
        // Inserts a second delivery way (id 4, fee 10, status 2) by rewriting the end of the first
        // way object. This depends on the exact text shopOrder produces.
        String order = shopOrder("31", "6.5").replace("\"postFee\":0,\"deliveryStatus\":1}",
                "\"postFee\":0,\"deliveryStatus\":1},{\"deliveryTmplId\":4,\"name\":\"同城配送\",\"postFee\":10,\"deliveryStatus\":2}");
        Activity confirm = confirm(statement("7", "张三", true, false, "6.5", order));
        assertEquals("张三", ((TextView) confirm.findViewById(R.id.name)).getText().toString());
        // The statement total 6.5 is shown with the ￥ sign and two decimals.
        assertEquals("￥6.50", ((TextView) confirm.findViewById(R.id.total_price)).getText().toString());

        // Coupon 81 takes 1 off once the order reaches 5.
        backend.answer("api/user/coupon/listValid.json", ok("[{\"couponId\":81,\"couponName\":\"满5减1\",\"deductMoney\":\"1\","
                + "\"limitMoney\":\"5\",\"isTaked\":0,\"shopName\":\"楼下小店\"}]"));
        press(shopBlock(confirm).findViewById(R.id.coupon_btn));
        Activity coupons = next(confirm);
        assertTrue(coupons instanceof UserCouponActivity);
        assertEquals("31", request("api/user/coupon/listValid.json").fields.get("shopId"));
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.list);
        waitForRows(list, 1);
        clickRow(coupons, list, 0);
        assertEquals("满5减1", ((TextView) shopBlock(confirm).findViewById(R.id.coupon_state)).getText().toString());
        // 6.50 minus the coupon's 1 gives 5.50.
        assertEquals("￥5.50", ((TextView) confirm.findViewById(R.id.total_price)).getText().toString());

        press(shopBlock(confirm).findViewById(R.id.freight_btn));
        android.app.Dialog ways = dialog();
        ListView wayList = (ListView) ways.findViewById(R.id.way_list);
        // Position 1 is the second way, id 4 with a fee of 10.
        wayList.performItemClick(null, 1, 1);
        press(ways.findViewById(R.id.ok_btn));
        assertEquals("同城配送：￥10.00", ((TextView) shopBlock(confirm).findViewById(R.id.freight_content)).getText().toString());
        // 5.50 plus the postFee of 10 gives 15.50.
        assertEquals("￥15.50", ((TextView) confirm.findViewById(R.id.total_price)).getText().toString());

        type(confirm, R.id.seller, "请尽快发货");
        backend.answer("api/order/submit.json", ok("[9001]"));
        press(confirm.findViewById(R.id.commit));
        BackendStandIn.Request submit = request("api/order/submit.json");
        assertEquals("7", submit.fields.get("addressId"));
        // No invoice was chosen here, and the submit carries invoiceType 0.
        assertEquals("0", submit.fields.get("invoiceType"));
        assertEquals("请尽快发货", submit.fields.get("seller"));
        assertEquals("9002", submit.fields.get("skuId"));
        assertEquals("1", submit.fields.get("quantity"));
        String items = submit.fields.get("itemList");
        // itemList is JSON and is checked by substrings: shop 31, coupon 81, way 4 with its fee
        // and status, and a totalPrice of 15.5 that matches the shown total. The string itself is
        // the failure message.
        assertTrue(items, items.contains("\"shopId\":31") && items.contains("\"couponId\":81")
                && items.contains("\"deliveryPlaceId\":4") && items.contains("\"postFee\":10")
                && items.contains("\"deliveryStatus\":2") && items.contains("\"totalPrice\":15.5"));
        // The submit answer [9001] becomes the order ids passed to the payment screen. The confirm
        // screen finishes after starting it.
        Activity pay = nextWhenStarted(confirm);
        assertTrue(pay instanceof PayOrderActivity);
        assertArrayEquals(new long[]{9001}, pay.getIntent().getLongArrayExtra("key_order_ids"));
        // The float total is compared within 0.001.
        assertEquals(15.5f, pay.getIntent().getFloatExtra("key_total_fee", 0), 0.001);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void cartOrderOfTwoShopsIsSubmittedTogether() {
        Activity details = GoodsTest.openGoods(GoodsTest.goods(501, GoodsTest.PRODUCTS, GoodsTest.SPECS, false, 10));
        // Two shops, each with one checked item: 6.5 and 3.
        backend.answer("api/cart/list.json", ok("[{\"shopName\":\"楼下小店\",\"itemList\":[{\"id\":1,\"itemId\":501,\"skuId\":9002,"
                + "\"title\":\"纯牛奶\",\"price\":\"6.5\",\"quantity\":\"1\",\"stock\":\"2\",\"isChecked\":\"1\"}]},"
                + "{\"shopName\":\"隔壁小店\",\"itemList\":[{\"id\":2,\"itemId\":601,\"skuId\":9101,"
                + "\"title\":\"面包\",\"price\":\"3\",\"quantity\":\"1\",\"stock\":\"5\",\"isChecked\":\"1\"}]}]"));
        // The checkout total of 9.5 is 6.5 plus 3, with one order for each of shops 31 and 32.
        backend.answer("api/cart/checkout.json", ok(statement("7", "张三", true, false, "9.5", shopOrder("31", "6.5"), shopOrder("32", "3"))));
        tap(details, "购物车");
        Activity cart = next(details);
        request("api/cart/list.json");
        // Polls until the cart has drawn one block per shop.
        waitFor(() -> ((ViewGroup) cart.findViewById(R.id.car_layout)).getChildCount() == 2);
        press(cart.findViewById(R.id.settlement));
        Activity confirm = next(cart);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        request("api/cart/checkout.json");
        waitFor(() -> ((ViewGroup) confirm.findViewById(R.id.shop_layout)).getChildCount() == 2);
        assertEquals("￥9.50", ((TextView) confirm.findViewById(R.id.total_price)).getText().toString());

        backend.answer("api/order/submit.json", ok("[9001,9002]"));
        press(confirm.findViewById(R.id.commit));
        BackendStandIn.Request submit = request("api/order/submit.json");
        // A cart submit carries neither skuId nor quantity, unlike the buy-now path, which sends
        // 9002 and 1.
        assertNull(submit.fields.get("skuId"));
        assertNull(submit.fields.get("quantity"));
        String items = submit.fields.get("itemList");
        assertTrue(items, items.contains("\"shopId\":31") && items.contains("\"shopId\":32"));
        Activity pay = nextWhenStarted(confirm);
        // Both ids from the submit answer reach the payment screen in the same order.
        assertArrayEquals(new long[]{9001, 9002}, pay.getIntent().getLongArrayExtra("key_order_ids"));
    }

    @Test
    public void chosenAddressReloadsTheOrderForIt() {
        Activity confirm = confirm(statement("7", "张三", true, false, "6.5", shopOrder("31", "6.5")));
        backend.answer("api/user/addrs/list.json", ok("[{\"addrId\":7,\"area\":\"广东省深圳市南山区\",\"addr\":\"科技园1号\",\"name\":\"张三\",\"mobile\":\"13800000001\",\"defAddr\":true},"
                + "{\"addrId\":8,\"area\":\"广东省深圳市福田区\",\"addr\":\"华强北2号\",\"name\":\"李四\",\"mobile\":\"13800000002\",\"defAddr\":false}]"));
        // Tapping the shown receiver name opens the address picker for a result.
        tap(confirm, "张三");
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Activity addresses = picker(confirm, asked);
        assertTrue(addresses instanceof ChoiceUserAddressActivity);
        // The address list is asked for from page 1.
        assertEquals("1", request("api/user/addrs/list.json").fields.get("pageNumber"));
        RecyclerView list = (RecyclerView) addresses.findViewById(R.id.address_list);
        waitForRows(list, 2);
        // The manage entry starts another screen, but the picker stays open and its row is picked
        // afterwards.
        tap(addresses, "管理");
        assertTrue(next(addresses) instanceof UserAddressManageActivity);

        // Choosing an address triggers a new checkout, so the new answer, for address 8, is
        // registered before the row click.
        backend.answer("api/order/checkout.json", ok(statement("8", "李四", true, false, "6.5", shopOrder("31", "6.5"))));
        clickRow(addresses, list, 1);
        deliver(confirm, asked[0], addresses);
        // Both checks are polled, because the new checkout and the redraw can come after deliver
        // returns.
        waitFor(() -> "8".equals(backend.last("api/order/checkout.json").fields.get("addressId")));
        waitFor(() -> "李四".equals(((TextView) confirm.findViewById(R.id.name)).getText().toString()));
    }

    @Test
    public void companyInvoiceGoesWithTheOrder() {
        Activity confirm = confirm(statement("7", "张三", true, false, "6.5", shopOrder("31", "6.5")));
        press(confirm.findViewById(R.id.invoice_btn));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Activity invoice = picker(confirm, asked);
        assertTrue(invoice instanceof ChoiceInvoiceActivity);
        // 单位 picks the company kind and gives the title typed into company_input.
        tap(invoice, "单位");
        type(invoice, R.id.company_input, "英诺公司");
        tap(invoice, "保存");
        deliver(confirm, asked[0], invoice);
        // The confirm screen shows the kind and the title joined by " - ".
        assertEquals("单位 - 英诺公司", ((TextView) confirm.findViewById(R.id.invoice_content)).getText().toString());

        backend.answer("api/order/submit.json", ok("[9001]"));
        press(confirm.findViewById(R.id.commit));
        BackendStandIn.Request submit = request("api/order/submit.json");
        // A company invoice is sent as invoiceType 1, with the typed title.
        assertEquals("1", submit.fields.get("invoiceType"));
        assertEquals("英诺公司", submit.fields.get("invoiceTitle"));
    }

    @Test
    public void vatInvoiceIsOfferedWhereOnlyItIsAndCarriesTheUnit() {
        // pt false and vat true, so only the VAT layout is shown.
        Activity confirm = confirm(statement("7", "张三", false, true, "6.5", shopOrder("31", "6.5")));
        press(confirm.findViewById(R.id.invoice_btn));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Activity invoice = picker(confirm, asked);
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.increment_layout).getVisibility());
        assertEquals(View.GONE, invoice.findViewById(R.id.normal_layout).getVisibility());
        type(invoice, R.id.company_name, "英诺科技有限公司");
        type(invoice, R.id.code, "91440300MA5");
        type(invoice, R.id.address, "深圳市南山区科技园1号");
        type(invoice, R.id.phone, "075512345678");
        type(invoice, R.id.bank_number, "6222020000000000");
        press(invoice.findViewById(R.id.bank));
        ShadowActivity.IntentForResult[] askedBank = new ShadowActivity.IntentForResult[1];
        Activity banks = picker(invoice, askedBank);
        assertTrue(banks instanceof ChoiceInvoiceBankActivity);
        // Picks the first bank row. Its name is shown on the invoice screen, and its code 102 is
        // expected in invoiceContent.
        clickRow(banks, (RecyclerView) banks.findViewById(R.id.list), 0);
        deliver(invoice, askedBank[0], banks);
        assertEquals("中国工商银行", ((TextView) invoice.findViewById(R.id.bank_name)).getText().toString());
        tap(invoice, "保存");
        deliver(confirm, asked[0], invoice);

        backend.answer("api/order/submit.json", ok("[9001]"));
        press(confirm.findViewById(R.id.commit));
        BackendStandIn.Request submit = request("api/order/submit.json");
        // A VAT invoice is sent as invoiceType 2. invoiceContent is JSON holding the unit name,
        // bank code and account.
        assertEquals("2", submit.fields.get("invoiceType"));
        assertEquals("英诺科技有限公司", submit.fields.get("invoiceTitle"));
        String content = submit.fields.get("invoiceContent");
        assertTrue(content, content.contains("\"unitName\":\"英诺科技有限公司\"") && content.contains("\"bank\":\"102\"")
                && content.contains("\"account\":\"6222020000000000\""));
    }

    @Test
    public void orderChecksStopBadSubmits() {
        // The checkout finds no address at all: the placeholder shows and nothing is submitted.
        Activity confirm = confirm(statement("-1", "", true, false, "6.5", shopOrder("31", "6.5")));
        // An addressId of -1 and an empty name make the no-address placeholder show.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.no_defalut_address).getVisibility());
        press(confirm.findViewById(R.id.commit));
        assertEquals("邮寄地址不能为空", toast());
        // No submit request was recorded.
        assertNull(backend.last("api/order/submit.json"));

        // No invoice kind offered
        Activity none = confirm(statement("7", "张三", false, false, "6.5", shopOrder("31", "6.5")));
        press(none.findViewById(R.id.invoice_btn));
        // With both invoice kinds false, the invoice row gives a toast instead of opening the
        // picker.
        assertEquals("没有发票类型", toast());
    }

    @Test
    public void noDefaultAddressAsksToAddOne() {
        Activity details = GoodsTest.openGoods(GoodsTest.goods(501, GoodsTest.PRODUCTS, GoodsTest.SPECS, false, 10));
        // The checkout is refused with code 83002 instead of answered.
        backend.answer("api/order/checkout.json", refused(83002, "没有默认地址"));
        tap(details, "立即购买");
        android.app.Dialog buy = dialog();
        tap(buy.getWindow().getDecorView(), "原味");
        press(buy.findViewById(R.id.ok_btn));
        Activity confirm = next(details);
        request("api/order/checkout.json");
        // Polled, because the dialog asking to add an address appears only after the refused
        // checkout has been handled.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        press(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Activity add = next(confirm);
        // Checked by simple class name, as that activity class is not imported here.
        assertEquals("AddressOperationActivity", add.getClass().getSimpleName());
    }

    @Test
    public void invoiceRowOfARefusedCheckoutSaysTheOrderIsInvalid() {
        Activity details = GoodsTest.openGoods(GoodsTest.goods(501, GoodsTest.PRODUCTS, GoodsTest.SPECS, false, 10));
        // A refusal with code 0 leaves no valid order. The invoice row then only shows a toast and
        // starts no screen.
        backend.answer("api/order/checkout.json", refused(0, "服务器繁忙"));
        tap(details, "立即购买");
        android.app.Dialog buy = dialog();
        tap(buy.getWindow().getDecorView(), "草莓");
        press(buy.findViewById(R.id.ok_btn));
        Activity confirm = next(details);
        request("api/order/checkout.json");
        press(confirm.findViewById(R.id.invoice_btn));
        assertEquals("无效订单", toast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
