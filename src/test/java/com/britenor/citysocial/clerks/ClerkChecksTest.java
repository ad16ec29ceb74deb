/*
 * Checks the rules the clerk screens enforce before or after talking to the backend: which refusal
 * codes on accepting a mission show which message, how an HTML description is shown, and which
 * scanned shop codes, cash-out forms, identity checks and payout-account forms are turned away.
 * Each test opens its screen through the static helpers of the sibling test classes, sets the
 * backend's answers per request path, then taps and types. It asserts the toast that results and,
 * where the form must stop early, that backend.last for the submit path is still null. Validation
 * order matters: each form reports only its first failing field, so the tests fill fields one step
 * at a time.
 */
package com.britenor.citysocial.clerks;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.BountyMissionDetailActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.GoingEndMissionActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.MissionDetailActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ScanToBeClerkActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.AccountManageOneActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.AddAccountOneActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.OneCashVerficActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checks and refusals the clerk jobs rest on: who may accept a mission, which shop codes
 * count, what a cash-out, an identity check and a payout account need, and how a mission's
 * description shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ClerkChecksTest extends ClerkTest {

    @Test
    public void missionAcceptRefusalsSayWhy() {
        // Task 82 as an unaccepted shop task (type 1, status 0) opened as a non-clerk, so the
        // detail loads from the shop task path and offers the accept button.
        Activity detail = MissionTest.startTaskDetail(MissionDetailActivity.class, 82, 1, 0, false);
        // The toast awaited differs from the message given with code 260001, so what is checked is
        // the screen's own text for that code.
        backend.answer("api/task/acceptTask.json", refused(260001, "不是营业员"));
        click(detail, R.id.tv_accept_mission);
        // Waits for the accept call to actually go out before awaiting the toast.
        request("api/task/acceptTask.json");
        waitForToast("您还不是本店营业员");
        // A refusal leaves the detail open; only a success finishes it.
        assertTrue(!detail.isFinishing());

        backend.answer("api/task/acceptTask.json", refused(270001, "审核中"));
        click(detail, R.id.tv_accept_mission);
        waitForToast("您已提交二级营业员审核申请，请耐心等待");

        // Code 180001 is not shown as an error: the screen instead opens the ongoing-mission list.
        backend.answer("api/task/acceptTask.json", refused(180001, "已接受"));
        click(detail, R.id.tv_accept_mission);
        // The start happens after the asynchronous answer, so the test waits for it; permission
        // requests queued meanwhile are skipped.
        waitForStart(detail);
        Intent going = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoingEndMissionActivity.class.getName(), going.getComponent().getClassName());
        // The ongoing list is opened with status extra 2, the same status the list later sends
        // when it queries.
        assertEquals(2, going.getIntExtra("status", 0));
    }

    @Test
    public void htmlDescriptionShowsAsAPage() {
        String html = "<p>到店购买<br/>拍照上传</p>";
        // taskDesc is a shared static read each time taskDetail builds its answer, so the finally
        // block restores the default for the other tests.
        MissionTest.taskDesc = html;
        try {
            // As clerk with status 2 the detail loads from the clerk task path; the HTML
            // description must go to the web view and hide the plain text view.
            final Activity detail = MissionTest.startTaskDetail(MissionDetailActivity.class, 82, 1, 2, true);
            assertEquals(View.VISIBLE, detail.findViewById(R.id.web_view).getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.tv_desc).getVisibility());
            // The web view must have been given the description unchanged through
            // loadDataWithBaseURL.
            assertEquals(html, shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);

            // The bounty detail (task 81, type 3) uses the same description handling.
            Activity bounty = MissionTest.startTaskDetail(BountyMissionDetailActivity.class, 81, 3, 2, true);
            assertEquals(View.VISIBLE, bounty.findViewById(R.id.web_view).getVisibility());
            assertEquals(html, shadowOf((WebView) bounty.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        } finally {
            MissionTest.taskDesc = "到店购买即可";
        }
    }

    @Test
    public void shopCodeWithoutItsShopIsRefused() {
        Fragment my = TwoClerkHomeTest.openMyTab();
        // Camera permission is granted up front so the scan screen opens without a permission
        // prompt.
        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.CAMERA);
        click(my, R.id.scan_to_be_clerk);
        // Peeked before next consumes it, because receiveResult below needs the original request
        // intent to match the pending result.
        Intent scanIntent = shadowOf(my.getActivity()).peekNextStartedActivityForResult().intent;
        ScanToBeClerkActivity scan = (ScanToBeClerkActivity) next(my.getActivity());
        // Feeds a decoded QR result straight into the scan screen, bypassing the camera; this code
        // carries only type and assetsId.
        scan.handleDecode(new Result("https://app.example/join?type=1&assetsId=7", null, null, BarcodeFormat.QR_CODE), null);
        // Hands the scan screen's result intent back to the My tab's activity as the answer to its
        // request.
        shadowOf(my.getActivity()).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        idle();
        assertEquals("请扫描正确的商家二维码", toast());
        // The refusal happens on the device, before any join request is sent.
        assertNull(backend.last("api/user/appAddLevelTwo.json"));
    }

    @Test
    public void cashOutNeedsAnAccountAndAnAmountWithinTheBalance() {
        Activity out = OneClerkTest.openTurnOut();
        // The checks run in a fixed order: account first, then an empty amount, then the amount's
        // format, then the balance.
        click(out, R.id.commit);
        assertEquals("请选择提现账号", toast());
        OneClerkTest.pickAccount(out);
        click(out, R.id.commit);
        assertEquals("请输入转出金额", toast());
        // Three decimal places fail the format check.
        type(out, R.id.out_edit, "1.234");
        click(out, R.id.commit);
        assertEquals("请输入正确的金额", toast());
        // 320.51 is refused as above the balance, while the next test sends 320.5 successfully.
        type(out, R.id.out_edit, "320.51");
        click(out, R.id.commit);
        assertEquals("您的提现金额大于余额，请重新输入", toast());
        assertNull(backend.last("api/seller/assets/withdrawOfAssets.json"));
    }

    @Test
    public void twoHourArrivalIsSentAsChosen() {
        Activity out = OneClerkTest.openTurnOut();
        OneClerkTest.pickAccount(out);
        type(out, R.id.out_edit, "320.5");
        type(out, R.id.tv_getcode, "123456");
        // Tapping the day option twice and then the hour option leaves the hour option chosen,
        // which must go out as arrivalConf 0.
        click(out, R.id.day_layout);
        click(out, R.id.day_layout);
        click(out, R.id.hour_layout);
        click(out, R.id.commit);
        Map<String, String> sent = sent("api/seller/assets/withdrawOfAssets.json");
        assertEquals("0", sent.get("arrivalConf"));
        // The amount is sent exactly as typed, not reformatted.
        assertEquals("320.5", sent.get("price"));
        waitForToast("提现成功，将会在2时内到账");
    }

    @Test
    public void cashOutStatusRefusesOrWaits() {
        Activity finance = OneClerkTest.openFinance();
        // Status 0 from the status check gives the refusal toast, status 3 the pending-review
        // toast; the cash-out screen is not opened in either case.
        backend.answer("api/seller/assets/judgeStatus.json", ok("{\"status\":0}"));
        click(finance, R.id.btn_withdrawals);
        waitForToast("拒绝");
        backend.answer("api/seller/assets/judgeStatus.json", ok("{\"status\":3}"));
        click(finance, R.id.btn_withdrawals);
        waitForToast("审核中");
    }

    @Test
    public void identityCheckNeedsNameValidNumberAndBothPhotos() throws Exception {
        oneClerk();
        Activity verify = start(new Intent(app(), OneCashVerficActivity.class));
        // A well-formed number but no name: the name is checked first.
        type(verify, R.id.idcard_no, "11010519491231002X");
        click(verify, R.id.apply_btn);
        assertEquals("请填写姓名", toast());
        type(verify, R.id.name, "王小明");
        // The same number with its last character changed from X to 1 is refused, so the check
        // covers the final character.
        type(verify, R.id.idcard_no, "110105194912310021");
        click(verify, R.id.apply_btn);
        assertEquals("请填写正确的身份证号码", toast());

        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // Creates a small test image that the photo picker then returns for the front of the card.
        OneClerkTest.photo("card_front.png", 64, 48, 1000);
        OneClerkTest.pickPhoto(verify, R.id.picture_front_hint, "card_front.png");
        type(verify, R.id.idcard_no, "11010519491231002X");
        // The token is answered as a JSON string, hence the added quotes.
        backend.answer("api/common/getQiniuToken.json", ok("\"" + uploadToken() + "\""));
        click(verify, R.id.apply_btn);
        // The form stops at the network-error toast and never reaches the cash-out submit call.
        waitForToast("网络错误，请重新提交");
        assertNull(backend.last("api/seller/assets/assetsWithDraw.json"));
    }

    @Test
    public void payoutAccountFormAsksForWhatItsKindNeeds() {
        oneClerk();
        // An empty account list, so the add entry is the way forward.
        backend.answer("api/seller/assets/selectAccount.json", ok("[]"));
        Activity accounts = start(new Intent(app(), AccountManageOneActivity.class));
        OneClerkTest.clickText(accounts, "添加提现账号");
        Activity add = next(accounts);
        assertTrue(add instanceof AddAccountOneActivity);
        // Submitting the empty form reports the holder name first, and after name and number the
        // card kind.
        OneClerkTest.clickText(add, "确认添加");
        assertEquals("请输入持卡人名称", toast());
        type(add, R.id.bank_card_name, "王小明");
        type(add, R.id.bank_card_id, "6222020000001234");
        OneClerkTest.clickText(add, "确认添加");
        assertEquals("请选择卡类型", toast());

        // Kind 0 relabels the type field and shows the layout for that kind, which then demands
        // its own account field.
        OneClerkTest.pickKind(add, 0);
        assertEquals("支付宝", ((TextView) add.findViewById(R.id.account_type_label)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(R.id.layout_alipay).getVisibility());
        OneClerkTest.clickText(add, "确认添加");
        assertEquals("请输入支付宝账户", toast());

        // Kind 3 asks for a company name, card number, bank and a licence photo.
        OneClerkTest.pickKind(add, 3);
        type(add, R.id.company_name, "好邻居商贸有限公司");
        type(add, R.id.card_number, "6222020000005678");
        click(add, R.id.card_type);
        // The bank picker's request intent is kept before next removes it, so its result can be
        // returned to the form.
        Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity banks = next(add);
        // Picking the first bank sets the card type label, leaving only the licence missing when
        // the form is submitted.
        OneClerkTest.recyclerRow(banks, R.id.list, 0).performClick();
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        idle();
        assertEquals("中国工商银行", ((TextView) add.findViewById(R.id.card_type)).getText().toString());
        OneClerkTest.clickText(add, "确认添加");
        assertEquals("请选择开户许可证", toast());
        assertNull(backend.last("api/seller/assets/account/addLever.json"));
    }

}
