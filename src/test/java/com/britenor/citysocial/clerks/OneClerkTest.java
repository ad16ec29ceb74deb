/*
 * Drives the app under Robolectric through the one-level clerk's flows. Tests register server
 * replies with backend.answer ahead of the taps that lead to them, then check the parameters the
 * app sent with sent(...) and what the next screen shows. The static helpers build on each other:
 * openClerkHome reaches the business home in clerk mode, openFinance goes on from there to the
 * financial summary, and openTurnOut goes on to the cash-out screen, so a test starts from the
 * deepest screen it needs. Screens started for a result get it by hand: the helper peeks the
 * request intent, drives the started screen, then passes its result intent back with
 * receiveResult. Pictures for the image picker are written to the Pictures folder first, and
 * uploads are decoded back to check their sizes.
 */
package com.britenor.citysocial.clerks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.business.main.MainBusinessFragment;
import com.britenor.citysocial.activity.business.main.clerk.AddTwoClerkActivity;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.activity.oneclerk.home.TwoClerkManageActivity;
import com.britenor.citysocial.activity.oneclerk.home.TwoManageDetailsActivity;
import com.britenor.citysocial.activity.oneclerk.home.TwoScanJoinActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.AccountManageOneActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.AddAccountOneActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.FinancialActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.OneCashVerficActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.OneRecordDetailActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.OneTurnOutActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.OneTurnRecordActivity;
import com.britenor.citysocial.activity.consumer.location.ChoiceInvoiceBankActivity;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one-level clerk: merchant-mode sign-in to the business home in clerk mode, the two-level
 * clerks and their invitation, the financial summary, cash-out with its account, identity check
 * and records.
 */
@RunWith(RobolectricTestRunner.class)
public class OneClerkTest extends ClerkTest {

    /**
     * Reply for the financial summary; the tests read its figures back from the screen: canPrice
     * 320.5 shows as "￥320.5", levelTwoNum 4 as "4", secondCommissionPercent 0.05 as "5%", and the
     * single orderList entry gives the summary list its row 0.
     */
    static final String FINANCE = "{\"assetsUser\":{\"nickname\":\"王店员\",\"mobile\":\"13800000002\",\"totalPrice\":1200,"
            + "\"canPrice\":320.5,\"discountMax\":50,\"discountQouta\":20,\"levelTwoNum\":4,\"secondCommissionPercent\":0.05},"
            + "\"orderList\":[{\"bn\":\"B20240501\",\"nickname\":\"阿强\",\"belong\":1,\"payType\":1,\"createdTime\":1714521600000,"
            + "\"totalFee\":100,\"discountFee\":0,\"payment\":100,\"oneAssetsPrice\":5}]}";

    /** The business home in clerk mode, opened as the merchant-mode login opens it. */
    static Fragment openClerkHome() {
        // The clerk info reply is registered before the main screen starts, because clerkHomeOf
        // waits for the home title to fill in from it.
        oneClerk();
        backend.answer("api/seller/shopAssetsUser/levelOneMessage.json", ok(ONE_CLERK_INFO));
        // The business MainActivity is named in full here because the imports do not bring it in.
        FragmentActivity main = (FragmentActivity) start(new Intent(app(), com.britenor.citysocial.activity.business.MainActivity.class));
        return clerkHomeOf(main);
    }

