/*
 * Checks the consumer's list screens reached from Mine: favourite goods and shops, coupons, red
 * packets, treasure orders and repair orders. Each test registers canned JSON for a path and opens
 * the screen, mostly through fromMine. It waits for rows, then checks what is shown and the fields
 * posted back. The coupon and red-packet tests also open their screens in pick mode and catch the
 * event the pick posts on the default EventBus through Events. Events is registered before the
 * pick and unregistered in a finally block. The treasure retry test checks that a failed page is
 * asked for again.
 */
package com.britenor.citysocial.user;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.britenor.citysocial.R;
import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.BriberyMoneyActivity;
import com.britenor.citysocial.activity.consumer.user.GoodsCollectionActivity;
import com.britenor.citysocial.activity.consumer.user.LogisticsActivity;
import com.britenor.citysocial.activity.consumer.user.MaintenanceOrderActivity;
import com.britenor.citysocial.activity.consumer.user.ShopCollectionActivity;
import com.britenor.citysocial.activity.consumer.user.TreasureOrderActivity;
import com.britenor.citysocial.activity.consumer.user.UserCouponActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.EventBusConstants;
import com.library.dto.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Favourites, coupons, red packets, treasure and repair orders, each opened from Mine.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest extends UserAreaTest {

    /** Mine → entry id → the screen of class cls. */
    private static Activity fromMine(int entry, Class<?> cls) {
        // consumer() runs before Mine opens. The tests in this file that use fromMine register
        // their answers before calling it, since the target screen requests its list as soon as it
        // opens.
        consumer();
        MainActivity main = openMine();
        click(main, entry);
        return open(main, cls);
    }

    /** Takes what the screens post on the app's event bus. */
    public static class Events {
        /**
         * Filled by the two handlers below in arrival order; tests read it only after idle(), so
         * posts made on the main thread have been delivered.
         */
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void on(UserCouponActivity.CouponEvent event) {
            received.add(event);
        }

        @Subscribe
        public void on(BriberyMoneyActivity.BriberyMoneyEvent event) {
            received.add(event);
        }
    }

    @Test
    public void favouriteGoodsOpenAndRemoveSelected() {
        backend.answer("api/user/fav/goods/list.json", ok("[{\"itemId\":3,\"image\":\"\",\"title\":\"T恤\",\"price\":\"20\"},"
                + "{\"itemId\":7,\"image\":\"\",\"title\":\"帽子\",\"price\":\"8.5\"}]"));
        backend.answer("api/user/fav/multiRemove.json", ok("\"\""));
        GoodsCollectionActivity goods = (GoodsCollectionActivity) fromMine(R.id.goods_collection_btn, GoodsCollectionActivity.class);
        BackendStandIn.Request r = request("api/user/fav/goods/list.json");
        assertEquals("1", r.fields.get("pageNumber"));
        RecyclerView rows = waitForRows(goods, R.id.list, 2);
        // The price "8.5" is shown with a space and two decimals: "￥ 8.50".
        assertEquals("￥ 8.50", text(row(rows, 1), R.id.goods_price));
        row(rows, 1).performClick();
        // Tapping a row opens goods details with itemId 7 as a long extra.
        assertEquals(7L, started(goods, GoodsDetailsActivity.class).getLongExtra("key_goodsId", -1));

        // The top button switches to edit mode: its label changes and each row shows its choice
        // box.
        goods.onTopBtnClick(null);
        idle();
        assertEquals("完成", text(goods, R.id.top_btn));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.choice).getVisibility());
        // Select-all followed by delete posts both item ids in list order, "3,7", with objectType
        // 0 for goods; the shop test posts 1.
        goods.onSelectAll(null);
        goods.onDeleteClick(null);
        r = request("api/user/fav/multiRemove.json");
        assertEquals("3,7", r.fields.get("objectIds"));
        assertEquals("0", r.fields.get("objectType"));
        // Removed rows leave the list, so the view ends with no children.
        waitForRows(goods, R.id.list, 0);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void favouriteShopsOpenAndUnfavourite() {
        backend.answer("api/user/fav/shop/list.json", ok("[{\"shopId\":7,\"name\":\"小店\",\"image\":\"\"},{\"shopId\":8,\"name\":\"大店\",\"image\":\"\"}]"));
        backend.answer("api/user/fav/remove.json", ok("\"\""));
        Activity shops = fromMine(R.id.shop_collection_btn, ShopCollectionActivity.class);
        request("api/user/fav/shop/list.json");
        RecyclerView rows = waitForRows(shops, R.id.list, 2);
        assertEquals("大店", text(row(rows, 1), R.id.shop_name));
        clickIn(row(rows, 1), R.id.containerView);
        assertEquals(8L, started(shops, ShopDetailsActivity.class).getLongExtra("key_shopId", -1));
        // Removing shop 7 from the first row posts one objectId and drops only that row, leaving
        // "大店" first.
        row(rows, 0).findViewById(R.id.delete).performClick();
        BackendStandIn.Request r = request("api/user/fav/remove.json");
        assertEquals("7", r.fields.get("objectId"));
        assertEquals("1", r.fields.get("objectType"));
        waitForToast("已取消收藏");
        rows = waitForRows(shops, R.id.list, 1);
        assertEquals("大店", text(row(rows, 0), R.id.shop_name));
    }

    @Test
    public void couponsByStatusAndPickingOneForAShop() {
        backend.answer("api/user/coupon/list.json", ok("[{\"couponId\":61,\"couponName\":\"满100减10\",\"deductMoney\":\"10\","
                + "\"limitMoney\":\"100\",\"shopName\":\"小店\",\"isTaked\":0,\"canuseStartTime\":1767225600000,\"canuseEndTime\":1769904000000}]"));
        Activity coupons = fromMine(R.id.coupon_btn, UserCouponActivity.class);
        BackendStandIn.Request r = request("api/user/coupon/list.json");
        // Plain list mode asks by status 0 and sends no shopId; selecting the second tab asks
        // again with status 1.
        assertEquals("0", r.fields.get("status"));
        assertFalse(r.fields.containsKey("shopId"));
        waitForRows(coupons, R.id.list, 1);
        ((TabLayout) coupons.findViewById(R.id.type_layout)).getTabAt(1).select();
        waitForRequests("api/user/coupon/list.json", 2);
        assertEquals("1", backend.last("api/user/coupon/list.json").fields.get("status"));

        // Pick mode, as the order form opens it for one shop and amount.
        backend.answer("api/user/coupon/listValid.json", ok("[{\"couponId\":62,\"couponName\":\"满20减5\",\"deductMoney\":\"5\","
                + "\"limitMoney\":\"20\",\"shopName\":\"小店\",\"isTaked\":0,\"canuseStartTime\":1767225600000,\"canuseEndTime\":1769904000000}]"));
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Pick mode for shop 7 and amount 30.5 switches the request to listValid with both
            // values as strings.
            UserCouponActivity.open(coupons, 7L, 30.5);
            Activity pick = open(coupons, UserCouponActivity.class);
            r = request("api/user/coupon/listValid.json");
            assertEquals("7", r.fields.get("shopId"));
            assertEquals("30.5", r.fields.get("totalPrice"));
            RecyclerView rows = waitForRows(pick, R.id.list, 1);
            // Tapping the coupon posts one CouponEvent carrying coupon 62, shop 7 and the deduct
            // money 5 as reduce, then closes the picker.
            row(rows, 0).performClick();
            idle();
            assertEquals(1, events.received.size());
            UserCouponActivity.CouponEvent event = (UserCouponActivity.CouponEvent) events.received.get(0);
            assertEquals(62L, (long) event.getCouponId());
            assertEquals(7L, event.getShopId());
            assertEquals(5.0, event.getReduce(), 0.001);
            assertTrue(pick.isFinishing());
        } finally {
            // Unregistering in finally keeps a failed check from leaving this subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void redPacketsExpiredOnesAndPickingOneForAShop() {
        String packet = "[{\"hongbaoId\":71,\"hongbaoName\":\"新人红包\",\"deductMoney\":5.0,\"limitMoney\":\"50\",\"shopName\":\"小店\","
                + "\"canuseStartTime\":1767225600000,\"canuseEndTime\":1769904000000}]";
        backend.answer("api/user/hongbao/list.json", ok(packet));
        Activity packets = fromMine(R.id.bribery_money_btn, BriberyMoneyActivity.class);
        assertEquals("0", request("api/user/hongbao/list.json").fields.get("status"));
        ListView list = (ListView) packets.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // deductMoney 5.0 is shown as "￥5.00"; the row view is built straight from the adapter.
        assertEquals("￥5.00", ((android.widget.TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.money)).getText().toString());
        // The expired entry opens a second BriberyMoneyActivity with its own title, and that
        // screen asks with status 1.
        click(packets, R.id.out_date_red_packet);
        Activity expired = open(packets, BriberyMoneyActivity.class);
        assertEquals("过期红包", text(expired, R.id.activity_title));
        waitForRequests("api/user/hongbao/list.json", 2);
        assertEquals("1", backend.last("api/user/hongbao/list.json").fields.get("status"));

        backend.answer("api/user/hongbao/listValid.json", ok(packet));
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Pick mode for shop 7 with a BigDecimal total of 60, which is posted as "60".
            BriberyMoneyActivity.validRedPacket(packets, 7L, new BigDecimal("60"));
            Activity pick = open(packets, BriberyMoneyActivity.class);
            BackendStandIn.Request r = request("api/user/hongbao/listValid.json");
            assertEquals("7", r.fields.get("shopId"));
            assertEquals("60", r.fields.get("totalPrice"));
            ListView pickList = (ListView) pick.findViewById(R.id.list);
            waitFor(() -> pickList.getAdapter().getCount() == 1);
            // A null view at position 0 is enough to pick the first packet.
            pickList.performItemClick(null, 0, 0);
            idle();
            BriberyMoneyActivity.BriberyMoneyEvent event = (BriberyMoneyActivity.BriberyMoneyEvent) events.received.get(0);
            assertEquals(71L, (long) event.getBriberyMoneyId());
            assertEquals("新人红包", event.getHongbaoName());
            assertTrue(pick.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * A running treasure row with target 100 and joined 40.
     */
    private static String going(long id) {
        return "{\"id\":" + id + ",\"status\":1,\"image\":\"\",\"name\":\"手机\",\"price\":\"1\",\"target\":100,\"joined\":40,\"lotteryTime\":0}";
    }

    @Test
    public void treasureOrdersByTabConfirmReceiptAndTrackShipping() {
        backend.answer("api/user/go/ing.json", ok("[" + going(81) + "]"));
        backend.answer("api/user/go/announced.json", ok("[{\"id\":82,\"image\":\"\",\"avatar\":\"\",\"nickname\":\"幸运儿\",\"count\":12,"
                + "\"price\":\"1\",\"lotteryDate\":1767225600000,\"number\":\"10001\",\"issueno\":\"第1期\"}]"));
        backend.answer("api/user/go/winning.json", ok("[{\"id\":83,\"recordId\":93,\"status\":2,\"image\":\"\",\"avatar\":\"\","
                + "\"nickname\":\"我\",\"count\":3,\"price\":\"1\",\"lotteryDate\":1767225600000,\"number\":\"10002\",\"issueno\":\"第2期\"}]"));
        backend.answer("api/user/go/receive.json", ok("\"\""));
        Activity treasure = fromMine(R.id.treasure_order, TreasureOrderActivity.class);
        assertEquals("1", request("api/user/go/ing.json").fields.get("pageNumber"));
        RecyclerView rows = waitForRows(treasure, R.id.list, 1);
        // surplus is target minus joined: 100 − 40 = 60.
        assertEquals("60", text(row(rows, 0), R.id.surplus));

        TabLayout tabs = (TabLayout) treasure.findViewById(R.id.type_layout);
        tabs.getTabAt(1).select();
        request("api/user/go/announced.json");
        // Each tab refills the same list, so the row is read fresh from the view each time.
        waitFor(() -> "幸运儿".equals(text(row((RecyclerView) treasure.findViewById(R.id.list), 0), R.id.name)));

        tabs.getTabAt(2).select();
        request("api/user/go/winning.json");
        waitFor(() -> "待收货".equals(text(row((RecyclerView) treasure.findViewById(R.id.list), 0), R.id.status)));
        // rows still refers to the same list view, and its row 0 now holds the winning record.
        View winning = row(rows, 0);
        clickIn(winning, R.id.confirm_receipt);
        // Confirming receipt posts recordId 93, not item id 83, after which the row's status turns
        // to "已完成".
        assertEquals("93", request("api/user/go/receive.json").fields.get("recordId"));
        waitForToast("已确认收货");
        waitFor(() -> "已完成".equals(text(row((RecyclerView) treasure.findViewById(R.id.list), 0), R.id.status)));

        backend.answer("api/user/go/shipping.json", ok("{\"status\":\"200\",\"com\":\"顺丰\",\"nu\":\"SF9\",\"data\":[{\"context\":\"已发出\",\"time\":\"2026-01-02\"}]}"));
        clickIn(row(rows, 0), R.id.look_logistics);
        Activity logistics = open(treasure, LogisticsActivity.class);
        // Shipping is also looked up by recordId, and the tracking number SF9 appears after its
        // label.
        assertEquals("93", request("api/user/go/shipping.json").fields.get("recordId"));
        waitForText(logistics, R.id.no, "运单编号：SF9");

        // A finished draw elsewhere reloads the tab shown.
        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BSS_TREASURE_REFRESH));
        // A second request to the winning path shows that the reload used the tab on screen.
        waitForRequests("api/user/go/winning.json", 2);
    }

    @Test
    public void treasureOrdersRetryAFailedPage() {
        StringBuilder ten = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // Ids 100 to 109 fill the first page, so the pull-up asks for page 2.
            ten.append(i == 0 ? "" : ",").append(going(100 + i));
        }
        consumer();
        backend.answer("api/user/go/ing.json", ok("[" + ten + "]"));
        Activity treasure = start(new Intent(app(), TreasureOrderActivity.class));
        waitForRows(treasure, R.id.list, 10);
        backend.answer("api/user/go/ing.json", refused(0, "服务器繁忙"));
        pullUp((RefreshLayout) treasure.findViewById(R.id.refresh));
        waitForRequests("api/user/go/ing.json", 2);
        assertEquals("2", backend.last("api/user/go/ing.json").fields.get("pageNumber"));
        waitForToast("服务器繁忙");
        backend.answer("api/user/go/ing.json", ok("[" + going(110) + "]"));
        pullUp((RefreshLayout) treasure.findViewById(R.id.refresh));
        waitForRequests("api/user/go/ing.json", 3);
        // The retry asks for page 2 again, and its single row, id 110, brings the list to 11.
        assertEquals("2", backend.last("api/user/go/ing.json").fields.get("pageNumber"));
        waitForRows(treasure, R.id.list, 11);
    }

    @Test
    public void repairOrdersExpandAndCompleteTheDeal() {
        backend.answer("api/user/repair/order/list.json", ok("[{\"id\":91,\"shopId\":7,\"statusCode\":1,\"brandName\":\"华为\","
                + "\"modelName\":\"P30\",\"createTime\":1767225600000,\"description\":\"屏幕碎了\",\"price\":\"120\",\"shopName\":\"修理店\"}]"));
        Activity repairs = fromMine(R.id.repair_order, MaintenanceOrderActivity.class);
        request("api/user/repair/order/list.json");
        RecyclerView rows = waitForRows(repairs, R.id.list, 1);
        // Brand and model are joined by a space, and the price carries the "报价：" label.
        assertEquals("华为 P30", text(row(rows, 0), R.id.phone_model));
        assertEquals("完成交易", text(row(rows, 0), R.id.complete));
        assertEquals("报价：120", text(row(rows, 0), R.id.money));
        // Tapping the row opens its detail section, and tapping that section opens the shop with
        // shopId 7.
        clickIn(row(rows, 0), R.id.maintenance_order);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.detail_layout).getVisibility());
        clickIn(row(rows, 0), R.id.detail_layout);
        assertEquals(7L, started(repairs, ShopDetailsActivity.class).getLongExtra("key_shopId", -1));

        // Status 1 offers "完成交易". Tapping it posts repairOrderId 91 and then reloads the list,
        // which shows up as a second list request.
        clickIn(row(rows, 0), R.id.complete);
        assertEquals("91", request("api/repair/order/done.json").fields.get("repairOrderId"));
        waitForRequests("api/user/repair/order/list.json", 2);
    }
}
