/*
 * Checks two searches: goods search opened from the home tab, and shop search opened from the map
 * tab. shops builds a backend page of shops, each with one goods item, and typeAndSearch enters
 * the words and taps the search button. The tests check the fields of the recorded requests, the
 * rows drawn in the recycler list and the screens that rows open. A page of 10 shops is a full
 * page: pulling up after one asks for page 2, and a new search starts again at page 1 with its
 * filters kept.
 */
package com.britenor.citysocial.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.activity.consumer.main.SearchGoodsActivity;
import com.britenor.citysocial.activity.consumer.main.SearchShopsActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.library.widget.refreshlayout.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Searching goods from the home tab and shops from the map tab: the request carries the words and
 * filters, the shops found are listed with their goods, and they open the shop or the goods.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HomeAreaTest {

    /** n shops named prefix0.., shop ids from firstId, each with one goods item (itemId = shop id + 1000). */
    static String shops(String prefix, int firstId, int n) {
        // Example: shops("茶馆", 100, 2) gives shop ids 100 and 101, named 茶馆0 and 茶馆1, with goods
        // ids 1100 and 1101. Commas go only between entries, and n of 0 gives "[]".
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                sb.append(',');
            }
            int id = firstId + i;
            // Every shop has score 4.5, distance 800, isTask 1 and one item priced "12.5". Only
            // the names, addresses and ids differ.
            sb.append("{\"shopId\":").append(id).append(",\"name\":\"").append(prefix).append(i)
                    .append("\",\"score\":4.5,\"addr\":\"深南大道").append(id).append("号\",\"distance\":800,\"isTask\":1,")
                    .append("\"itemList\":[{\"itemId\":").append(id + 1000).append(",\"price\":\"12.5\"}]}");
        }
        return sb.append("]").toString();
    }

    static Activity typeAndSearch(Activity search, String words) {
        type(search, R.id.search_content, words);
        // Taps whatever view in the whole window has the text 搜索, not a view looked up by id.
        tap(withText(search.getWindow().getDecorView(), "搜索"));
        return search;
    }

    @Test
    public void goodsSearchListsShopsWithGoodsAndOpensThem() {
        MainActivity main = HomePageTest.openHome();
        click(main, R.id.search_goods_layout);
        Activity search = next(main);
        assertTrue(search instanceof SearchGoodsActivity);
        // Ten shops fill a page of size 10, so loading more stays possible later in this test.
        backend.answer("api/shop/search.json", ok(shops("茶馆", 100, 10)));
        typeAndSearch(search, "茶");
        BackendStandIn.Request r = request("api/shop/search.json");
        assertEquals("1", r.fields.get("pageNumber"));
        assertEquals("10", r.fields.get("pageSize"));
        assertEquals("茶", r.fields.get("keyword"));
        // The search carries the located district and coordinates, as the index request does.
        assertEquals("440305", r.fields.get("areaId"));
        assertEquals("113.934528", r.fields.get("longitude"));
        assertEquals("22.540503", r.fields.get("latitude"));
        RecyclerView list = (RecyclerView) search.findViewById(R.id.goods_recycler_view);
        View row = rowWith(list, "茶馆0");
        assertTrue(hasText(row, "4.5分"));
        // The goods price is shown as given, ￥12.5, not padded to two decimals as on the home
        // page.
        assertTrue(hasText(row, "￥12.5"));
        tap(row.findViewById(R.id.shop_name));
        Activity shop = next(search);
        assertTrue(shop instanceof ShopDetailsActivity);
        // Tapping the shop name opens the shop with the first shop's id, 100. Tapping the goods
        // opens item 1100.
        assertEquals(100L, shop.getIntent().getLongExtra("key_shopId", -1));
        tap(row.findViewById(R.id.goods_1));
        Activity goods = next(search);
        assertTrue(goods instanceof GoodsDetailsActivity);
        assertEquals(1100L, goods.getIntent().getExtras().getLong("key_goodsId"));

        // sort and district filters search again from page 1
        tap(search.findViewById(R.id.sort_btn));
        tapOption(latestPopup(), "距离最近");
        // The counts 2, 3 and 4 are running totals of search requests in this test.
        waitForCount("api/shop/search.json", 2);
        assertEquals("1", backend.last("api/shop/search.json").fields.get("orderType"));
        tap(search.findViewById(R.id.city_btn));
        tapOption(latestPopup(), "福田区");
        waitForCount("api/shop/search.json", 3);
        r = backend.last("api/shop/search.json");
        assertEquals("440304", r.fields.get("areaId"));
        // A district change keeps the chosen order and the keyword, and searches from page 1
        // again.
        assertEquals("1", r.fields.get("orderType"));
        assertEquals("茶", r.fields.get("keyword"));

        // the next page is added under the first
        backend.answer("api/shop/search.json", ok(shops("茶楼", 200, 3)));
        // The first page was full, so pulling up asks for page 2. Its 3 shops are appended, giving
        // 10 + 3 = 13 rows.
        pullUp((RefreshLayout) search.findViewById(R.id.refresh));
        waitForCount("api/shop/search.json", 4);
        assertEquals("2", backend.last("api/shop/search.json").fields.get("pageNumber"));
        rowWith(list, "茶楼2");
        assertEquals(13, list.getAdapter().getItemCount());

        // nothing found shows the empty layout
        backend.answer("api/shop/search.json", ok("[]"));
        // A new search replaces the list. An empty result hides the data layout and shows the
        // empty one.
        typeAndSearch(search, "不存在的东西");
        waitFor(() -> search.findViewById(R.id.null_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.search_data_layout).getVisibility());
    }

    @Test
    public void shopSearchFromTheMapOpensTheShop() {
        // The map tab is shown first, so no index answer is needed here.
        MainActivity main = openMain();
        click(main, R.id.iv_search_shops);
        Activity search = next(main);
        assertTrue(search instanceof SearchShopsActivity);
        backend.answer("api/byTimeApiController/search.json", ok(shops("花店", 300, 2)));
        typeAndSearch(search, "花");
        BackendStandIn.Request r = request("api/byTimeApiController/search.json");
        // The map search sends the words as key, with type 1, instead of keyword.
        assertEquals("花", r.fields.get("key"));
        assertEquals("1", r.fields.get("type"));
        assertEquals("1", r.fields.get("pageNumber"));
        assertEquals("113.934528", r.fields.get("longitude"));
        View row = rowWith((RecyclerView) search.findViewById(R.id.goods_recycler_view), "花店1");
        // isTask 1 makes the accept-task icon visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_accept_task).getVisibility());
        tap(row.findViewById(R.id.shop_name));
        Activity shop = next(search);
        assertTrue(shop instanceof ShopDetailsActivity);
        assertEquals(301L, shop.getIntent().getLongExtra("key_shopId", -1));
    }

    /**
     * A first search with 3 results, fewer than a page, must not block loading more after a new
     * search. The second search gets 10 results, and its pull-up must send page 2 as the third
     * request.
     */
    @Test
    public void aNewSearchAfterAShortPageCanLoadMoreAgain() {
        MainActivity main = HomePageTest.openHome();
        click(main, R.id.search_goods_layout);
        Activity goods = next(main);
        backend.answer("api/shop/search.json", ok(shops("茶馆", 100, 3)));
        typeAndSearch(goods, "茶");
        rowWith((RecyclerView) goods.findViewById(R.id.goods_recycler_view), "茶馆2");
        backend.answer("api/shop/search.json", ok(shops("米店", 400, 10)));
        typeAndSearch(goods, "米");
        rowWith((RecyclerView) goods.findViewById(R.id.goods_recycler_view), "米店0");
        pullUp((RefreshLayout) goods.findViewById(R.id.refresh));
        waitForCount("api/shop/search.json", 3);
        assertEquals("2", backend.last("api/shop/search.json").fields.get("pageNumber"));

        // The shop search is started directly and checked with the same pattern on its own
        // endpoint.
        Activity shops = start(new android.content.Intent(main, SearchShopsActivity.class));
        backend.answer("api/byTimeApiController/search.json", ok(shops("花店", 300, 3)));
        typeAndSearch(shops, "花");
        rowWith((RecyclerView) shops.findViewById(R.id.goods_recycler_view), "花店2");
        backend.answer("api/byTimeApiController/search.json", ok(shops("书店", 500, 10)));
        typeAndSearch(shops, "书");
        rowWith((RecyclerView) shops.findViewById(R.id.goods_recycler_view), "书店0");
        pullUp((RefreshLayout) shops.findViewById(R.id.refresh));
        waitForCount("api/byTimeApiController/search.json", 3);
        assertEquals("2", backend.last("api/byTimeApiController/search.json").fields.get("pageNumber"));
    }
}
