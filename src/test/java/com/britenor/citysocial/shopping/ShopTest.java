/*
 * Opens a shop's detail screen from the nearby list and follows each place it leads to, checking
 * the shop id every request carries and the screen that opens next. openShop answers all the
 * shop's lists before launching, so each test starts from a filled detail screen for shop 31. The
 * tests then register further answers just before the tap that needs them. The last test opens the
 * three shop screens with id -1 and expects each one to finish with an invalid-shop toast and
 * without any shop request.
 */
package com.britenor.citysocial.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.PanicBuyDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.ReceiveCouponActivity;
import com.britenor.citysocial.activity.consumer.location.ShopAlbumActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.activity.consumer.location.ShopListGoActivity;
import com.britenor.citysocial.activity.consumer.location.ShopSeckillActivity;
import com.library.activity.ImageActivity;
import com.library.widget.NListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shop details and what it opens: coupons, album, panic buys, seckill items.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ShoppingTest {

    /**
     * This is the shop detail answer. Its two listImage entries become the album's two photos, and
     * mobile is the number the phone row dials.
     */
    static final String SHOP = "{\"name\":\"楼下小店\",\"logo\":\"\",\"score\":4.2,\"category\":\"便利店\","
            + "\"addr\":\"科技园1号\",\"mobile\":\"075512345678\",\"isFav\":false,"
            + "\"listImage\":[\"http://img/a.jpg\",\"http://img/b.jpg\"]}";

    /** Opens shop 31 from the nearby list of the consumer main screen. */
    static Activity openShop() {
        // The answers for both the main screen and the detail screen are registered before
        // launching, so they are ready whenever those screens request them.
        backend.answer("api/shop/list.json", ok(NearbyTest.SHOPS));
        backend.answer("api/shop/detail.json", ok(SHOP));
        backend.answer("api/shop/listGoods.json", ok("[{\"itemId\":501,\"title\":\"纯牛奶\",\"price\":\"5.5\",\"mktPrice\":\"6\"}]"));
        backend.answer("api/task/shopTask.json", ok("{\"taskList\":[]}"));
        // One seckill item and one panic buy give the shop's seckill and panic-buy sections
        // something to show. The seckill list later opens item 502 from here.
        backend.answer("api/shop/listSeckill.json", ok("[{\"itemId\":502,\"skuId\":5021,\"title\":\"秒杀酸奶\",\"price\":\"9\",\"activityPrice\":\"4\",\"soldPercent\":0.5}]"));
        backend.answer("api/shop/listGo.json", ok("[{\"id\":71,\"name\":\"一元抢手机\",\"price\":\"1\",\"target\":100,\"joined\":40}]"));
        MainActivity main = launchMain();
        // The crowdfunding_rb tab holds the store_list of nearby shops, whose first row is shop
        // 31.
        click(main, R.id.crowdfunding_rb);
        RecyclerView shops = (RecyclerView) main.findViewById(R.id.store_list);
        waitForRows(shops, 1);
        clickRow(main, shops, 0);
        Activity shop = next(main);
        assertTrue(shop instanceof ShopDetailsActivity);
        return shop;
    }

    @Test
    public void shopDetailsShowTheShopAndItsGoodsAndKeepItsFavourite() {
        Activity shop = openShop();
        assertEquals("31", request("api/shop/detail.json").fields.get("shopId"));
        assertEquals("31", request("api/shop/listGoods.json").fields.get("shopId"));
        // listCategories has no registered answer, so only the request and its shopId are checked.
        assertEquals("31", request("api/shop/listCategories.json").fields.get("shopId"));
        NListView goods = (NListView) shop.findViewById(R.id.goods_list);
        waitForRows(goods, 1);
        assertEquals("楼下小店", ((TextView) shop.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("075512345678", ((TextView) shop.findViewById(R.id.shop_phone)).getText().toString());
        // The seckill and panic-buy sections are visible once their lists have arrived.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.seckill_view).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.go_view).getVisibility());

        tap(shop, "收藏");
        // objectType 1 is sent when favouriting the shop, together with the shop id as objectId.
        assertEquals("1", request("api/user/fav/add.json").fields.get("objectType"));
        assertEquals("31", backend.last("api/user/fav/add.json").fields.get("objectId"));
        waitForToast("已收藏");
        // The label flips to the favourited text, and tapping that same label afterwards removes
        // the favourite.
        assertEquals("已收藏", ((TextView) shop.findViewById(R.id.collect_text)).getText().toString());
        tap(shop, "已收藏");
        assertEquals("31", request("api/user/fav/remove.json").fields.get("objectId"));
        waitForToast("已取消收藏");

        tap(shop, "联系电话");
        Dialog call = dialog();
        press(call.findViewById(R.id.call_btn));
        // The dial intent is read from the dialog's own activity when its context is one, and
        // otherwise from the shop screen.
        Intent dial = shadowOf(call.getContext() instanceof Activity ? (Activity) call.getContext() : shop).getNextStartedActivity();
        // ACTION_CALL carries a tel: URI built from the mobile in SHOP.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:075512345678", dial.getDataString());

        clickRow(shop, goods, 0);
        assertTrue(next(shop) instanceof GoodsDetailsActivity);
    }

    @Test
    public void shopCouponsAreClaimedAndListedAgain() {
        Activity shop = openShop();
        // isTaked 0 marks the coupon as not yet taken, so its take button is offered.
        backend.answer("api/shop/coupon/list.json", ok("[{\"couponId\":81,\"couponName\":\"满50减5\",\"deductMoney\":\"5\",\"limitMoney\":\"50\",\"isTaked\":0,\"shopName\":\"楼下小店\"}]"));
        tap(shop, "领取优惠券");
        Activity coupons = next(shop);
        assertTrue(coupons instanceof ReceiveCouponActivity);
        assertEquals("31", request("api/shop/coupon/list.json").fields.get("shopId"));
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.coupon_list);
        waitForRows(list, 1);
        // Laying out the list creates the row holder whose take button is pressed below.
        layout(coupons);
        // The answer to the reload after taking has isTaked 1.
        backend.answer("api/shop/coupon/list.json", ok("[{\"couponId\":81,\"couponName\":\"满50减5\",\"deductMoney\":\"5\",\"limitMoney\":\"50\",\"isTaked\":1,\"shopName\":\"楼下小店\"}]"));
        press(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.take));
        assertEquals("81", request("api/shop/coupon/take.json").fields.get("couponId"));
        // Taking a coupon makes the screen request the coupon list again, so the count reaches
        // two.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("api/shop/coupon/list.json")).count() == 2);
    }

    @Test
    public void shopAlbumShowsThePhotosAndOpensOne() {
        Activity shop = openShop();
        // The album button shows only after the detail answer arrives, so the tap waits for it.
        waitFor(() -> shop.findViewById(R.id.album_btn).getVisibility() == View.VISIBLE);
        tap(shop, "店铺相册");
        Activity album = next(shop);
        assertTrue(album instanceof ShopAlbumActivity);
        RecyclerView photos = (RecyclerView) album.findViewById(R.id.photo_list);
        // There is one photo per listImage entry of SHOP, and row 1 is the second photo.
        assertEquals(2, photos.getAdapter().getItemCount());
        clickRow(album, photos, 1);
        Activity image = next(album);
        assertTrue(image instanceof ImageActivity);
    }

    @Test
    public void shopPanicBuysListAllAndOpenOne() {
        Activity shop = openShop();
        waitFor(() -> shop.findViewById(R.id.go_view).getVisibility() == View.VISIBLE);
        // more_btn is looked up inside go_view because the seckill section has a more_btn with the
        // same id.
        press(shop.findViewById(R.id.go_view).findViewById(R.id.more_btn));
        Activity list = next(shop);
        assertTrue(list instanceof ShopListGoActivity);
        assertEquals("31", request("api/shop/listGo.json").fields.get("shopId"));
        // The full panic-buy list asks for pages of ten.
        assertEquals("10", backend.last("api/shop/listGo.json").fields.get("pageSize"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        waitForRows(rows, 1);
        clickRow(list, rows, 0);
        Activity panic = next(list);
        assertTrue(panic instanceof PanicBuyDetailsActivity);
        // The detail is requested by id 71, the id of the tapped row.
        assertEquals("71", request("api/go/detail.json").fields.get("id"));
    }

    @Test
    public void shopSeckillItemsListAllAndOpenOneAtItsSeckillPrice() {
        Activity shop = openShop();
        waitFor(() -> shop.findViewById(R.id.seckill_view).getVisibility() == View.VISIBLE);
        press(shop.findViewById(R.id.seckill_view).findViewById(R.id.more_btn));
        Activity list = next(shop);
        assertTrue(list instanceof ShopSeckillActivity);
        assertEquals("31", request("api/shop/listSeckill.json").fields.get("shopId"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        waitForRows(rows, 1);
        // The goods answer marks sku 5021 as a seckill at 4 with a market price of 9. It is
        // registered before the row tap that requests it.
        backend.answer("api/goods/detail.json", ok(GoodsTest.goods(502, "[{\"skuId\":5021,\"isSeckill\":1,\"price\":\"4\",\"mktPrice\":\"9\",\"countdown\":90,\"specValueIDS\":\"\",\"store\":5}]", "[]", true, 5)));
        clickRow(list, rows, 0);
        Activity details = next(list);
        assertTrue(details instanceof GoodsDetailsActivity);
        assertEquals("502", request("api/goods/detail.json").fields.get("itemId"));
        waitFor(() -> details.findViewById(R.id.good_detail_seckill_bar).getVisibility() == View.VISIBLE);
        // The seckill price 4 is shown with two decimals as ￥4.00, and the ordinary price block is
        // hidden.
        assertEquals("￥4.00", ((TextView) details.findViewById(R.id.seckill_money)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.money_layout).getVisibility());
    }

    @Test
    public void shopScreensRefuseAShopWithoutId() {
        MainActivity main = launchMain();
        // Resetting after launchMain keeps the main screen's own shop requests out of the final
        // check.
        backend.reset();
        // An id of -1 makes each screen show the invalid-shop toast and finish without loading.
        ShopDetailsActivity.open(main, -1);
        Activity shop = next(main);
        assertEquals("无效商铺", toast());
        assertTrue(shop.isFinishing());
        ShopSeckillActivity.open(main, -1);
        Activity seckill = next(main);
        assertEquals("无效商铺", toast());
        assertTrue(seckill.isFinishing());
        ShopListGoActivity.open(main, -1);
        Activity go = next(main);
        assertEquals("无效商铺", toast());
        assertTrue(go.isFinishing());
        // None of the three screens sends any request under api/shop/.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.startsWith("api/shop/")));
    }
}
