/*
 * Drives the scan-to-stock flow from start to finish through Robolectric, with the backend giving
 * canned JSON for each path and the tests reading back the fields the app sent. scanIn grants the
 * camera, hands a decoded barcode to the capture screen and returns its result to the main screen;
 * which screen opens next depends on the GoodsDetail answer. A null object leads through
 * unknownCodeToStepTwo to the category screen and the publishing steps, whose add.json request is
 * checked field by field, while a product object leads to the stock-in screen and
 * scanCodeadd.json. Each answer is registered before the screen that requests it opens.
 */
package com.britenor.citysocial.goods;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.activity.business.main.product.ProductStepFiveActivity;
import com.britenor.citysocial.activity.business.main.product.ProductStepFourActivity;
import com.britenor.citysocial.activity.business.main.product.ProductStepThreeActivity;
import com.britenor.citysocial.activity.business.main.product.ProductStepTwoActivity;
import com.britenor.citysocial.activity.business.main.product.ProductTypeActivity;
import com.britenor.citysocial.activity.business.main.product.PurchaseScanActivity;
import com.britenor.citysocial.activity.business.main.product.QRCaptureActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 扫码入库: a scanned barcode becomes a new product (the publishing steps) or stock of a known one. */
@RunWith(RobolectricTestRunner.class)
public class ProductPublishTest extends GoodsTest {
    /**
     * A single category with id 3; later requests carry this id as categoryId and, in add.json, as
     * catId.
     */
    static final String CATEGORIES = "{\"code\":1,\"message\":\"\",\"object\":[{\"categoryId\":3,\"categoryName\":\"食品饮料\"}]}";
    /**
     * One spec with two values; the publishing test checks the first, 原味, so specDesc must contain
     * it.
     */
    static final String PROPS = "{\"code\":1,\"message\":\"\",\"object\":[{\"propId\":1,\"propName\":\"口味\",\"showType\":0,"
            + "\"propsValueList\":[{\"propValue\":\"原味\",\"propImage\":\"\",\"propValueId\":11},{\"propValue\":\"柠檬\",\"propImage\":\"\",\"propValueId\":12}]}]}";
    /**
     * One delivery template, tmplId 7, which step five sends as deliveryTmplId after its row is
     * tapped.
     */
    static final String TEMPLATES = "{\"code\":1,\"message\":\"\",\"object\":[{\"name\":\"全国包邮\",\"tmplId\":7}]}";

    /** Scans code on the main screen's 扫码入库 and returns the screen it leads to. */
    static Activity scanIn(MainActivity main, String code) {
        // The permission is granted before the tap, because the capture screen is asserted to open
        // right after it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.iv_smrk);
        Activity capture = next(main);
        assertTrue(capture instanceof QRCaptureActivity);
        ((QRCaptureActivity) capture).handleDecode(barcode(code), null);
        returnResult(main, capture);
        // The scanned code must reach the detail lookup unchanged, and that lookup's answer
        // decides which screen opened returns.
        assertEquals(code, request("api/seller/goods/GoodsDetail.json").fields.get("code"));
        return opened(main);
    }

    /** An unknown barcode: the category screen, a category chosen, step two opened. */
    static Activity unknownCodeToStepTwo(String code) {
        // A detail answer with a null object is the unknown-code case that leads to the category
        // screen.
        backend.answer("api/seller/goods/GoodsDetail.json", "{\"code\":80002,\"message\":\"不存在该商品,请手动添加\",\"object\":null}");
        backend.answer("api/seller/goods/category/list.json", CATEGORIES);
        Activity type = scanIn(businessMain(), code);
        assertTrue(type instanceof ProductTypeActivity);
        // The scanned code must already be stored in Hawk under product_code by the time the
        // category screen is open.
        assertEquals(code, Hawk.get("product_code"));
        RecyclerView items = (RecyclerView) type.findViewById(R.id.item_recycler_view);
        // Rows arrive from an async request, so the test waits until the single CATEGORIES row is
        // bound before checking the follow-up request or tapping.
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        assertEquals("3", backend.last("api/seller/goods/category/list.json").fields.get("categoryId"));
        // Tapping row 0 chooses category 3; without it next_step only shows a toast, as
        // stepChecksStopTheUnfinishedGood shows.
        tapRow(items, 0, 0);
        click(type, R.id.next_step);
        Activity two = next(type);
        assertTrue(two instanceof ProductStepTwoActivity);
        return two;
    }

