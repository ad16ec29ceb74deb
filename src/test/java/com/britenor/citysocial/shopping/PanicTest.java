/*
 * Exercises the panic-buy flow. It covers the detail screen reached from the nearby tab or from a
 * shop, and joining with a count, a red packet and a payment choice. It also covers the checks
 * that stop a join, the won-prize screen, and sharing. openPanic is the shared entry: it answers
 * the list, detail and share paths, then waits for the title to show. Tests register answers for
 * the order screen's paths before the tap that leads there. Events and count watch side effects:
 * the event codes posted and how often a path was asked for.
 */
package com.britenor.citysocial.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.PanicBuyDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.PanicBuyResultActivity;
import com.britenor.citysocial.activity.consumer.location.PanicPicTextActivity;
import com.britenor.citysocial.activity.consumer.location.PayPanicOrderActivity;
import com.britenor.citysocial.activity.consumer.main.PanicBuyingActivity;
import com.britenor.citysocial.activity.consumer.user.BriberyMoneyActivity;
import com.britenor.citysocial.activity.consumer.user.LogisticsActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.EventBusConstants;
import com.library.activity.WebViewActivity;
import com.library.dto.MessageEvent;
import com.library.widget.NListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A panic-buy item, joining it and paying, a won prize; sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class PanicTest extends ShoppingTest {

    /**
     * Target 100 and 40 joined leave 60, the figure the detail and order screens are checked
     * against. It has one code of the user's own, and itemDesc is the HTML loaded into the
     * description web view.
     */
    static final String DETAILS = "{\"id\":71,\"shopId\":31,\"name\":\"一元抢手机\",\"goImage\":\"\",\"images\":[\"http://img/p.jpg\"],"
            + "\"target\":100,\"joined\":40,\"status\":1,\"lotteryTime\":0,\"myCodes\":[10000001],\"itemDesc\":\"<p>手机</p>\"}";

    /** Opens panic buy 71 from the group-buy row of the nearby goods tab. */
    static Activity openPanic() {
        backend.answer("api/go/near.json", ok("[{\"id\":71,\"image\":\"\",\"price\":\"1\",\"target\":100,\"joined\":40}]"));
        backend.answer("api/go/detail.json", ok(DETAILS));
        // The share address is answered up front too: the share test expects its request, with id
        // 71, as soon as the detail screen opens.
        backend.answer("api/go/detail/share.json", ok("{\"url\":\"http://share/go/71\"}"));
        MainActivity main = launchMain();
        click(main, R.id.crowdfunding_rb);
        click(main, R.id.toggle_goods);
        request("api/go/near.json");
        // findViewWithTag matches with equals, so the tag is looked up as the Long 71L; an Integer
        // 71 would never match it.
        waitFor(() -> ((android.view.ViewGroup) main.findViewById(R.id.panic_buy_view)).findViewWithTag(71L) != null);
        press(main.findViewById(R.id.panic_buy_view).findViewWithTag(71L));
        Activity panic = next(main);
        assertTrue(panic instanceof PanicBuyDetailsActivity);
        assertEquals("71", request("api/go/detail.json").fields.get("id"));
        // Polled, because the detail answer is shown after the screen opens.
        waitFor(() -> "一元抢手机".equals(((TextView) panic.findViewById(R.id.title)).getText().toString()));
        return panic;
    }

    @Test
    public void panicItemShowsItsProgressRecordsDescriptionAndRules() {
        Activity panic = openPanic();
        assertEquals("40", ((TextView) panic.findViewById(R.id.join_number)).getText().toString());
        // 100 target minus 40 joined gives 60 remaining.
        assertEquals("60", ((TextView) panic.findViewById(R.id.surplus_number)).getText().toString());
        assertEquals("进行中", ((TextView) panic.findViewById(R.id.state)).getText().toString());
        assertEquals(View.VISIBLE, panic.findViewById(R.id.buy_btn).getVisibility());
        // Each code is followed by a space, hence the trailing one.
        assertEquals("10000001 ", ((TextView) panic.findViewById(R.id.my_code_txt)).getText().toString());

        backend.answer("api/go/record.json", ok("[{\"nickname\":\"甲\",\"count\":2,\"createDate\":\"2026-01-01 10:00\"}]"));
        tap(panic, "所有参与记录");
        BackendStandIn.Request records = request("api/go/record.json");
        assertEquals("71", records.fields.get("goId"));
        assertEquals("1", records.fields.get("pageNumber"));
        waitForRows((ListView) panic.findViewById(R.id.record_list), 1);

        tap(panic, "图文详情");
        Activity desc = next(panic);
        assertTrue(desc instanceof PanicPicTextActivity);
        // Reads the HTML last loaded into the web view through its shadow. It must equal itemDesc
        // exactly.
        assertEquals("<p>手机</p>", shadowOf((android.webkit.WebView) desc.findViewById(R.id.progress_web_view)).getLastLoadDataWithBaseURL().data);
        tap(panic, "查看完整规则");
        assertTrue(next(panic) instanceof WebViewActivity);
        tap(panic, "往期揭晓");
        assertTrue(next(panic) instanceof PanicBuyingActivity);
    }

    @Test
    public void panicShareFindsNoClientAndReportsNothing() {
        Activity panic = openPanic();
        assertEquals("71", request("api/go/detail/share.json").fields.get("id"));
        tap(panic, "分享");
        press(dialog().findViewById(R.id.app_share_moments));
        // No client for this share target is present under the test runner, so only a toast
        // appears.
        waitForToast("未安装微信客户端");
        // Nothing is reported as shared.
        assertNull(backend.last("api/goods/detail/shareSuccessful.json"));
    }

    @Test
    public void joiningWithARedPacketByBalanceShowsTheLuckyCodesAndRefreshesTheShop() {
        Activity shop = ShopTest.openShop();
        backend.answer("api/go/detail.json", ok(DETAILS));
        // The detail answer is registered after the shop opens but before the item is tapped.
        waitFor(() -> shop.findViewById(R.id.go_view).getVisibility() == View.VISIBLE);
        tap(shop, "一元抢手机");
        Activity panic = next(shop);
        request("api/go/detail.json");
        // Keeps how many shop group-buy reloads had happened so far, so a later reload can be seen
        // as growth of this number.
        int shopReloads = count("api/shop/listGo.json");

        backend.answer("api/user/detail.json", ok("{\"balance\":100}"));
        backend.answer("api/user/addrs/getDefault.json", ok("{\"addrId\":7,\"area\":\"广东省深圳市南山区\",\"addr\":\"科技园1号\",\"name\":\"张三\",\"mobile\":\"13800000001\"}"));
        backend.answer("api/user/wallet/pass/check.json", ok("true"));
        tap(panic, "立即抢购");
        Activity order = next(panic);
        assertTrue(order instanceof PayPanicOrderActivity);
        request("api/user/addrs/getDefault.json");
        request("api/user/wallet/pass/check.json");
        settle();
        waitFor(() -> "60".equals(((TextView) order.findViewById(R.id.surplus_number)).getText().toString()));
        waitFor(() -> "张三".equals(((TextView) order.findViewById(R.id.name)).getText().toString()));
        press(order.findViewById(R.id.add_btn));
        // Two presses raise the count from 1 to 3.
        press(order.findViewById(R.id.add_btn));

        backend.answer("api/user/hongbao/listValid.json", ok("[{\"hongbaoId\":61,\"hongbaoName\":\"2元红包\",\"deductMoney\":2,\"limitMoney\":\"0\",\"shopName\":\"楼下小店\"}]"));
        press(order.findViewById(R.id.bribery_money_btn));
        Activity packets = next(order);
        assertTrue(packets instanceof BriberyMoneyActivity);
        assertEquals("31", request("api/user/hongbao/listValid.json").fields.get("shopId"));
        // After two additions, the packet list is asked for with totalPrice 3.
        assertEquals("3", backend.last("api/user/hongbao/listValid.json").fields.get("totalPrice"));
        NListView list = (NListView) packets.findViewById(R.id.list);
        waitForRows(list, 1);
        clickRow(packets, list, 0);
        assertEquals("2元红包", ((TextView) order.findViewById(R.id.bribery_money_state)).getText().toString());
        // The 2 deducted by packet 61 leaves 1 to pay out of the 3.
        assertEquals("支付方式(支付金额：1元)", ((TextView) order.findViewById(R.id.tv_pay_way_money)).getText().toString());

        // An empty bizNo comes with the balance payment.
        backend.answer("api/go/prepay.json", ok("{\"bizNo\":\"\"}"));
        backend.answer("api/user/go/record.json", ok("{\"codeList\":[10000041,10000042,10000043]}"));
        tap(order, "余额支付");
        tap(order, "确认支付");
        Dialog password = dialog();
        type(password, R.id.password_et, "123456");
        press(password.findViewById(R.id.commit));
        BackendStandIn.Request prepay = request("api/go/prepay.json");
        assertEquals("71", prepay.fields.get("id"));
        // count 3 from the two additions, hbId 61 from the chosen packet, payType 0 for balance,
        // addressId 7 from the default address, and the typed password.
        assertEquals("3", prepay.fields.get("count"));
        assertEquals("61", prepay.fields.get("hbId"));
        assertEquals("0", prepay.fields.get("payType"));
        assertEquals("7", prepay.fields.get("addressId"));
        assertEquals("123456", prepay.fields.get("password"));
        Activity result = nextWhenStarted(order);
        assertTrue(result instanceof PanicBuyResultActivity);
        assertEquals("71", request("api/user/go/record.json").fields.get("goId"));
        // The codes from the record answer follow the label, each followed by a space.
        waitFor(() -> "我的抽奖码:10000041 10000042 10000043 ".equals(((TextView) result.findViewById(R.id.lucky_code)).getText().toString()));
        // The shop whose panic buy was joined shows the new counts.
        waitFor(() -> count("api/shop/listGo.json") > shopReloads);
    }

    @Test
    public void cardPaymentOfAPanicBuyStaysUnpaid() {
        Activity panic = openPanic();
        backend.answer("api/user/detail.json", ok("{\"balance\":0}"));
        // A zero balance, so only the other payment way remains.
        backend.answer("api/user/addrs/getDefault.json", ok("{\"addrId\":7,\"name\":\"张三\"}"));
        tap(panic, "立即抢购");
        Activity order = next(panic);
        request("api/user/addrs/getDefault.json");
        settle();
        // This payment way gets a non-empty bizNo. It is sent as payType 1, the test expects the
        // failure toast, and no next screen starts.
        backend.answer("api/go/prepay.json", ok("{\"bizNo\":\"alipay-order-string\"}"));
        tap(order, "支付宝支付");
        tap(order, "确认支付");
        assertEquals("1", request("api/go/prepay.json").fields.get("payType"));
        waitForToast("支付失败！");
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void panicPaymentChecksStopBadJoins() {
        Activity panic = openPanic();
        backend.answer("api/user/detail.json", ok("{\"balance\":2}"));
        tap(panic, "立即抢购");
        Activity order = next(panic);
        request("api/user/addrs/getDefault.json");
        request("api/user/detail.json");
        settle();
        waitFor(() -> "60".equals(((TextView) order.findViewById(R.id.surplus_number)).getText().toString()));
        tap(order, "确认支付");
        // No payment way chosen yet.
        assertEquals("请选择支付方式", toast());
        tap(order, "支付宝支付");
        tap(order, "确认支付");
        // No default address was answered in this test, so once a way is chosen the next check
        // asks for a mailing address.
        assertEquals("请选择中奖后的邮寄地址", toast());
        tap(order, "余额支付");
        press(order.findViewById(R.id.add_btn));
        press(order.findViewById(R.id.add_btn));
        // Three joins cost more than the balance of 2: the balance choice is dropped.
        tap(order, "确认支付");
        assertEquals("请选择支付方式", toast());
        tap(order, "余额支付");
        // Tapping balance again is now refused, since 3 joins exceed the balance of 2.
        assertEquals("余额不足，请选择其他方式付款", toast());
        // No prepay was sent by any of these checks.
        assertNull(backend.last("api/go/prepay.json"));

        // Details that did not load leave nothing to join.
        backend.answer("api/go/detail.json", refused(120001, "抢购已结束"));
        backend.answer("api/user/addrs/getDefault.json", ok("{\"addrId\":7,\"name\":\"张三\"}"));
        tap(panic, "立即抢购");
        Activity ended = next(panic);
        request("api/user/addrs/getDefault.json");
        settle();
        tap(ended, "支付宝支付");
        tap(ended, "确认支付");
        // With the refused details there is nothing left to join, and the count check stops it.
        assertEquals("抢购数量不能大于剩余数量", toast());
        assertNull(backend.last("api/go/prepay.json"));
    }

    @Test
    public void wonPrizeIsConfirmedAndTracked() {
        MainActivity main = launchMain();
        backend.answer("api/go/past/detail.json", ok("{\"recordId\":5001,\"images\":[],\"avatar\":\"\",\"nickname\":\"张三\","
                + "\"announcedDate\":1767225600000,\"buyDate\":1767139200000,\"number\":\"12345\",\"issueno\":\"20260101-01\","
                + "\"count\":5,\"luckyCode\":\"10000042\",\"allCode\":[10000041,10000042],\"myCodes\":[10000042],\"status\":2,\"itemDesc\":\"\"}"));
        PanicBuyDetailsActivity.openWinning(main, 91, -1);
        Activity won = next(main);
        // The winning screen asks for the past details of id 91.
        assertEquals("91", request("api/go/past/detail.json").fields.get("id"));
        // Polled, because the confirm button shows only once the past details have loaded.
        waitFor(() -> won.findViewById(R.id.confirm_order).getVisibility() == View.VISIBLE);
        assertEquals("张三", ((TextView) won.findViewById(R.id.name)).getText().toString());
        // The codes in allCode are joined by two spaces.
        assertEquals("10000041  10000042", ((TextView) won.findViewById(R.id.my_lucky_code)).getText().toString());

        Events listener = new Events();
        // The default EventBus is shared across the process. The listener is unregistered in
        // finally so it never outlives this test, even when an assertion fails.
        EventBus.getDefault().register(listener);
        try {
            tap(won, "确认收货");
            assertEquals("5001", request("api/user/go/receive.json").fields.get("recordId"));
            waitForToast("已确认收货");
            // Once receipt is confirmed, the button is hidden.
            assertEquals(View.GONE, won.findViewById(R.id.confirm_order).getVisibility());
            // The confirmation posts the refresh code. The list of codes seen is the failure
            // message.
            assertTrue(listener.codes.toString(), listener.codes.contains(EventBusConstants.BSS_TREASURE_REFRESH));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        tap(won, "查看物流");
        Intent logistics = shadowOf(won).getNextStartedActivity();
        // The logistics screen is started for the won record, 5001, passed as a long extra.
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals(5001L, logistics.getLongExtra("recordId", -1));
    }

    /** Keeps the codes of the MessageEvents posted while it is registered. */
    public static class Events {
        /**
         * Event codes, in the order they were posted.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            // Only the code of each event is kept.
            codes.add(event.getEventCode());
        }
    }

    /**
     * Walks every recorded request and counts those whose path equals path exactly. It returns 0
     * when there are none.
     */
    private static int count(String path) {
        int n = 0;
        for (BackendStandIn.Request r : backend.requests()) {
            if (r.path.equals(path)) {
                n++;
            }
        }
        return n;
    }
}
