/*
 * Drives the consumer home tab under Robolectric and checks both what the screens show and the
 * requests the shared backend records. Most tests call openHome, which registers the INDEX answer,
 * opens the main screen, switches to the home tab and waits for the seckill title, so every later
 * check sees a loaded page. The tests expect the located district to be Nanshan with areaId
 * 440305. Shared state is reset per test where a test changes it: Hawk keys, Http.user_session and
 * the location-failure system property. The helpers at the end answer permission requests and find
 * the banner page that is on screen.
 */
package com.britenor.citysocial.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.activity.consumer.main.LocationCityActivity;
import com.britenor.citysocial.activity.consumer.main.MessageCenterActivity;
import com.britenor.citysocial.http.Http;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.library.activity.WebViewActivity;
import com.library.tool.PreferenceKey;
import com.library.utils.UserType;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.HawkConstants;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consumer home tab: the index page for the located district, the district and city pickers,
 * the banner and the message centre.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends HomeAreaTest {

    /**
     * One entry per list, so each title can be looked up by text. The first ad has a link and the
     * second has an empty url, which homeChecksTellTheUser uses to get the no-link toast. The four
     * category ids are read tile by tile: categoryTilesWithoutACategoryOpenNothing trims the list
     * to 101 and 102, and tile 2 then opens 102.
     */
    static final String INDEX = "{\"adList\":[{\"image\":\"a1.png\",\"title\":\"春季活动\",\"url\":\"http://ads.example/1\"},"
            + "{\"image\":\"a2.png\",\"title\":\"无链接\",\"url\":\"\"}],"
            + "\"seckillList\":[{\"itemId\":11,\"skuId\":5,\"title\":\"秒杀茶叶\",\"price\":\"30\",\"activityPrice\":\"19.9\",\"distance\":120}],"
            + "\"hotList\":[{\"itemId\":12,\"title\":\"热门水果\",\"price\":\"8\",\"distance\":300}],"
            + "\"selfList\":[{\"itemId\":13,\"title\":\"自营大米\",\"price\":\"45.5\",\"distance\":1000}],"
            + "\"shopItemList\":[{\"itemId\":14,\"title\":\"商家面包\",\"price\":\"6\",\"distance\":50}],"
            + "\"goCategoryList\":[{\"id\":101},{\"id\":102},{\"id\":103},{\"id\":104}]}";

    /** Opens the home tab from the launcher, with the index answered. */
    static MainActivity openHome() {
        // Registered before the main screen opens, so even the first index request gets this
        // answer.
        backend.answer("api/index/getInfo.json", ok(INDEX));
        MainActivity main = openMain();
        tab(main, R.id.main_rb);
        // Returns only once the index has been drawn, so callers can assert on content without
        // waiting themselves.
        waitShown(main.findViewById(R.id.refresh), "秒杀茶叶");
        return main;
    }

    @Test
    public void homeLoadsIndexForLocatedDistrict() {
        MainActivity main = openHome();
        BackendStandIn.Request r = backend.last("api/index/getInfo.json");
        // The request carries the coordinates and district of the location fix, not values the
        // user chose.
        assertEquals("113.934528", r.fields.get("longitude"));
        assertEquals("22.540503", r.fields.get("latitude"));
        assertEquals("440305", r.fields.get("areaId"));
        assertEquals("南山区", ((TextView) main.findViewById(R.id.region_select_btn)).getText().toString());
        View home = main.findViewById(R.id.refresh);
        assertTrue(hasText(home, "秒杀茶叶"));
        // activityPrice "19.9" is shown with two decimals as ￥19.90.
        assertTrue(hasText(home, "￥19.90"));
        assertTrue(hasText(home, "热门水果"));
        assertTrue(hasText(home, "自营大米"));
        assertTrue(hasText(home, "商家面包"));
        ViewPager pager = findPager(main.findViewById(R.id.banner));
        // With two ads the banner pager holds more than one page.
        assertTrue(pager.getAdapter().getCount() > 1);
        // The located province, city and district are stored in Hawk. The recent-visit list gets
        // the city name without its 市 suffix, as 深圳.
        assertEquals("广东省", Hawk.get("current_province"));
        assertEquals("深圳市", Hawk.get("current_city"));
        assertEquals("440305", Hawk.get("current_area_id"));
        List<String> recent = Hawk.get(HawkConstants.RECENT_VISIT_CITY);
        assertTrue(recent.contains("深圳"));
    }


    @Test
    public void homeShownAgainKeepsItsPageAndReloadsOnPullDown() {
        MainActivity main = openHome();
        // Going to another tab and back must keep the drawn page, so the text is checked again
        // without waiting for a reload.
        tab(main, R.id.mine_rb);
        tab(main, R.id.main_rb);
        idle();
        assertTrue(hasText(main.findViewById(R.id.refresh), "秒杀茶叶"));
        // Counting first makes the check hold however many index requests came before, and only
        // the pull-down must add one.
        int before = count("api/index/getInfo.json");
        pullDown((com.library.widget.refreshlayout.RefreshLayout) main.findViewById(R.id.refresh));
        waitForCount("api/index/getInfo.json", before + 1);
    }
    @Test
    public void districtPickRelabelsAndReloadsWithItsId() {
        MainActivity main = openHome();
        int before = count("api/index/getInfo.json");
        click(main, R.id.region_select_btn);
        // The district picker opens as a popup, headed with the current city.
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        assertEquals("深圳", ((TextView) popup.getContentView().findViewById(R.id.current_city)).getText().toString());
        // Picking 福田区 relabels the button and reloads the index with that district's id, 440304.
        tap(withText(popup.getContentView().findViewById(R.id.region_select_view), "福田区"));
        assertEquals("福田区", ((TextView) main.findViewById(R.id.region_select_btn)).getText().toString());
        waitForCount("api/index/getInfo.json", before + 1);
        assertEquals("440304", backend.last("api/index/getInfo.json").fields.get("areaId"));
    }

    @Test
    public void otherCityComesBackFromTheCityList() {
        MainActivity main = openHome();
        click(main, R.id.region_select_btn);
        PopupWindow popup = latestPopup();
        tap(popup.getContentView().findViewById(R.id.more_city_btn));
        // The city list is started for a result. Its request.intent is started three times below,
        // each time as a fresh screen, to check three ways of picking a city.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity cities = start(request.intent);
        assertTrue(cities instanceof LocationCityActivity);
        assertEquals("当前城市-深圳", ((TextView) cities.findViewById(R.id.location_title)).getText().toString());
        assertTrue(hasText(cities.findViewById(R.id.hot_data), "北京"));
        assertTrue(hasText(cities.findViewById(R.id.recent_data), "深圳"));
        // search by name: 成 finds 成都
        tap(cities.findViewById(R.id.search_layout));
        type(cities, R.id.search_content, "成");
        tapRow((ListView) cities.findViewById(R.id.search_city_list), "成都");
        // A pick finishes the city list with the name in key_name.
        assertTrue(cities.isFinishing());
        assertEquals("成都", shadowOf(cities).getResultIntent().getStringExtra("key_name"));
        // the located city answers the same way
        Activity located = start(request.intent);
        tap(located.findViewById(R.id.current_city));
        assertEquals("深圳", shadowOf(located).getResultIntent().getStringExtra("key_name"));
        // and so does the hot list
        Activity again = start(request.intent);
        tap(withText(again.findViewById(R.id.hot_data), "北京"));
        Intent result = shadowOf(again).getResultIntent();
        assertEquals("北京", result.getStringExtra("key_name"));
        // The result is handed to the main screen directly, and the looper is idled so the screen
        // can act on it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京", Hawk.get("current_city"));
        // After a city change the button shows that city's first district, 东城区 for 北京.
        assertEquals("东城区", ((TextView) main.findViewById(R.id.region_select_btn)).getText().toString());
        int before = count("api/index/getInfo.json");
        // The popup from before is reused, and it now lists 北京's districts. 朝阳区 is sent as 110105.
        tap(withText(popup.getContentView().findViewById(R.id.region_select_view), "朝阳区"));
        waitForCount("api/index/getInfo.json", before + 1);
        assertEquals("110105", backend.last("api/index/getInfo.json").fields.get("areaId"));
    }


    @Test
    public void bannerOpensItsLinkInTheWebPage() {
        MainActivity main = openHome();
        ViewPager pager = findPager(main.findViewById(R.id.banner));
        tap(shownPage(pager));
        Activity web = next(main);
        assertTrue(web instanceof WebViewActivity);
        assertEquals("春季活动", web.getIntent().getStringExtra("title"));
        assertEquals("http://ads.example/1", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void messageCenterShowsChatsAndSystemMessages() {
        MainActivity main = openHome();
        // the consumer's chat login of the earlier sign-in, and an earlier chat of theirs
        EMClient.getInstance().login("138000000001", "123456", null);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "13900001111"));
        // Registered before the centre opens, because the system list asks for it once shown.
        backend.answer("api/user/message/list.json", ok("[{\"title\":\"系统通知\",\"content\":\"订单已发货\",\"createTime\":1500000000000}]"));
        click(main, R.id.message);
        Activity center = next(main);
        assertTrue(center instanceof MessageCenterActivity);
        tapRow((ListView) center.findViewById(R.id.ease_list), "你好");
        Activity chat = next(center);
        assertTrue(chat instanceof ChatActivity);
        // Switches to the system-message list, which then shows the answered title and content.
        tap(center.findViewById(R.id.toggle_system));
        waitShown(center.findViewById(R.id.fragment_container), "订单已发货");
        assertTrue(hasText(center.findViewById(R.id.fragment_container), "系统通知"));
    }

    @Test
    public void homeChecksTellTheUser() {
        MainActivity main = openHome();
        // an ad without a link
        ViewPager pager = findPager(main.findViewById(R.id.banner));
        // Moves the banner, without animation, to the ad after the first one, which is the ad with
        // an empty url.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        tap(shownPage(pager));
        assertEquals("无广告链接", toast());
        // messages need a session
        Http.user_session = null;
        click(main, R.id.message);
        assertEquals("请登录", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedFixTellsTheUserAndStillLoads() {
        // This property makes location fail. It is cleared in finally so later tests in the same
        // JVM get a fix again.
        System.setProperty("stub.location.fail", "true");
        try {
            MainActivity main = openHome();
            assertEquals("定位失败", toast());
            // Without a fix the district button keeps its 定位中 label.
            assertEquals("定位中", ((TextView) main.findViewById(R.id.region_select_btn)).getText().toString());
            // the map tab, shown first, got no fix either and asked for nobody near
            assertEquals(0, count("api/byTimeApiController/getNearList.json"));
        } finally {
            System.clearProperty("stub.location.fail");
        }
    }

    @Test
    public void deniedPermissionTellsTheUserAndAGrantLoads() {
        // The launch path is built by hand instead of openHome, so each permission answer can be
        // chosen. Marking the app as opened before and storing the session lets the splash screen
        // go on to the main screen.
        Hawk.put(PreferenceKey.FIRST_IN, false);
        backend.answer("api/index/getInfo.json", ok(INDEX));
        signedIn(UserType.CONSUMER, "13800000000");
        Hawk.put(PreferenceKey.SESSION, Http.user_session);
        Activity splash = launch();
        // Runs one second of main-looper time so the splash screen can move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = (MainActivity) next(splash);
        // the map tab (shown first) asks; the user says no
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        // Clears earlier toasts, so the next check sees only the home tab's denial message.
        ShadowToast.reset();
        tab(main, R.id.main_rb);
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals("权限被拒绝", toast());
        // While permission is denied, no index request is sent.
        assertEquals(0, count("api/index/getInfo.json"));
        // asked again later, the user grants
        grantLocation();
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        waitShown(main.findViewById(R.id.refresh), "秒杀茶叶");
        assertEquals("440305", backend.last("api/index/getInfo.json").fields.get("areaId"));
    }

    @Test
    public void categoryTilesWithoutACategoryOpenNothing() {
        // The first replace removes the 103 and 104 entries, leaving a trailing comma after 102.
        // The second replace drops that comma, giving [{"id":101},{"id":102}].
        backend.answer("api/index/getInfo.json", ok(INDEX.replace("{\"id\":103},{\"id\":104}", "")
                .replace("{\"id\":102},", "{\"id\":102}")));
        MainActivity main = openMain();
        tab(main, R.id.main_rb);
        waitShown(main.findViewById(R.id.refresh), "秒杀茶叶");
        // Tiles 3 and 4 now have no category, so tapping them starts nothing.
        click(main, R.id.panic_buying_3);
        click(main, R.id.panic_buying_4);
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.panic_buying_2);
        Activity panic = next(main);
        assertEquals(102L, panic.getIntent().getExtras().getLong("key_id"));
    }

    /** The system's answer to the screen's last permission request. */
    static void answerPermissions(Activity activity, int result) {
        // Expects the activity to have requested permissions already. Every requested permission
        // gets the same result, in an array as long as the request's.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Android dispatches a permission result through Activity's hidden
        // dispatchRequestPermissionsResult, reached here by reflection, with the request code and
        // the result intent. This reaches the same handler a real answer would, whether it sits on
        // the activity or on a fragment.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, data));
        // Idles the looper so any request or toast caused by the answer has happened before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
    /** The banner page on screen. */
    static View shownPage(ViewPager pager) {
        // Idling first makes sure layout and scrolling are done. The page on screen is then the
        // child whose left edge equals the pager's scroll x.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Fails the test rather than returning null when no child lines up with the scroll
        // position.
        throw new AssertionError("no page shown");
    }


    /**
     * Searches only the banner's direct children and expects the banner to be a ViewGroup. The
     * first ViewPager found is returned.
     */
    static ViewPager findPager(View banner) {
        android.view.ViewGroup g = (android.view.ViewGroup) banner;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) g.getChildAt(i);
            }
        }
        throw new AssertionError("no pager");
    }
}
