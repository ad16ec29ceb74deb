/*
 * Drives the nearby tab of the consumer main screen under Robolectric. Answers for the shop,
 * nearby goods, group-buy and seckill paths are registered first; then the main screen is launched
 * and the tab is selected. The test then checks the requests the screen sent, the rows it drew and
 * the screen each control opens. One main activity holds both the shop list and the goods list, so
 * the shop steps come first. Only after them is the goods layout toggled on, and then the same
 * search icon is checked again.
 */
package com.britenor.citysocial.shopping;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.activity.consumer.main.PanicBuyingActivity;
import com.britenor.citysocial.activity.consumer.main.SearchGoodsActivity;
import com.britenor.citysocial.activity.consumer.main.SearchShopsActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.library.widget.NListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nearby tab of the consumer main screen, reached from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends ShoppingTest {

    /**
     * One shop with id 31. The shop-row click further down expects a detail request with shopId
     * "31", so this id and that check must change together.
     */
    static final String SHOPS = "[{\"shopId\":31,\"name\":\"楼下小店\",\"score\":4.6,\"category\":\"便利店\","
            + "\"distance\":120,\"addr\":\"科技园1号\",\"image\":\"\",\"isTask\":1}]";
    /**
     * One item with itemId 501. The goods-row click further down expects a detail request with
     * itemId "501".
     */
    private static final String GOODS = "[{\"itemId\":501,\"skuId\":5011,\"title\":\"纯牛奶\",\"image\":\"\","
            + "\"price\":\"5.5\",\"mktPrice\":\"6\",\"distance\":300}]";

    @Test
    public void nearbyTabListsShopsAndGoodsAndOpensTheirDetails() {
        // All four answers are registered before launching and clicking the tab, because the tab
        // click is what leads the screen to ask for these lists, as the request checks right after
        // show.
        backend.answer("api/shop/list.json", ok(SHOPS));
        backend.answer("api/goods/listNearby.json", ok(GOODS));
        backend.answer("api/go/near.json", ok("[{\"id\":71,\"image\":\"\",\"price\":\"1\",\"target\":100,\"joined\":40}]"));
        backend.answer("api/goods/seckill/listNearby.json", ok("[{\"itemId\":502,\"skuId\":5021,\"title\":\"秒杀酸奶\",\"price\":\"9\",\"activityPrice\":\"4\"}]"));
        MainActivity main = launchMain();
        click(main, R.id.crowdfunding_rb);

        BackendStandIn.Request shops = request("api/shop/list.json");
        // The shop list is asked for from page 1, ten rows at a time.
        assertEquals("1", shops.fields.get("pageNumber"));
        assertEquals("10", shops.fields.get("pageSize"));
        // Only the leading digits of the longitude are compared, so small differences in the
        // reported position still pass.
        assertTrue(shops.fields.get("longitude").startsWith("113.93"));
        RecyclerView storeList = (RecyclerView) main.findViewById(R.id.store_list);
        waitForRows(storeList, 1);
        // A RecyclerView has no child views until it has been laid out, so the row views are read
        // only after this step.
        layout(main);
        assertEquals("楼下小店", ((TextView) storeList.getChildAt(0).findViewById(R.id.shop_name)).getText().toString());

        BackendStandIn.Request goods = request("api/goods/listNearby.json");
        assertEquals("3", goods.fields.get("type"));
        // The return values are dropped. These two lists only have to have been asked for.
        request("api/go/near.json");
        request("api/goods/seckill/listNearby.json");

        // Nearest shops first: the list is asked for again in that order.
        click(main, R.id.sort_btn);
        android.widget.PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) sort.getContentView().findViewById(R.id.list);
        // Picks the second sort option (position 1). The reload that follows is expected to carry
        // orderType "1".
        options.performItemClick(null, 1, 1);
        idle();
        // The reload is checked through backend.last, which gives the latest recorded request to
        // that path, and it is polled because the reload may come later.
        waitFor(() -> "1".equals(backend.last("api/shop/list.json").fields.get("orderType")));

        click(main, R.id.search_image);
        assertTrue(next(main) instanceof SearchShopsActivity);

        // Row 0 is the one shop from SHOPS, so the detail request must carry its id 31.
        clickRow(main, storeList, 0);
        Activity shop = next(main);
        assertTrue(shop instanceof ShopDetailsActivity);
        assertEquals("31", request("api/shop/detail.json").fields.get("shopId"));

        click(main, R.id.toggle_goods);
        assertEquals(View.VISIBLE, main.findViewById(R.id.goods_layout).getVisibility());
        NListView goodsList = (NListView) main.findViewById(R.id.goods_list);
        waitForRows(goodsList, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.seckill_view).getVisibility());
        clickRow(main, goodsList, 0);
        Activity details = next(main);
        assertTrue(details instanceof GoodsDetailsActivity);
        assertEquals("501", request("api/goods/detail.json").fields.get("itemId"));

        // After the goods toggle, the same search_image id opens goods search instead of shop
        // search. The more button is looked up inside panic_buy_view.
        press(main.findViewById(R.id.panic_buy_view).findViewById(R.id.more_btn));
        assertTrue(next(main) instanceof PanicBuyingActivity);
        click(main, R.id.search_image);
        assertTrue(next(main) instanceof SearchGoodsActivity);
    }
}
