/*
 * Drives the goods details screen under Robolectric against canned backend answers. openGoods
 * walks from a shop's goods list into GoodsDetailsActivity. Each test then taps visible labels and
 * checks both the screen and the request fields the backend recorded. The goods builder and the
 * SPECS and PRODUCTS constants produce the detail JSON that most tests open, so the prices, stock
 * and SKU ids asserted later all come from them. Answers are registered on backend before the
 * screen that asks for them is opened.
 */
package com.britenor.citysocial.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.activity.consumer.location.CartActivity;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.http.Http;
import com.library.activity.ImageActivity;
import com.library.widget.NListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods details, favourite, add to cart, share, chat with the seller.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends ShoppingTest {

    /** A goods item of shop 31 as api/goods/detail.json answers it. */
    static String goods(long itemId, String products, String specItems, boolean noSpec, int store) {
        // Only itemId, store, isNoSpec, products and specItemList vary; every other field is
        // fixed. hxId is what the chat test expects in the seller lookup, and title is what
        // openGoods waits for, so changing either breaks those checks.
        return "{\"itemId\":" + itemId + ",\"shopId\":31,\"hxId\":\"13900000005\",\"title\":\"纯牛奶\",\"price\":\"5.5\","
                + "\"mktPrice\":\"6\",\"expressFee\":\"包邮\",\"monthlySoldQty\":12,\"store\":" + store + ",\"defaultImage\":\"\","
                + "\"isFav\":false,\"isNoSpec\":" + noSpec + ",\"listImage\":[\"http://img/1.jpg\",\"http://img/2.jpg\"],"
                + "\"products\":" + products + ",\"specItemList\":" + specItems + "}";
    }

    /**
     * One property whose two values have ids 11 and 12; PRODUCTS keys its SKUs on exactly these
     * ids.
     */
    static final String SPECS = "[{\"propId\":1,\"propName\":\"口味\",\"values\":[{\"valueId\":11,\"value\":\"原味\"},"
            + "{\"valueId\":12,\"value\":\"草莓\"}]}]";
    /**
     * Each SKU's specValueIDS names one SPECS value, so picking value 12 selects SKU 9002 at price
     * 6.5 with store 2, the figures chosenSpecAndQuantityGoIntoTheCart asserts.
     */
    static final String PRODUCTS = "[{\"skuId\":9001,\"price\":\"5.5\",\"specValueIDS\":\"11\",\"specInfo\":\"原味\",\"store\":8},"
            + "{\"skuId\":9002,\"price\":\"6.5\",\"specValueIDS\":\"12\",\"specInfo\":\"草莓\",\"store\":2}]";

    /** Opens goods 501 from its shop's goods list, with the details answered by detailsJson. */
    static Activity openGoods(String detailsJson) {
        Activity shop = ShopTest.openShop();
        // Both answers go in before the row click, because the details screen requests the detail
        // and the share link as it opens.
        backend.answer("api/goods/detail.json", ok(detailsJson));
        backend.answer("api/goods/detail/share.json", ok("{\"url\":\"http://share/501\"}"));
        NListView goods = (NListView) shop.findViewById(R.id.goods_list);
        // Row 0 must exist before clickRow can hit it.
        waitForRows(goods, 1);
        clickRow(shop, goods, 0);
        Activity details = next(shop);
        assertTrue(details instanceof GoodsDetailsActivity);
        // The itemId sent comes from the clicked shop row, not from detailsJson, which only shapes
        // the answer.
        assertEquals("501", request("api/goods/detail.json").fields.get("itemId"));
        // Waiting for the title shows that the detail answer has reached the screen before callers
        // go on.
        waitFor(() -> "纯牛奶".equals(((TextView) details.findViewById(R.id.goods_name)).getText().toString()));
        return details;
    }

    @Test
    public void goodsDetailsShowTheItemItsDescriptionAndEvaluations() {
        // Description and rating answers are registered before openGoods, since the details screen
        // asks for them while opening.
        backend.answer("api/goods/desc.json", ok("{\"appDesc\":\"<p>鲜奶</p>\",\"itemId\":501}"));
        backend.answer("api/goods/rate/list.json", ok("{\"totalCount\":4,\"rateList\":["
                + "{\"nickname\":\"甲\",\"content\":\"好\",\"ratePic\":[]},{\"nickname\":\"乙\",\"content\":\"好\",\"ratePic\":[]},"
                + "{\"nickname\":\"丙\",\"content\":\"好\",\"ratePic\":[]},{\"nickname\":\"丁\",\"content\":\"好\",\"ratePic\":[]}]}"));
        Activity details = openGoods(goods(501, PRODUCTS, SPECS, false, 10));
        assertEquals("501", request("api/goods/rate/list.json").fields.get("itemId"));
        // Ratings are fetched as page 1 with a page size of 10.
        assertEquals("1", backend.last("api/goods/rate/list.json").fields.get("pageNumber"));
        assertEquals("10", backend.last("api/goods/rate/list.json").fields.get("pageSize"));
        assertEquals("501", request("api/goods/desc.json").fields.get("itemId"));
        assertEquals("501", request("api/goods/detail/share.json").fields.get("itemId"));
        // The count in the label comes from totalCount, which is 4 here.
        waitFor(() -> ((TextView) details.findViewById(R.id.goods_evaluate_1)).getText().toString().equals("宝贝评价（4）"));
        // The price string "5.5" is shown with two decimals, giving ￥5.50.
        assertEquals("￥5.50", ((TextView) details.findViewById(R.id.goods_money)).getText().toString());
        assertEquals("12", ((TextView) details.findViewById(R.id.monthly_sold)).getText().toString());
        // With four ratings, the short list holds 3 while the full evaluation list holds all 4.
        assertEquals(3, ((NListView) details.findViewById(R.id.evaluate_short_list)).getAdapter().getCount());
        assertEquals(4, ((NListView) details.findViewById(R.id.evaluate_list)).getAdapter().getCount());
        // The appDesc HTML reaches the WebView through loadDataWithBaseURL, so the test waits
        // until a load has been recorded and then compares its data.
        waitFor(() -> shadowOf((WebView) details.findViewById(R.id.details_layout)).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>鲜奶</p>", shadowOf((WebView) details.findViewById(R.id.details_layout)).getLastLoadDataWithBaseURL().data);

        // The tab labels switch which layout is visible; the evaluation tab hides the goods
        // layout.
        tap(details, "详情");
        assertEquals(View.VISIBLE, details.findViewById(R.id.details_layout).getVisibility());
        tap(details, "评价");
        assertEquals(View.VISIBLE, details.findViewById(R.id.evaluate_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.goods_layout).getVisibility());
        // Back on the goods tab, so the banner can be used next.
        tap(details, "商品");

        layout(details);
        // A null result from findPager would make the getChildAt call below throw.
        android.support.v4.view.ViewPager pager = findPager(details.findViewById(R.id.banner));
        pager.getChildAt(0).performClick();
        // Clicking the first banner page starts ImageActivity with position 0 and both listImage
        // URLs, the second one at index 1.
        Intent image = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(0, image.getIntExtra("position", -1));
        assertEquals("http://img/2.jpg", image.getStringArrayListExtra("images").get(1));

        // The shop and cart labels each start their own screen.
        tap(details, "店铺");
        assertTrue(next(details) instanceof ShopDetailsActivity);
        tap(details, "购物车");
        assertTrue(next(details) instanceof CartActivity);
    }

    /**
     * Depth-first search that returns the view itself if it is a ViewPager, otherwise the first
     * pager found among its descendants in child order, or null when none exists.
     */
    private static android.support.v4.view.ViewPager findPager(View view) {
        if (view instanceof android.support.v4.view.ViewPager) {
            return (android.support.v4.view.ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.support.v4.view.ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void favouriteIsAddedAndRemoved() {
        Activity details = openGoods(goods(501, PRODUCTS, SPECS, false, 10));
        // Adding a favourite sends the item id as objectId with objectType 0.
        tap(details, "收藏");
        assertEquals("501", request("api/user/fav/add.json").fields.get("objectId"));
        assertEquals("0", backend.last("api/user/fav/add.json").fields.get("objectType"));
        waitForToast("已收藏");
        assertEquals("已收藏", ((TextView) details.findViewById(R.id.collect_text)).getText().toString());
        // After the add, the label reads as favourited, and tapping that same label sends the
        // remove request.
        tap(details, "已收藏");
        assertEquals("501", request("api/user/fav/remove.json").fields.get("objectId"));
        waitForToast("已取消收藏");
        assertEquals("收藏", ((TextView) details.findViewById(R.id.collect_text)).getText().toString());
    }

    @Test
    public void chosenSpecAndQuantityGoIntoTheCart() {
        Activity details = openGoods(goods(501, PRODUCTS, SPECS, false, 10));
        tap(details, "加入购物车");
        Dialog buy = dialog();
        View root = buy.getWindow().getDecorView();
        // Spec values are tapped inside the buy dialog's own view tree, not the activity's.
        tap(root, "草莓");
        assertEquals("￥ 6.50", ((TextView) buy.findViewById(R.id.money)).getText().toString());
        assertEquals("库存2件", ((TextView) buy.findViewById(R.id.store)).getText().toString());
        // After two presses, the request carries quantity 2, which equals the store of 2 for SKU
        // 9002.
        press(buy.findViewById(R.id.add_btn));
        press(buy.findViewById(R.id.add_btn));
        press(buy.findViewById(R.id.ok_btn));
        assertEquals("501", request("api/cart/add.json").fields.get("itemId"));
        // The skuId is the one whose specValueIDS matches the chosen value, 12 → 9002.
        assertEquals("9002", backend.last("api/cart/add.json").fields.get("skuId"));
        assertEquals("2", backend.last("api/cart/add.json").fields.get("quantity"));
        waitForToast("已经成功将商品加入到购物车");
        // A successful add closes the buy dialog.
        assertTrue(!buy.isShowing());
    }

    @Test
    public void aSpecChoiceWithoutAProductIsNotAddedToTheCart() {
        // Two properties: flavour values 11 and 12, size values 21 and 22.
        String specs = "[{\"propId\":1,\"propName\":\"口味\",\"values\":[{\"valueId\":11,\"value\":\"原味\"},"
                + "{\"valueId\":12,\"value\":\"草莓\"}]},{\"propId\":2,\"propName\":\"容量\",\"values\":["
                + "{\"valueId\":21,\"value\":\"小\"},{\"valueId\":22,\"value\":\"大\"}]}]";
        // Products exist only for the pairs 11,21 and 12,22.
        String products = "[{\"skuId\":9001,\"price\":\"5.5\",\"specValueIDS\":\"11,21\",\"specInfo\":\"原味 小\",\"store\":8},"
                + "{\"skuId\":9002,\"price\":\"6.5\",\"specValueIDS\":\"12,22\",\"specInfo\":\"草莓 大\",\"store\":2}]";
        Activity details = openGoods(goods(501, products, specs, false, 10));
        tap(details, "加入购物车");
        Dialog buy = dialog();
        View root = buy.getWindow().getDecorView();
        tap(root, "原味");
        tap(root, "小");
        // Switching the flavour to 12 while size 21 stays chosen gives the pair 12,21, which no
        // product lists, so confirming is refused.
        tap(root, "草莓");
        press(buy.findViewById(R.id.ok_btn));
        assertEquals("商品规格不能为空", toast());
        // No cart request was made for the unmatched pair.
        assertNull(backend.last("api/cart/add.json"));
    }

    @Test
    public void sharingFindsNoClientAndReportsNothing() {
        Activity details = openGoods(goods(501, PRODUCTS, SPECS, false, 10));
        // The share-link answer is awaited and settled before sharing is tried.
        request("api/goods/detail/share.json");
        settle();
        tap(details, "分享");
        Dialog share = dialog();
        // No WeChat client is present in the test environment, so this path reports a toast.
        press(share.findViewById(R.id.app_share_wechat));
        waitForToast("未安装微信客户端");
        tap(details, "分享");
        press(dialog().findViewById(R.id.app_share_qq));
        waitForToast("分享失败");
        // Neither share-success path is requested after the two failed shares.
        assertNull(backend.last("api/goods/detail/share/shareSuccessful.json"));
        assertNull(backend.last("api/goods/detail/shareSuccessful.json"));
    }

    @Test
    public void chatWithTheSellerCarriesTheGoodsCard() {
        Activity details = openGoods(goods(501, PRODUCTS, SPECS, false, 10));
        // The share URL must have arrived first, because the card checked below has to contain it.
        request("api/goods/detail/share.json");
        settle();
        tap(details, "客服");
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Starting the chat screen looks up the seller by the hxId from the goods JSON.
        Activity screen = start(chat);
        assertEquals("13900000005", request("api/user/getHxUserInfo.json").fields.get("hxId"));
        String card = chat.getStringExtra(ChatActivity.KEY_GOOD_JSON);
        // The goods card has to carry both the title and the share URL; the extras are printed if
        // the assertion fails.
        assertTrue(String.valueOf(chat.getExtras()), card != null && card.contains("纯牛奶") && card.contains("http://share/501"));
        assertTrue(screen instanceof ChatActivity);
    }

    @Test
    public void goodsChecksStopBadRequests() {
        // No item id
        Activity none = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent(app(), GoodsDetailsActivity.class)).setup().get();
        // An intent without an item id gives a toast and no detail request.
        assertEquals("商品Id为空", toast());
        assertNull(backend.last("api/goods/detail.json"));

        // Item without stock, then without a chosen spec
        Activity details = openGoods(goods(501, PRODUCTS, SPECS, false, 0));
        // With store 0, confirming in the buy dialog is refused before any spec check.
        tap(details, "加入购物车");
        press(dialog().findViewById(R.id.ok_btn));
        assertEquals("至少购买一件商品", toast());
        Activity second = openGoods(goods(501, PRODUCTS, SPECS, false, 10));
        // A second opening with stock, confirmed through the buy-now label without a chosen spec,
        // is refused for the missing spec.
        tap(second, "立即购买");
        press(dialog().findViewById(R.id.ok_btn));
        assertEquals("商品规格不能为空", toast());
        assertNull(backend.last("api/cart/add.json"));

        // Signed out
        Http.user_session = "";
        // With the session cleared, both favourite and add-to-cart stop at a login toast and send
        // nothing.
        tap(second, "收藏");
        assertEquals("请登录", toast());
        tap(second, "加入购物车");
        assertEquals("请登录", toast());
        assertNull(backend.last("api/user/fav/add.json"));
    }

    @Test
    public void goodsThatDidNotLoadCanNotBeBoughtOrDiscussed() {
        Activity shop = ShopTest.openShop();
        // The detail request is refused with an error code, so the screen never holds a valid
        // item.
        backend.answer("api/goods/detail.json", refused(70001, "商品已下架"));
        NListView goods = (NListView) shop.findViewById(R.id.goods_list);
        waitForRows(goods, 1);
        clickRow(shop, goods, 0);
        Activity details = next(shop);
        // Waiting for the refused request and settling lets its handling finish before any taps.
        request("api/goods/detail.json");
        settle();
        // Without loaded goods, buying and chatting each end in a toast, and no screen is started.
        tap(details, "加入购物车");
        assertEquals("无效商品", toast());
        tap(details, "客服");
        assertEquals("非法用户", toast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
