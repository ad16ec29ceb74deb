/*
 * Robolectric tests that drive the merchant's finance screens through the UI: operating data and
 * turnover, the settlement centre and balance, top-ups by scanned code, balance or card,
 * withdrawals, transfer records and adding a corporate payout account. Each test first sets the
 * backend's JSON answers for the paths a screen will call, then opens screens by tapping views,
 * types and clicks. It then checks both the requests the app sent (their form fields) and the
 * text, toasts and next screens that follow. The assets answer must be set before
 * settlementCenter() is used, because that screen asks for it as it opens.
 */
package com.britenor.citysocial.finance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.gather.AliWechatPayScanActivity;
import com.britenor.citysocial.activity.business.main.manage.ManagementDataActivity;
import com.britenor.citysocial.activity.business.main.manage.SellCountActivity;
import com.britenor.citysocial.activity.business.main.settlement.AccountManageActivity;
import com.britenor.citysocial.activity.business.main.settlement.BalanceActivity;
import com.britenor.citysocial.activity.business.main.settlement.PaySuccessActivity;
import com.britenor.citysocial.activity.business.main.settlement.RecordDetailActivity;
import com.britenor.citysocial.activity.business.main.settlement.SettlementCenterActivity;
import com.britenor.citysocial.activity.business.main.settlement.TurnInActivity;
import com.britenor.citysocial.activity.business.main.settlement.TurnOutActivity;
import com.britenor.citysocial.activity.business.main.settlement.TurnRecordActivity;
import com.britenor.citysocial.activity.business.main.gather.AliWechatPayScanActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.Des3Util;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.umpay.payplugin.UMPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Operating data, balance and deposit, top-up, withdrawal, records. */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest extends FinanceTest {
    /**
     * Backend path of the balance and deposit figures; the settlement centre, the balance screen
     * and the top-up screen all show values from this answer.
     */
    private static final String ASSETS = "api/seller/assets/detail.json";

    /**
     * balance and deposit are pasted into the JSON unquoted, so they must be number literals such
     * as "1520.5". lastestOut 0 gives the no-transfer-out text and the non-zero lastestIn gives a
     * last-in time.
     */
    private static void assets(String balance, String deposit) {
        backend.answer(ASSETS, ok("{\"balance\":" + balance + ",\"deposit\":" + deposit
                + ",\"lastestIn\":1700000000000,\"lastestOut\":0}"));
    }

    /**
     * Opens the settlement centre from the finance hub and takes the assets request it sends on
     * opening, so callers must call assets() beforehand.
     */
    private static Activity settlementCenter() {
        Activity center = open(finance(), R.id.ll_settlement_center);
        assertTrue(center instanceof SettlementCenterActivity);
        request(ASSETS);
        return center;
    }

    @Test
    public void operatingDataShowsTheFiguresAndTheTurnover() {
        backend.answer("api/seller/shop/operating.json", ok("{\"completeDegree\":\"80%\",\"creditScore\":90,"
                + "\"serviceScore\":85.25,\"followerCount\":12,\"saleCount\":34,\"viewCount\":560,\"totalAmount\":\"789.1\"}"));
        backend.answer("api/seller/order/tradeDetail.json", ok("{\"monthTrade\":1200.5,\"totalTrade\":9999,"
                + "\"tradeList\":[{\"tradeTime\":\"2024-03-05 14:20:00\",\"payment\":25.5,\"content\":\"扫码收款\"}]}"));
        Activity data = open(finance(), R.id.ll_management_data);
        assertTrue(data instanceof ManagementDataActivity);
        // totalAmount "789.1" is shown with two decimals as "789.10"; waiting on it lets the
        // answer arrive before the other fields are read. creditScore 90 comes back as the float
        // text "90.0" plus 分.
        waitFor(() -> "789.10".equals(text(data, R.id.deal_count)));
        assertEquals("80%", text(data, R.id.data_percent));
        assertEquals("34", text(data, R.id.sell_count));
        assertEquals("560", text(data, R.id.browse_count));
        assertEquals("90.0分", text(data, R.id.city_credit_rating));

        Activity sells = open(data, R.id.deal_count_layout);
        assertTrue(sells instanceof SellCountActivity);
        // The turnover list asks for the first page.
        assertEquals("1", request("api/seller/order/tradeDetail.json").fields.get("pageNumber"));
        // Amounts get a ￥ prefix and two decimals: 1200.5 becomes ￥1200.50 and 9999 becomes
        // ￥9999.00.
        waitFor(() -> "￥1200.50".equals(text(sells, R.id.month_sell)));
        assertEquals("￥9999.00", text(sells, R.id.total_sell));
        View row = row(sells.findViewById(R.id.recycler_view), 0);
        // A row's payment 25.5 is shown signed as +25.50, and only the hour and minute of
        // tradeTime appear.
        assertEquals("+25.50", ((android.widget.TextView) row.findViewById(R.id.goal)).getText().toString());
        assertEquals("14:20", ((android.widget.TextView) row.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void settlementCenterShowsBalanceDepositAndLeadsOn() {
        assets("1520.5", "3000");
        Activity center = settlementCenter();
        // balance 1520.5 fills month_sell and deposit 3000 fills platform_goal, both as ￥ with two
        // decimals.
        waitFor(() -> "￥1520.50".equals(text(center, R.id.month_sell)));
        assertEquals("￥3000.00", text(center, R.id.platform_goal));
        assertEquals("暂无转出记录", text(center, R.id.turn_out_time));
        // Only the prefix of the formatted last-in time is checked.
        assertTrue(text(center, R.id.turn_into_time).startsWith("上次转入时间20"));
        assertTrue(open(center, R.id.turn_into) instanceof TurnInActivity);
        assertTrue(open(center, R.id.turn_out) instanceof TurnOutActivity);
        assertTrue(open(center, R.id.turn_out_account_manage_layout) instanceof AccountManageActivity);

        // The balance screen is reached from the finance hub, not the centre, and shows the same
        // balance without the ￥ sign.
        Activity balance = open(finance(), R.id.ll_balance);
        assertTrue(balance instanceof BalanceActivity);
        waitFor(() -> "1520.50".equals(text(balance, R.id.total_money)));
        assertTrue(open(balance, R.id.balance_in) instanceof TurnInActivity);
    }

    @Test
    public void depositPaidByScannedWechatCodeOpensPaySuccess() {
        assets("0", "100");
        backend.answer("api/seller/finaceManage/payOfIn.json", ok("{}"));
        Activity turnIn = open(settlementCenter(), R.id.turn_into);
        waitFor(() -> "￥0.00".equals(text(turnIn, R.id.balance_text)));
        // WeChat is chosen as the way to pay, so confirming leads to the code scanner instead of
        // paying at once.
        click(turnIn, R.id.wechat_btn);
        type(turnIn, R.id.money_in, "200");
        clickText(turnIn, "确认转入");
        Activity scan = next(turnIn);
        assertTrue(scan instanceof AliWechatPayScanActivity);
        ((AliWechatPayScanActivity) scan).handleDecode(new Result("134512345678901234", null, null, BarcodeFormat.QR_CODE), null);
        returnResult(turnIn, scan);
        BackendStandIn.Request pay = request("api/seller/finaceManage/payOfIn.json");
        // A scanned WeChat payment goes to payOfIn with payType 1, the scanned code and the typed
        // amount as price.
        assertEquals("1", pay.fields.get("payType"));
        assertEquals("134512345678901234", pay.fields.get("code"));
        assertEquals("200", pay.fields.get("price"));
        waitForToast("充值成功");
        Activity success = next(turnIn);
        assertTrue(success instanceof PaySuccessActivity);
        // 200 is shown on the success screen with two decimals.
        assertEquals("你已成功支付200.00元", text(success, R.id.pay_money));
    }

    @Test
    public void depositPaidFromTheBalanceGoesStraightThrough() {
        assets("500", "100");
        backend.answer("api/seller/assets/recharge.json", ok("{}"));
        Activity turnIn = open(settlementCenter(), R.id.turn_into);
        waitFor(() -> "￥500.00".equals(text(turnIn, R.id.balance_text)));
        click(turnIn, R.id.balance_btn);
        type(turnIn, R.id.money_in, "88.8");
        clickText(turnIn, "确认转入");
        // Paying from the balance goes to recharge with payType 0 and the amount as typed, without
        // a scan step.
        BackendStandIn.Request recharge = request("api/seller/assets/recharge.json");
        assertEquals("88.8", recharge.fields.get("amount"));
        assertEquals("0", recharge.fields.get("payType"));
        // The top-up screen finishes before the success screen is taken from it.
        waitFor(turnIn::isFinishing);
        assertEquals("你已成功支付88.80元", text(next(turnIn), R.id.pay_money));
    }

    @Test
    public void topUpChecksTheWayTheAmountAndTheBalanceAndTheCardStaysUnpaid() {
        assets("0", "100");
        Activity turnIn = open(settlementCenter(), R.id.turn_into);
        waitFor(() -> "￥0.00".equals(text(turnIn, R.id.balance_text)));
        clickText(turnIn, "确认转入");
        // Confirming with no way chosen is refused first.
        assertEquals("请选择支付方式", toast());
        click(turnIn, R.id.balance_btn);
        // With balance 0 the balance option is refused, and the next confirm shows it was not kept
        // as the chosen way.
        assertEquals("余额不足，请选择其他方式付款", toast());
        clickText(turnIn, "确认转入");
        assertEquals("请选择支付方式", toast());
        click(turnIn, R.id.union_pay_btn);
        clickText(turnIn, "确认转入");
        assertEquals("请输入转入金额", toast());
        type(turnIn, R.id.money_in, "12.345");
        clickText(turnIn, "确认转入");
        // 12.345 has three decimals and is refused as a wrong amount.
        assertEquals("请输入正确的金额", toast());
        type(turnIn, R.id.money_in, "50");
        clickText(turnIn, "确认转入");
        // The card payment fails here: no recharge request is recorded and the top-up screen stays
        // open.
        waitForToast("支付失败");
        assertNull(backend.last("api/seller/assets/recharge.json"));
        assertTrue(!turnIn.isFinishing());
    }

    /**
     * accountId 31 is sent by both withdraw and remove below; accountType 0 is shown as 支付宝.
     */
    private static final String ACCOUNT = "{\"accountId\":31,\"accountType\":0,\"accountDesc\":{\"account\":\"shop@example.com\",\"name\":\"张三\"}}";

    /** 余额转出 with its three answers in, and the account picked on AccountManageActivity. */
    private static Activity turnOutWithAccount() {
        assets("1000", "200");
        // chargeRate and maxChargeMoney set the fee, minWithdrawalAmount 100 the lower limit, and
        // the single account makes a list of one row.
        backend.answer("api/common/getSysConf.json", ok("{\"chargeRate\":0.006,\"maxChargeMoney\":5}"));
        backend.answer("api/seller/assets/minWithdrawalAmount.json", ok("100"));
        backend.answer("api/seller/assets/account/list.json", ok("[" + ACCOUNT + "]"));
        Activity turnOut = open(settlementCenter(), R.id.turn_out_balance);
        request("api/common/getSysConf.json");
        request("api/seller/assets/minWithdrawalAmount.json");
        // The amount hint states the balance, 1000, as the most that can be withdrawn.
        waitFor(() -> "本次最多转出1000.00元".equals(((EditText) turnOut.findViewById(R.id.out_edit)).getHint().toString()));
        click(turnOut, R.id.commit);
        // Committing before an account is picked is refused.
        assertEquals("请选择提现账号", toast());
        Activity accounts = open(turnOut, R.id.account_layout);
        assertTrue(accounts instanceof AccountManageActivity);
        request("api/seller/assets/account/list.json");
        android.support.v7.widget.RecyclerView list = accounts.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Tapping the row picks the account and finishes the account screen with it as the result,
        // which then fills the title and account text.
        row(list, 0).findViewById(R.id.containerView).performClick();
        returnResult(turnOut, accounts);
        assertEquals("支付宝", text(turnOut, R.id.title));
        assertEquals("shop@example.com", text(turnOut, R.id.content));
        return turnOut;
    }

    @Test
    public void withdrawalSendsAmountAccountCodeAndPassword() {
        backend.answer("api/seller/assets/withdraw.json", ok("\"ok\""));
        Activity turnOut = turnOutWithAccount();
        type(turnOut, R.id.out_edit, "1000");
        // 1000 × 0.006 would be 6.0, so the expected 5.0 is the maxChargeMoney ceiling.
        assertEquals("手续费5.0元", text(turnOut, R.id.fee));
        click(turnOut, R.id.btn_getcode);
        BackendStandIn.Request sms = request("api/common/newMsg.json");
        assertEquals(OWNER, sms.fields.get("mobile"));
        // The code request carries the merchant's mobile, msgType 2 and type 3.
        assertEquals("2", sms.fields.get("msgType"));
        assertEquals("3", sms.fields.get("type"));
        try {
            // The signature is the mobile encoded by Des3Util; encode declares a checked
            // exception, so it is rethrown as an AssertionError to fail the test.
            assertEquals(Des3Util.encode(OWNER), sms.fields.get("signature"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        type(turnOut, R.id.tv_getcode, "654321");
        click(turnOut, R.id.commit);
        // A valid amount, account and six-digit code lead to a pay-password dialog instead of a
        // request.
        Dialog pay = dialog();
        assertTrue(pay.isShowing());
        ((EditText) pay.findViewById(R.id.password_et)).setText("abc12345");
        clickIn(pay, R.id.commit);
        BackendStandIn.Request withdraw = request("api/seller/assets/withdraw.json");
        assertEquals("1000", withdraw.fields.get("amount"));
        assertEquals("31", withdraw.fields.get("accountId"));
        // type repeats the picked account's accountType 0, and vcode and password are sent as
        // typed.
        assertEquals("0", withdraw.fields.get("type"));
        assertEquals("654321", withdraw.fields.get("vcode"));
        assertEquals("abc12345", withdraw.fields.get("password"));
        waitForToast("提现成功，将会在次日24时前到账");
        // The screen closes after the success toast.
        assertTrue(turnOut.isFinishing());
    }

    @Test
    public void withdrawalRefusesBadAmountsCodesAndPasswords() {
        Activity turnOut = turnOutWithAccount();
        // The checks are hit one by one: empty amount, a five-digit code, 99.99 under the minimum
        // 100, and 1000.01 over the balance 1000.
        type(turnOut, R.id.out_edit, "");
        click(turnOut, R.id.commit);
        assertEquals("请输入转出金额", toast());
        type(turnOut, R.id.out_edit, "500");
        type(turnOut, R.id.tv_getcode, "12345");
        click(turnOut, R.id.commit);
        assertEquals("验证码格式错误", toast());
        type(turnOut, R.id.tv_getcode, "123456");
        type(turnOut, R.id.out_edit, "99.99");
        click(turnOut, R.id.commit);
        assertEquals("您的提现金额小于最低提现金额，请重新输入", toast());
        type(turnOut, R.id.out_edit, "1000.01");
        click(turnOut, R.id.commit);
        assertEquals("您的提现金额大于余额，请重新输入", toast());
        type(turnOut, R.id.out_edit, "500");
        click(turnOut, R.id.commit);
        Dialog pay = dialog();
        ((EditText) pay.findViewById(R.id.password_et)).setText("abc12");
        clickIn(pay, R.id.commit);
        assertEquals("密码限制6到16位，不能包含特殊字符", toast());
        // No refused step reached the withdraw endpoint.
        assertNull(backend.last("api/seller/assets/withdraw.json"));
    }

    @Test
    public void transferRecordsListPaymentsAndWithdrawals() {
        assets("0", "0");
        // opType 0 is shown as 转入成功 and opType 1 as 转出成功; amounts come as strings and are shown as
        // ￥ with two decimals.
        backend.answer("api/seller/assets/payment/list.json", ok("[{\"opType\":0,\"amount\":\"66.6\",\"bizInfo\":\"充值\",\"createTime\":1700000000000}]"));
        backend.answer("api/seller/assets/withdraw/list.json", ok("[{\"opType\":1,\"amount\":\"12\",\"bizInfo\":\"提现\",\"createTime\":1700000000000}]"));
        Activity center = settlementCenter();
        Activity in = open(center, R.id.turn_into_record_layout);
        assertTrue(in instanceof TurnRecordActivity);
        // The payment record list asks for the first page.
        assertEquals("1", request("api/seller/assets/payment/list.json").fields.get("pageNumber"));
        android.support.v7.widget.RecyclerView inList = in.findViewById(R.id.recycler_view);
        waitFor(() -> inList.getAdapter().getItemCount() == 1);
        View row = row(inList, 0);
        assertEquals("￥66.60", ((android.widget.TextView) row.findViewById(R.id.money)).getText().toString());
        assertEquals("转入成功", ((android.widget.TextView) row.findViewById(R.id.status)).getText().toString());
        row.performClick();
        Activity inDetail = next(in);
        assertTrue(inDetail instanceof RecordDetailActivity);
        assertEquals("充值", ((android.widget.TextView) inDetail.findViewById(R.id.fromTwo)).getText().toString());
        assertEquals("￥66.60", ((android.widget.TextView) inDetail.findViewById(R.id.toTwo)).getText().toString());
        // The expected text is built with the same pattern and default time zone as the screen, so
        // it matches wherever the test runs.
        assertEquals("创建时间：" + new java.text.SimpleDateFormat("yy年MM月dd日 HH:mm:ss").format(new java.util.Date(1700000000000L)),
                ((android.widget.TextView) inDetail.findViewById(R.id.time)).getText().toString());

        Activity out = open(center, R.id.turn_out_record_layout);
        request("api/seller/assets/withdraw/list.json");
        android.support.v7.widget.RecyclerView outList = out.findViewById(R.id.recycler_view);
        waitFor(() -> outList.getAdapter().getItemCount() == 1);
        assertEquals("转出成功", ((android.widget.TextView) row(outList, 0).findViewById(R.id.status)).getText().toString());
        row(outList, 0).performClick();
        Activity outDetail = next(out);
        // For a withdrawal the detail sides are swapped: the amount is in fromTwo and bizInfo in
        // toTwo.
        assertEquals("￥12.00", ((android.widget.TextView) outDetail.findViewById(R.id.fromTwo)).getText().toString());
        assertEquals("提现", ((android.widget.TextView) outDetail.findViewById(R.id.toTwo)).getText().toString());
    }

    @Test
    public void corporateAccountUploadsItsLicenceAndReloadsTheAccounts() throws Exception {
        assets("0", "0");
        backend.answer("api/seller/assets/account/list.json", ok("[]"));
        // The upload token is access key, sign and a URL-safe Base64 JSON put policy, joined by
        // colons.
        String policy = android.util.Base64.encodeToString("{\"scope\":\"licence\",\"deadline\":4102444800}".getBytes("UTF-8"),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
        backend.answer("api/common/getQiniuToken.json", ok("\"ak:sig:" + policy + "\""));
        backend.answer("api/seller/assets/account/add.json", ok("\"ok\""));
        // A small PNG is written to Pictures so the image selector has a picture to offer.
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        java.io.File licence = new java.io.File(pictures, "licence.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(licence)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage and camera permissions are granted so the image selector opens without asking.
        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);

        Activity accounts = open(settlementCenter(), R.id.turn_out_account_manage_layout);
        request("api/seller/assets/account/list.json");
        clickText(accounts, "添加提现账号");
        Activity add = next(accounts);
        clickText(add, "确认添加");
        // An empty form fails on the holder name first and, once name and card are typed, on the
        // missing card type.
        assertEquals("请输入持卡人名称", toast());
        type(add, R.id.bank_card_name, "张三");
        type(add, R.id.bank_card_id, "6222000011112222");
        clickText(add, "确认添加");
        assertEquals("请选择卡类型", toast());

        ((View) findTextView(add, "账号类型").getParent()).performClick();
        idle();
        // The fourth pop-up entry selects 对公账号, which is sent as accountType 3.
        listPopupItem(3);
        assertEquals("对公账号", text(add, R.id.account_type_label));
        type(add, R.id.company_name, "城市小店有限公司");
        type(add, R.id.card_number, "11014455667788");
        Activity banks = open(add, R.id.card_type);
        // The first bank of the picker is taken and handed back; its name is later expected as
        // cardType.
        row(banks.findViewById(R.id.list), 0).performClick();
        returnResult(add, banks);
        String bank = text(add, R.id.card_type);
        assertTrue(bank.length() > 0);
        clickText(add, "确认添加");
        // A corporate account needs a licence picture before it can be added.
        assertEquals("请选择开户许可证", toast());

        Activity selector = open(add, R.id.add_image);
        android.widget.ListView images = selector.findViewById(R.id.mis_list);
        images.performItemClick(row(images, 0), 0, 0);
        returnResult(add, selector);
        // Recorded requests are cleared and the answers set again, the list now holding ACCOUNT,
        // so the reload after adding yields one row.
        backend.reset();
        backend.answer("api/common/getQiniuToken.json", ok("\"ak:sig:" + policy + "\""));
        backend.answer("api/seller/assets/account/add.json", ok("\"ok\""));
        backend.answer("api/seller/assets/account/list.json", ok("[" + ACCOUNT + "]"));
        clickText(add, "确认添加");
        BackendStandIn.Request added = request("api/seller/assets/account/add.json");
        assertEquals("3", added.fields.get("accountType"));
        org.json.JSONObject content = new org.json.JSONObject(added.fields.get("content"));
        assertEquals("城市小店有限公司", content.getString("name"));
        assertEquals("11014455667788", content.getString("cardNo"));
        assertEquals(bank, content.getString("cardType"));
        // Stripping the host prefix from the licence URL leaves the upload key.
        String key = content.getString("license").substring("http://images.example/".length());
        // the licence file went up to the upload host under the key the account carries
        java.nio.charset.Charset latin1 = java.nio.charset.StandardCharsets.ISO_8859_1;
        // Latin-1 maps each byte to one char, so contains() checks that the file's bytes appear
        // inside the uploaded body.
        assertTrue(new String(backend.upload(key), latin1).contains(new String(java.nio.file.Files.readAllBytes(licence.toPath()), latin1)));
        waitForToast("添加账号成功");
        assertTrue(add.isFinishing());
        // event 100004: the account list reloads
        request("api/seller/assets/account/list.json");
        android.support.v7.widget.RecyclerView list = accounts.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // the row's swipe menu removes the account once the server confirms
        row(list, 0).findViewById(R.id.delete).performClick();
        // Delete sends accountId 31, and the row disappears once the answer is handled.
        assertEquals("31", request("api/seller/assets/account/remove.json").fields.get("accountId"));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
