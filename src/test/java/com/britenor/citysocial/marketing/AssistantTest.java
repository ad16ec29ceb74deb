/*
 * Drives the assistant-management screens under Robolectric. It reaches them from the marketing
 * screen that MarketingTest opens and checks each backend request by its path and fields. Each
 * test sets the backend's answers for the list paths before opening the screens. request(path, n)
 * then waits for the n-th call to a path, so a later reload is checked by its count rather than by
 * its content. The static helpers build the shared row JSON and switch or look up the tabs of the
 * manage screen's ViewPager.
 */
package com.britenor.citysocial.marketing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.WebViewBusActivity;
import com.britenor.citysocial.activity.business.main.clerk.ChooseOneClerkActivity;
import com.britenor.citysocial.activity.business.main.marketing.AddAssistantActivity;
import com.britenor.citysocial.activity.business.main.marketing.AssistantManageActivity;
import com.britenor.citysocial.activity.business.main.marketing.AssistantManageVerifyingFragment;
import com.britenor.citysocial.activity.business.main.marketing.AssistantOneLevelDetailActivity;
import com.britenor.citysocial.activity.business.main.marketing.AssistantTwoLevelDetailActivity;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.Des3Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 营业员管理: the four tabs, registering an assistant, approving and rejecting applicants. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest extends MarketingTest {
    /**
     * Paths that several tests answer or count. ASSETS serves both the first-level and the
     * second-level tab, and the level field in the request tells them apart.
     */
    static final String ASSETS = "api/seller/market/assetsList.json";
    static final String APPLY = "api/seller/shopAssetsUser/applyList.json";
    static final String APPROVE = "api/seller/shopAssetsUser/approve.json";
    static final String CLERKS = "api/seller/shopAssetsUser/list.json";
    /**
     * First-level row with parentId 0. Its userAccount and iM are what the chat intent carries in
     * the first test.
     */
    static final String ONE = "{\"id\":3,\"parentId\":0,\"userAccount\":\"A1003\",\"nickname\":\"张三\",\"password\":\"abc123\","
            + "\"mobile\":\"13900000003\",\"iM\":\"im-3\"}";
    /**
     * Second-level row whose parentId 3 is ONE's id. Its own id 9 is the id the detail request
     * carries.
     */
    static final String TWO = "{\"id\":9,\"parentId\":3,\"parentName\":\"张三\",\"userAccount\":\"B2009\",\"nickname\":\"李四\","
            + "\"password\":\"pw9999\",\"mobile\":\"13900000009\",\"iM\":\"im-9\"}";

    /**
     * Opens the manage screen through ll_salesman. Tests set their answers before calling this, so
     * the screen's first list request finds them.
     */
    static Activity openAssistants() {
        Activity manage = open(openMarketing(), R.id.ll_salesman);
        assertTrue(manage instanceof AssistantManageActivity);
        return manage;
    }

    /**
     * Pages the ViewPager to a 0-based tab: 1 is the second level and 2 is the 审核中 applicants. The
     * idle call lets the page change and its fragment's load run before the caller looks.
     */
    static void showTab(Activity manage, int tab) {
        ((ViewPager) manage.findViewById(R.id.view_pager)).setCurrentItem(tab);
        idle();
    }

    /** The view of the tab's fragment (the tabs share ids such as et_name). */
    static View tab(Activity manage, Class<? extends Fragment> cls) {
        // Searches the attached fragments instead of the activity's view tree, because
        // findViewById on the activity could return a shared id from another tab. Fragments whose
        // view is not yet created are passed over.
        for (Fragment f : ((FragmentActivity) manage).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        // Reached when no fragment of that class has a view, for instance when its tab was never
        // shown.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Two clerk rows for the chooser. The tests tap position 1, so the id 4 entry is the parentId
     * that a chosen clerk sends.
     */
    static String clerks() {
        return page("{\"id\":3,\"nickname\":\"张三\",\"assetsAccount\":\"A1003\"}", "{\"id\":4,\"nickname\":\"王五\",\"assetsAccount\":\"A1004\"}");
    }

    /**
     * Builds an applicant row. parentId 0 gives a null parentAssetsUser, and approving such a row
     * asks for a clerk. Any other parentId carries a nested parent. For example, applicant(8, 3)
     * gives id 8 and parentId 3. The mobile appends the id, so an id above 9 gives a longer
     * number.
     */
    static String applicant(int id, int parentId) {
        return "{\"id\":" + id + ",\"parentId\":" + parentId + ",\"nickname\":\"申请人" + id + "\",\"mobile\":\"1370000000" + id
                + "\",\"applyTime\":1700000000000,\"parentAssetsUser\":" + (parentId == 0 ? "null" : "{\"nickname\":\"张三\"}") + "}";
    }

    @Test
    public void assistantTabsListBothLevelsAndOpenChatAndDetails() {
        // Answered before opening, so the first tab's level-1 request gets ONE.
        backend.answer(ASSETS, page(ONE));
        Activity manage = openAssistants();
        // The first ASSETS call comes from the first tab on its own and must carry level 1.
        BackendStandIn.Request first = request(ASSETS);
        assertEquals("1", first.fields.get("level"));
        // rows waits until the adapter holds at least one row; row then builds that row's view
        // afresh.
        ListView ones = rows(manage, R.id.lv_one_level, 1);
        assertEquals("名称: 张三", text(row(ones, 0), R.id.tv_name));

        // The chat icon starts ChatActivity with the row's userAccount as nickName and its iM as
        // the user id. start then launches that intent to check the chat screen opens with those
        // extras.
        tapIn(row(ones, 0), R.id.iv_news);
        Intent chat = started(manage);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("A1003", chat.getStringExtra("nickName"));
        assertEquals("im-3", chat.getStringExtra(ChatActivity.KEY_USER_ID));
        assertNotNull(start(chat));

        // The answer is swapped before the second tab is shown, so that tab's call, the second to
        // ASSETS, returns TWO.
        backend.answer(ASSETS, page(TWO));
        showTab(manage, 1);
        // Both tabs share one path, so the second tab's load is call 2 overall, and it must carry
        // level 2.
        BackendStandIn.Request second = request(ASSETS, 2);
        assertEquals("2", second.fields.get("level"));
        ListView twos = rows(manage, R.id.lv_two_level, 1);
        assertEquals("工号: B2009", text(row(twos, 0), R.id.tv_number));
        // The eye icon on a second-level row opens the second-level detail, which asks
        // assetsDetails for the row's id 9.
        tapIn(row(twos, 0), R.id.iv_see);
        assertTrue(next(manage) instanceof AssistantTwoLevelDetailActivity);
        assertEquals("9", request("api/seller/market/assetsDetails.json").fields.get("id"));

        // The first tab's list is still held, so its row is rebuilt from the adapter. Its eye icon
        // opens the first-level detail, whose request is the second to assetsDetails and carries
        // id 3.
        tapIn(row(ones, 0), R.id.iv_see);
        assertTrue(next(manage) instanceof AssistantOneLevelDetailActivity);
        assertEquals("3", request("api/seller/market/assetsDetails.json", 2).fields.get("id"));
    }

    @Test
    public void registeringAnInStoreAssistantSendsCodeAndForm() {
        // The existence check answers 0, which lets the code request go out. The last test answers
        // 1 instead, and nothing is sent.
        backend.answer(ASSETS, page(ONE));
        backend.answer("api/seller/shopAssetsUser/addLevelOneJudge.json", ok("0"));
        Activity manage = openAssistants();
        // Waits for the first list load, so the reload after registering can be checked as call 2.
        request(ASSETS);
        Activity add = open(manage, R.id.iv_add);
        assertTrue(add instanceof AddAssistantActivity);
        // The form starts on the in-store (first) level.
        assertEquals("店内营业员", text(add, R.id.tv_chose_level));
        type(add, R.id.clerk_name_et, "赵六");
        type(add, R.id.phone_et, "13912345678");
        // Typing the phone alone sends the existence check, with the phone as value, before any
        // button is pressed.
        assertEquals("13912345678", request("api/seller/shopAssetsUser/addLevelOneJudge.json").fields.get("value"));
        click(add, R.id.btn_getcode);
        // The code request carries the phone, type 6 and a signature equal to Des3Util.encode of
        // the phone. encode declares a checked exception, which is rethrown as an assertion
        // failure.
        BackendStandIn.Request sms = request("api/common/newMsg.json");
        assertEquals("13912345678", sms.fields.get("mobile"));
        assertEquals("6", sms.fields.get("type"));
        try {
            assertEquals(Des3Util.encode("13912345678"), sms.fields.get("signature"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        type(add, R.id.psw_et, "abc12345");
        type(add, R.id.percentage_et, "20");
        type(add, R.id.discout_et, "500");
        type(add, R.id.tv_getcode, "123456");
        // iv_choose ticks the agreement; without it the form is refused, as the field-check test
        // shows.
        click(add, R.id.iv_choose);
        // The agreement link starts the web screen, whose url ends in article 9.
        click(add, R.id.protocol_tv);
        Intent protocol = started(add);
        assertEquals(WebViewBusActivity.class.getName(), protocol.getComponent().getClassName());
        assertTrue(protocol.getStringExtra("url").endsWith("api/view/article/9.jhtml"));
        assertNotNull(start(protocol));
        clickText(add, "确定");
        // 确定 has no id, so clickText finds it by its text. The form sends percentage and discount
        // as doubles: 20 becomes "20.0" and 500 becomes "500.0".
        BackendStandIn.Request sent = request("api/seller/shopAssetsUser/addLevelOne.json");
        assertEquals("赵六", sent.fields.get("nickname"));
        assertEquals("13912345678", sent.fields.get("userAccount"));
        assertEquals("abc12345", sent.fields.get("password"));
        assertEquals("20.0", sent.fields.get("secondCommissionPercent"));
        assertEquals("500.0", sent.fields.get("discountMax"));
        assertEquals("123456", sent.fields.get("vcode"));
        // On success the screen finishes and shows its toast, and the manage list reloads as the
        // second ASSETS call.
        waitFor(() -> add.isFinishing());
        assertEquals("注册成功", toast());
        request(ASSETS, 2);
    }

    @Test
    public void registeringAnAssistantUnderAClerkApprovesNoApplicant() {
        // A single applicant without a parent waits on the verifying tab. The test shows that
        // registering a second-level assistant does not approve it.
        backend.answer(APPLY, page(applicant(7, 0)));
        backend.answer(CLERKS, clerks());
        Activity manage = openAssistants();
        showTab(manage, 2);
        // Waits for the applicant row, so the tab has loaded before the add screen opens.
        rows((ListView) tab(manage, AssistantManageVerifyingFragment.class).findViewById(R.id.lv_assistant_verify), 1);

        Activity add = open(manage, R.id.iv_add);
        // Picking tv_two_level in the level dialog switches the form to the second level, whose
        // label reads 营业员工号.
        click(add, R.id.ll_chose_level);
        tapDialog(R.id.tv_two_level);
        assertEquals("营业员工号", text(add, R.id.tv_chose_level));
        // rl_two_level starts the clerk chooser for a result. The test launches that intent itself
        // and taps row 1, the id 4 clerk. giveResult then hands the chooser's result back to the
        // add screen.
        click(add, R.id.rl_two_level);
        Intent choose = started(add);
        Activity chooser = start(choose);
        assertTrue(chooser instanceof ChooseOneClerkActivity);
        tapRow(rows(chooser, R.id.lv_choose_one, 2), 1);
        giveResult(add, choose, chooser);
        assertEquals("王五", text(add, R.id.tv_belong_one_level_name));
        type(add, R.id.clerk_name_et, "钱七");
        type(add, R.id.phone_et, "13912345670");
        type(add, R.id.psw_et, "qq123456");
        type(add, R.id.tv_getcode, "654321");
        click(add, R.id.iv_choose);
        clickText(add, "确定");
        BackendStandIn.Request sent = request("api/seller/shopAssetsUser/addLevelTwo.json");
        // parentId is the chosen clerk's id, 4.
        assertEquals("4", sent.fields.get("parentId"));
        assertEquals("钱七", sent.fields.get("nickname"));
        waitFor(() -> add.isFinishing());
        // The parent picked for the new assistant is no answer to the 审核中 tab's applicants.
        assertEquals(0, count(APPROVE));
    }

    @Test
    public void addAssistantChecksEachFieldInTurn() {
        // The existence check answers 0, so the phone passes while each other rule is tripped in
        // the order the screen checks them.
        backend.answer("api/seller/shopAssetsUser/addLevelOneJudge.json", ok("0"));
        Activity add = open(openAssistants(), R.id.iv_add);
        // With nothing typed, the name rule fires first.
        clickText(add, "确定");
        assertEquals("请输入姓名", toast());
        type(add, R.id.clerk_name_et, "赵六");
        // A seven-digit phone fails the phone rule.
        type(add, R.id.phone_et, "1391234");
        clickText(add, "确定");
        assertEquals("请输入正确的手机号码", toast());
        type(add, R.id.phone_et, "13912345679");
        // Waits for the existence check that the valid phone sends before going on.
        request("api/seller/shopAssetsUser/addLevelOneJudge.json");
        // Three characters with # fail the rule of 6 to 16 characters and no special characters.
        type(add, R.id.psw_et, "ab#");
        clickText(add, "确定");
        assertEquals("密码限定6到16位，不能包含特殊字符", toast());
        type(add, R.id.psw_et, "abc12345");
        // 100.5 is refused, while 100 passes on to the discount rule.
        type(add, R.id.percentage_et, "100.5");
        clickText(add, "确定");
        assertEquals("输入的提成比例须小于100%", toast());
        type(add, R.id.percentage_et, "100");
        clickText(add, "确定");
        assertEquals("请输入折扣限额", toast());
        type(add, R.id.discout_et, "300");
        // A five-digit code fails the format rule; six digits pass to the agreement rule.
        type(add, R.id.tv_getcode, "12345");
        clickText(add, "确定");
        assertEquals("验证码格式错误", toast());
        type(add, R.id.tv_getcode, "123456");
        clickText(add, "确定");
        assertEquals("请勾选协议", toast());
        // On the second level with the agreement ticked, the only gap left is the first-level
        // parent.
        click(add, R.id.ll_chose_level);
        tapDialog(R.id.tv_two_level);
        click(add, R.id.iv_choose);
        clickText(add, "确定");
        assertEquals("请选择所属店内营业员", toast());

        // The check now answers 1 for the new phone. The toast is waited for because the check
        // goes out while the phone is typed.
        backend.answer("api/seller/shopAssetsUser/addLevelOneJudge.json", ok("1"));
        type(add, R.id.phone_et, "13912345678");
        waitFor(() -> "该用户已存在".equals(toast()));
        // With the user existing, neither the code button nor 确定 sends anything: no SMS and no add
        // request of either level.
        click(add, R.id.btn_getcode);
        clickText(add, "确定");
        assertEquals("该用户已存在", toast());
        assertEquals(0, count("api/common/newMsg.json"));
        assertEquals(0, count("api/seller/shopAssetsUser/addLevelOne.json") + count("api/seller/shopAssetsUser/addLevelTwo.json"));
    }

    @Test
    public void applicantsAreApprovedWithTheirClerkOrRejected() {
        // Two applicants: id 7 without a parent and id 8 under parent 3.
        backend.answer(APPLY, page(applicant(7, 0), applicant(8, 3)));
        backend.answer(CLERKS, clerks());
        Activity manage = openAssistants();
        showTab(manage, 2);
        View verifying = tab(manage, AssistantManageVerifyingFragment.class);
        ListView list = rows((ListView) verifying.findViewById(R.id.lv_assistant_verify), 2);
        assertEquals("申请人8", text(row(list, 1), R.id.tv_apply_name));

        // Approving the applicant that has a parent sends its own parentId 3 right after the
        // confirm. The list then reloads as the second APPLY call.
        tapIn(row(list, 1), R.id.iv_pass);
        tapDialog(R.id.btn_pos);
        BackendStandIn.Request approved = request(APPROVE);
        assertEquals("8", approved.fields.get("id"));
        assertEquals("3", approved.fields.get("parentId"));
        request(APPLY, 2);

        // The list is read again after the reload. Row 0 has no parent, so confirming opens the
        // clerk chooser, and picking clerk row 1 approves with parentId 4.
        list = rows((ListView) verifying.findViewById(R.id.lv_assistant_verify), 2);
        tapIn(row(list, 0), R.id.iv_pass);
        tapDialog(R.id.btn_pos);
        Activity chooser = next(manage);
        assertTrue(chooser instanceof ChooseOneClerkActivity);
        tapRow(rows(chooser, R.id.lv_choose_one, 2), 1);
        approved = request(APPROVE, 2);
        assertEquals("7", approved.fields.get("id"));
        assertEquals("4", approved.fields.get("parentId"));
        request(APPLY, 3);

        list = rows((ListView) verifying.findViewById(R.id.lv_assistant_verify), 2);
        // Rejecting row 1 sends only the applicant id, then the list reloads.
        tapIn(row(list, 1), R.id.iv_refuse);
        tapDialog(R.id.btn_pos);
        assertEquals("8", request("api/seller/shopAssetsUser/reject.json").fields.get("id"));
        request(APPLY, 4);

        ((android.widget.EditText) verifying.findViewById(R.id.et_name)).setText("张三");
        // The search reads this fragment's own et_name and sends it as filter_parentName on the
        // fifth APPLY call.
        verifying.findViewById(R.id.tv_search).performClick();
        assertEquals("张三", request(APPLY, 5).fields.get("filter_parentName"));
    }
}
