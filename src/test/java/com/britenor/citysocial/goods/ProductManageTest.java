/*
 * Drives the goods management screen from the hub in Robolectric: its on-sale and off-shelf lists,
 * the row menus for off-shelf, sort, share, delete and inventory, bulk actions, editing a good
 * through the publish steps, and stocking goods by barcode scan or by spec. manage() registers the
 * goods list and opens the screen, list() switches tabs and waits for the two rows, and the
 * remaining helpers chain onto these. The tests assert the exact request fields sent, the toasts,
 * and the row counts left after a removal.
 */
package com.britenor.citysocial.goods;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.product.ChooseSpecActivity;
import com.britenor.citysocial.activity.business.main.product.InventoryDetailsActivity;
import com.britenor.citysocial.activity.business.main.product.ProductManageActivity;
import com.britenor.citysocial.activity.business.main.product.ProductStepFiveActivity;
import com.britenor.citysocial.activity.business.main.product.ProductStepTwoActivity;
import com.britenor.citysocial.activity.business.main.product.PurchaseActivity;
import com.britenor.citysocial.activity.business.main.product.QRCaptureActivity;
import com.britenor.citysocial.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商品管理 (店铺管理 → 商品管理): the on-sale and off-shelf lists and what the owner does with a good. */
@RunWith(RobolectricTestRunner.class)
public class ProductManageTest extends GoodsTest {
    /**
     * Two goods, 11 and 12, in the raw response envelope with code 1 rather than through ok(). The
     * edit and restock tests read good 12's prices (price 5, cost 3, market 6) back out of the
     * requests they check.
     */
    static final String GOODS = "{\"code\":1,\"message\":\"\",\"object\":["
            + "{\"itemId\":11,\"catId\":3,\"title\":\"矿泉水\",\"image\":\"\",\"costPrice\":1.2,\"price\":2,\"mktPrice\":2.5,\"store\":30,\"modifiedTime\":0,\"soldQuantity\":4,\"barcode\":\"6901234567892\",\"itemDesc\":\"天然水\"},"
            + "{\"itemId\":12,\"catId\":3,\"title\":\"面包\",\"image\":\"\",\"costPrice\":3,\"price\":5,\"mktPrice\":6,\"store\":1,\"modifiedTime\":0,\"soldQuantity\":0,\"barcode\":\"6901234567809\",\"itemDesc\":\"全麦\"}]}";

    /** 商品管理 opened from the hub, both lists loaded. */
    static Activity manage() {
        // The same answer serves both lists, so the on-sale and the off-shelf tabs each show these
        // two goods.
        backend.answer("api/seller/goods/list.json", GOODS);
        Activity manage = fromHub(R.id.ll_product_manage);
        assertTrue(manage instanceof ProductManageActivity);
        // Opening the screen requests both lists, the on-sale one (1) and the off-shelf one (0).
        sent("api/seller/goods/list.json", "isOnsale", "1");
        sent("api/seller/goods/list.json", "isOnsale", "0");
        return manage;
    }

