/*
 * Covers the business-side detail screens for a level-one (in-store) assistant and a level-two
 * (numbered) assistant. It reuses the list fixtures and openAssistants from AssistantTest and
 * answers the detail, update, delete and commission endpoints with the constants below. Each test
 * opens a detail from the management list, then drives edit, add, commission, move or delete
 * screens and checks the recorded request fields and the reloads that follow. The order of backend
 * answers matters, because the list endpoint serves both levels.
 */
package com.britenor.citysocial.marketing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.marketing.AddTwoLevelAssistantActivity;
import com.britenor.citysocial.activity.business.main.marketing.AssistantOneLevelDetailActivity;
import com.britenor.citysocial.activity.business.main.marketing.AssistantOneLevelEditActivity;
import com.britenor.citysocial.activity.business.main.marketing.AssistantPercentageDetailActivity;
import com.britenor.citysocial.activity.business.main.marketing.AssistantTwoLevelDetailActivity;
import com.britenor.citysocial.activity.business.main.marketing.AssistantTwoLevelEditActivity;
import com.britenor.citysocial.activity.business.main.marketing.SwitchTwoLevelAssistantActivity;
import com.britenor.citysocial.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.britenor.citysocial.marketing.AssistantTest.ASSETS;
import static com.britenor.citysocial.marketing.AssistantTest.ONE;
import static com.britenor.citysocial.marketing.AssistantTest.TWO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The detail screens of an in-store assistant (level 1) and of a numbered assistant (level 2). */
@RunWith(RobolectricTestRunner.class)
public class AssistantDetailTest extends MarketingTest {
    private static final String DETAILS = "api/seller/market/assetsDetails.json";
    private static final String UPDATE = "api/seller/market/assetsOneUpdate.json";
    private static final String DELETE = "api/seller/market/assetsOneDelete.json";
    private static final String COMMISSION = "api/seller/market/commissionDetail.json";
    /**
     * Id 3 with parentId 0 is the in-store assistant. secondCommissionPercent 0.25 is shown as
     * 25.0% and discountQouta 200 as ￥ 200. The keys are matched as written.
     */
    private static final String DETAIL_ONE = "{\"id\":3,\"parentId\":0,\"userAccount\":\"A1003\",\"nickname\":\"张三\",\"password\":\"abc123\","
            + "\"mobile\":\"13900000003\",\"totalPrice\":100,\"canPrice\":50,\"discountMax\":500,\"discountQouta\":200,"
            + "\"secondCommissionPercent\":0.25}";
    /**
     * parentId 3 ties this numbered assistant to 张三 above, whose name is shown as its
     * oneLevelName.
     */
    private static final String DETAIL_TWO = "{\"id\":9,\"parentId\":3,\"oneLevelName\":\"张三\",\"userAccount\":\"B2009\",\"nickname\":\"李四\","
            + "\"password\":\"pw9999\",\"mobile\":\"13900000009\",\"totalPrice\":20,\"canPrice\":8}";

    /** 营销管理 → 营业员管理 → the in-store assistant's 查看, with the numbered assistants under it. */
    private static Activity openOneLevelDetail() {
        // The management list first gets the level-one page. The answer is switched to the
        // level-two page before the tap, so the detail's own list of numbered assistants is filled
        // from TWO.
        backend.answer(ASSETS, page(ONE));
        backend.answer(DETAILS, ok(DETAIL_ONE));
        Activity manage = AssistantTest.openAssistants();
        ListView ones = rows(manage, R.id.lv_one_level, 1);
        backend.answer(ASSETS, page(TWO));
        tapIn(row(ones, 0), R.id.iv_see);
        Activity detail = next(manage);
        assertTrue(detail instanceof AssistantOneLevelDetailActivity);
        waitFor(() -> text(detail, R.id.tv_name).equals("张三"));
        return detail;
    }

