/*
 * Robolectric tests cover the shop owner's clerk management: registering one-level clerks, adding
 * two-level clerks by hand either under a chosen one-level clerk or as a one-level clerk, drawing
 * the invitation QR code, and approving applications. Screens are opened from the clerks hub or
 * started directly, replies are registered before the screen that needs them, and each step checks
 * the exact fields sent. choose() drives the shared chooser screen by picking a row and handing
 * its result back to the caller. buttonText() finds the registration screen's confirm button,
 * which has no id, so it can be clicked by its text.
 */
package com.britenor.citysocial.finance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.activity.business.main.clerk.AddTwoClerkActivity;
import com.britenor.citysocial.activity.business.main.clerk.BecClerkActivity;
import com.britenor.citysocial.activity.business.main.clerk.BecOneClerkActivity;
import com.britenor.citysocial.activity.business.main.clerk.ChooseOneClerkActivity;
import com.britenor.citysocial.activity.business.main.clerk.ScanQrJoinActivity;
import com.britenor.citysocial.activity.business.main.clerk.TwoExamineActivity;
import com.britenor.citysocial.activity.oneclerk.home.TwoScanJoinActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.Des3Util;
import com.library.utils.UserType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The owner's clerks: one-level, two-level by hand and by QR, approvals. */
@RunWith(RobolectricTestRunner.class)
public class ClerkTest extends FinanceTest {
    private static final String ONE_CLERKS = "api/seller/shopAssetsUser/list.json";
    /**
     * In the tests below, a reply of 0 lets the phone through, and 1 makes the screen report that
     * the user already exists.
     */
    private static final String JUDGE = "api/seller/shopAssetsUser/addLevelOneJudge.json";
    private static final String SMS = "api/common/newMsg.json";

    private static void oneClerks() {
        // Two one-level clerks, 501 and 502. choose() expects the list to hold exactly these two
        // rows.
        backend.answer(ONE_CLERKS, ok("{\"content\":[{\"id\":501,\"nickname\":\"李店长\",\"assetsAccount\":\"YG501\"},"
                + "{\"id\":502,\"nickname\":\"王店员\",\"assetsAccount\":\"YG502\"}]}"));
    }

    /** Picks the one-level clerk at position on ChooseOneClerkActivity and returns to caller. */
    private static void choose(Activity caller, Activity chooser, int position) {
        assertTrue(chooser instanceof ChooseOneClerkActivity);
        ListView list = chooser.findViewById(R.id.lv_choose_one);
        // Waits for both rows and checks row 1's account label before clicking, so a chooser that
        // loaded the wrong data fails here.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("工号：YG502", ((TextView) row(list, 1).findViewById(R.id.tv_chose_one_useraccount)).getText().toString());
        // position is passed as both the position and the row id. The idle lets the chooser set
        // its result and finish before returnResult hands that result to caller.
        list.performItemClick(row(list, position), position, position);
        idle();
        returnResult(caller, chooser);
    }