    /** The list of a tab (0 在线, 1 下架) after switching to it, with its rows. */
    static RecyclerView list(Activity manage, int page) {
        // The page's view is taken as the pager child at the page index, which only holds while
        // the children stay in page order. The wait needs the 2 rows of GOODS.
        ViewPager pager = (ViewPager) manage.findViewById(R.id.view_pager);
        pager.setCurrentItem(page);
        idle();
        final RecyclerView list = (RecyclerView) pager.getChildAt(page).findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /**
     * On an on-sale row, menu entry 0 takes the good off shelf with isOnsale 0; the row is
     * removed, leaving 1 of the 2.
     */
    @Test
    public void onSaleGoodListedAndTakenOffShelf() {
        Activity manage = manage();
        RecyclerView list = list(manage, 0);
        assertEquals("矿泉水", ((TextView) row(list, 0).findViewById(R.id.product_name)).getText().toString());
        tapRow(list, 0, R.id.off_the_shelf);
        chooseMenu(0);
        BackendStandIn.Request off = request("api/seller/goods/onsale/update.json");
        assertEquals("11", off.fields.get("itemId"));
        assertEquals("0", off.fields.get("isOnsale"));
        waitFor(() -> "下架成功".equals(toast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * After nav_add, tapping rows selects them, and the bulk off-shelf request joins their ids in
     * row order: "11,12".
     */
    @Test
    public void selectedGoodsTakenOffShelfTogether() {
        Activity manage = manage();
        RecyclerView list = list(manage, 0);
        click(manage, R.id.nav_add);
        tapRow(list, 0, 0);
        tapRow(list, 1, 0);
        click(manage, R.id.many_the_shelf);
        BackendStandIn.Request many = request("api/seller/shopManage/goodsUpdate.json");
        assertEquals("11,12", many.fields.get("ids"));
        assertEquals("0", many.fields.get("isOnsale"));
        waitFor(() -> "下架成功".equals(toast()));
    }

    /**
     * Both bulk actions refuse an empty selection with a toast before any request is made.
     */
    @Test
    public void bulkActionWithNothingSelectedAsksForGoods() {
        Activity manage = manage();
        list(manage, 0);
        click(manage, R.id.nav_add);
        click(manage, R.id.many_the_shelf);
        assertEquals("请选择商品", toast());
        click(manage, R.id.nav_add);
        click(manage, R.id.many_delete);
        assertEquals("请选择商品", toast());
        assertEquals(null, backend.last("api/seller/shopManage/goodsUpdate.json"));
        assertEquals(null, backend.last("api/seller/shopManage/goodsDelete.json"));
    }

    /**
     * In the off-shelf row menu, entry 2 is delete. It asks for confirmation first, sends the
     * single id "11", and then removes the row.
     */
    @Test
    public void offShelfGoodDeletedAfterConfirm() {
        Activity manage = manage();
        RecyclerView list = list(manage, 1);
        tapRow(list, 0, R.id.re_shelves);
        chooseMenu(2);
        clickDialog(R.id.btn_pos);
        assertEquals("11", request("api/seller/shopManage/goodsDelete.json").fields.get("ids"));
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Menu entry 1 sets the display order, sent as id 11 with order_sort 5 from the dialog.
     */
    @Test
    public void displayOrderSetAndEachListReloadsItsOwnGoods() {
        Activity manage = manage();
        RecyclerView list = list(manage, 0);
        tapRow(list, 0, R.id.off_the_shelf);
        chooseMenu(1);
        ((TextView) latestDialog().findViewById(R.id.et_sort)).setText("5");
        clickDialog(R.id.btn_sort);
        BackendStandIn.Request sort = request("api/seller/shopManage/goodsSort.json");
        assertEquals("11", sort.fields.get("id"));
        assertEquals("5", sort.fields.get("order_sort"));
        waitFor(() -> "修改排序成功".equals(toast()));
        // Event 50010 reloads the lists; the off-shelf one asks for its own (off-shelf) goods.
        waitFor(() -> afterLast("api/seller/shopManage/goodsSort.json", "api/seller/goods/list.json").stream()
                .anyMatch(r -> "0".equals(r.fields.get("isOnsale"))));
    }

    /**
     * In the on-sale menu, entry 2 is share rather than delete. The link is fetched by goodId, and
     * choosing the chat share target without its client installed only shows a toast.
     */
    @Test
    public void shareLinkFetchedAndWechatMissingReported() {
        backend.answer("api/seller/shopManage/shareLink.json", "{\"code\":1,\"message\":\"\",\"object\":\"http://shop.example/g/11\"}");
        Activity manage = manage();
        RecyclerView list = list(manage, 0);
        tapRow(list, 0, R.id.off_the_shelf);
        chooseMenu(2);
        assertEquals("11", request("api/seller/shopManage/shareLink.json").fields.get("goodId"));
        waitFor(() -> latestDialog().findViewById(R.id.ll_wechat) != null);
        clickDialog(R.id.ll_wechat);
        waitFor(() -> "未安装微信客户端".equals(toast()));
    }

    /**
     * The history list holds the good's header row plus the two log entries, 3 rows in all. Row 0
     * is labelled as stock, and row 1 (changeStatus 2) as sold.
     */
    @Test
    public void inventoryHistoryShownAndSoldEntryDeleted() {
        backend.answer("api/seller/goods/inventoryDetail.json", "{\"code\":1,\"message\":\"\",\"object\":{"
                + "\"item\":{\"id\":0,\"title\":\"矿泉水\",\"image\":\"\",\"costPrice\":1.2,\"price\":2,\"mktPrice\":2.5,\"store\":30,\"changeStatus\":0,\"createdTime\":0,\"modifiedTime\":0},"
                + "\"list\":[{\"id\":51,\"title\":\"矿泉水\",\"image\":\"\",\"costPrice\":1.2,\"price\":2,\"mktPrice\":2.5,\"store\":6,\"changeStatus\":2,\"createdTime\":0,\"modifiedTime\":0},"
                + "{\"id\":52,\"title\":\"矿泉水\",\"image\":\"\",\"costPrice\":1.2,\"price\":2,\"mktPrice\":2.5,\"store\":4,\"changeStatus\":3,\"createdTime\":0,\"modifiedTime\":0}]}}");
        Activity manage = manage();
        RecyclerView list = list(manage, 1);
        tapRow(list, 0, R.id.re_shelves);
        chooseMenu(3);
        Activity history = next(manage);
        assertTrue(history instanceof InventoryDetailsActivity);
        assertEquals("11", request("api/seller/goods/inventoryDetail.json").fields.get("itemId"));
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("库存：", ((TextView) row(rows, 0).findViewById(R.id.stock_tv)).getText().toString());
        assertEquals("已售：", ((TextView) row(rows, 1).findViewById(R.id.stock_tv)).getText().toString());
        // The second entry's delete is confirmed while the first one's is still unanswered.
        row(rows, 2).findViewById(R.id.delete).performClick();
        // Both confirmation dialogs are answered before any reply arrives. Each delete must still
        // send its own skuLogId, and both rows go, leaving 3 − 2 = 1.
        latestDialog().findViewById(R.id.btn_pos).performClick();
        row(rows, 1).findViewById(R.id.delete).performClick();
        latestDialog().findViewById(R.id.btn_pos).performClick();
        waitForAnswers();
        // The ids are sorted before comparing because the two deletes may reach the backend in
        // either order.
        assertEquals("[51, 52]", backend.requests().stream().filter(r -> r.path.equals("api/seller/goods/SkuLogDelete.json"))
                .map(r -> r.fields.get("skuLogId")).sorted().collect(java.util.stream.Collectors.toList()).toString());
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /**
     * The %s placeholder takes the template id unquoted, so passing "null" yields a JSON null and
     * no template. listImage carries two comma-joined URLs, and store is 8.
     */
    static final String DETAIL = "{\"code\":1,\"message\":\"\",\"object\":{\"listImage\":\"http://img.example/a.jpg,http://img.example/b.jpg\","
            + "\"store\":8,\"desc\":\"全麦面包\",\"freeDeliver\":1,\"ziqu\":0,\"deliveryTmplId\":%s,\"orderSort\":2,\"barcode\":\"6901234567809\","
            + "\"specItemList\":[],\"products\":[]}}";

    /** 编辑 in the off-shelf menu of the second good: step two, then (no specs) step five. */
    static Activity editToStepFive(String templateId) {
        // Template list answers are registered so that the step-five form can resolve template 7
        // into its name.
        backend.answer("api/seller/goods/detail.json", String.format(DETAIL, templateId));
        backend.answer("api/seller/goods/deliveryTmpl/list.json", ProductPublishTest.TEMPLATES);
        Activity manage = manage();
        RecyclerView list = list(manage, 1);
        // Row 1 is good 12. Menu entry 0 in the off-shelf menu is edit, which loads the detail by
        // itemId 12 and prefills step two from it and from the list row.
        tapRow(list, 1, R.id.re_shelves);
        chooseMenu(0);
        Activity two = next(manage);
        assertTrue(two instanceof ProductStepTwoActivity);
        assertEquals("12", request("api/seller/goods/detail.json").fields.get("itemId"));
        waitFor(() -> "全麦面包".equals(((TextView) two.findViewById(R.id.product_describe)).getText().toString()));
        assertEquals("面包", ((TextView) two.findViewById(R.id.product_name)).getText().toString());
        // With empty specItemList and products, the next step jumps straight to step five.
        click(two, R.id.next_step);
        Activity five = next(two);
        assertTrue(five instanceof ProductStepFiveActivity);
        return five;
    }

    @Test
    public void offShelfGoodEditedAndUpdated() {
        backend.answer("api/common/getQiniuToken.json", QINIU_TOKEN);
        Activity five = editToStepFive("7");
        // The template name shows only once template 7 has been resolved from the template list,
        // so the form is complete before it is submitted.
        waitFor(() -> "全国包邮".equals(((TextView) five.findViewById(R.id.mail_model)).getText().toString()));
        type(five, R.id.stock, "15");
        click(five, R.id.complete);
        BackendStandIn.Request update = request("api/seller/goods/update.json");
        // The update merges three sources: title and prices come from the list row, the
        // description, sort, freeDeliver, barcode and images come from the detail, and the stock
        // is typed. defaultImage is the first URL in listImage.
        assertEquals("12", update.fields.get("itemId"));
        assertEquals("面包", update.fields.get("title"));
        assertEquals("全麦面包", update.fields.get("desc"));
        assertEquals("15", update.fields.get("store"));
        assertEquals("7", update.fields.get("deliveryTmplId"));
        assertEquals("2", update.fields.get("orderSort"));
        assertEquals("1", update.fields.get("freeDeliver"));
        assertEquals("6901234567809", update.fields.get("barcode"));
        assertEquals("http://img.example/a.jpg", update.fields.get("defaultImage"));
        assertEquals("http://img.example/a.jpg,http://img.example/b.jpg", update.fields.get("listImage"));
        // The prices are compared as numbers, so any text form of 5, 3 and 6 passes.
        assertEquals(5.0, Double.parseDouble(update.fields.get("price")), 0.001);
        assertEquals(3.0, Double.parseDouble(update.fields.get("costPrice")), 0.001);
        assertEquals(6.0, Double.parseDouble(update.fields.get("mktPrice")), 0.001);
        waitFor(() -> "修改商品成功".equals(toast()));
        assertTrue(five.isFinishing());
    }

    @Test
    public void editedGoodKeepsItsStockWhenNotRetyped() {
        backend.answer("api/common/getQiniuToken.json", QINIU_TOKEN);
        Activity five = editToStepFive("7");
        // Step five prefills the stock from the detail's store of 8, and that value is sent
        // unchanged when it is not retyped.
        assertEquals("8", ((TextView) five.findViewById(R.id.stock)).getText().toString());
        waitFor(() -> "全国包邮".equals(((TextView) five.findViewById(R.id.mail_model)).getText().toString()));
        click(five, R.id.complete);
        assertEquals("8", request("api/seller/goods/update.json").fields.get("store"));
        waitFor(() -> "修改商品成功".equals(toast()));
    }

    @Test
    public void editWithoutFreightTemplateRefused() {
        // With a valid stock of 15 and no template, the template message shows. With a stock of 0
        // the stock message shows instead, even though the template is still missing, so the stock
        // check runs before the template check.
        Activity five = editToStepFive("null");
        type(five, R.id.stock, "15");
        click(five, R.id.complete);
        assertEquals("请选择运费模板", toast());
        type(five, R.id.stock, "0");
        click(five, R.id.complete);
        assertEquals("库存需至少有1件", toast());
        assertEquals(null, backend.last("api/seller/goods/update.json"));
    }

    /**
     * Scanning a barcode through the capture screen looks the product up by that code. The
     * category, title, barcode and first image of the new good come from that lookup, while the
     * stock and prices are taken exactly as typed.
     */
    @Test
    public void scannedCatalogueProductStockedAsNewGood() {
        backend.answer("api/common/getQiniuToken.json", QINIU_TOKEN);
        backend.answer("api/seller/goods/detailByBarcode.json", "{\"code\":1,\"message\":\"\",\"object\":{\"catId\":3,\"title\":\"苏打水\","
                + "\"price\":\"3\",\"mktPrice\":\"3.5\",\"costPrice\":\"1.8\",\"store\":0,\"desc\":\"无糖\",\"freeDeliver\":0,\"ziqu\":1,"
                + "\"deliveryTmplId\":7,\"orderSort\":1,\"barcode\":\"6900000000002\",\"listImage\":\"http://img.example/s.jpg\","
                + "\"specItemList\":[],\"products\":[]}}");
        Activity manage = manage();
        list(manage, 1);
        click(manage, R.id.img_nav_add);
        chooseMenu(0);
        Activity capture = next(manage);
        assertTrue(capture instanceof QRCaptureActivity);
        ((QRCaptureActivity) capture).handleDecode(barcode("6900000000002"), null);
        // The decoded result has to be handed back to the manage screen before the barcode lookup
        // is sent and the purchase screen opens.
        returnResult(manage, capture);
        assertEquals("6900000000002", request("api/seller/goods/detailByBarcode.json").fields.get("code"));
        Activity purchase = opened(manage);
        assertTrue(purchase instanceof PurchaseActivity);
        click(purchase, R.id.next_step);
        // With no quantity typed, the purchase step refuses before anything is added.
        assertEquals("请输入进货量", toast());
        type(purchase, R.id.stock, "24");
        type(purchase, R.id.platform_price, "3.2");
        type(purchase, R.id.origin_price, "4");
        type(purchase, R.id.cost_price, "2");
        click(purchase, R.id.next_step);
        BackendStandIn.Request add = request("api/seller/goods/add.json");
        assertEquals("3", add.fields.get("catId"));
        assertEquals("苏打水", add.fields.get("title"));
        assertEquals("24", add.fields.get("store"));
        // A scanned good is added off shelf.
        assertEquals("0", add.fields.get("isOnsale"));
        assertEquals("6900000000002", add.fields.get("barcode"));
        assertEquals("http://img.example/s.jpg", add.fields.get("defaultImage"));
        assertEquals("3.2", add.fields.get("price"));
        assertEquals("4", add.fields.get("mktPrice"));
        assertEquals("2", add.fields.get("costPrice"));
        waitFor(() -> "进货成功".equals(toast()));
        assertTrue(purchase.isFinishing());
    }

    /**
     * On an off-shelf row, shop_edit opens the purchase screen for good 12 directly, without a
     * menu.
     */
    static Activity restock() {
        backend.answer("api/seller/goods/selectSku.json", "{\"code\":1,\"message\":\"\",\"object\":[{\"id\":31,\"title\":\"面包\",\"specInfo\":\"原味\",\"check\":false}]}");
        Activity manage = manage();
        RecyclerView list = list(manage, 1);
        tapRow(list, 1, R.id.shop_edit);
        Activity purchase = next(manage);
        assertTrue(purchase instanceof PurchaseActivity);
        return purchase;
    }

    /**
     * The spec picker loads the specs of good 12 and waits for its single entry. Selecting it
     * returns the choice to the purchase screen.
     */
    static void chooseSpec(Activity purchase) {
        click(purchase, R.id.ll_chose_spec);
        Activity choose = next(purchase);
        assertTrue(choose instanceof ChooseSpecActivity);
        assertEquals("12", request("api/seller/goods/selectSku.json").fields.get("itemId"));
        ListView specs = (ListView) choose.findViewById(R.id.lv_choose_one);
        waitFor(() -> specs.getAdapter() != null && specs.getAdapter().getCount() == 1);
        shadowOf(specs).performItemClick(0);
        returnResult(purchase, choose);
    }

    /**
     * Restocking a spec sends the chosen skuId 31 and the typed quantity. The prices come from
     * good 12's row: 5, 3 and 6.
     */
    @Test
    public void oneSpecRestocked() {
        Activity purchase = restock();
        chooseSpec(purchase);
        assertEquals("原味", ((TextView) purchase.findViewById(R.id.tv_chose_name)).getText().toString());
        type(purchase, R.id.stock, "12");
        click(purchase, R.id.next_step);
        BackendStandIn.Request store = request("api/seller/goods/updateStore.json");
        assertEquals("31", store.fields.get("skuId"));
        assertEquals("12", store.fields.get("store"));
        assertEquals(5.0, Double.parseDouble(store.fields.get("price")), 0.001);
        assertEquals(3.0, Double.parseDouble(store.fields.get("costPrice")), 0.001);
        assertEquals(6.0, Double.parseDouble(store.fields.get("mktPrice")), 0.001);
        waitFor(() -> "进货成功".equals(toast()));
        assertTrue(purchase.isFinishing());
    }

    /**
     * The spec is checked before the quantity, and neither refusal sends the stock update.
     */
    @Test
    public void restockRefusedWithoutSpecOrQuantity() {
        Activity purchase = restock();
        click(purchase, R.id.next_step);
        assertEquals("请选择规格", toast());
        chooseSpec(purchase);
        click(purchase, R.id.next_step);
        assertEquals("请输入进货量", toast());
        assertEquals(null, backend.last("api/seller/goods/updateStore.json"));
    }
}