    @Test
    public void inStoreAssistantIsEditedAndDeleted() {
        Activity detail = openOneLevelDetail();
        assertEquals("25.0%", text(detail, R.id.tv_percentage_money));
        assertEquals("￥ 200", text(detail, R.id.tv_able_discount_money));
        BackendStandIn.Request list = request(ASSETS, 2);
        // The detail lists numbered assistants by asking for level 2 under parent 3.
        assertEquals("2", list.fields.get("level"));
        assertEquals("3", list.fields.get("parentId"));

        Activity edit = open(detail, R.id.tv_edit);
        assertTrue(edit instanceof AssistantOneLevelEditActivity);
        assertEquals("25.0", text(edit, R.id.et_percentage_money));
        // Checks run in order: an empty name is reported first, then a percentage above 100.
        type(edit, R.id.et_name, "");
        click(edit, R.id.tv_confirm);
        assertEquals("请填写完整信息", toast());
        type(edit, R.id.et_name, "张三丰");
        type(edit, R.id.et_percentage_money, "120");
        click(edit, R.id.tv_confirm);
        assertEquals("输入的提成比例须低于或等于100%", toast());
        type(edit, R.id.et_percentage_money, "30");
        type(edit, R.id.et_discount_money, "800");
        click(edit, R.id.tv_confirm);
        BackendStandIn.Request sent = request(UPDATE);
        assertEquals("3", sent.fields.get("id"));
        assertEquals("A1003", sent.fields.get("userAccount"));
        assertEquals("张三丰", sent.fields.get("nickname"));
        // The percentage typed as 30 is sent as a fraction, 0.3.
        assertEquals("0.3", sent.fields.get("secondCommissionPercent"));
        assertEquals("800", sent.fields.get("discountMax"));
        waitFor(() -> edit.isFinishing());
        assertEquals("编辑成功", toast());
        // A second detail request is the reload after a successful edit.
        request(DETAILS, 2);

        click(detail, R.id.tv_delete);
        tapDialog(R.id.btn_pos);
        // Delete sends the id in the ids field. The detail then closes and the level-one list
        // reloads.
        assertEquals("3", request(DELETE).fields.get("ids"));
        waitFor(() -> detail.isFinishing());
        BackendStandIn.Request reload = request(ASSETS, 3);
        assertEquals("1", reload.fields.get("level"));
    }

    @Test
    public void inStoreAssistantGetsANumberedAssistantAndShowsCommission() {
        backend.answer("api/seller/shopAssetsUser/addLevelOneJudge.json", ok("0"));
        // payType 2 is shown as 微信支付, and twoAssetsPrice 4.4 as ￥4.4.
        backend.answer(COMMISSION, page("{\"bn\":\"NO20231115\",\"createdTime\":1700000000000,\"totalFee\":88,\"adjustFee\":0,"
                + "\"payment\":88,\"twoAssetsPrice\":4.4,\"payType\":2}"));
        Activity detail = openOneLevelDetail();
        request(ASSETS, 2);

        Activity add = open(detail, R.id.rl_add_two_level);
        assertTrue(add instanceof AddTwoLevelAssistantActivity);
        assertEquals("张三", text(add, R.id.tv_belong_one_level_name));
        type(add, R.id.clerk_name_et, "孙八");
        type(add, R.id.phone_et, "13700000088");
        type(add, R.id.psw_et, "sun12345");
        // The tv_getcode field takes the verification code. Five digits fail the format check, six
        // digits pass, and the agreement tick is then the last check.
        type(add, R.id.tv_getcode, "12345");
        clickText(add, "确定");
        assertEquals("验证码格式错误", toast());
        type(add, R.id.tv_getcode, "123456");
        clickText(add, "确定");
        assertEquals("请勾选协议", toast());
        click(add, R.id.iv_choose);
        clickText(add, "确定");
        BackendStandIn.Request sent = request("api/seller/shopAssetsUser/addLevelTwo.json");
        assertEquals("3", sent.fields.get("parentId"));
        // The typed phone number is sent as the new assistant's userAccount, under parent 3.
        assertEquals("13700000088", sent.fields.get("userAccount"));
        waitFor(() -> add.isFinishing());
        assertEquals("注册成功", toast());
        request(ASSETS, 3);

        Activity commission = open(detail, R.id.tv_percentage_detail);
        assertTrue(commission instanceof AssistantPercentageDetailActivity);
        assertEquals("张三", text(commission, R.id.tv_title));
        assertEquals("3", request(COMMISSION).fields.get("id"));
        ListView rows = rows(commission, R.id.lv_assistant_percentage, 1);
        assertEquals("NO20231115", text(row(rows, 0), R.id.tv_order_number));
        assertEquals("微信支付", text(row(rows, 0), R.id.tv_pay_way));
        assertEquals("￥4.4", text(row(rows, 0), R.id.tv_percentage_price));
    }

