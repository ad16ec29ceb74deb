/*
 * Drives the consumer map tab under Robolectric against a scripted backend. openMap stores a city
 * in Hawk, answers the nearby list and the categories, and waits until one marker per nearby entry
 * is drawn. clickMarker, openMerchant and takeTask then work on the detail popup a marker opens.
 * The tests check the near-list fields that the map centre, the district, the role filter and the
 * category tabs produce. They also check the detail request per marker role, and how the app
 * answers each acceptTask outcome, from success through the clerk-only, full-car and already-taken
 * refusals to signed out.
 */
package com.britenor.citysocial.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.AdvancedMasterActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.GoingEndMissionActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.MissionDetailActivity;
import com.britenor.citysocial.dto.consumer.NearListDto;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.standin.BackendStandIn;
import com.library.widget.refreshlayout.RefreshLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The by-time map tab (the tab the consumer main screen opens on): merchants, clerks and users
 * near the map centre, the filters, who a marker is, and a merchant's tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class ByTimeMapTest extends HomeAreaTest {

    /**
     * One nearby entry per role: id 1 with role 1 (merchant), id 2 with role 2, and id 4 with role
     * 4. The id and role of the tapped entry become the id and type fields of its detail request.
     */
    static final String NEAR = "[{\"id\":1,\"roleType\":1,\"latitude\":22.541,\"longitude\":113.935},"
            + "{\"id\":2,\"roleType\":2,\"grade\":\"3\",\"latitude\":22.542,\"longitude\":113.936},"
            + "{\"id\":4,\"roleType\":4,\"latitude\":22.543,\"longitude\":113.937}]";

    /**
     * Builds a merchant detail answer for shop 66 whose task ids run from firstTask upward; for
     * example, business(name, 500, 2) gives tasks 500 and 501, each of type 1 with a reward of 5.
     */
    static String business(String shopName, int firstTask, int tasks) {
        StringBuilder sb = new StringBuilder("{\"shopInfo\":{\"shopId\":66,\"shopName\":\"" + shopName
                + "\",\"shopSart\":\"4\",\"shopMobile\":\"13700000000\"},\"taskList\":[");
        for (int i = 0; i < tasks; i++) {
            sb.append(i > 0 ? "," : "").append("{\"taskId\":").append(firstTask + i).append(",\"type\":1,\"reward\":5}");
        }
        return sb.append("]}").toString();
    }

    /** The consumer main screen on the map tab, in the city an earlier visit of the home tab stored. */
    static MainActivity openMap() {
        return openMap(NEAR, 3);
    }

    static MainActivity openMap(String near, final int points) {
        Hawk.put("current_province", "广东省");
        Hawk.put("current_city", "深圳市");
        Hawk.put("current_area_id", "440305");
        // The category answer gives the map one category tab besides 全部, with categoryId 5 later
        // sent as industryType.
        backend.answer("api/byTimeApiController/getNearList.json", ok(near));
        backend.answer("api/goods/categories.json", ok("[{\"categoryId\":5,\"categoryName\":\"餐饮\"}]"));
        MainActivity main = openMain();
        // Each nearby entry becomes one overlay, so the overlay count shows when the answer has
        // been drawn.
        waitFor(() -> map(main).getOverlays().size() == points);
        return main;
    }

    static BaiduMap map(Activity main) {
        return ((MapView) main.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Every overlay is cast to Marker and matched by the role in its NearListDto extra; the first
     * match wins, and if none matches the test fails.
     */
    static Marker marker(Activity main, int role) {
        for (Overlay o : map(main).getOverlays()) {
            Marker m = (Marker) o;
            if (((NearListDto) m.getExtraInfo().getSerializable("nearListDto")).getRoleType() == role) {
                return m;
            }
        }
        throw new AssertionError("no marker of role " + role);
    }

    static PopupWindow clickMarker(Activity main, int role) {
        return clickMarker(main, marker(main, role));
    }

    static PopupWindow clickMarker(Activity main, Overlay marker) {
        // Counting detail requests first lets the wait below detect this click's request even when
        // earlier ones exist.
        int asked = count("api/byTimeApiController/getDetailedById.json");
        map(main).clickMarker((Marker) marker);
        waitForCount("api/byTimeApiController/getDetailedById.json", asked + 1);
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup();
    }

    /** The merchant's popup, with its tasks. */
    static PopupWindow openMerchant(Activity main, String shopName) {
        // Two tasks, 500 and 501, for the merchant marker of role 1.
        backend.answer("api/byTimeApiController/getDetailedById.json", ok(business(shopName, 500, 2)));
        PopupWindow popup = clickMarker(main, 1);
        waitShown(popup.getContentView(), shopName);
        return popup;
    }

    /** Taps the take-task button of the popup's task row at position. */
    static void takeTask(PopupWindow popup, int position) {
        ListView tasks = (ListView) popup.getContentView().findViewById(R.id.lv_task);
        // The row is built fresh through the adapter with no convertView, so its button is tapped
        // without the list being laid out.
        tap(tasks.getAdapter().getView(position, null, tasks).findViewById(R.id.tv_take_task));
    }

    /** A view of the dialog on screen (waits for the dialog that holds it). */
    static View dialogView(final int id) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void mapCentresOnTheFixAndShowsWhoIsNear() {
        MainActivity main = openMap();
        BackendStandIn.Request r = backend.last("api/byTimeApiController/getNearList.json");
        // The first load asks for role 1, the stored area id, industryType 0, and the current fix
        // as the centre.
        assertEquals("1", r.fields.get("roleType"));
        assertEquals("440305", r.fields.get("areaId"));
        assertEquals("0", r.fields.get("industryType"));
        assertEquals("113.934528", r.fields.get("longitude"));
        assertEquals("22.540503", r.fields.get("latitude"));
        // The map opens at zoom 18, centred on the fix.
        assertEquals(18.0f, map(main).getMapStatus().zoom, 0);
        assertEquals(22.540503, map(main).getMapStatus().target.latitude, 1e-9);
        assertEquals(113.937, marker(main, 4).getPosition().longitude, 1e-9);
        // The district label shows 南山区 for the stored area id 440305.
        assertEquals("南山区", ((TextView) main.findViewById(R.id.tv_area)).getText().toString());

        // moving the map asks for those near the new centre
        int before = count("api/byTimeApiController/getNearList.json");
        // Dragging sends a new request for the new centre, whose longitude is sent as 114.05.
        map(main).dragTo(new LatLng(22.6, 114.05));
        waitForCount("api/byTimeApiController/getNearList.json", before + 1);
        assertEquals("114.05", backend.last("api/byTimeApiController/getNearList.json").fields.get("longitude"));

        // a tap on the map tab again locates again
        click(main, R.id.bytime_rb);
        waitForCount("api/byTimeApiController/getNearList.json", before + 2);
        assertEquals("113.934528", backend.last("api/byTimeApiController/getNearList.json").fields.get("longitude"));
        assertEquals(22.540503, map(main).getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void filtersAskAgainByDistrictRoleAndCategory() {
        MainActivity main = openMap();
        int n = count("api/byTimeApiController/getNearList.json");
        // The fix reported while a district is picked is read from these properties, as the
        // asserted longitude 114.0579 shows; they are cleared in finally so that later tests get
        // the default fix.
        System.setProperty("stub.location.lat", "22.5431");
        System.setProperty("stub.location.lng", "114.0579");
        try {
            tap(main.findViewById(R.id.ll_area));
            tapOption(latestPopup(), "福田区");
            waitForCount("api/byTimeApiController/getNearList.json", ++n);
        } finally {
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
        }
        BackendStandIn.Request r = backend.last("api/byTimeApiController/getNearList.json");
        assertEquals("440304", r.fields.get("areaId"));
        assertEquals("114.0579", r.fields.get("longitude"));
        assertEquals(114.0579, map(main).getMapStatus().target.longitude, 1e-9);
        assertEquals("福田区", ((TextView) main.findViewById(R.id.tv_area)).getText().toString());

        tap(main.findViewById(R.id.ll_condition));
        tapOption(latestPopup(), "用户");
        waitForCount("api/byTimeApiController/getNearList.json", ++n);
        // In the condition popup, 用户 sends role 4 and 营业员 sends role 2.
        assertEquals("4", backend.last("api/byTimeApiController/getNearList.json").fields.get("roleType"));
        tap(main.findViewById(R.id.ll_condition));
        tapOption(latestPopup(), "营业员");
        waitForCount("api/byTimeApiController/getNearList.json", ++n);
        assertEquals("2", backend.last("api/byTimeApiController/getNearList.json").fields.get("roleType"));

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(1).select();
        waitForCount("api/byTimeApiController/getNearList.json", ++n);
        r = backend.last("api/byTimeApiController/getNearList.json");
        assertEquals("5", r.fields.get("industryType"));
        // Choosing the 餐饮 tab sends industryType 5 while keeping role 2 and area 440304, so the
        // filters combine rather than reset each other.
        assertEquals("2", r.fields.get("roleType"));
        assertEquals("440304", r.fields.get("areaId"));
    }

    @Test
    public void markersShowWhoTheyAre() {
        MainActivity main = openMap();
        backend.answer("api/byTimeApiController/getDetailedById.json",
                ok("{\"userInfo\":{\"userName\":\"小王\",\"address\":\"科技园\"}}"));
        PopupWindow user = clickMarker(main, 4);
        BackendStandIn.Request r = request("api/byTimeApiController/getDetailedById.json");
        // The detail request carries the entry's id and its role as type, both 4 for the user
        // entry.
        assertEquals("4", r.fields.get("id"));
        assertEquals("4", r.fields.get("type"));
        waitShown(user.getContentView(), "小王");
        assertTrue(hasText(user.getContentView(), "科技园"));
        // Tapping the map itself closes the open popup.
        map(main).clickMap(new LatLng(22.5, 113.9));
        assertTrue(!user.isShowing());

        backend.answer("api/byTimeApiController/getDetailedById.json",
                ok("{\"userInfo\":{\"userName\":\"店员小李\",\"grade\":\"3\",\"userId\":2}}"));
        PopupWindow clerk = clickMarker(main, 2);
        waitShown(clerk.getContentView(), "店员小李");
        assertEquals("2", backend.last("api/byTimeApiController/getDetailedById.json").fields.get("type"));

        PopupWindow shop = openMerchant(main, "好邻居超市");
        r = backend.last("api/byTimeApiController/getDetailedById.json");
        assertEquals("1", r.fields.get("id"));
        assertEquals("1", r.fields.get("type"));
        // Merchant details are paged, starting at page 1 with 10 tasks per page.
        assertEquals("1", r.fields.get("pageNumber"));
        assertEquals("10", r.fields.get("pageSize"));
        ListView tasks = (ListView) shop.getContentView().findViewById(R.id.lv_task);
        assertEquals(2, tasks.getAdapter().getCount());
        // A task of type 1 is listed as 产品销售.
        assertTrue(hasText(tasks.getAdapter().getView(0, null, tasks), "产品销售"));
        tap(shop.getContentView().findViewById(R.id.tv_message));
        assertTrue(next(main) instanceof ChatActivity);
        tap(shop.getContentView().findViewById(R.id.tv_to_shop));
        Activity shopScreen = next(main);
        assertTrue(shopScreen instanceof ShopDetailsActivity);
        // The shop screen gets the shopId 66 from the detail answer's shopInfo.
        assertEquals(66L, shopScreen.getIntent().getLongExtra("key_shopId", -1));
        tapRow(tasks, "产品销售");
        // The task row's start is read from the shadow directly; its extra carries the row's
        // taskId 500.
        android.content.Intent mission = shadowOf(main).getNextStartedActivity();
        assertEquals(MissionDetailActivity.class.getName(), mission.getComponent().getClassName());
        assertEquals(500L, mission.getExtras().getLong("look_task_details_user_id"));
    }

    @Test
    public void acceptingAMerchantTaskReloadsItsTasks() {
        MainActivity main = openMap();
        PopupWindow shop = openMerchant(main, "好邻居超市");
        int loads = count("api/byTimeApiController/getDetailedById.json");
        backend.answer("api/byTimeApiController/getDetailedById.json", ok(business("好邻居超市", 500, 1)));
        takeTask(shop, 1);
        // Position 1 is the second task, id 501.
        assertEquals("501", request("api/byTimeApiController/acceptTask.json").fields.get("id"));
        waitFor(() -> "操作成功".equals(toast()));
        // A successful accept reloads the merchant's tasks from page 1, and the single-task answer
        // shrinks the list to 1.
        waitForCount("api/byTimeApiController/getDetailedById.json", loads + 1);
        assertEquals("1", backend.last("api/byTimeApiController/getDetailedById.json").fields.get("pageNumber"));
        ListView tasks = (ListView) shop.getContentView().findViewById(R.id.lv_task);
        waitFor(() -> tasks.getAdapter().getCount() == 1);
    }

    @Test
    public void notAClerkMayApplyToBeTheShopsClerk() {
        MainActivity main = openMap();
        PopupWindow shop = openMerchant(main, "好邻居超市");
        // Code 260001 offers applying to be this shop's clerk; the application is sent to
        // judge.json with the shop id and the typed remark, and success closes the popup.
        backend.answer("api/byTimeApiController/acceptTask.json", refused(260001, "您还不是该商家的营业员"));
        takeTask(shop, 0);
        tap(dialogView(R.id.tv_be_clerk));
        ((TextView) dialogView(R.id.et_remark)).setText("我想做您的营业员");
        tap(dialogView(R.id.tv_adjust_money_confirm));
        BackendStandIn.Request r = request("api/byTimeApiController/judge.json");
        assertEquals("66", r.fields.get("shopId"));
        assertEquals("我想做您的营业员", r.fields.get("note"));
        waitFor(() -> "您已成功申请，请耐心等待商家审核！".equals(toast()));
        assertTrue(!shop.isShowing());
    }

    @Test
    public void taskAnswersLeadToTheirScreens() {
        MainActivity main = openMap();
        PopupWindow shop = openMerchant(main, "好邻居超市");
        // a full task car: upgrade, or the tasks under way
        backend.answer("api/byTimeApiController/acceptTask.json", refused(170001, "任务车已满"));
        takeTask(shop, 0);
        tap(dialogView(R.id.tv_up_mission));
        assertTrue(next(main) instanceof AdvancedMasterActivity);
        takeTask(shop, 0);
        tap(dialogView(R.id.tv_my_mission));
        Activity going = next(main);
        assertTrue(going instanceof GoingEndMissionActivity);
        assertEquals(2, going.getIntent().getExtras().getInt("status"));

        // a task already taken: straight to the tasks under way
        backend.answer("api/byTimeApiController/acceptTask.json", refused(180001, "已领取"));
        int asked = count("api/byTimeApiController/acceptTask.json");
        takeTask(shop, 1);
        waitForCount("api/byTimeApiController/acceptTask.json", asked + 1);
        waitFor(() -> !shop.isShowing());
        going = next(main);
        assertTrue(going instanceof GoingEndMissionActivity);
        assertEquals(2, going.getIntent().getExtras().getInt("status"));

        // signed out: only a hint
        Http.user_session = null;
        asked = count("api/byTimeApiController/acceptTask.json");
        PopupWindow again = openMerchant(main, "好邻居超市");
        takeTask(again, 0);
        assertEquals("请先登录", toast());
        assertEquals(asked, count("api/byTimeApiController/acceptTask.json"));
    }

    @Test
    public void anotherMerchantsTasksStartFromTheirFirstPage() {
        MainActivity main = openMap("[{\"id\":1,\"roleType\":1,\"latitude\":22.541,\"longitude\":113.935},"
                + "{\"id\":3,\"roleType\":1,\"latitude\":22.544,\"longitude\":113.938}]", 2);
        // A full first page of 10 tasks (500 to 509) lets the pull-up ask for page 2, which
        // appends 510 and 511 for 12 rows in all.
        backend.answer("api/byTimeApiController/getDetailedById.json", ok(business("好邻居超市", 500, 10)));
        PopupWindow popup = clickMarker(main, map(main).getOverlays().get(0));
        waitShown(popup.getContentView(), "好邻居超市");
        backend.answer("api/byTimeApiController/getDetailedById.json", ok(business("好邻居超市", 510, 2)));
        pullUp((RefreshLayout) popup.getContentView().findViewById(R.id.refresh));
        waitFor(() -> "2".equals(backend.last("api/byTimeApiController/getDetailedById.json").fields.get("pageNumber")));
        ListView tasks = (ListView) popup.getContentView().findViewById(R.id.lv_task);
        waitFor(() -> tasks.getAdapter().getCount() == 12);

        backend.answer("api/byTimeApiController/getDetailedById.json", ok(business("水果店", 700, 3)));
        // The second merchant reuses the same popup, so its title and task list replace the
        // first's, and its request starts again from page 1.
        clickMarker(main, map(main).getOverlays().get(1));
        BackendStandIn.Request r = backend.last("api/byTimeApiController/getDetailedById.json");
        assertEquals("3", r.fields.get("id"));
        assertEquals("1", r.fields.get("pageNumber"));
        // The popup opened for the first merchant now shows 水果店 with only its 3 tasks.
        waitShown(popup.getContentView(), "水果店");
        assertEquals(3, tasks.getAdapter().getCount());
    }
}
