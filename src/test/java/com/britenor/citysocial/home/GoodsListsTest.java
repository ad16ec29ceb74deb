/*
 * Covers the goods lists the home tab opens: nearby products, the seckill area and the panic-buys
 * of a category. Each test queues JSON built by goods or panics, opens the list from the home
 * screen and checks the request's paging and filter fields. It then follows a row into its details
 * screen by the id extras. Paging is checked by request counts and adapter sizes, and the panic
 * list's reload after returning is driven through a manually built activity lifecycle.
 */
package com.britenor.citysocial.home;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.PanicBuyDetailsActivity;
import com.britenor.citysocial.activity.consumer.main.PanicBuyingActivity;
import com.britenor.citysocial.activity.consumer.main.ProductsListActivity;
import com.britenor.citysocial.activity.consumer.main.SeckillAreaActivity;
import com.britenor.citysocial.dto.consumer.PanicGoingDto;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;
import com.library.widget.refreshlayout.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lists the home tab opens: products near you, the seckill area and the panic-buys of a
 * category.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest extends HomeAreaTest {

    /**
     * Array of n goods with consecutive itemIds from firstId and titles of prefix plus index, all
     * priced 9.9 at distance 1500. goods("x", 500, 2) gives ids 500 and 501, titled x0 and x1.
     */
    static String goods(String prefix, int firstId, int n) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            sb.append(i > 0 ? "," : "").append("{\"itemId\":").append(firstId + i).append(",\"title\":\"")
                    .append(prefix).append(i).append("\",\"price\":\"9.9\",\"distance\":1500}");
        }
        return sb.append("]").toString();
    }

    /**
     * Panic-buys with consecutive ids and name and nickname both prefix plus index. Extra is
     * spliced in raw after the price, so it must be valid JSON members with no leading comma.
     */
    static String panics(String prefix, int firstId, int n, String extra) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            sb.append(i > 0 ? "," : "").append("{\"id\":").append(firstId + i).append(",\"name\":\"")
                    .append(prefix).append(i).append("\",\"nickname\":\"").append(prefix).append(i)
                    .append("\",\"price\":\"1\",").append(extra).append("}");
        }
        return sb.append("]").toString();
    }

    @Test
    public void productListLoadsWithFiltersAndOpensTheGoods() {
        backend.answer("api/goods/listNearby.json", ok(goods("大米", 500, 10)));
        backend.answer("api/goods/categories.json", ok("[{\"categoryId\":7,\"categoryName\":\"粮油\"}]"));
        MainActivity main = HomePageTest.openHome();
        tap(main.findViewById(R.id.self_view).findViewById(R.id.top_bar));
        Activity list = next(main);
        assertTrue(list instanceof ProductsListActivity);
        // The first load asks for page 1 of 10 goods of type 2. The area and coordinates come from
        // the location the app already holds.
        BackendStandIn.Request r = request("api/goods/listNearby.json");
        assertEquals("2", r.fields.get("type"));
        assertEquals("1", r.fields.get("pageNumber"));
        assertEquals("10", r.fields.get("pageSize"));
        assertEquals("440305", r.fields.get("areaId"));
        assertEquals("113.934528", r.fields.get("longitude"));
        assertTrue(hasText(list.findViewById(R.id.list_title), "自营商品"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.product_recycler_view);
        // Rows label the title with a prefix; the price 9.9 is shown with two decimals.
        View row = rowWith(rows, "商品名称: 大米0");
        assertTrue(hasText(row, "￥9.90"));
        tap(row);
        Activity details = next(list);
        assertTrue(details instanceof GoodsDetailsActivity);
        // The details screen gets the good's itemId, here the first of 500..509.
        assertEquals(500L, details.getIntent().getExtras().getLong("key_goodsId"));

        // category, then sort
        tap(list.findViewById(R.id.classify_btn));
        // Queued before the first-level tap so the second-level list is filled with subcategory
        // 71.
        backend.answer("api/goods/categories.json", ok("[{\"categoryId\":71,\"categoryName\":\"大米\"}]"));
        android.widget.PopupWindow categories = latestPopup();
        tap(rowWith((RecyclerView) categories.getContentView().findViewById(R.id.recycler_a), "粮油"));
        tap(rowWith((RecyclerView) categories.getContentView().findViewById(R.id.recycler_b), "大米"));
        waitForCount("api/goods/listNearby.json", 2);
        // Choosing the subcategory reloads the list, the second request, filtered by its id.
        assertEquals("71", backend.last("api/goods/listNearby.json").fields.get("categoryId"));
        tap(list.findViewById(R.id.sort_btn));
        tapOption(latestPopup(), "价格最低");
        waitForCount("api/goods/listNearby.json", 3);
        r = backend.last("api/goods/listNearby.json");
        // The sort option is sent as orderType 3, and the earlier category filter is kept.
        assertEquals("3", r.fields.get("orderType"));
        assertEquals("71", r.fields.get("categoryId"));

        // a full page lets the next one load under it
        backend.answer("api/goods/listNearby.json", ok(goods("面粉", 600, 2)));
        // Page 1 returned a full 10, so pulling up asks for page 2. Its 2 goods are appended: 10 +
        // 2 = 12 rows.
        pullUp((RefreshLayout) list.findViewById(R.id.refresh));
        waitForCount("api/goods/listNearby.json", 4);
        assertEquals("2", backend.last("api/goods/listNearby.json").fields.get("pageNumber"));
        rowWith(rows, "商品名称: 面粉1");
        assertEquals(12, rows.getAdapter().getItemCount());

        // the hot area's "more" opens the list of type 1 under its name
        tap(main.findViewById(R.id.hot_view).findViewById(R.id.more_btn));
        Activity hot = next(main);
        waitForCount("api/goods/listNearby.json", 5);
        assertEquals("1", backend.last("api/goods/listNearby.json").fields.get("type"));
        assertTrue(hasText(hot.findViewById(R.id.list_title), "热门专区"));
    }

    @Test
    public void seckillAreaListsEachSlotAndOpensTheSeckill() {
        backend.answer("api/goods/seckill/list.json", ok("[{\"itemId\":11,\"skuId\":5,\"title\":\"秒杀茶叶\",\"price\":\"30\",\"activityPrice\":\"19.9\",\"soldPercent\":0.4}]"));
        MainActivity main = HomePageTest.openHome();
        tap(main.findViewById(R.id.seckill_view).findViewById(R.id.more_btn));
        Activity seckill = next(main);
        assertTrue(seckill instanceof SeckillAreaActivity);
        BackendStandIn.Request r = request("api/goods/seckill/list.json");
        // The area opens on time slot 0.
        assertEquals("0", r.fields.get("timeSlot"));
        assertEquals("1", r.fields.get("pageNumber"));
        View row = rowWith((RecyclerView) seckill.findViewById(R.id.seckill_list), "秒杀茶叶");
        // Shows the activity price, not the price of 30, and soldPercent 0.4 as 40%.
        assertTrue(hasText(row, "￥19.90"));
        assertTrue(hasText(row, "40%"));
        // Choosing the 18:00 slot reloads with timeSlot 2.
        tap(withText(seckill.findViewById(R.id.time_line), "18:00"));
        waitForCount("api/goods/seckill/list.json", 2);
        assertEquals("2", backend.last("api/goods/seckill/list.json").fields.get("timeSlot"));
        tap(row);
        Activity details = next(seckill);
        assertTrue(details instanceof GoodsDetailsActivity);
        assertEquals(11L, details.getIntent().getExtras().getLong("key_goodsId"));
        // Seckill details carry the sku as well as the good.
        assertEquals(5L, details.getIntent().getExtras().getLong("key_skuId"));
    }

    @Test
    public void panicBuysOfACategoryOpenTheirDetails() {
        backend.answer("api/go/ing.json", ok(panics("抢购手机", 70, 1, "\"target\":100,\"joined\":37")));
        backend.answer("api/go/soon.json", ok(panics("即将耳机", 80, 1, "\"lotteryTime\":90")));
        backend.answer("api/go/announced.json", ok(panics("已揭晓电视", 90, 1, "\"count\":5,\"lotteryDate\":1500000000000,\"number\":\"10001\",\"issueno\":\"第1期\"")));
        MainActivity main = HomePageTest.openHome();
        tap(main.findViewById(R.id.panic_buying_2));
        Activity panic = next(main);
        assertTrue(panic instanceof PanicBuyingActivity);
        // The second panic-buy entry on the home screen opens category 102.
        assertEquals("102", request("api/go/ing.json").fields.get("goCategoryId"));
        ViewGroup pager = (ViewGroup) panic.findViewById(R.id.view_pager);
        View row = rowWith((RecyclerView) pager.getChildAt(0).findViewById(R.id.list), "抢购手机0");
        // Target 100 minus 37 joined leaves 63 shown.
        assertTrue(hasText(row, "63"));
        tap(row);
        Activity details = next(panic);
        assertTrue(details instanceof PanicBuyDetailsActivity);
        assertEquals(70L, details.getIntent().getExtras().getLong("key_id"));

        TabLayout tabs = (TabLayout) panic.findViewById(R.id.type_layout);
        assertEquals("已揭晓", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // Runs the tab change so the announced page loads.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("102", request("api/go/announced.json").fields.get("goCategoryId"));
        RecyclerView ended = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Takes the pager child showing the announced buy. If none does by the last child, it
            // falls back to that last child, so rowWith still waits on it to fill.
            if (hasText(pager.getChildAt(i), "已揭晓电视0") || ended == null && i == pager.getChildCount() - 1) {
                ended = (RecyclerView) pager.getChildAt(i).findViewById(R.id.list);
            }
        }
        tap(rowWith(ended, "已揭晓电视0"));
        details = next(panic);
        assertTrue(details instanceof PanicBuyDetailsActivity);
        assertEquals(90L, details.getIntent().getExtras().getLong("key_id"));
    }

    @Test
    public void panicListsAfterReturningHoldEachBuyOnceAndTheirOwnCountdown() {
        backend.answer("api/go/ing.json", ok(panics("抢购手机", 100, 10, "\"target\":10,\"joined\":1")));
        StringBuilder soon = new StringBuilder("[");
        for (int i = 0; i < 12; i++) {
            // the first buy is an hour away, the others two seconds
            soon.append(i > 0 ? "," : "").append("{\"id\":").append(200 + i).append(",\"name\":\"即将耳机").append(i)
                    .append("\",\"price\":\"1\",\"lotteryTime\":").append(i == 0 ? 3600 : 2).append("}");
        }
        backend.answer("api/go/soon.json", ok(soon.append("]").toString()));
        MainActivity main = HomePageTest.openHome();
        tap(main.findViewById(R.id.panic_buying_1));
        // Built by hand from the started intent, so the test can drive its lifecycle below.
        ActivityController<PanicBuyingActivity> controller = Robolectric.buildActivity(PanicBuyingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        PanicBuyingActivity panic = controller.get();
        ViewGroup pager = (ViewGroup) panic.findViewById(R.id.view_pager);
        RecyclerView going = (RecyclerView) pager.getChildAt(0).findViewById(R.id.list);
        rowWith(going, "抢购手机0");
        // Ten ongoing buys filled the first page, so pulling up appends three more.
        backend.answer("api/go/ing.json", ok(panics("抢购平板", 300, 3, "\"target\":10,\"joined\":1")));
        pullUp((RefreshLayout) pager.getChildAt(0).findViewById(R.id.refresh));
        rowWith(going, "抢购平板2");
        // to a buy's details and back
        controller.pause().stop();
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        waitForCount("api/go/ing.json", 3);
        // Gives posted work on the main looper time to finish before the adapter data is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<?> shown = ((QuickAdapter<?>) going.getAdapter()).getData();
        // After the reload every shown buy appears once: the id set is as large as the list.
        assertEquals(new HashSet<Object>(ids(shown)).size(), shown.size());

        // the upcoming buys count down each their own time, also in rows used again while scrolling
        RecyclerView soonList = (RecyclerView) pager.getChildAt(1).findViewById(R.id.list);
        rowWith(soonList, "即将耳机0");
        // Scrolling through all twelve reuses row views. After three seconds each short countdown
        // of two seconds has run out. No row but the first should show a remaining time still in
        // the first buy's hour.
        for (int p = 1; p < 12; p++) {
            soonList.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (int i = 0; i < soonList.getChildCount(); i++) {
                View row = soonList.getChildAt(i);
                if (!hasText(row, "即将耳机0")) {
                    String left = ((TextView) row.findViewById(R.id.count_down_time)).getText().toString();
                    assertTrue(left, !left.contains("59:"));
                }
            }
        }
    }

    /**
     * Every item must be a PanicGoingDto; the ids keep the list's order and duplicates.
     */
    static List<Long> ids(List<?> items) {
        List<Long> ids = new ArrayList<>();
        for (Object o : items) {
            ids.add(((PanicGoingDto) o).getId());
        }
        return ids;
    }
}