    @Test
    public void numberedAssistantIsEditedAndDeletedByItsNumericIds() {
        // These pin the numeric values of the ids clicked by number below. If resource ids are
        // renumbered, the test fails here first.
        assertEquals(2131624192, R.id.tv_delete);
        assertEquals(2131624193, R.id.tv_edit);
        assertEquals(2131624194, R.id.tv_percentage_detail);
        assertEquals(2131624207, R.id.tv_confirm);
        backend.answer(ASSETS, page(TWO));
        backend.answer(DETAILS, ok(DETAIL_TWO));
        Activity manage = AssistantTest.openAssistants();
        ((ViewPager) manage.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        ListView twos = rows(manage, R.id.lv_two_level, 1);
        tapIn(row(twos, 0), R.id.iv_see);
        Activity detail = next(manage);
        assertTrue(detail instanceof AssistantTwoLevelDetailActivity);
        waitFor(() -> text(detail, R.id.tv_one_level_name).equals("张三"));

        Activity edit = open(detail, 2131624193);
        assertTrue(edit instanceof AssistantTwoLevelEditActivity);
        assertEquals("B2009", text(edit, R.id.tv_number));
        type(edit, R.id.et_phone, "");
        click(edit, 2131624207);
        assertEquals("请填写完整信息", toast());
        type(edit, R.id.et_phone, "13900000010");
        click(edit, 2131624207);
        BackendStandIn.Request sent = request(UPDATE);
        assertEquals("9", sent.fields.get("id"));
        assertEquals("3", sent.fields.get("parentId"));
        assertEquals("13900000010", sent.fields.get("mobile"));
        // An update of a numbered assistant sends its parentId and omits the commission
        // percentage.
        assertFalse(sent.fields.containsKey("secondCommissionPercent"));
        waitFor(() -> edit.isFinishing());
        request(DETAILS, 2);

        Activity commission = open(detail, 2131624194);
        assertTrue(commission instanceof AssistantPercentageDetailActivity);
        assertEquals("9", request(COMMISSION).fields.get("id"));

        click(detail, 2131624192);
        tapDialog(R.id.btn_pos);
        assertEquals("9", request(DELETE).fields.get("ids"));
        waitFor(() -> detail.isFinishing());
    }

    @Test
    public void numberedAssistantMovesToAnotherClerk() {
        // The clerk list the chooser shows is answered before the detail opens.
        backend.answer(AssistantTest.CLERKS, AssistantTest.clerks());
        Activity detail = openOneLevelDetail();
        ListView twos = rows(detail, R.id.lv_assistant_two_level, 1);
        tapIn(row(twos, 0), R.id.tv_switch_to);
        Activity move = next(detail);
        assertTrue(move instanceof SwitchTwoLevelAssistantActivity);
        click(move, R.id.btn_confirm);
        // Confirming before a clerk is chosen only shows a toast.
        assertEquals("请选择店内营业员", toast());
        click(move, R.id.rl_chose);
        Intent choose = started(move);
        Activity chooser = start(choose);
        // The second clerk row is 王五, whose id 4 is later sent as otherParentId.
        tapRow(rows(chooser, R.id.lv_choose_one, 2), 1);
        giveResult(move, choose, chooser);
        assertEquals("王五", text(move, R.id.tv_one_level_number));
        // A refused move keeps the screen open. The following answer with no object lets it
        // finish.
        backend.answer("api/seller/market/changeOtherAssets.json", refused(10003, "请求参数不正确"));
        click(move, R.id.btn_confirm);
        request("api/seller/market/changeOtherAssets.json");
        waitForToast("请求参数不正确");
        assertFalse(move.isFinishing());
        backend.answer("api/seller/market/changeOtherAssets.json", BackendStandIn.EMPTY_OK);
        click(move, R.id.btn_confirm);
        BackendStandIn.Request sent = request("api/seller/market/changeOtherAssets.json");
        assertEquals("9", sent.fields.get("thisId"));
        assertEquals("4", sent.fields.get("otherParentId"));
        assertTrue(move.isFinishing());

        // The same row is used to delete the numbered assistant from the detail. The list is then
        // requested a fourth time.
        tapIn(row(twos, 0), R.id.tv_delete);
        tapDialog(R.id.btn_pos);
        assertEquals("9", request(DELETE).fields.get("ids"));
        request(ASSETS, 4);
    }
}