    /**
     * Shared by openClerkHome and the sign-in test, whose main screens are reached in different
     * ways. It returns the home fragment only once the nickname is in its title. It then asserts
     * the clerk-mode layout: the invitation button is shown and the ll_finace_becclerk block is
     * gone.
     */
    static Fragment clerkHomeOf(FragmentActivity main) {
        final Fragment home = fragmentOf(main, MainBusinessFragment.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled by waitFor until it holds, since the title is set only after the clerk
                // info reply arrives.
                return "王店员".equals(((TextView) home.getView().findViewById(R.id.title)).getText().toString());
            }
        });
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.clerk_invitation_btn).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_finace_becclerk).getVisibility());
        return home;
    }

    static Activity openFinance() {
        Fragment home = openClerkHome();
        // Registered before the tap on iv_cwgl_clerk, so the summary screen opened by it can load.
        backend.answer("api/seller/assets/financialManagementDetails.json", ok(FINANCE));
        click(home, R.id.iv_cwgl_clerk);
        Activity finance = next(home.getActivity());
        assertTrue(finance instanceof FinancialActivity);
        // Waiting for the canPrice figure in royalty_amount makes sure the summary reply has been
        // applied before any caller reads the screen.
        waitForText(finance, R.id.royalty_amount, "￥320.5");
        return finance;
    }

    /** The cash-out screen, reached from the financial summary when the server allows it. */
    static Activity openTurnOut() {
        Activity finance = openFinance();
        // A judgeStatus of 1 leads to the cash-out screen; identityCheckUploadsBothSidesOfTheCard
        // answers 2 instead and reaches the identity check.
        backend.answer("api/seller/assets/judgeStatus.json", ok("{\"status\":1}"));
        // The chargeRate and maxChargeMoney given here are the inputs to the fee line checked in
        // cashOutSendsTheAccountAmountAndCode.
        backend.answer("api/common/getSysConf.json", ok("{\"chargeRate\":0.006,\"maxChargeMoney\":5}"));
        click(finance, R.id.btn_withdrawals);
        assertEquals("oc-0031", sent("api/seller/assets/judgeStatus.json").get("assetsAccount"));
        // The cash-out screen starts only after the judgeStatus reply comes back, so this waits
        // for the start before next(finance) reads it.
        waitForStart(finance);
        Activity out = next(finance);
        assertTrue(out instanceof OneTurnOutActivity);
        // Called on the config path before the screen is returned, so the fee checks run after the
        // cash-out screen has asked for its rate and cap.
        request("api/common/getSysConf.json");
        return out;
    }

    /** Picks the first payout account on the account screen and hands it back to the cash-out. */
    static void pickAccount(Activity out) {
        // One account, id 21. cashOutSendsTheAccountAmountAndCode later expects that id as
        // accountId in the withdrawal.
        backend.answer("api/seller/assets/selectAccount.json", ok("[{\"id\":21,\"cardType\":\"102\",\"cardNo\":\"6222020000001234\"}]"));
        click(out, R.id.account_layout);
        // Peek leaves the started intent queued, and it is read before next(out). receiveResult
        // needs that same request intent to route the account screen's result back to the
        // cash-out.
        Intent pick = shadowOf(out).peekNextStartedActivityForResult().intent;
        Activity accounts = next(out);
        assertTrue(accounts instanceof AccountManageOneActivity);
        assertEquals("oc-0031", sent("api/seller/assets/selectAccount.json").get("assetsAccount"));
        recyclerRow(accounts, R.id.list, 0).findViewById(R.id.containerView).performClick();
        // Tapping a row ends the account screen with a result. Robolectric does not pass that
        // result on by itself, so the next line hands it over.
        assertTrue(accounts.isFinishing());
        shadowOf(out).receiveResult(pick, Activity.RESULT_OK, shadowOf(accounts).getResultIntent());
        idle();
    }

    /** A row of a RecyclerView of the screen, once the list has it and has laid it out. */
    static View recyclerRow(Activity activity, int id, final int position) {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row can only be looked up once the adapter is set and holds more than
                // position items; for position 0 that means at least one item.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
            }
        });
        // A RecyclerView makes no view holders until it has been measured and laid out. Forcing an
        // exact 480 by 800 size gives rows room to be created, so findViewHolderForAdapterPosition
        // does not come back empty for a visible row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view of the screen that shows text. */
    static void clickText(Activity activity, String text) {
        // Searches from the window's decor view, so any view on the screen can be found, not only
        // those under the content view.
        View view = findText(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        idle();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose whole text equals the given text. Partial matches do not count, and it returns null
     * when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void merchantModeSignInLeadsToTheTwoLevelClerks() {
        // Clearing the stored session and the session field on Http makes the app start signed
        // out, so the splash screen goes on to the login screen. Setting first_in to false is part
        // of the same start-up state.
        Hawk.put("first_in", false);
        Hawk.delete("user_session");
        com.britenor.citysocial.http.Http.user_session = null;
        Activity splash = launch();
        // Advances the main looper's clock by a second so that work the splash posted with a delay
        // runs before the next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity login = next(splash);
        assertTrue(login instanceof LoginActivity);
        clickText(login, "商家入驻");
        type(login, R.id.phone_et, "13800000002");
        type(login, R.id.password_et, "abc123");
        // Both replies are registered before the login tap. The merchant login's sessionid and the
        // clerk info together take the app to the business main screen in clerk mode.
        backend.answer("api/seller/auths/sellerLogin.json", ok("{\"userState\":0,\"sessionid\":\"s-oc-31\"}"));
        backend.answer("api/seller/shopAssetsUser/levelOneMessage.json", ok(ONE_CLERK_INFO));
        click(login, R.id.login_btn);
        assertEquals("13800000002", sent("api/seller/auths/sellerLogin.json").get("mobile"));
        waitForStart(login);
        FragmentActivity main = (FragmentActivity) next(login);
        assertTrue(main instanceof com.britenor.citysocial.activity.business.MainActivity);
        // The stored user type shows the sign-in was taken as a one-level clerk, not a merchant.
        assertEquals(UserType.ONECLERK, Hawk.get("USER_TYPE"));
        Fragment home = clerkHomeOf(main);

        // One two-level clerk, id 301. The details step below expects that id to be sent, and the
        // nickname to become the details title.
        backend.answer("api/seller/assets/assetsTwoList.json", ok("{\"content\":[{\"id\":301,\"nickname\":\"阿强\","
                + "\"userAccount\":\"13900000003\",\"iM\":\"13900000003\"}]}"));
        click(home, R.id.colleague_clerk);
        Activity manage = next(main);
        assertTrue(manage instanceof TwoClerkManageActivity);
        assertEquals("oc-0031", sent("api/seller/assets/assetsTwoList.json").get("assetsAccount"));
        // The message button on the first clerk row opens the chat screen.
        row(manage, R.id.lv_twoclerk_manage, 0).findViewById(R.id.btn_message).performClick();
        Activity chat = next(manage);
        assertTrue(chat instanceof ChatActivity);

        // Registered before the look tap so the details screen finds its commission list.
        // row(details, ...) at the end only passes once that list has a row.
        backend.answer("api/seller/assets/commissionTwoDetail.json", ok("{\"content\":[{\"level\":2,\"name\":\"冰红茶\","
                + "\"bn\":\"B20240502\",\"createdTime\":1714521600000,\"totalFee\":30,\"payment\":30,\"twoAssetsPrice\":1.5,"
                + "\"payType\":1,\"tradeOrderItemList\":[{\"title\":\"冰红茶\",\"num\":10,\"price\":3}]}]}"));
        row(manage, R.id.lv_twoclerk_manage, 0).findViewById(R.id.btn_look).performClick();
        Activity details = next(manage);
        assertTrue(details instanceof TwoManageDetailsActivity);
        Map<String, String> sent = sent("api/seller/assets/commissionTwoDetail.json");
        assertEquals("301", sent.get("id"));
        assertEquals("oc-0031", sent.get("assetsAccount"));
        assertEquals("阿强", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        row(details, R.id.lv_twocommssion_list, 0);
    }

    @Test
    public void invitationShowsTheJoinCodeAndRegistersByHand() {
        Fragment home = openClerkHome();
        // The join URL reply gives the screen something to draw. The test checks only that the QR
        // view becomes visible with a drawable, not what it encodes.
        backend.answer("api/goods/share/getJoinUrl.json", ok("{\"shareurl\":\"https://app.example/join?type=2&assetsId=31&shopId=9\"}"));
        click(home, R.id.clerk_invitation_btn);
        final Activity join = next(home.getActivity());
        assertTrue(join instanceof TwoScanJoinActivity);
        // The id sent is the same 31 that the manual registration later sends as parentId.
        assertEquals("31", sent("api/goods/share/getJoinUrl.json").get("id"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return join.findViewById(R.id.qr_code_oneclerk).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(((ImageView) join.findViewById(R.id.qr_code_oneclerk)).getDrawable() != null);

        click(join, R.id.by_hand_btn);
        Activity add = next(join);
        assertTrue(add instanceof AddTwoClerkActivity);
        // Registered before typing because the phone check goes out while the number is typed; the
        // next assertion reads its value straight after the phone field is filled.
        backend.answer("api/seller/shopAssetsUser/addLevelOneJudge.json", ok("0"));
        type(add, R.id.clerk_name_et, "阿强");
        type(add, R.id.phone_et, "13900000003");
        assertEquals("13900000003", sent("api/seller/shopAssetsUser/addLevelOneJudge.json").get("value"));
        type(add, R.id.psw_et, "abc123");
        // The verification code is typed into tv_getcode on this form, as the field ids stand.
        type(add, R.id.tv_getcode, "654321");
        click(add, R.id.iv_choose);
        click(add, R.id.register_two_btn);
        Map<String, String> sent = sent("api/seller/shopAssetsUser/levelOneAddLevelTwo.json");
        assertEquals("阿强", sent.get("nickname"));
        assertEquals("13900000003", sent.get("userAccount"));
        assertEquals("31", sent.get("parentId"));
        assertEquals("654321", sent.get("vcode"));
        // waitForToast with the success text confirms the registration reply was handled.
        waitForToast("注册成功");
    }

    @Test
    public void financialSummaryLeadsToTheCashOutRecords() {
        Activity finance = openFinance();
        assertEquals("oc-0031", sent("api/seller/assets/financialManagementDetails.json").get("assetsAccount"));
        assertEquals("王店员", ((TextView) finance.findViewById(R.id.user_name)).getText().toString());
        assertEquals("4", ((TextView) finance.findViewById(R.id.two_clerk_count)).getText().toString());
        assertEquals("5%", ((TextView) finance.findViewById(R.id.proportion_twosales_commission)).getText().toString());
        // Only checks that the order list built a row from the one orderList entry in FINANCE.
        row(finance, R.id.inner_listview, 0);

        // Both the record list and the record detail are answered up front. The detail screen is
        // opened from a row and asks for record 601, whose id comes from this list.
        backend.answer("api/seller/assets/withdrawLogOfAssets.json", ok("[{\"id\":601,\"amount\":\"100\",\"createTime\":1714521600000,\"status\":1}]"));
        backend.answer("api/seller/assets/withdrawLogOfAssetsDetail.json", ok("{\"amount\":\"100\",\"name\":\"中国工商银行\","
                + "\"cardNo\":\"6222020000001234\",\"auditStatus\":0}"));
        click(finance, R.id.turn_record);
        Activity records = next(finance);
        assertTrue(records instanceof OneTurnRecordActivity);
        assertEquals("oc-0031", sent("api/seller/assets/withdrawLogOfAssets.json").get("assetsAccount"));
        View row = recyclerRow(records, R.id.recycler_view, 0);
        // The list shows the amount "100" with two decimals, while the detail screen below shows
        // it without them, "￥100".
        assertEquals("￥100.00", ((TextView) row.findViewById(R.id.money)).getText().toString());
        row.performClick();
        final Activity detail = next(records);
        assertTrue(detail instanceof OneRecordDetailActivity);
        assertEquals("601", sent("api/seller/assets/withdrawLogOfAssetsDetail.json").get("withdrawId"));
        // The detail fills in after its reply arrives, so the card number is awaited before the
        // amount is read at once.
        waitForText(detail, R.id.toTwo, "6222020000001234");
        assertEquals("￥100", ((TextView) detail.findViewById(R.id.fromTwo)).getText().toString());
    }

    @Test
    public void cashOutSendsTheAccountAmountAndCode() {
        Activity out = openTurnOut();
        assertEquals("13800000002", ((TextView) out.findViewById(R.id.user_phone)).getText().toString());
        pickAccount(out);
        assertEquals("6222020000001234", ((TextView) out.findViewById(R.id.content)).getText().toString());
        assertEquals("中国工商银行", ((TextView) out.findViewById(R.id.title)).getText().toString());
        // The assertions expect the fee to be the amount times chargeRate, capped at
        // maxChargeMoney: 100 × 0.006 = 0.6. For 2000, 2000 × 0.006 = 12, which is held to 5 and
        // shown as 5.0.
        type(out, R.id.out_edit, "100");
        assertEquals("手续费0.6元", ((TextView) out.findViewById(R.id.fee)).getText().toString());
        type(out, R.id.out_edit, "2000");
        assertEquals("手续费5.0元", ((TextView) out.findViewById(R.id.fee)).getText().toString());
        // Set back to 100 so the withdrawal sends price 100; the 2000 entry was only there to show
        // the cap.
        type(out, R.id.out_edit, "100");

        click(out, R.id.btn_getcode);
        Map<String, String> sms = sent("api/common/newMsg.json");
        assertEquals("13800000002", sms.get("mobile"));
        assertEquals("2", sms.get("msgType"));
        assertEquals("3", sms.get("type"));
        type(out, R.id.tv_getcode, "123456");
        // Tapping the row around the checkbox ticks it. The withdrawal then sends arrivalConf 1.
        click(out, R.id.day_layout);
        assertTrue(((CheckBox) out.findViewById(R.id.day_check)).isChecked());
        click(out, R.id.commit);
        Map<String, String> sent = sent("api/seller/assets/withdrawOfAssets.json");
        assertEquals("21", sent.get("accountId"));
        assertEquals("oc-0031", sent.get("assetsAccount"));
        assertEquals("100", sent.get("price"));
        assertEquals("123456", sent.get("vcode"));
        assertEquals("1", sent.get("arrivalConf"));
        // The screen finishes after the success toast, so isFinishing is checked only after
        // waitForToast.
        waitForToast("提现成功，将会在次日24时前到账");
        assertTrue(out.isFinishing());
    }

    @Test
    public void identityCheckUploadsBothSidesOfTheCard() throws Exception {
        Activity finance = openFinance();
        // Status 2 sends the tap on btn_withdrawals to the identity check screen instead of the
        // cash-out.
        backend.answer("api/seller/assets/judgeStatus.json", ok("{\"status\":2}"));
        click(finance, R.id.btn_withdrawals);
        waitForStart(finance);
        Activity verify = next(finance);
        assertTrue(verify instanceof OneCashVerficActivity);
        // Storage and camera permissions are granted before any photo view is tapped, so the image
        // picker can open.
        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // the front is photographed across, the back upright
        photo("card_front.png", 64, 48, 2000);
        photo("card_back.png", 48, 64, 1000);
        // the back is picked first, then the front
        pickPhoto(verify, R.id.picture_back_image, "card_back.png");
        // The front is first given the back's picture. The later re-picks and the size checks show
        // the front upload ends up as card_front, not this first pick.
        pickPhoto(verify, R.id.picture_front_image, "card_back.png");
        // picked again, each side keeps only its new photo
        pickPhoto(verify, R.id.picture_front_image, "card_front.png");
        pickPhoto(verify, R.id.picture_back_image, "card_back.png");

        type(verify, R.id.name, "王小明");
        type(verify, R.id.idcard_no, "11010519491231002X");
        // The token reply is registered only now, before apply, because the uploads for the two
        // sides happen on that tap.
        backend.answer("api/common/getQiniuToken.json", ok("\"" + uploadToken() + "\""));
        click(verify, R.id.apply_btn);
        Map<String, String> sent = sent("api/seller/assets/assetsWithDraw.json");
        assertEquals("王小明", sent.get("nickname"));
        assertEquals("11010519491231002X", sent.get("identity"));
        assertEquals("oc-0031", sent.get("assetsAccount"));
        // The sent fields hold URLs of the uploads. sizeOf turns each one back into the picture's
        // size, which shows which file went to which side.
        assertEquals("64x48", sizeOf(sent.get("ownerIdcardImgF")));
        assertEquals("48x64", sizeOf(sent.get("ownerIdcardImgB")));
        waitForToast("您已成功提交资料，将会在3个工作日内审核完成");
        assertTrue(verify.isFinishing());
    }

    /** Puts a picture of a size into the device's Pictures folder. */
    static File photo(String name, int width, int height, long age) throws Exception {
        // Files go to the public Pictures folder so the image picker's list can include them.
        // mkdirs runs first, since the folder may not exist yet.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 makes no difference. The decoded size is
            // exactly width by height.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // age is in milliseconds before now. For example, 2000 and 1000 leave card_front older
        // than card_back.
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    /** Taps a photo view of the screen and picks the picture named name in the image picker. */
    static void pickPhoto(Activity screen, int id, String name) {
        click(screen, id);
        // Read before next(screen) so the request intent can be given back with the picker's
        // result.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity picker = next(screen);
        android.widget.ListView list = (android.widget.ListView) picker.findViewById(R.id.mis_list);
        int position = -1;
        // The loop runs to the end without breaking, so if several entries match, the last one is
        // used. If none does, position stays -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matching on "/" plus the name means a file whose name only ends in the same letters
            // does not match.
            if (String.valueOf(list.getAdapter().getItem(i)).endsWith("/" + name)) {
                position = i;
            }
        }
        // Passing position as both the position and the row id makes the list report the tap as a
        // user would make it, so the picker records the choice in its result.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
    }

    /** The size of the picture uploaded (as a form upload) under the URL's key. */
    static String sizeOf(String url) throws Exception {
        // The upload is looked up by the last path segment of the URL, the part after its last
        // slash.
        byte[] body = backend.upload(url.substring(url.lastIndexOf('/') + 1));
        // ISO-8859-1 maps each byte to one char, so an index found in the text is also a byte
        // offset into body.
        String text = new String(body, "ISO-8859-1");
        // The picture's bytes start after the blank line that ends the file part's headers. It is
        // found from the "filename=" header, and the 4 skips the CR LF CR LF itself.
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename=")) + 4;
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(
                new java.io.ByteArrayInputStream(body, start, body.length - start));
        return image.getWidth() + "x" + image.getHeight();
    }

    @Test
    public void payoutAccountIsAddedWithItsBank() throws Exception {
        Activity out = openTurnOut();
        // An empty account list, so the account screen is reached with nothing to pick and the add
        // entry is tapped.
        backend.answer("api/seller/assets/selectAccount.json", ok("[]"));
        click(out, R.id.account_layout);
        final Activity accounts = next(out);
        request("api/seller/assets/selectAccount.json");
        clickText(accounts, "添加提现账号");
        Activity add = next(accounts);
        assertTrue(add instanceof AddAccountOneActivity);
        type(add, R.id.bank_card_name, "王小明");
        type(add, R.id.bank_card_id, "6222020000001234");
        // Row 2 of the bank list gives the bank name checked next. The submission expects cardType
        // 104 for it.
        assertTrue(pickBank(add, R.id.bank_card_type, 2) instanceof ChoiceInvoiceBankActivity);
        assertEquals("中国银行", ((TextView) add.findViewById(R.id.bank_card_type)).getText().toString());

        // The earlier answers are cleared before the account list is answered again, so the reload
        // after adding gets the list that holds the new account, id 22.
        backend.reset();
        backend.answer("api/seller/assets/selectAccount.json", ok("[{\"id\":22,\"cardType\":\"104\",\"cardNo\":\"6222020000001234\"}]"));
        clickText(add, "确认添加");
        Map<String, String> sent = sent("api/seller/assets/account/addLever.json");
        // accountType 1 is what the form sends for the bank-card kind it opens with;
        // bankCardKeepsItsBankWhenThePublicAccountPicksAnother gets the same value after picking
        // kind 1.
        assertEquals("1", sent.get("accountType"));
        JSONObject content = new JSONObject(sent.get("content"));
        assertEquals("王小明", content.getString("name"));
        assertEquals("6222020000001234", content.getString("cardNo"));
        assertEquals("104", content.getString("cardType"));
        waitForToast("添加账号成功");
        assertTrue(add.isFinishing());
        // the account list reloads with the new account
        request("api/seller/assets/selectAccount.json");
        // recyclerRow waits until the reloaded list has a row, then checks that it shows the added
        // card.
        assertEquals("6222020000001234", ((TextView) recyclerRow(accounts, R.id.list, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void publicAccountIsAddedWithItsLicence() throws Exception {
        Activity out = openTurnOut();
        backend.answer("api/seller/assets/selectAccount.json", ok("[]"));
        click(out, R.id.account_layout);
        Intent pick = shadowOf(out).peekNextStartedActivityForResult().intent;
        Activity accounts = next(out);
        request("api/seller/assets/selectAccount.json");
        clickText(accounts, "添加提现账号");
        Activity add = next(accounts);
        // Kind 3 switches the form to the public account. The submission then sends accountType 3
        // and the public_account_layout fields are shown.
        pickKind(add, 3);
        assertEquals(View.VISIBLE, add.findViewById(R.id.public_account_layout).getVisibility());
        type(add, R.id.company_name, "好邻居商贸有限公司");
        type(add, R.id.card_number, "6222020000005678");
        // Row 0 of the bank list is sent as cardType 102. The reloaded list shows that account's
        // bank name in row 0.
        pickBank(add, R.id.card_type, 0);
        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        photo("licence.png", 64, 48, 1000);
        pickPhoto(add, R.id.add_image, "licence.png");

        backend.reset();
        // the list then holds the public account and an Alipay one, which carries no cardType
        backend.answer("api/seller/assets/selectAccount.json",
                ok("[{\"id\":23,\"cardType\":\"102\",\"cardNo\":\"6222020000005678\"},{\"id\":24,\"cardNo\":\"ali@example.com\"}]"));
        // The token is needed because the licence picture is uploaded when the form is confirmed.
        backend.answer("api/common/getQiniuToken.json", ok("\"" + uploadToken() + "\""));
        clickText(add, "确认添加");
        Map<String, String> sent = sent("api/seller/assets/account/addLever.json");
        assertEquals("3", sent.get("accountType"));
        JSONObject content = new JSONObject(sent.get("content"));
        assertEquals("好邻居商贸有限公司", content.getString("name"));
        assertEquals("6222020000005678", content.getString("cardNo"));
        assertEquals("102", content.getString("cardType"));
        String licence = content.getString("license");
        // The licence field holds the upload's URL. sizeOf reads the picture back from its last
        // segment to prove the 64 by 48 file was sent.
        assertTrue(licence, licence.startsWith("http://images.cdn.example/"));
        assertEquals("64x48", sizeOf(licence));
        waitForToast("添加账号成功");
        request("api/seller/assets/selectAccount.json");
        assertEquals("中国工商银行", ((TextView) recyclerRow(accounts, R.id.list, 0).findViewById(R.id.title)).getText().toString());
        // Row 1 is the second account, the one with no cardType. Its number still reaches the
        // cash-out's content field through the result handed over next.
        recyclerRow(accounts, R.id.list, 1).findViewById(R.id.containerView).performClick();
        shadowOf(out).receiveResult(pick, Activity.RESULT_OK, shadowOf(accounts).getResultIntent());
        idle();
        assertEquals("ali@example.com", ((TextView) out.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void bankCardKeepsItsBankWhenThePublicAccountPicksAnother() throws Exception {
        Activity out = openTurnOut();
        backend.answer("api/seller/assets/selectAccount.json", ok("[]"));
        click(out, R.id.account_layout);
        Activity accounts = next(out);
        request("api/seller/assets/selectAccount.json");
        clickText(accounts, "添加提现账号");
        Activity add = next(accounts);
        // Each bank field is set in its own kind: row 2 on the bank card's field, then row 0 on
        // the public account's field. Kind 1 is picked last so the bank card form is submitted.
        pickBank(add, R.id.bank_card_type, 2);
        pickKind(add, 3);
        pickBank(add, R.id.card_type, 0);
        pickKind(add, 1);
        type(add, R.id.bank_card_name, "王小明");
        type(add, R.id.bank_card_id, "6222020000001234");
        assertEquals("中国银行", ((TextView) add.findViewById(R.id.bank_card_type)).getText().toString());

        clickText(add, "确认添加");
        Map<String, String> sent = sent("api/seller/assets/account/addLever.json");
        assertEquals("1", sent.get("accountType"));
        // 104 is the value sent for row 2 in payoutAccountIsAddedWithItsBank, so the later row 0
        // pick on the public field did not replace the bank card's choice.
        assertEquals("104", new JSONObject(sent.get("content")).getString("cardType"));
    }

    /** Taps a bank field of the account form, picks the bank in row of the bank list and gives back the list. */
    static Activity pickBank(Activity add, int field, int row) {
        // Like pickAccount, it peeks the request before opening the bank list and then delivers
        // the list's result by hand. It returns the bank list so a caller can check which screen
        // it was.
        click(add, field);
        Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity banks = next(add);
        // The row view itself takes the tap, unlike the account list, where the tap goes to
        // containerView.
        recyclerRow(banks, R.id.list, row).performClick();
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        idle();
        return banks;
    }

    /** Picks a kind of account in the form's kind popup. */
    static void pickKind(Activity add, int position) {
        ((View) add.findViewById(R.id.account_type_label).getParent()).performClick();
        idle();
        // The popup is read from Robolectric's record of the latest popup window, since the form
        // keeps no reference to it that the test can see.
        PopupWindow popup = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        final AdapterView<?> list = (AdapterView<?>) findList(popup.getContentView());
        // As in pickPhoto, passing the position as the row id makes the tap act as a user's choice
        // of that kind.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Depth-first search for the first AdapterView, counting the given view itself. It returns
     * null when there is none, and pickKind then cannot read the popup's list.
     */
    private static View findList(View view) {
        if (view instanceof AdapterView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
