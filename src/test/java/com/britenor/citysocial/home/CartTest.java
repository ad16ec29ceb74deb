package com.britenor.citysocial.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.CartActivity;
import com.britenor.citysocial.activity.consumer.location.ConfirmOrderActivity;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.widget.CarDetailsView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cart tab: the goods per shop from the server, selecting, quantities, deleting, moving to
 * favourites and checking out; every change goes to the server and comes back on reload.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends HomeAreaTest {

    /**
     * Builds one cart good as JSON, with itemId and skuId derived from id so tests can tell the
     * two apart in requests. For id 7 that gives itemId 70 and skuId 71. Quantity, stock and
     * isChecked (1 or 0) are sent as strings.
     */
    static String item(int id, String title, String price, int quantity, int stock, boolean checked) {
        return "{\"id\":" + id + ",\"itemId\":" + (id * 10) + ",\"skuId\":" + (id * 10 + 1) + ",\"title\":\"" + title
                + "\",\"skuInfo\":\"规格" + id + "\",\"price\":\"" + price + "\",\"quantity\":\"" + quantity
                + "\",\"stock\":\"" + stock + "\",\"isChecked\":\"" + (checked ? 1 : 0) + "\"}";
    }

    /** Milk 12.5 x2 (checked) and bread 3 x1 (not) in one shop, apples 3 x1 (checked) in another. */
    static String cart(boolean breadChecked, int milk) {
        return cart(breadChecked, true, milk);
    }

    /**
     * Same cart with the second shop's only good checked or not. With bread and apples checked and
     * milk at 2, the checked total is 12.5×2 + 3 + 3 = 31.
     */
    static String cart(boolean breadChecked, boolean appleChecked, int milk) {
        return ok("[{\"shopName\":\"好邻居超市\",\"itemList\":[" + item(3, "牛奶", "12.5", milk, 5, true) + ","
                + item(7, "面包", "3", 1, 9, breadChecked) + "]},"
                + "{\"shopName\":\"水果店\",\"itemList\":[" + item(9, "苹果", "3", 1, 20, appleChecked) + "]}]");
    }

    /**
     * Climbs from the view showing the shop name to the enclosing CarDetailsView; this assumes the
     * name lies inside one.
     */
    static View shop(Activity main, String name) {
        View v = withText(main.findViewById(R.id.car_layout), name);
        while (!(v instanceof CarDetailsView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * The list answer is queued before the main screen opens, so the first cart load after the tab
     * tap already gets it. The request call then reads the list request the tab sent.
     */
    static MainActivity openCart(String answer) {
        backend.answer("api/cart/list.json", answer);
        MainActivity main = openMain();
        tab(main, R.id.shoppingcar);
        request("api/cart/list.json");
        return main;
    }

    /** The goods row of the cart that shows title. */
    static View row(Activity main, String title) {
        // Climbs to the direct child of the view with id boot. Any text in the row finds the same
        // row, whether title or spec.
        View v = withText(main.findViewById(R.id.car_layout), title);
        while (((View) v.getParent()).getId() != R.id.boot) {
            v = (View) v.getParent();
        }
        return v;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the carts field of the next update request, a JSON array, and requires exactly one
     * entry: each change sends only the good it touched.
     */
    static JSONObject onlyUpdate() throws Exception {
        JSONArray carts = new JSONArray(request("api/cart/update.json").fields.get("carts"));
        assertEquals(1, carts.length());
        return carts.getJSONObject(0);
    }

    @Test
    public void cartShowsGoodsPerShopWithTotal() {
        // Bread unchecked: milk 2×12.5 + apple 3 = ￥28.00, and the settle button counts two
        // checked rows, not their quantities.
        MainActivity main = openCart(cart(false, 2));
        waitShown(main.findViewById(R.id.car_layout), "牛奶");
        assertTrue(hasText(main.findViewById(R.id.car_layout), "好邻居超市"));
        assertTrue(hasText(main.findViewById(R.id.car_layout), "水果店"));
        assertTrue(hasText(row(main, "牛奶"), "x2"));
        assertTrue(hasText(row(main, "牛奶"), "￥12.50"));
        assertEquals("￥28.00", text(main, R.id.settlement_total));
        assertEquals("结算（2）", text(main, R.id.settlement));
        assertEquals(View.GONE, main.findViewById(R.id.rl_nodata).getVisibility());
    }

    @Test
    public void selectingGoesToTheServerAndComesBackOnReload() throws Exception {
        MainActivity main = openCart(cart(false, 2));
        waitShown(main.findViewById(R.id.car_layout), "面包");
        // Queued before the tap so that the reload after the update shows bread checked. The total
        // then becomes 28 + 3 = 31, over three rows.
        backend.answer("api/cart/list.json", cart(true, 2));
        tap(row(main, "面包").findViewById(R.id.select_btn));
        request("api/cart/update.json");
        JSONObject update = onlyUpdate();
        assertEquals(7, update.getLong("cartId"));
        assertEquals(71, update.getLong("skuId"));
        assertEquals(1, update.getInt("quantity"));
        assertEquals(1, update.getInt("isChecked"));
        waitFor(() -> "￥31.00".equals(text(main, R.id.settlement_total)));
        assertEquals("结算（3）", text(main, R.id.settlement));

        // a shop's goods at once
        backend.answer("api/cart/list.json", cart(true, false, 2));
        // The second shop's only good, the apple, was checked, so its shop select-all unchecks it.
        // One update goes out for cartId 9 with isChecked 0, and the total drops to 31 − 3 = 28.
        tap(shop(main, "水果店").findViewById(R.id.select_all_btn));
        waitFor(() -> "￥28.00".equals(text(main, R.id.settlement_total)));
        update = onlyUpdate();
        assertEquals(9, update.getLong("cartId"));
        assertEquals(0, update.getInt("isChecked"));
        assertEquals("结算（2）", text(main, R.id.settlement));

        // the whole cart at once
        backend.answer("api/cart/list.json", cart(true, true, 2));
        // Milk and bread are already checked, so whole-cart select sends one update, for the apple
        // alone.
        tap(main.findViewById(R.id.all_select_btn));
        waitFor(() -> "￥31.00".equals(text(main, R.id.settlement_total)));
        update = onlyUpdate();
        assertEquals(9, update.getLong("cartId"));
        assertEquals(1, update.getInt("isChecked"));
        assertEquals("结算（3）", text(main, R.id.settlement));
    }

    @Test
    public void quantitiesChangedInEditAllAreSentOnDone() throws Exception {
        MainActivity main = openCart(cart(false, 2));
        waitShown(main.findViewById(R.id.car_layout), "牛奶");
        // Edit-all mode relabels the button and shows each row's quantity editor.
        tap(main.findViewById(R.id.all_operation_btn));
        assertEquals("完成", text(main, R.id.all_operation_btn));
        View milk = row(main, "规格3");
        assertEquals(View.VISIBLE, milk.findViewById(R.id.edit_layout).getVisibility());
        // Four taps from quantity 2 would give 6.
        for (int i = 0; i < 4; i++) {
            tap(milk.findViewById(R.id.add_btn));
        }
        // no more than the stock of 5
        assertEquals("5", ((TextView) milk.findViewById(R.id.number)).getText().toString());
        // Queued before Done, which sends the pending quantity and reloads: 12.5×5 + 3 = ￥65.50.
        backend.answer("api/cart/list.json", cart(false, 5));
        tap(main.findViewById(R.id.all_operation_btn));
        JSONObject update = onlyUpdate();
        assertEquals(3, update.getLong("cartId"));
        assertEquals(5, update.getInt("quantity"));
        waitFor(() -> "￥65.50".equals(text(main, R.id.settlement_total)));
        assertEquals("编辑全部", text(main, R.id.all_operation_btn));
        assertTrue(hasText(row(main, "牛奶"), "x5"));
    }

    @Test
    public void deletingSelectedGoodsSendsTheirIds() {
        MainActivity main = openCart(cart(false, 2));
        waitShown(main.findViewById(R.id.car_layout), "牛奶");
        tap(main.findViewById(R.id.all_operation_btn));
        // Deletes the checked goods, ids 3 and 9. The second shop vanishes with its only good, and
        // the screen updates without a reload answer. Unchecked bread stays, so the count and
        // total fall to zero.
        tap(main.findViewById(R.id.all_edit_layout).findViewById(R.id.delete_btn));
        assertEquals("3,9", request("api/cart/remove.json").fields.get("cartIds"));
        assertFalse(hasText(main.findViewById(R.id.car_layout), "牛奶"));
        assertFalse(hasText(main.findViewById(R.id.car_layout), "水果店"));
        assertTrue(hasText(main.findViewById(R.id.car_layout), "面包"));
        assertEquals("结算（0）", text(main, R.id.settlement));
        assertEquals("￥0.00", text(main, R.id.settlement_total));
    }

    @Test
    public void selectedGoodsMoveToFavourites() {
        MainActivity main = openCart(cart(false, 2));
        waitShown(main.findViewById(R.id.car_layout), "牛奶");
        tap(main.findViewById(R.id.all_operation_btn));
        tap(main.findViewById(R.id.move_to_collection));
        // Favourites take the goods' itemIds (id×10), not their cart ids, with objectType 0.
        assertEquals("30,90", request("api/user/fav/multiAdd.json").fields.get("objectIds"));
        assertEquals("0", backend.last("api/user/fav/multiAdd.json").fields.get("objectType"));
        waitFor(() -> "添加到收藏夹成功".equals(toast()));
    }

    @Test
    public void settlementOpensTheOrderConfirmation() {
        MainActivity main = openCart(cart(false, 2));
        waitShown(main.findViewById(R.id.car_layout), "牛奶");
        tap(main.findViewById(R.id.settlement));
        Activity confirm = next(main);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // The confirmation screen gets the key_type extra the cart passes for a cart checkout.
        assertEquals(0x22, confirm.getIntent().getExtras().getInt("key_type"));
    }

    @Test
    public void cartScreenOfTheGoodsDetailsShowsTheSameCart() {
        // The goods-details cart screen loads the same list path, so this one answer serves it.
        backend.answer("api/cart/list.json", cart(false, 2));
        MainActivity main = HomePageTest.openHome();
        tap(withText(main.findViewById(R.id.self_view), "自营大米"));
        Activity details = next(main);
        assertTrue(details instanceof GoodsDetailsActivity);
        tap(withText(details.getWindow().getDecorView(), "购物车"));
        Activity cart = next(details);
        assertTrue(cart instanceof CartActivity);
        waitShown(cart.findViewById(R.id.car_layout), "牛奶");
        // Unlike the tab, this screen shows a back button, and that button finishes it.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.back_btn).getVisibility());
        assertEquals("￥28.00", text(cart, R.id.settlement_total));
        tap(cart.findViewById(R.id.back_btn));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void nothingSelectedSendsNothing() {
        // A single unchecked good, so every action on selected goods has nothing to act on.
        MainActivity main = openCart(ok("[{\"shopName\":\"好邻居超市\",\"itemList\":[" + item(7, "面包", "3", 1, 9, false) + "]}]"));
        waitShown(main.findViewById(R.id.car_layout), "面包");
        assertEquals("结算（0）", text(main, R.id.settlement));
        tap(main.findViewById(R.id.settlement));
        // Settling with nothing checked starts no screen.
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        tap(main.findViewById(R.id.all_operation_btn));
        tap(main.findViewById(R.id.move_to_collection));
        assertEquals("请先选择收藏项", toast());
        tap(main.findViewById(R.id.all_edit_layout).findViewById(R.id.delete_btn));
        // Neither the favourite nor the remove request was sent at all.
        assertEquals(0, count("api/user/fav/multiAdd.json"));
        assertEquals(0, count("api/cart/remove.json"));
        assertTrue(hasText(main.findViewById(R.id.car_layout), "面包"));
    }

    @Test
    public void emptyAndSignedOutCartsSaySo() {
        // An empty list shows the no-data layout and hides the cart itself.
        MainActivity main = openCart(ok("[]"));
        waitFor(() -> main.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.cart_layout).getVisibility());

        backend.answer("api/cart/list.json", refused(40001, "请先登录"));
        // A refused answer makes the tab show its signed-out layout, and hides the bottom bar.
        MainActivity again = openCart(refused(40001, "请先登录"));
        waitFor(() -> again.findViewById(R.id.not_login_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.bottom_tool).getVisibility());
        // Clears the screens started so far, so next() returns the one the login button starts.
        org.robolectric.Shadows.shadowOf(again).clearNextStartedActivities();
        tap(again.findViewById(R.id.to_login_btn));
        assertTrue(next(again) instanceof LoginActivity);
    }

    @Test
    public void goodsDeletedInTheirRowStayDeletedOnReload() {
        MainActivity main = openCart(cart(false, 2));
        waitShown(main.findViewById(R.id.car_layout), "面包");
        // The shop's own edit button shows per-row delete buttons for that shop only.
        tap(shop(main, "好邻居超市").findViewById(R.id.operation_btn));
        tap(row(main, "规格7").findViewById(R.id.delete_btn));
        assertFalse(hasText(main.findViewById(R.id.car_layout), "规格7"));
        assertEquals("7", request("api/cart/remove.json").fields.get("cartIds"));
        // the server's cart without the bread comes back when the tab shows again
        backend.answer("api/cart/list.json", ok("[{\"shopName\":\"好邻居超市\",\"itemList\":[" + item(3, "牛奶", "12.5", 2, 5, true) + "]},"
                + "{\"shopName\":\"水果店\",\"itemList\":[" + item(9, "苹果", "3", 1, 20, true) + "]}]"));
        // Leaving the tab and coming back makes it load again, the second list request counted
        // below.
        tab(main, R.id.main_rb);
        tab(main, R.id.shoppingcar);
        waitForCount("api/cart/list.json", 2);
        waitShown(main.findViewById(R.id.car_layout), "牛奶");
        assertFalse(hasText(main.findViewById(R.id.car_layout), "面包"));
    }
}
