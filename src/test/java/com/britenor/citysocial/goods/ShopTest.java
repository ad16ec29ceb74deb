/*
 * Exercises the shop hub's screens through Robolectric with canned backend answers: editing the
 * shop profile, listing, adding, editing and deleting freight templates, and paging the shop's
 * users. shop builds the detail JSON the hub opens with. shopManage, freights and freightRow reach
 * a screen and wait for its async rows before a test touches them. Each test then reads back the
 * request the app sent, or checks that validation sent none. After a successful write it waits for
 * the reload that follows.
 */
package com.britenor.citysocial.goods;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.marketing.AssistantPercentageOneLevelTypeActivity;
import com.britenor.citysocial.activity.business.main.shop.FreightActivity;
import com.britenor.citysocial.activity.business.main.shop.FreightTemplateActivity;
import com.britenor.citysocial.activity.business.main.shop.MapActivity;
import com.britenor.citysocial.activity.business.main.shop.ShopManageActivity;
import com.britenor.citysocial.activity.business.main.shop.ShopUserManageActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 店铺管理: the shop's profile, its freight templates and its users. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends GoodsTest {

    /**
     * Builds the shop detail answer with name and image spliced in as raw text, so neither may
     * contain a quote or backslash; the fixed fields the profile edit leaves alone, such as
     * mobile, must come back unchanged in the update.
     */
    static String shop(String image, String name) {
        return "{\"code\":1,\"message\":\"\",\"object\":{\"name\":\"" + name + "\",\"logo\":\"\",\"image\":\"" + image + "\",\"status\":0,"
                + "\"areaId\":110101,\"addr\":\"北京市北京市东城区,王府井大街1号\",\"mobile\":\"13800000001\",\"catId\":3,\"category\":\"便利店\","
                + "\"descript\":\"街角小店\",\"wifiAccount\":\"shop\",\"wifiPassword\":\"12345678\",\"latitude\":39.91,\"longitude\":116.41,\"ptInvoice\":0}}";
    }

    /** 店铺信息 from the hub, prefilled from the shop the main screen loaded. */
    static Activity shopManage(String image, String name) {
        // The hub is opened with this shop detail, which the profile screen then shows.
        Activity hub = shopAdmin(shop(image, name));
        click(hub, R.id.ll_shop_manage);
        Activity manage = next(hub);
        assertTrue(manage instanceof ShopManageActivity);
        return manage;
    }

    @Test
    public void shopProfileEditedWithPhotoAddressAndCategory() throws Exception {
        // The token answer serves the photo upload and the category answer the type screen, so
        // both are registered before the profile opens.
        backend.answer("api/common/getQiniuToken.json", QINIU_TOKEN);
        backend.answer("api/seller/market/setingParentClassfiy.json", "{\"code\":1,\"message\":\"\",\"object\":{\"content\":[{\"id\":9,\"catName\":\"生鲜\"}]}}");
        Activity manage = shopManage("http://img.example/shop.jpg", "老街杂货铺");
        assertEquals("老街杂货铺", ((TextView) manage.findViewById(R.id.shop_name)).getText().toString());
        // Only the part of addr after the comma is shown as the detail address.
        assertEquals("王府井大街1号", ((TextView) manage.findViewById(R.id.shop_address_detail)).getText().toString());
        pickImage(manage, manage.findViewById(R.id.add));

        click(manage, R.id.shop_address);
        Activity map = next(manage);
        assertTrue(map instanceof MapActivity);
        // The map screen fills in its address asynchronously, so the test waits for the 广东省深圳市南山区
        // prefix before confirming.
        waitFor(() -> ((TextView) map.findViewById(R.id.map_address)).getText().toString().startsWith("广东省深圳市南山区"));
        click(map, R.id.map_confirm);
        returnResult(manage, map);
        assertEquals("广东省深圳市南山区", ((TextView) manage.findViewById(R.id.shop_address)).getText().toString());

        click(manage, R.id.shop_type);
        Activity category = next(manage);
        assertTrue(category instanceof AssistantPercentageOneLevelTypeActivity);
        ListView categories = (ListView) category.findViewById(R.id.list);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 1);
        // Picking row 0 sets shop_type to 生鲜 on the profile screen without a returnResult step;
        // its id 9 is what the update later sends as catId.
        shadowOf(categories).performItemClick(0);
        assertEquals("生鲜", ((TextView) manage.findViewById(R.id.shop_type)).getText().toString());

        type(manage, R.id.shop_name, "老街鲜果铺");
        // ptinvoice turns the loaded 0 into 1.
        click(manage, R.id.ptinvoice);
        click(manage, R.id.action);
        BackendStandIn.Request update = request("api/seller/shop/info/update.json");
        assertEquals("老街鲜果铺", update.fields.get("name"));
        // The map result replaces both parts of addr, region and street, and also supplies areaId
        // 440305 and the coordinates; mobile is untouched and goes out as loaded.
        assertEquals("广东省深圳市南山区,深南大道", update.fields.get("addr"));
        assertEquals("9", update.fields.get("catId"));
        assertEquals("440305", update.fields.get("areaId"));
        assertEquals("22.540503", update.fields.get("latitude"));
        assertEquals("113.934528", update.fields.get("longitude"));
        assertEquals("1", update.fields.get("ptInvoice"));
        assertEquals("13800000001", update.fields.get("mobile"));
        // image joins two URLs with a comma: the loaded shop.jpg first, then the new photo under
        // the shop CDN prefix, whose key must match a stored upload.
        String[] images = update.fields.get("image").split(",");
        assertEquals("http://img.example/shop.jpg", images[0]);
        String key = images[1].substring("http://images.shop-cdn.example/".length());
        assertNotNull(backend.upload(key));
        waitFor(() -> "修改成功".equals(toast()));
        assertTrue(manage.isFinishing());
        // Event 100001: the main screen reloads the shop.
        waitFor(() -> afterLast("api/seller/shop/info/update.json", "api/seller/shop/detail.json").size() == 1);
    }

    @Test
    public void shopProfileNeedsNameAndPhoto() {
        // An empty image means the shop has no photo yet, so the photo check can fail once the
        // name passes.
        Activity manage = shopManage("", "老街杂货铺");
        // A name of a single space is refused like an empty one, with 请填写门店名称.
        type(manage, R.id.shop_name, " ");
        click(manage, R.id.action);
        assertEquals("请填写门店名称", toast());
        type(manage, R.id.shop_name, "老街杂货铺");
        click(manage, R.id.action);
        assertEquals("请选择照片", toast());
        assertEquals(null, backend.last("api/seller/shop/info/update.json"));
    }

    /**
     * One template, id 5, with fee entries for areaId 0 and 440000; the edit test shows the 440000
     * entry as the 广东省 appointed row.
     */
    static final String FREIGHTS = "{\"code\":1,\"message\":\"\",\"object\":{\"content\":[{\"id\":5,\"name\":\"江浙沪\",\"deliveryTmplConfList\":["
            + "{\"areaId\":0,\"startStandard\":1,\"startFee\":8,\"addStandard\":1,\"addFee\":2},"
            + "{\"areaId\":440000,\"startStandard\":1,\"startFee\":6,\"addStandard\":1,\"addFee\":1}]}]}}";

    /**
     * Registers FREIGHTS, opens the freight list from the hub and waits until its single row is
     * bound, so callers can act on it.
     */
    static Activity freights() {
        backend.answer("api/seller/shopManage/carriageList.json", FREIGHTS);
        Activity freight = fromHub(R.id.ll_freight);
        assertTrue(freight instanceof FreightActivity);
        ListView list = (ListView) freight.findViewById(R.id.lv_freight);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return freight;
    }

    /**
     * layout makes the ListView create its child views, without which getChildAt(0) has no row to
     * click.
     */
    static View freightRow(Activity freight) {
        ListView list = (ListView) freight.findViewById(R.id.lv_freight);
        layout(list);
        return list.getChildAt(0);
    }

    /** Picks a province in the area wheel of an appointed-area row, as the user scrolls to it. */
    static void chooseProvince(View row, String name) {
        row.findViewById(R.id.rl_choose_area).performClick();
        idle();
        // The index is the province's position in AreaXmlUtil's list, which the wheel is set to;
        // if the name occurs more than once the last match wins, and an absent name leaves -1.
        List<AreaXmlUtil.ProvinceModel> provinces = AreaXmlUtil.get().getProvinceData();
        int index = -1;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equals(name)) {
                index = i;
            }
        }
        ((WheelView) latestDialog().findViewById(R.id.wv_single)).setCurrentItem(index);
        // tv_done confirms the wheel's current item into the row; for 广东省, carriageAdd then sends
        // areaId 440000.
        clickDialog(R.id.tv_done);
    }

    /**
     * Sets an appointed row's four fields straight on its views: a first piece of 1 at startFee,
     * then each further piece of 1 at fee 1.
     */
    static void fillAppointed(View row, String startFee) {
        ((TextView) row.findViewById(R.id.appoint_start_piece)).setText("1");
        ((TextView) row.findViewById(R.id.appoint_start_fee)).setText(startFee);
        ((TextView) row.findViewById(R.id.appoint_add_piece)).setText("1");
        ((TextView) row.findViewById(R.id.appoint_add_fee)).setText("1");
    }

    @Test
    public void freightTemplateCreatedWithAnAppointedProvince() {
        Activity freight = freights();
        click(freight, R.id.freight_plus);
        Activity template = next(freight);
        assertTrue(template instanceof FreightTemplateActivity);
        type(template, R.id.model_name, "华南");
        // The default rule typed here is a start standard of 1 at fee 10, then 2 more at fee 3,
        // sent as startStandard, startFee, addStandard and addFee.
        type(template, R.id.product_number, "1");
        type(template, R.id.default_start_fee, "10");
        type(template, R.id.default_add_piece, "2");
        type(template, R.id.default_add_fee, "3");
        // add_freight appends an appointed row to ll_add_appoint_layout, and child 0 is the first
        // one added.
        click(template, R.id.add_freight);
        View row = ((android.view.ViewGroup) template.findViewById(R.id.ll_add_appoint_layout)).getChildAt(0);
        chooseProvince(row, "广东省");
        fillAppointed(row, "6");
        click(template, R.id.btn_confirm);
        BackendStandIn.Request add = request("api/seller/shopManage/carriageAdd.json");
        assertEquals("华南", add.fields.get("name"));
        assertEquals("1", add.fields.get("startStandard"));
        assertEquals("10", add.fields.get("startFee"));
        assertEquals("2", add.fields.get("addStandard"));
        assertEquals("3", add.fields.get("addFee"));
        String conf = add.fields.get("feeConf");
        // feeConf is a JSON array holding the appointed row; with 广东省 chosen and a start fee of 6
        // it carries areaId 440000 and startFee 6.
        assertTrue(conf, conf.startsWith("[") && conf.contains("\"areaId\":440000") && conf.contains("\"startFee\":6"));
        waitFor(() -> "新增运费模块成功".equals(toast()));
        assertTrue(template.isFinishing());
        // A successful add must be followed by at least one more carriageList request.
        waitFor(() -> afterLast("api/seller/shopManage/carriageAdd.json", "api/seller/shopManage/carriageList.json").size() > 0);
    }

    @Test
    public void freightTemplateEditedAndSaved() {
        // The edit screen fetches the template again by id, so this answer repeats template 5 from
        // FREIGHTS.
        backend.answer("api/seller/shopManage/carriageEdit.json", "{\"code\":1,\"message\":\"\",\"object\":{\"id\":5,\"name\":\"江浙沪\",\"deliveryTmplConfList\":["
                + "{\"areaId\":0,\"startStandard\":1,\"startFee\":8,\"addStandard\":1,\"addFee\":2},"
                + "{\"areaId\":440000,\"startStandard\":1,\"startFee\":6,\"addStandard\":1,\"addFee\":1}]}}");
        Activity freight = freights();
        freightRow(freight).findViewById(R.id.btn_edit).performClick();
        Activity template = next(freight);
        assertEquals("5", request("api/seller/shopManage/carriageEdit.json").fields.get("id"));
        // The fields fill in only after that request returns, so the name is waited for before
        // editing.
        waitFor(() -> "江浙沪".equals(((TextView) template.findViewById(R.id.model_name)).getText().toString()));
        View row = ((android.view.ViewGroup) template.findViewById(R.id.ll_add_appoint_layout)).getChildAt(0);
        assertEquals("广东省", ((TextView) row.findViewById(R.id.tv_choose_area)).getText().toString());
        type(template, R.id.model_name, "江浙沪皖");
        type(template, R.id.default_start_fee, "9");
        click(template, R.id.btn_confirm);
        BackendStandIn.Request edit = request("api/seller/shopManage/carriageUpdate.json");
        assertEquals("5", edit.fields.get("id"));
        assertEquals("江浙沪皖", edit.fields.get("name"));
        assertEquals("9", edit.fields.get("startFee"));
        // The untouched appointed row is still sent, keeping areaId 440000.
        assertTrue(edit.fields.get("feeConf"), edit.fields.get("feeConf").contains("\"areaId\":440000"));
        waitFor(() -> "更新运费模块成功".equals(toast()));
        assertTrue(template.isFinishing());
    }

    @Test
    public void freightTemplateDeletedAfterConfirm() {
        Activity freight = freights();
        // Delete opens a confirm dialog first; only btn_pos sends carriageDelete, with the
        // template id as ids.
        freightRow(freight).findViewById(R.id.btn_delete).performClick();
        idle();
        clickDialog(R.id.btn_pos);
        assertEquals("5", request("api/seller/shopManage/carriageDelete.json").fields.get("ids"));
        waitFor(() -> "删除成功".equals(toast()));
        waitFor(() -> afterLast("api/seller/shopManage/carriageDelete.json", "api/seller/shopManage/carriageList.json").size() > 0);
    }

    @Test
    public void freightTemplateNeedsNameAndAppointedProvince() {
        Activity freight = freights();
        click(freight, R.id.freight_plus);
        Activity template = next(freight);
        // Validation order: the empty name fails first, with 请填写模块名称.
        click(template, R.id.btn_confirm);
        assertEquals("请填写模块名称", toast());
        type(template, R.id.model_name, "华南");
        type(template, R.id.product_number, "1");
        type(template, R.id.default_start_fee, "10");
        type(template, R.id.default_add_piece, "2");
        type(template, R.id.default_add_fee, "3");
        click(template, R.id.add_freight);
        View row = ((android.view.ViewGroup) template.findViewById(R.id.ll_add_appoint_layout)).getChildAt(0);
        // The appointed row has fees but no province, so confirm is refused with 请选择地点 and no
        // carriageAdd is sent.
        fillAppointed(row, "6");
        click(template, R.id.btn_confirm);
        assertEquals("请选择地点", toast());
        assertEquals(null, backend.last("api/seller/shopManage/carriageAdd.json"));
    }

    /**
     * Builds a user page of count rows with nickname 顾客i and visitCount i+1; users(2) gives 顾客0
     * with 1 and 顾客1 with 2, and 0 gives an empty content array.
     */
    static String users(int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A comma goes before every row except the first, so the array stays valid JSON.
            rows.append(i == 0 ? "" : ",").append("{\"nickname\":\"顾客").append(i).append("\",\"avatar\":\"\",\"visitTime\":0,\"visitCount\":").append(i + 1).append("}");
        }
        return "{\"code\":1,\"message\":\"\",\"object\":{\"content\":[" + rows + "]}}";
    }

    @Test
    public void shopUsersListedAndPullUpKeepsEachOnce() {
        backend.answer("api/seller/shopManage/userList.json", users(10));
        Activity users = fromHub(R.id.ll_shop_user);
        assertTrue(users instanceof ShopUserManageActivity);
        ListView list = (ListView) users.findViewById(R.id.lv_shop_user);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        layout(list);
        assertEquals("顾客0", ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        // A full page lets the list be pulled up; the answer is the whole list again.
        ((ShopUserManageActivity) users).onPullUpToRefresh();
        // Waits until exactly two userList requests are recorded: the first page and the pull-up.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("api/seller/shopManage/userList.json")).count() == 2);
        settle();
        // After settling, the list must still hold 10 rows, so the repeated answer does not add
        // the same users a second time.
        assertEquals(10, list.getAdapter().getCount());
    }
}