    @Test
    public void unknownBarcodePublishedThroughTheSteps() throws Exception {
        // All three answers are registered before step two opens, since step three, step five and
        // the image upload request them later in the flow.
        backend.answer("api/seller/goods/prop/list.json", PROPS);
        backend.answer("api/seller/goods/deliveryTmpl/list.json", TEMPLATES);
        backend.answer("api/common/getQiniuToken.json", QINIU_TOKEN);
        Activity two = unknownCodeToStepTwo("6900000000001");
        pickImage(two, two.findViewById(R.id.add));
        type(two, R.id.product_name, "柠檬茶");
        type(two, R.id.product_describe, "清爽解渴");
        click(two, R.id.next_step);

        Activity three = next(two);
        assertTrue(three instanceof ProductStepThreeActivity);
        // Step three loads specs for the category chosen on the type screen, so categoryId is
        // still 3 here.
        assertEquals("3", request("api/seller/goods/prop/list.json").fields.get("categoryId"));
        ViewGroup specs = (ViewGroup) three.findViewById(R.id.spec_layout);
        waitFor(() -> specs.getChildCount() == 1);
        // Row 0 of spec_layout holds the 口味 spec, and its spec_values group has one CheckBox per
        // value in PROPS order, so child 0 is 原味.
        CheckBox original = (CheckBox) ((ViewGroup) specs.getChildAt(0).findViewById(R.id.spec_values)).getChildAt(0);
        assertEquals("原味", original.getText().toString());
        original.performClick();
        click(three, R.id.next_step);

        Activity four = next(three);
        assertTrue(four instanceof ProductStepFourActivity);
        // As the add.json checks show, origin price 5 is sent as mktPrice, platform price 4 as
        // price, stock price 2.5 as costPrice and stock 20 as store.
        type(four, R.id.bss_sku_origin_price, "5");
        type(four, R.id.bss_sku_platform_price, "4");
        type(four, R.id.bss_sku_stock_price, "2.5");
        type(four, R.id.bss_sku_stock, "20");
        type(four, R.id.bss_sku_barcode, "6900000000001");
        click(four, R.id.next_step);

        Activity five = next(four);
        assertTrue(five instanceof ProductStepFiveActivity);
        // The delivery screen answers with a result; with type_one and type_three clicked,
        // add.json carries ziqu 1 and freeDeliver 0.
        click(five, R.id.send_type);
        Activity delivery = next(five);
        click(delivery, R.id.type_one);
        click(delivery, R.id.type_three);
        click(delivery, R.id.confirm);
        returnResult(five, delivery);
        click(five, R.id.mail_model);
        Activity templates = next(five);
        RecyclerView list = (RecyclerView) templates.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0, 0);
        returnResult(five, templates);
        // product_show_number 3 is sent as orderSort, and the iv_isonsale tap makes isOnsale 1.
        type(five, R.id.product_show_number, "3");
        click(five, R.id.iv_isonsale);
        click(five, R.id.complete);

