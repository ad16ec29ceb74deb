/*
 * Covers the wallet screens in the order a user reaches them. Mine's balance entry opens the
 * wallet, whose balance opens the operations screen, and top-up and withdrawal open from there.
 * The withdrawal screen picks an account from the account list for a result, and the account list
 * adds accounts through its own add screen. wallet() and operations() build that path from a
 * stored consumer session and a detail answer with balance 12.5. Later tests start the withdrawal
 * and account screens directly, with the extras those screens read. Each test registers backend
 * answers first, then checks the request fields, the rows and the toasts each rule raises.
 */
package com.britenor.citysocial.user;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.auth.AccountActivity;
import com.britenor.citysocial.activity.consumer.location.ChoiceInvoiceBankActivity;
import com.britenor.citysocial.activity.consumer.user.AddOutAccountActivity;
import com.britenor.citysocial.activity.consumer.user.BalanceInActivity;
import com.britenor.citysocial.activity.consumer.user.BalanceOperationActivity;
import com.britenor.citysocial.activity.consumer.user.BalanceOutActivity;
import com.britenor.citysocial.activity.consumer.user.MyBalanceActivity;
import com.britenor.citysocial.activity.consumer.user.OutAccountActivity;
import com.britenor.citysocial.activity.consumer.user.PaySuccessActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.EventBusConstants;
import com.library.dto.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My wallet: balance and history, top-up, withdrawal and the withdrawal accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends UserAreaTest {

    /**
     * One account of accountType 0 with accountId 9, in the shape the account list answers and the
     * withdrawal screen reads from its AccountDto extra; the list titles type 0 as 支付宝.
     */
    private static final String ALIPAY_ACCOUNT = "{\"accountId\":9,\"accountType\":0,"
            + "\"accountDesc\":{\"account\":\"pay@example.com\",\"name\":\"张三\"}}";

    /** The wallet screen as Mine's balance entry opens it. */
    private static Activity wallet() {
        consumer();
        // Only the balance is answered; operations() waits to see this 12.5 shown as ￥12.50.
        backend.answer("api/user/detail.json", ok("{\"balance\":12.5}"));
        MainActivity main = openMine();
        click(main, R.id.my_balance);
        return open(main, MyBalanceActivity.class);
    }

    /** The wallet operation screen as the wallet's balance opens it. */
    private static Activity operations(Activity wallet) {
        // The test waits for the loaded balance before the tap, so the operations screen gets
        // 12.50, which it shows as 12.50 元.
        waitForText(wallet, R.id.balance, "￥12.50");
        ((MyBalanceActivity) wallet).onBalanceOperationClick(wallet.findViewById(R.id.balance));
        return open(wallet, BalanceOperationActivity.class);
    }

    @Test
    public void walletShowsBalanceFlowAndWithdrawals() {
        // opType 0 rows are shown as income and opType 1 rows as spending: amount "10" becomes
        // +10.00 and "3.5" becomes -3.50.
        backend.answer("api/user/wallet/payment/list.json", ok("[{\"opType\":0,\"amount\":\"10\",\"bizInfo\":\"充值\",\"createTime\":1767225600000},"
                + "{\"opType\":1,\"amount\":\"3.5\",\"bizInfo\":\"购物\",\"createTime\":1767225600000}]"));
        backend.answer("api/user/wallet/withdraw/list.json", ok("[{\"opType\":1,\"amount\":\"5\",\"bizInfo\":\"提现\",\"createTime\":1767225600000}]"));
        Activity wallet = wallet();
        waitForText(wallet, R.id.balance, "￥12.50");
        BackendStandIn.Request r = request("api/user/wallet/payment/list.json");
        // The first page asked for is numbered 1.
        assertEquals("1", r.fields.get("pageNumber"));
        RecyclerView rows = waitForRows(wallet, R.id.list, 2);
        assertEquals("充值", text(row(rows, 0), R.id.title));
        assertEquals("+10.00", text(row(rows, 0), R.id.money));
        assertEquals("-3.50", text(row(rows, 1), R.id.money));

        TabLayout tabs = (TabLayout) wallet.findViewById(R.id.type_layout);
        // The second tab switches the list to the withdrawal history, read from its own path, so
        // one row replaces the two flow rows.
        tabs.getTabAt(1).select();
        request("api/user/wallet/withdraw/list.json");
        rows = waitForRows(wallet, R.id.list, 1);
        assertEquals("提现", text(row(rows, 0), R.id.title));

        Activity ops = operations(wallet);
        assertEquals("12.50 元", text(ops, R.id.balance));
        ((BalanceOperationActivity) ops).onInClick(null);
        assertTrue(open(ops, BalanceInActivity.class) instanceof BalanceInActivity);
    }

    @Test
    public void topUpSendsAmountAndWayAndStaysWhenUnpaid() {
        // The recharge answer hands back an order number for the payment step.
        backend.answer("api/user/wallet/recharge.json", ok("{\"bizNo\":\"alipay-order-1\"}"));
        Activity wallet = wallet();
        Activity ops = operations(wallet);
        ((BalanceOperationActivity) ops).onInClick(null);
        BalanceInActivity in = (BalanceInActivity) open(ops, BalanceInActivity.class);
        // Opening the top-up screen finishes the operations screen.
        assertTrue(ops.isFinishing());

        // Checks run in order: pay way first, then an empty amount, then the amount's format.
        // 12.345, with three decimals, is refused, and no recharge is sent.
        in.toInClick(null);
        assertEquals("请选择支付方式", toast());
        in.onPayWayClick(in.findViewById(R.id.alipay_btn));
        in.toInClick(null);
        assertEquals("请输入转入金额", toast());
        type(in, R.id.money_in, "12.345");
        in.toInClick(null);
        assertEquals("请输入正确的金额", toast());
        assertNull(backend.last("api/user/wallet/recharge.json"));

        type(in, R.id.money_in, "50");
        in.toInClick(null);
        BackendStandIn.Request r = request("api/user/wallet/recharge.json");
        assertEquals("50", r.fields.get("amount"));
        // The alipay_btn way is sent as payType 1; union_pay_btn below is sent as 3.
        assertEquals("1", r.fields.get("payType"));
        // Alipay's stand-in answers unpaid: no success screen, the screen stays.
        waitForToast("支付失败！");
        assertFalse(in.isFinishing());
        Intent next = shadowOf(in).getNextStartedActivity();
        assertTrue(next == null || !PaySuccessActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));

        // A second try with the other way sends a second recharge, which is waited for by count
        // because the first one is already recorded.
        in.onPayWayClick(in.findViewById(R.id.union_pay_btn));
        in.toInClick(null);
        waitForRequests("api/user/wallet/recharge.json", 2);
        assertEquals("3", backend.last("api/user/wallet/recharge.json").fields.get("payType"));
        waitForToast("支付失败！未安装银联支付控件");
        assertFalse(in.isFinishing());
    }

    @Test
    public void withdrawToAChosenAccount() {
        // The password check answers true, so the withdrawal goes straight to the password dialog;
        // an empty string answers the withdrawal itself.
        backend.answer("api/user/wallet/pass/check.json", ok("true"));
        backend.answer("api/user/wallet/account/list.json", ok("[" + ALIPAY_ACCOUNT + "]"));
        backend.answer("api/user/wallet/withdraw.json", ok("\"\""));
        Activity wallet = wallet();
        Activity ops = operations(wallet);
        ((BalanceOperationActivity) ops).onOutClick(null);
        BalanceOutActivity out = (BalanceOutActivity) open(ops, BalanceOutActivity.class);
        request("api/user/wallet/pass/check.json");
        // Settling lets the check's answer reach the screen before any tap depends on it.
        settle();

        out.toSelectAccount(null);
        // The account list is opened for a result. Tapping a row's container finishes it with that
        // account, which result() hands back.
        Activity accounts = nextForResult(out);
        RecyclerView rows = waitForRows(accounts, R.id.list, 1);
        assertEquals("支付宝", text(row(rows, 0), R.id.title));
        clickIn(row(rows, 0), R.id.containerView);
        result(out, accounts);
        assertEquals(View.VISIBLE, visibility(out, R.id.account));
        // The chosen account is shown by its account text.
        assertEquals("pay@example.com", text(out, R.id.content));

        type(out, R.id.out_edit, "10");
        out.onHoursLayout(null);
        out.toWithDraw(null);
        // The dialog's password is sent together with amount 10 and accountId 9 from the chosen
        // account.
        typeDialog(R.id.password_et, "123456");
        clickDialog(R.id.commit);
        BackendStandIn.Request r = request("api/user/wallet/withdraw.json");
        assertEquals("10", r.fields.get("amount"));
        assertEquals("9", r.fields.get("accountId"));
        assertEquals("123456", r.fields.get("password"));
        // The hours box was ticked: not the next-day arrival ("1").
        assertEquals("0", r.fields.get("arrivalConf"));
        waitForToast("提现成功，将会在次日24时前到账");
        // A successful withdrawal toasts the arrival note and finishes the screen.
        assertTrue(out.isFinishing());
    }

    @Test
    public void withdrawChecksAccountAmountAndPayPassword() {
        consumer();
        backend.answer("api/user/wallet/pass/check.json", ok("true"));
        // Started directly, with the balance handed over as a BigDecimal extra; the hint shows it
        // as the most that can be withdrawn, 12.50.
        BalanceOutActivity out = (BalanceOutActivity) start(new Intent(app(), BalanceOutActivity.class)
                .putExtra("balance", new BigDecimal("12.50")));
        request("api/user/wallet/pass/check.json");
        settle();
        assertEquals("本次最多转出12.50元", ((android.widget.EditText) out.findViewById(R.id.out_edit)).getHint().toString());
        out.toWithDraw(null);
        // With no account chosen yet, toWithDraw stops at a toast.
        assertEquals("请选择提现账号", toast());

        // The account list's answer, as it hands one back.
        out.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("AccountDto", ALIPAY_ACCOUNT));
        // 20 is over the 12.50 balance and is refused before any dialog.
        type(out, R.id.out_edit, "20");
        out.toWithDraw(null);
        assertEquals("您的提现金额大于余额，请重新输入", toast());

        type(out, R.id.out_edit, "10");
        // Picking the day layout is sent as arrivalConf 1, the value checked at the end.
        out.onDayLayout(null);
        out.toWithDraw(null);
        // 12a4 fails the six-digit password rule, so no withdrawal is sent; the test asks again
        // with a new toWithDraw.
        typeDialog(R.id.password_et, "12a4");
        clickDialog(R.id.commit);
        assertEquals("支付密码格式为6位数字", toast());
        assertNull(backend.last("api/user/wallet/withdraw.json"));

        out.toWithDraw(null);
        typeDialog(R.id.password_et, "654321");
        clickDialog(R.id.commit);
        assertEquals("1", request("api/user/wallet/withdraw.json").fields.get("arrivalConf"));
    }

    @Test
    public void withdrawWithoutPayPasswordLeadsToSettingIt() {
        consumer();
        // The check answers false, so toWithDraw asks whether to set a pay password instead of
        // showing the password dialog.
        backend.answer("api/user/wallet/pass/check.json", ok("false"));
        BalanceOutActivity out = (BalanceOutActivity) start(new Intent(app(), BalanceOutActivity.class)
                .putExtra("balance", new BigDecimal("12.50")));
        request("api/user/wallet/pass/check.json");
        settle();
        out.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("AccountDto", ALIPAY_ACCOUNT));
        type(out, R.id.out_edit, "10");
        out.toWithDraw(null);
        assertEquals("您尚未设置支付密码，现在要去设置吗？", text(dialog().getWindow().getDecorView(), R.id.contentTv));
        clickDialog(R.id.commit);
        Activity account = open(out, AccountActivity.class);
        // Confirming opens AccountActivity with key_type 20.
        assertEquals(20, account.getIntent().getIntExtra("key_type", -1));
    }

    @Test
    public void accountsListDeletesAndReloadsAfterAnAdd() {
        consumer();
        // Two accounts, of types 0 and 2; the list titles type 2 as 财付通.
        backend.answer("api/user/wallet/account/list.json", ok("[" + ALIPAY_ACCOUNT + ",{\"accountId\":10,\"accountType\":2,"
                + "\"accountDesc\":{\"account\":\"10001\",\"name\":\"张三\"}}]"));
        Activity accounts = start(new Intent(app(), OutAccountActivity.class));
        RecyclerView rows = waitForRows(accounts, R.id.list, 2);
        assertEquals("财付通", text(row(rows, 1), R.id.title));
        // Deleting row 0 sends its accountId 9 to remove.json, and the list drops to the one
        // remaining row.
        row(rows, 0).findViewById(R.id.delete).performClick();
        assertEquals("9", request("api/user/wallet/account/remove.json").fields.get("accountId"));
        rows = waitForRows(accounts, R.id.list, 1);
        assertEquals("财付通", text(row(rows, 0), R.id.title));

        // An ACCOUNT_REFRESH event makes the list read the accounts again, and the unchanged
        // answer brings both rows back.
        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.ACCOUNT_REFRESH));
        waitForRequests("api/user/wallet/account/list.json", 2);
        waitForRows(accounts, R.id.list, 2);
    }

    @Test
    public void addBankCardAccountWithChosenBank() {
        consumer();
        backend.answer("api/user/wallet/account/list.json", ok("[]"));
        Activity accounts = start(new Intent(app(), OutAccountActivity.class));
        ((OutAccountActivity) accounts).onAddAccount(null);
        AddOutAccountActivity add = (AddOutAccountActivity) open(accounts, AddOutAccountActivity.class);
        type(add, R.id.bank_card_name, "张三");
        type(add, R.id.bank_card_id, "6222020000000000");
        // A name and card number alone are refused until a card type is chosen.
        add.addAccount(null);
        assertEquals("请选择卡类型", toast());

        click(add, R.id.bank_card_type);
        // The bank choice opens for a result; the code it hands back under key_bank_code is what
        // the request carries.
        Activity banks = nextForResult(add);
        assertTrue(banks instanceof ChoiceInvoiceBankActivity);
        RecyclerView bankRows = waitForRows(banks, R.id.list, ((RecyclerView) banks.findViewById(R.id.list)).getAdapter().getItemCount());
        String bankName = text(row(bankRows, 0), R.id.bank_name);
        row(bankRows, 0).performClick();
        int bankCode = shadowOf(banks).getResultIntent().getIntExtra("key_bank_code", -1);
        result(add, banks);
        assertEquals(bankName, text(add, R.id.bank_card_type));

        add.addAccount(null);
        BackendStandIn.Request r = request("api/user/wallet/account/add.json");
        assertEquals("1", r.fields.get("accountType"));
        // A bank card is sent as accountType 1. Its content is a JSON of name, cardNo and
        // cardType, with the bank code written as a string.
        assertEquals("{\"name\":\"张三\",\"cardNo\":\"6222020000000000\",\"cardType\":\"" + bankCode + "\"}", r.fields.get("content"));
        waitForToast("添加账号成功");
        assertTrue(add.isFinishing());
        // The account list hears of the new account and reads the list again.
        waitForRequests("api/user/wallet/account/list.json", 2);
    }

    @Test
    public void addCorporateAccountUploadsTheLicence() {
        consumer();
        // The upload token is registered before the add screen uploads the licence.
        uploadToken();
        AddOutAccountActivity add = (AddOutAccountActivity) start(new Intent(app(), AddOutAccountActivity.class));
        // The account type popup switches the form: the 支付宝 item shows layout_alipay, and an empty
        // account there is refused.
        add.onAccountTypeClick(add.findViewById(R.id.account_type_label));
        choosePopupItem("支付宝");
        assertEquals(View.VISIBLE, visibility(add, R.id.layout_alipay));
        add.addAccount(null);
        assertEquals("请输入支付宝账户", toast());

        add.onAccountTypeClick(add.findViewById(R.id.account_type_label));
        // The 对公账号 item shows public_account_layout, and its account is sent as accountType 3.
        choosePopupItem("对公账号");
        assertEquals(View.VISIBLE, visibility(add, R.id.public_account_layout));
        type(add, R.id.company_name, "某某公司");
        type(add, R.id.card_number, "1234567890");
        click(add, R.id.card_type);
        Activity banks = nextForResult(add);
        RecyclerView bankRows = waitForRows(banks, R.id.list, ((RecyclerView) banks.findViewById(R.id.list)).getAdapter().getItemCount());
        String bankName = text(row(bankRows, 1), R.id.bank_name);
        // Here cardType carries the bank's shown name, not a code as it does for a bank card.
        row(bankRows, 1).performClick();
        result(add, banks);
        assertEquals(bankName, text(add, R.id.card_type));
        add.addAccount(null);
        // With every field filled except the licence, the add stops at a toast.
        assertEquals("请选择开户许可证", toast());

        grantPictures();
        click(add, R.id.add_image);
        String licence = picture("licence.png", 0xff336699);
        // The picker hands back the 8×8 picture written to the cache dir; permissions are granted
        // first so the picker can start.
        picked(add, licence);
        add.addAccount(null);
        BackendStandIn.Request r = request("api/user/wallet/account/add.json");
        assertEquals("3", r.fields.get("accountType"));
        String content = r.fields.get("content");
        // The upload key is read from content as the text after the 32-character image host
        // prefix, up to the last quote. It is then checked against the upload host's body for the
        // picture's bytes.
        String key = content.substring(content.indexOf("http://images.media-cdn.example/") + 32, content.lastIndexOf('"'));
        assertTrue(content, uploaded(key, licence));
        assertTrue(content.startsWith("{\"name\":\"某某公司\",\"cardNo\":\"1234567890\",\"cardType\":\"" + bankName + "\",\"license\":"));
        waitForToast("添加账号成功");
    }
}
