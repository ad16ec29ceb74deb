/*
 * Drives the Mine tab of the consumer main screen under Robolectric. Each test stores a consumer
 * session with consumer(), registers answers for api/user/detail.json and other paths on the
 * shared backend, and opens the tab through the launcher with openMine(). It then checks the
 * views, toasts, dialogs and cached Hawk values, and the requests the screen sent. The detail
 * answer decides most of what the tab shows: assetsId switches between the consumer and clerk
 * sections, and isHongbao raises the red packet dialog. Tests register or re-register an answer
 * before the read it is meant for.
 */
package com.britenor.citysocial.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.main.MessageCenterActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.AdvancedMasterActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.JobNumberActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ProfitListActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ScanToBeClerkActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ShopApplyActivity;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.standin.BackendStandIn;
import com.library.activity.WebViewActivity;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab of the consumer main screen (UserCenterFragment): account summary, the
 * platform red packet, the clerk entries and the entries that need a login.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends UserAreaTest {

    /**
     * Builds the detail answer with every counter fixed: 3 favourite goods, 2 shops, 4 coupons, 5
     * packets, balance 12.5, and orders 2, 0 and 1 to pay, send and confirm. Only assetsId and
     * isHongbao vary. The tests read assetsId 0 as a consumer and 5 as a clerk, and isHongbao 1 as
     * an unclaimed platform packet.
     */
    static String detail(int assetsId, int isHongbao) {
        return "{\"nickname\":\"小明\",\"avatar\":\"\",\"favGoodsCount\":3,"
                + "\"favShopsCount\":2,\"couponCount\":4,\"hongbaoCount\":5,\"balance\":12.5,\"grade\":\"V2\","
                + "\"experience\":\"120\",\"profit\":\"8.00\",\"assetsId\":" + assetsId + ",\"toPayOrderCount\":2,"
                + "\"toSendOrderCount\":0,\"toConfirmOrderCount\":1,\"toCommemtOrderCount\":0,\"isHongbao\":" + isHongbao + "}";
    }

    /**
     * A TWOCLERK type is cached first, so the test shows that an assetsId of 0 in the answer
     * rewrites it to CONSUMER.
     */
    @Test
    public void mineShowsAccountSummaryFromDetail() {
        consumer();
        Hawk.put("USER_TYPE", UserType.TWOCLERK);
        backend.answer("api/user/detail.json", ok(detail(0, 0)));
        MainActivity main = openMine();
        waitForText(main, R.id.user_name, "小明");
        assertEquals("3", text(main, R.id.goods_collection_text));
        assertEquals("2", text(main, R.id.shop_collect_text));
        assertEquals("4", text(main, R.id.coupon_count_text));
        assertEquals("5", text(main, R.id.hongbao_count_text));
        // The balance 12.5 is shown with two decimals, as 12.50.
        assertEquals("12.50", text(main, R.id.balance_text));
        assertEquals("8.00", text(main, R.id.income_text));
        assertEquals("2", text(main, R.id.to_pay_tips));
        // A zero counter hides its badge instead of showing 0, as toSendOrderCount 0 does here;
        // non-zero counts show as text.
        assertEquals(View.GONE, visibility(main, R.id.to_send_tips));
        assertEquals("1", text(main, R.id.to_confirm_tips));
        // assetsId 0: a consumer, whose sections show; the cached type is rewritten.
        assertEquals(UserType.CONSUMER, Hawk.get("USER_TYPE"));
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_to_be_clerk));
        assertEquals(View.GONE, visibility(main, R.id.ll_job_number));
        // The nickname from the answer is cached under login_nick_name, which consumer() left
        // empty.
        assertEquals("小明", Hawk.get("login_nick_name"));
    }

    @Test
    public void loggedOutMineAsksForLoginEverywhereAndOpensLogin() {
        consumer();
        // Both the in-memory session and the stored one are cleared, and together they make the
        // splash treat the app as logged out.
        Http.user_session = "";
        Hawk.delete("user_session");
        // Without a session the splash opens the login screen, whose close button leads to the main screen.
        Activity splash = launch();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        LoginActivity login = (LoginActivity) open(splash, LoginActivity.class);
        login.onCloseClick(null);
        MainActivity main = (MainActivity) open(login, MainActivity.class);
        click(main, R.id.mine_rb);
        // Tapping Mine without a session toasts 请登录 and shows the login button in place of the
        // name, and no detail request goes out.
        assertEquals("请登录", toast());
        assertEquals(View.VISIBLE, visibility(main, R.id.login_btn));
        assertEquals(View.INVISIBLE, visibility(main, R.id.user_name));
        assertNull(backend.last("api/user/detail.json"));
        int[] entries = {R.id.all_order, R.id.pending_pay_btn, R.id.pending_refund_btn, R.id.my_balance,
                R.id.coupon_btn, R.id.bribery_money_btn, R.id.goods_collection_btn, R.id.shop_collection_btn,
                R.id.treasure_order, R.id.repair_order, R.id.message_btn, R.id.ll_to_be_clerk, R.id.scan_to_be_clerk};
        // Each entry is checked on its own: the toast is reset and earlier started intents are
        // drained first, so any toast or intent seen after the tap comes from that tap.
        for (int id : entries) {
            org.robolectric.shadows.ShadowToast.reset();
            while (shadowOf(main).getNextStartedActivity() != null) {
                // screens asked for before this tap
            }
            click(main, id);
            assertEquals("请登录", toast());
            Intent started = shadowOf(main).getNextStartedActivity();
            // An intent without a component, such as a permission request, is allowed; an explicit
            // screen start would mean the entry got past the login check.
            assertTrue(started == null || started.getComponent() == null);
        }
        click(main, R.id.login_btn);
        assertTrue(open(main, LoginActivity.class) instanceof LoginActivity);
    }

    @Test
    public void redPacketDialogClaimsThePacket() {
        consumer();
        backend.answer("api/user/detail.json", ok(detail(0, 1)));
        MainActivity main = openMine();
        // The first read answers isHongbao 1, so the packet dialog shows.
        request("api/user/detail.json");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog packet = dialog();
        // Re-registered before the claim, so the read that follows the claim finds no packet.
        backend.answer("api/user/detail.json", ok(detail(0, 0)));
        packet.findViewById(R.id.iv_nion_pay_tips).performClick();
        request("api/user/getHongbao.json");
        // A successful claim toasts 红包领取成功 and closes the dialog.
        waitForToast("红包领取成功");
        assertFalse(packet.isShowing());
        // The counters are read again after the claim.
        waitForRequests("api/user/detail.json", 2);
    }

    @Test
    public void expiredSessionAndRefusedClaimAreHandled() {
        consumer();
        // A refused detail answer makes the tab fall back to the logged-out view and toast the
        // refusal's message.
        backend.answer("api/user/detail.json", refused(93001, "请重新登录"));
        MainActivity main = openMine();
        request("api/user/detail.json");
        waitFor(() -> main.findViewById(R.id.login_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, visibility(main, R.id.head));
        assertEquals("请重新登录", toast());

        backend.answer("api/user/detail.json", ok(detail(0, 1)));
        // Back to Mine from another tab reads the account again.
        click(main, R.id.bytime_rb);
        click(main, R.id.mine_rb);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog packet = dialog();
        // A refused claim still closes the dialog and toasts the server's message.
        backend.answer("api/user/getHongbao.json", refused(0, "红包已领完"));
        packet.findViewById(R.id.iv_nion_pay_tips).performClick();
        request("api/user/getHongbao.json");
        waitForToast("红包已领完");
        assertFalse(packet.isShowing());
        settle();
        // Two detail reads happen here: the first open and the return from by-time. The refused
        // claim adds none, whereas a successful claim triggers a read.
        assertEquals(2, requestCount("api/user/detail.json"));
    }

    @Test
    public void clerkEntriesOpenTheirScreens() {
        consumer();
        // assetsId 5 turns the cached type into TWOCLERK and swaps the to-be-clerk section for the
        // job number entry.
        backend.answer("api/user/detail.json", ok(detail(5, 0)));
        MainActivity main = openMine();
        waitFor(() -> main.findViewById(R.id.ll_job_number).getVisibility() == View.VISIBLE);
        assertEquals(UserType.TWOCLERK, Hawk.get("USER_TYPE"));
        assertEquals(View.GONE, visibility(main, R.id.ll_to_be_clerk));
        // The experience value "120" is shown as (120EXP).
        assertEquals("(120EXP)", text(main, R.id.user_exp));
        // Each entry is tapped and its screen opened in turn; open() passes over other intents
        // started before the one it looks for.
        click(main, R.id.ll_job_number);
        assertTrue(open(main, JobNumberActivity.class) instanceof JobNumberActivity);
        click(main, R.id.advanced_master);
        assertTrue(open(main, AdvancedMasterActivity.class) instanceof AdvancedMasterActivity);
        click(main, R.id.my_income);
        assertTrue(open(main, ProfitListActivity.class) instanceof ProfitListActivity);
        click(main, R.id.shop_apply_btn);
        assertTrue(open(main, ShopApplyActivity.class) instanceof ShopApplyActivity);
        click(main, R.id.message_btn);
        assertTrue(open(main, MessageCenterActivity.class) instanceof MessageCenterActivity);
    }

    @Test
    public void consumerEntriesGuideAndBecomeAClerk() {
        consumer();
        // Location was answered on an earlier run, so the camera request is the only one pending.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        backend.answer("api/user/detail.json", ok(detail(0, 0)));
        MainActivity main = openMine();
        waitFor(() -> main.findViewById(R.id.novice_raiders).getVisibility() == View.VISIBLE);
        click(main, R.id.novice_raiders);
        Activity guide = open(main, WebViewActivity.class);
        // The guide opens the shared web view, with its title and HtmlApi.ARTICLE_11 passed as
        // extras.
        assertEquals("新手攻略", guide.getIntent().getStringExtra("title"));
        assertEquals(HtmlApi.ARTICLE_11, guide.getIntent().getStringExtra("url"));

        // Dialogs are reset so that dialog() finds the hint raised by this tap, not one left from
        // opening Mine.
        ShadowDialog.reset();
        click(main, R.id.ll_to_be_clerk);
        // The to-be-clerk entry switches the main screen to the by-time tab; either the selected
        // or the checked state is accepted.
        assertTrue(main.findViewById(R.id.bytime_rb).isSelected() || ((android.widget.RadioButton) main.findViewById(R.id.bytime_rb)).isChecked());
        // By-time was left on the back stack and still gets the hint's event.
        assertEquals("请点击商家->进入门店->成为他的营业员", ((android.widget.TextView) dialog().findViewById(R.id.txt_msg)).getText().toString());

        // Scanning a shop's clerk code: the camera is asked for first, then the scanner opens.
        click(main, R.id.mine_rb);
        click(main, R.id.scan_to_be_clerk);
        // Without the camera granted, the first tap starts only a permission request.
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertTrue(ask != null && ask.getAction() != null && ask.getAction().contains("REQUEST_PERMISSIONS"));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera granted, a second tap starts the scanner for a result under
        // REQUEST_SCAN_PRODUCT.
        click(main, R.id.scan_to_be_clerk);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanToBeClerkActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_SCAN_PRODUCT, scan.requestCode);
        // The scanned text's query values assetsId=3, shopId=7 and type=1 are sent as the fields
        // of api/user/appAddLevelTwo.json.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "http://shop.example/clerk?assetsId=3&shopId=7&type=1"));
        BackendStandIn.Request r = request("api/user/appAddLevelTwo.json");
        assertEquals("3", r.fields.get("assetsId"));
        assertEquals("7", r.fields.get("shopId"));
        assertEquals("1", r.fields.get("type"));
        waitForToast("您已成功申请，请耐心等待商家审核！");
    }

    @Test
    public void clerkReminderShowsOnceWhenMineIsTapped() {
        consumer();
        Hawk.put("USER_TYPE", UserType.TWOCLERK);
        // ISCLERK 1 with a clerk type makes the next tap on Mine show the clerk reminder and raise
        // ISCLERK to 2; after that, no reminder shows.
        Hawk.put("ISCLERK", 1);
        backend.answer("api/user/detail.json", ok(detail(5, 0)));
        MainActivity main = openMine();
        request("api/user/detail.json");
        // Settling first lets the first open's detail answer finish before dialogs are reset, so
        // only the dialog from this tap counts.
        settle();
        ShadowDialog.reset();
        click(main, R.id.mine_rb);
        Dialog reminder = dialog();
        assertTrue(reminder.findViewById(R.id.tv_be_clerk) != null);
        assertEquals(2, (int) Hawk.get("ISCLERK", 0));
        reminder.dismiss();
        ShadowDialog.reset();
        click(main, R.id.mine_rb);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