    private static String signature(String phone) {
        try {
            // Builds the signature the SMS request should carry, using the same Des3Util encoding.
            // A checked exception becomes an AssertionError, so the test fails without needing a
            // throws clause.
            return Des3Util.encode(phone);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void oneLevelClerkRegistersAndTheListReloads() {
        oneClerks();
        // A judge reply of 0 lets the new phone pass.
        backend.answer(JUDGE, ok("0"));
        Activity hub = clerks();
        assertTrue(hub instanceof BecClerkActivity);
        Activity chooser = open(hub, R.id.ll_one_clerk);
        request(ONE_CLERKS);
        Activity add = open(chooser, R.id.add_shop_clerk);
        assertTrue(add instanceof BecOneClerkActivity);
        type(add, R.id.clerk_name_et, "赵六");
        type(add, R.id.phone_et, "13912345678");
        // Typing the phone alone triggers the existence check, with the number sent as value
        // before any button is tapped.
        assertEquals("13912345678", request(JUDGE).fields.get("value"));
        type(add, R.id.psw_et, "pass1234");
        type(add, R.id.percentage_et, "5");
        type(add, R.id.discout_et, "9.5");
        click(add, R.id.btn_getcode);
        // Getting a code sends an SMS request for the phone, with msgType 0, type 6 and the
        // encoded signature.
        BackendStandIn.Request sms = request(SMS);
        assertEquals("13912345678", sms.fields.get("mobile"));
        assertEquals("0", sms.fields.get("msgType"));
        assertEquals("6", sms.fields.get("type"));
        assertEquals(signature("13912345678"), sms.fields.get("signature"));
        type(add, R.id.tv_getcode, "112233");
        click(add, R.id.iv_choose);
        // Requests are cleared and the one-level list reply registered again just before
        // confirming. The later request(ONE_CLERKS) can then only match a reload that follows the
        // registration.
        backend.reset();
        oneClerks();
        // The confirm button has no id, so it is clicked by its text.
        clickText(add, buttonText(add));
        BackendStandIn.Request register = request("api/seller/shopAssetsUser/addLevelOne.json");
        assertEquals("赵六", register.fields.get("nickname"));
        assertEquals("13912345678", register.fields.get("userAccount"));
        assertEquals("pass1234", register.fields.get("password"));
        // The percentage typed as 5 goes out as 5.0, so it is converted to a number before it is
        // sent.
        assertEquals("5.0", register.fields.get("secondCommissionPercent"));
        assertEquals("9.5", register.fields.get("discountMax"));
        assertEquals("112233", register.fields.get("vcode"));
        waitForToast("注册成功");
        // A successful registration finishes the screen.
        assertTrue(add.isFinishing());
        // event 500012 reloads the one-level list
        request(ONE_CLERKS);
    }

    /** The text of the screen's onOkClick button (activity_add_one_clerk). */
    private static String buttonText(Activity add) {
        return ((TextView) findOnClick(add.getWindow().getDecorView())).getText().toString();
    }

    /**
     * Searches depth-first, children in order, and returns the first Button without an id under
     * view, or null if there is none.
     */
    private static View findOnClick(View view) {
        if (view instanceof android.widget.Button && view.getId() == View.NO_ID) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findOnClick(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void oneLevelRegistrationChecksEachFieldAndAnExistingPhone() {
        // Each tap of the confirm button stops at the first field still wrong: name, then phone,
        // password, percentage, code and agreement. Filling one field moves the toast on to the
        // next.
        backend.answer(JUDGE, ok("0"));
        Activity add = start(new Intent(app(), BecOneClerkActivity.class));
        String ok = buttonText(add);
        clickText(add, ok);
        assertEquals("请输入姓名", toast());
        type(add, R.id.clerk_name_et, "赵六");
        // Ten digits are refused as a phone number.
        type(add, R.id.phone_et, "1391234567");
        clickText(add, ok);
        assertEquals("请输入正确的手机号码", toast());
        type(add, R.id.phone_et, "13912345678");
        // Waits for the judge call on the valid phone so that its reply is in before the next tap.
        request(JUDGE);
        clickText(add, ok);
        assertEquals("密码限制6到16位，不能包含特殊字符", toast());
        type(add, R.id.psw_et, "pass1234");
        clickText(add, ok);
        assertEquals("请输入提成比例", toast());
        type(add, R.id.percentage_et, "5");
        type(add, R.id.discout_et, "9");
        clickText(add, ok);
        assertEquals("验证码格式错误", toast());
        type(add, R.id.tv_getcode, "112233");
        clickText(add, ok);
        assertEquals("请勾选协议", toast());

        backend.reset();
        // Now that the judge answers 1, typing a new phone raises the already-exists toast.
        // Confirm and get-code then both stop on that same message, even with the agreement
        // ticked.
        backend.answer(JUDGE, ok("1"));
        type(add, R.id.phone_et, "13800000009");
        request(JUDGE);
        waitForToast("该用户已存在");
        click(add, R.id.iv_choose);
        clickText(add, ok);
        assertEquals("该用户已存在", toast());
        click(add, R.id.btn_getcode);
        assertEquals("该用户已存在", toast());
        // Neither an SMS request nor a registration request was made.
        assertNull(backend.last(SMS));
        assertNull(backend.last("api/seller/shopAssetsUser/addLevelOne.json"));
    }

    @Test
    public void oneLevelRegistrationRefusesAPercentageThatIsNotANumber() {
        backend.answer(JUDGE, ok("0"));
        Activity add = start(new Intent(app(), BecOneClerkActivity.class));
        type(add, R.id.clerk_name_et, "赵六");
        type(add, R.id.phone_et, "13912345678");
        request(JUDGE);
        type(add, R.id.psw_et, "pass1234");
        // A lone dot is refused with the same toast as an empty percentage, so a value that is not
        // a number counts as missing.
        type(add, R.id.percentage_et, ".");
        type(add, R.id.discout_et, "9");
        type(add, R.id.tv_getcode, "112233");
        click(add, R.id.iv_choose);
        clickText(add, buttonText(add));
        assertEquals("请输入提成比例", toast());
        assertNull(backend.last("api/seller/shopAssetsUser/addLevelOne.json"));
    }

    @Test
    public void twoLevelClerkAddedByHandUnderTheChosenOneLevel() {
        oneClerks();
        Activity add = open(clerks(), R.id.ll_add_two_clerk);
        assertTrue(add instanceof AddTwoClerkActivity);
        type(add, R.id.clerk_name_et, "孙七");
        type(add, R.id.phone_et, "13711112222");
        type(add, R.id.psw_et, "abc123");
        type(add, R.id.tv_getcode, "998877");
        click(add, R.id.iv_choose);
        // Without a chosen one-level clerk, the register tap stops with a toast and sends nothing.
        click(add, R.id.register_two_btn);
        assertEquals("请选择所属一级", toast());
        assertNull(backend.last("api/seller/shopAssetsUser/addLevelTwo.json"));

        // Choosing row 1 selects clerk 502, whose id goes out as parentId.
        choose(add, open(add, R.id.ll_chose_one), 1);
        assertEquals("王店员", text(add, R.id.tv_chose_name));
        click(add, R.id.register_two_btn);
        BackendStandIn.Request register = request("api/seller/shopAssetsUser/addLevelTwo.json");
        assertEquals("孙七", register.fields.get("nickname"));
        assertEquals("13711112222", register.fields.get("userAccount"));
        assertEquals("abc123", register.fields.get("password"));
        assertEquals("502", register.fields.get("parentId"));
        assertEquals("998877", register.fields.get("vcode"));
        waitForToast("注册成功");
        assertTrue(add.isFinishing());
    }

    @Test
    public void oneLevelClerkAddsATwoLevelUnderItself() {
        // Signed in as a one-level clerk, the business main activity is started with store_clerk
        // set to 19. Its title must then show the nickname from the levelOneMessage reply.
        signedIn(UserType.ONECLERK, "13600000002");
        backend.answer("api/seller/shopAssetsUser/levelOneMessage.json",
                ok("{\"id\":701,\"userAccount\":\"YG701\",\"nickname\":\"周店长\",\"mobile\":\"13600000002\"}"));
        backend.answer("api/goods/share/getJoinUrl.json", ok("{\"shareurl\":\"http://share.example/join?id=701\"}"));
        Intent intent = new Intent(app(), MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("store_clerk", 19);
        intent.putExtras(bundle);
        Activity main = start(intent);
        request("api/seller/shopAssetsUser/levelOneMessage.json");
        waitFor(() -> "周店长".equals(text(main, R.id.title)));
        Activity join = open(main, R.id.clerk_invitation_btn);
        assertTrue(join instanceof TwoScanJoinActivity);
        Activity add = open(join, R.id.by_hand_btn);
        assertTrue(add instanceof AddTwoClerkActivity);
        // Opened by a one-level clerk, the add screen hides the one-level chooser. It posts to
        // levelOneAddLevelTwo with the signed-in clerk's id 701 as parentId.
        assertEquals(View.GONE, add.findViewById(R.id.ll_chose_one).getVisibility());
        type(add, R.id.clerk_name_et, "吴八");
        type(add, R.id.phone_et, "13733334444");
        type(add, R.id.psw_et, "abc123");
        type(add, R.id.tv_getcode, "123123");
        click(add, R.id.iv_choose);
        click(add, R.id.register_two_btn);
        BackendStandIn.Request register = request("api/seller/shopAssetsUser/levelOneAddLevelTwo.json");
        assertEquals("吴八", register.fields.get("nickname"));
        assertEquals("701", register.fields.get("parentId"));
        assertEquals("123123", register.fields.get("vcode"));
        waitForToast("注册成功");
    }

    @Test
    public void inviteQrCodeIsDrawnForTheChosenOneLevel() {
        oneClerks();
        // The join URL reply feeds the QR code, and the request for it must carry the chosen
        // clerk's id 501.
        backend.answer("api/goods/share/getJoinUrl.json", ok("{\"shareurl\":\"http://share.example/join?id=501\"}"));
        Activity scan = open(clerks(), R.id.ll_scan_join);
        assertTrue(scan instanceof ScanQrJoinActivity);
        choose(scan, open(scan, R.id.choice_one_clerk), 0);
        assertEquals("李店长", text(scan, R.id.scan_join_shopname));
        assertEquals("501", request("api/goods/share/getJoinUrl.json").fields.get("id"));
        ImageView qr = scan.findViewById(R.id.iv_qrcode);
        // The QR image is only shown after the URL reply is handled, so visibility is awaited
        // before the bitmap is read. The bitmap must be 360 by 360 pixels.
        waitFor(() -> qr.getVisibility() == View.VISIBLE);
        android.graphics.Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        assertEquals(360, bitmap.getWidth());
        assertEquals(360, bitmap.getHeight());
    }

    @Test
    public void applicationsAreApprovedAndRejected() {
        backend.answer("api/seller/shopAssetsUser/applyList.json", ok("{\"content\":["
                + "{\"id\":801,\"nickname\":\"申请人甲\",\"userAccount\":\"13500000001\",\"parentAssetsUser\":{\"nickname\":\"李店长\"}},"
                + "{\"id\":802,\"nickname\":\"申请人乙\",\"userAccount\":\"13500000002\",\"parentAssetsUser\":{\"nickname\":\"王店员\"}}]}"));
        Activity examine = open(clerks(), R.id.ll_two_examine);
        assertTrue(examine instanceof TwoExamineActivity);
        // The first load sends no parent-name filter.
        assertNull(request("api/seller/shopAssetsUser/applyList.json").fields.get("filter_parentName"));
        ListView list = examine.findViewById(R.id.lv_two_examine);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = row(list, 0);
        assertEquals("李店长", ((TextView) first.findViewById(R.id.examine_sublevel)).getText().toString());
        assertEquals("申请人甲", ((TextView) first.findViewById(R.id.examine_applyname)).getText().toString());
        // Once 801 is handled, the server's page 1 starts at 802 and takes up 803 from page 2.
        backend.answer("api/seller/shopAssetsUser/applyList.json", ok("{\"content\":["
                + "{\"id\":802,\"nickname\":\"申请人乙\",\"userAccount\":\"13500000002\",\"parentAssetsUser\":{\"nickname\":\"王店员\"}},"
                + "{\"id\":803,\"nickname\":\"申请人丙\",\"userAccount\":\"13500000003\",\"parentAssetsUser\":{\"nickname\":\"王店员\"}}]}"));
        // Approving row 0 sends its id 801. The list then reloads and must show the newer reply,
        // so row 1 becomes the third applicant.
        first.findViewById(R.id.ok_btn).performClick();
        assertEquals("801", request("api/seller/shopAssetsUser/approve.json").fields.get("id"));
        waitForToast("通过");
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("申请人丙", ((TextView) row(list, 1).findViewById(R.id.examine_applyname)).getText().toString());
        // An empty reply is registered before 802 is rejected, so the reload after the rejection
        // leaves no rows.
        backend.answer("api/seller/shopAssetsUser/applyList.json", ok("{\"content\":[]}"));
        row(list, 0).findViewById(R.id.refuse_btn).performClick();
        assertEquals("802", request("api/seller/shopAssetsUser/reject.json").fields.get("id"));
        waitForToast("不通过");
        waitFor(() -> list.getAdapter().getCount() == 0);

        // The parent-name search is typed with surrounding spaces, and the wait checks that
        // filter_parentName is sent without them.
        type(examine, R.id.et_name, " 李店长 ");
        click(examine, R.id.tv_search);
        waitFor(() -> "李店长".equals(backend.last("api/seller/shopAssetsUser/applyList.json").fields.get("filter_parentName")));
    }
}
