/*
 * Drives the payment screen that follows a submitted two-shop order, and checks what it posts to
 * api/order/pay.json and which toast or screen follows. payOrder prepares every case: it answers
 * the submit with order ids 9001 and 9002, answers the balance and the pay-password check, and
 * waits until both answers reach the screen, so later taps already see them. The payType field
 * tells the methods apart: 0 for balance, 1 for Alipay, 2 for WeChat Pay and 3 for UnionPay.
 */
package com.britenor.citysocial.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.auth.AccountActivity;
import com.britenor.citysocial.activity.consumer.location.PayOrderActivity;
import com.britenor.citysocial.activity.consumer.user.PaySuccessActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying the submitted orders, by balance through the backend, and by Alipay, WeChat Pay and
 * UnionPay, whose stand-ins leave every order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends ShoppingTest {

    /** Submits an order of two shops, 6.5 each, and returns its payment screen. */
    static Activity payOrder(String balance, boolean hasPayPassword, String total) {
        // The same total goes to the statement and to both shop orders, so payOrder with "0"
        // yields a zero amount, which the last check of paymentChecksStopBadPayments needs.
        Activity confirm = OrderTest.confirm(OrderTest.statement("7", "张三", true, false, total,
                OrderTest.shopOrder("31", total), OrderTest.shopOrder("32", total)));
        // The two ids answered here come back joined as "9001,9002", both in the orderIds field
        // and in the success screen's orderNo extra.
        backend.answer("api/order/submit.json", ok("[9001,9002]"));
        // The balance is spliced in as a bare JSON number, so callers pass a numeric string such
        // as "100" or "0".
        backend.answer("api/user/detail.json", ok("{\"balance\":" + balance + "}"));
        // With false, a balance payment asks the user to set a pay password first, as
        // noPayPasswordLeadsToSettingOne checks.
        backend.answer("api/user/wallet/pass/check.json", ok(String.valueOf(hasPayPassword)));
        press(confirm.findViewById(R.id.commit));
        Activity pay = nextWhenStarted(confirm);
        assertTrue(pay instanceof PayOrderActivity);
        // The payment screen asks for the balance and the pay-password flag itself once it opens.
        // settle then waits for both answers so that choosing balance already knows them.
        request("api/user/detail.json");
        request("api/user/wallet/pass/check.json");
        settle();
        return pay;
    }

    @Test
    public void balancePaysBothOrdersWithThePayPassword() {
        Activity pay = payOrder("100", true, "6.5");
        tap(pay, "余额支付");
        backend.answer("api/order/pay.json", ok("{\"bizNo\":\"\"}"));
        tap(pay, "确认支付");
        Dialog password = dialog();
        type(password, R.id.password_et, "123456");
        press(password.findViewById(R.id.commit));
        BackendStandIn.Request paid = request("api/order/pay.json");
        // orderIds, payType 0 and the typed password arrive together in one pay request.
        assertEquals("9001,9002", paid.fields.get("orderIds"));
        assertEquals("0", paid.fields.get("payType"));
        assertEquals("123456", paid.fields.get("password"));
        waitForToast("支付成功");
        Activity success = nextWhenStarted(pay);
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals("9001,9002", success.getIntent().getStringExtra("orderNo"));
        // The payment screen finishes once the success screen opens.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void alipayWechatAndUnionPayLeaveTheOrdersUnpaid() {
        Activity pay = payOrder("0", true, "6.5");
        // Alipay's answer carries an order string in bizNo. The screen still shows the failure
        // toast and opens nothing.
        backend.answer("api/order/pay.json", ok("{\"bizNo\":\"alipay-order-string\"}"));
        tap(pay, "支付宝支付");
        tap(pay, "确认支付");
        assertEquals("1", request("api/order/pay.json").fields.get("payType"));
        waitForToast("支付失败！");

        // Each method gets a fresh answer, and request then reads the payType of that method's pay
        // request.
        backend.reset();
        // Here bizNo is itself a JSON string holding the WeChat Pay fields prepayid, partnerid,
        // noncestr, timestamp and sign. It is escaped once for the outer JSON and once for Java.
        backend.answer("api/order/pay.json", ok("{\"bizNo\":\"{\\\"prepayid\\\":\\\"wx1\\\",\\\"partnerid\\\":\\\"m1\\\",\\\"noncestr\\\":\\\"n\\\",\\\"timestamp\\\":\\\"1\\\",\\\"sign\\\":\\\"s\\\"}\"}"));
        tap(pay, "微信支付");
        tap(pay, "确认支付");
        assertEquals("2", request("api/order/pay.json").fields.get("payType"));
        waitForToast("未安装微信客户端");

        backend.reset();
        backend.answer("api/order/pay.json", ok("{\"bizNo\":\"tn-1\"}"));
        tap(pay, "银联支付");
        tap(pay, "确认支付");
        assertEquals("3", request("api/order/pay.json").fields.get("payType"));
        waitForToast("支付失败！未安装银联支付控件");

        // A second of main-looper time lets any delayed start or finish run. None happens, so all
        // three failures leave the user on the payment screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void wechatsPaidAnswerShowsThePaidResult() {
        Activity pay = payOrder("0", true, "6.5");
        // The stand-in hands the entry screen an unpaid answer: nothing is posted.
        WXPayEntryActivity unpaid = (WXPayEntryActivity) start(new Intent(app(), WXPayEntryActivity.class));
        assertTrue(unpaid.isFinishing());
        idle();
        assertNull(shadowOf(pay).getNextStartedActivity());

        PayResp paid = new PayResp();
        paid.errCode = 0;
        WXPayEntryActivity entry = (WXPayEntryActivity) start(new Intent(app(), WXPayEntryActivity.class));
        // Passing errCode 0 straight to onResp simulates a paid WeChat answer.
        entry.onResp(paid);
        assertTrue(entry.isFinishing());
        // The success screen is started from the payment screen, not from the entry screen, so the
        // paid answer reaches the waiting payment screen.
        assertTrue(nextWhenStarted(pay) instanceof PaySuccessActivity);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void paymentChecksStopBadPayments() {
        Activity pay = payOrder("1", true, "6.5");
        tap(pay, "确认支付");
        assertEquals("请选择支付方式", toast());
        tap(pay, "余额支付");
        // A balance of 1 is below the 6.5 total, so choosing balance is refused and no method
        // stays selected, as the next confirm shows.
        assertEquals("余额不足，请选择其他方式付款", toast());
        tap(pay, "确认支付");
        assertEquals("请选择支付方式", toast());
        assertNull(backend.last("api/order/pay.json"));

        Activity rich = payOrder("100", true, "6.5");
        tap(rich, "余额支付");
        tap(rich, "确认支付");
        press(dialog().findViewById(R.id.commit));
        assertEquals("请输入密码", toast());
        tap(rich, "确认支付");
        type(dialog(), R.id.password_et, "12ab");
        press(dialog().findViewById(R.id.commit));
        // "12ab" is neither six characters long nor all digits, so the dialog's format check stops
        // it before any request.
        assertEquals("支付密码格式为6位数字", toast());
        assertNull(backend.last("api/order/pay.json"));

        // A refusal with code 83005 opens AccountActivity rather than only showing an error.
        backend.answer("api/order/pay.json", refused(83005, "支付密码错误"));
        tap(rich, "确认支付");
        type(dialog(), R.id.password_et, "654321");
        press(dialog().findViewById(R.id.commit));
        assertTrue(nextWhenStarted(rich) instanceof AccountActivity);

        Activity free = payOrder("100", true, "0");
        tap(free, "支付宝支付");
        // With a zero total, even choosing Alipay is refused, before any confirm.
        assertEquals("支付金额不能为0元", toast());
    }

    @Test
    public void noPayPasswordLeadsToSettingOne() {
        Activity pay = payOrder("100", false, "6.5");
        tap(pay, "余额支付");
        tap(pay, "确认支付");
        Dialog ask = dialog();
        press(ask.findViewById(R.id.commit));
        // The screen opens directly after the dialog tap, with no backend answer to wait for, so
        // next is enough here.
        Activity account = next(pay);
        assertTrue(account instanceof AccountActivity);
        assertNull(backend.last("api/order/pay.json"));
    }
}