        BackendStandIn.Request add = request("api/seller/goods/add.json");
        assertEquals("3", add.fields.get("catId"));
        assertEquals("柠檬茶", add.fields.get("title"));
        assertEquals("清爽解渴", add.fields.get("desc"));
        assertEquals("4", add.fields.get("price"));
        assertEquals("2.5", add.fields.get("costPrice"));
        assertEquals("5", add.fields.get("mktPrice"));
        assertEquals("20", add.fields.get("store"));
        assertEquals("1", add.fields.get("ziqu"));
        assertEquals("0", add.fields.get("freeDeliver"));
        assertEquals("7", add.fields.get("deliveryTmplId"));
        assertEquals("3", add.fields.get("orderSort"));
        assertEquals("1", add.fields.get("isOnsale"));
        assertTrue(add.fields.get("specDesc"), add.fields.get("specDesc").contains("原味"));
        assertTrue(add.fields.get("skuDesc"), add.fields.get("skuDesc").contains("6900000000001"));
        // The picked image is uploaded before the add; the URL sent is the images.example prefix
        // plus the upload key, so stripping the prefix must find a stored upload, and the same URL
        // fills both defaultImage and listImage.
        String image = add.fields.get("defaultImage");
        assertTrue(image, image.startsWith("http://images.example/"));
        assertNotNull(backend.upload(image.substring("http://images.example/".length())));
        assertEquals(image, add.fields.get("listImage"));
        // The success toast follows the async add answer, after which step five and all three
        // earlier steps are finishing.
        waitFor(() -> "添加商品成功".equals(toast()));
        assertTrue(five.isFinishing());
        assertTrue(four.isFinishing() && three.isFinishing() && two.isFinishing());
    }

    @Test
    public void stepChecksStopTheUnfinishedGood() {
        // The same unknown-code path as unknownCodeToStepTwo, walked by hand so next_step can be
        // tried before any row is tapped.
        backend.answer("api/seller/goods/GoodsDetail.json", "{\"code\":80002,\"message\":\"不存在该商品,请手动添加\",\"object\":null}");
        backend.answer("api/seller/goods/category/list.json", CATEGORIES);
        Activity type = scanIn(businessMain(), "6900000000003");
        RecyclerView items = (RecyclerView) type.findViewById(R.id.item_recycler_view);
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        // With no category chosen yet, next_step stays on the type screen and shows 请先选择商品分类.
        click(type, R.id.next_step);
        assertEquals("请先选择商品分类", toast());
        tapRow(items, 0, 0);
        click(type, R.id.next_step);
        Activity two = next(type);
        type(two, R.id.product_name, "柠檬茶");
        type(two, R.id.product_describe, "清爽解渴");
        // Name and description are filled but no image was picked, so step two refuses with
        // 请至少添加一张商品图片 and opens nothing.
        click(two, R.id.next_step);
        assertEquals("请至少添加一张商品图片", toast());
        assertNothingOpened(two);
    }

    /** A single-spec good at step five: no spec chosen at step three. */
    static Activity singleSpecStepFive() throws Exception {
        Activity two = unknownCodeToStepTwo("6900000000004");
        pickImage(two, two.findViewById(R.id.add));
        type(two, R.id.product_name, "柠檬茶");
        type(two, R.id.product_describe, "清爽解渴");
        click(two, R.id.next_step);
        Activity three = next(two);
        // The prop list request is consumed and the loop idled without checking any spec box, so
        // step three leaves the good single-spec and next_step opens step five directly, skipping
        // step four.
        request("api/seller/goods/prop/list.json");
        idle();
        click(three, R.id.next_step);
        Activity five = next(three);
        assertTrue(five instanceof ProductStepFiveActivity);
        return five;
    }

    @Test
    public void stepFiveRefusesFreePricesAndMissingDelivery() throws Exception {
        Activity five = singleSpecStepFive();
        // Validation order at step five: a market price of 0 fails first with 市场价金额需大于0元; once 5
        // is typed, the missing delivery choice fails next.
        type(five, R.id.origin_price, "0");
        type(five, R.id.platform_price, "4");
        type(five, R.id.cost_price, "2.5");
        type(five, R.id.stock, "20");
        click(five, R.id.complete);
        assertEquals("市场价金额需大于0元", toast());
        type(five, R.id.origin_price, "5");
        click(five, R.id.complete);
        assertEquals("请选择配送方式", toast());
        // Neither refusal gets as far as asking for an upload token, so no getQiniuToken request
        // is recorded.
        assertEquals(null, backend.last("api/common/getQiniuToken.json"));
    }

    @Test
    public void knownBarcodeScannedInWithTypedQuantity() {
        // A detail answer with a product object is the known-code case; skuId 21 and barcode
        // 6900000000005 must come back in scanCodeadd.json.
        backend.answer("api/seller/goods/GoodsDetail.json", "{\"code\":1,\"message\":\"\",\"object\":{\"identification\":0,\"title\":\"可乐\","
                + "\"defaultImage\":\"http://img.example/c.jpg\",\"listImage\":\"http://img.example/c.jpg\",\"catId\":\"3\",\"desc\":\"汽水\","
                + "\"ziqu\":1,\"freeDeliver\":0,\"deliveryTmplId\":\"7\",\"orderSort\":1,"
                + "\"products\":[{\"skuId\":21,\"title\":\"可乐 330ml\",\"price\":\"3\",\"mktPrice\":\"3.5\",\"costPrice\":\"2\",\"store\":10,\"barcode\":\"6900000000005\"}]}}");
        Activity scan = scanIn(businessMain(), "6900000000005");
        assertTrue(scan instanceof PurchaseScanActivity);
        assertEquals("可乐 330ml", ((android.widget.TextView) scan.findViewById(R.id.tv_product_name)).getText().toString());
        // origin_price shows mktPrice and cost_price shows costPrice, both with two decimals: 3.5
        // becomes 3.50 and 2 becomes 2.00.
        assertEquals("3.50", ((android.widget.TextView) scan.findViewById(R.id.origin_price)).getText().toString());
        assertEquals("2.00", ((android.widget.TextView) scan.findViewById(R.id.cost_price)).getText().toString());
        click(scan, R.id.next_step);
        // Without a typed quantity the screen refuses with 请输入进货量 and sends nothing.
        assertEquals("请输入进货量", toast());
        type(scan, R.id.stock, "6");
        type(scan, R.id.origin_price, "4");
        click(scan, R.id.next_step);
        BackendStandIn.Request add = request("api/seller/goods/scanCodeadd.json");
        assertEquals("0", add.fields.get("identification"));
        assertEquals("21", add.fields.get("skuId"));
        assertEquals("6", add.fields.get("store"));
        assertEquals("6900000000005", add.fields.get("barcode"));
        // Worked through: price 3 is kept from the detail, mktPrice 4 is the typed value replacing
        // 3.50, costPrice goes out as displayed, 2.00, and title and catId come from the product,
        // not from the SKU title 可乐 330ml.
        assertEquals("3", add.fields.get("price"));
        assertEquals("4", add.fields.get("mktPrice"));
        assertEquals("2.00", add.fields.get("costPrice"));
        assertEquals("可乐", add.fields.get("title"));
        assertEquals("3", add.fields.get("catId"));
        waitFor(() -> "添加商品成功".equals(toast()));
        assertTrue(scan.isFinishing());
    }
}
