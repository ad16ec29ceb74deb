/*
 * Drives the 提成设置 tab of the assistant management screen under Robolectric. The backend answers
 * each endpoint with JSON pages that are set before the screen opens. Each test reaches the tab
 * through openPercentageTab and then acts on its one row. Each test checks the toasts shown and
 * the form fields posted to each endpoint. The first test walks the add-category form with its two
 * pickers and then deletes the row. The other two tests open the tier editor: one extends the
 * answered tiers, and one trips each validation before anything is posted.
 */
package com.britenor.citysocial.marketing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.marketing.AddAssistantPercentageActivity;
import com.britenor.citysocial.activity.business.main.marketing.AssistantManagePercentageFragment;
import com.britenor.citysocial.activity.business.main.marketing.AssistantPercentageOneLevelTypeActivity;
import com.britenor.citysocial.activity.business.main.marketing.AssistantPercentageTwoLevelTypeActivity;
import com.britenor.citysocial.activity.business.main.marketing.SetAssistantPercentageActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 提成设置: adding and deleting a commission category, and setting its tiers. */
@RunWith(RobolectricTestRunner.class)
public class PercentageTest extends MarketingTest {
    /**
     * LIST holds the tab's categories and is requested again after an add. TIERS is fetched with a
     * row's catId when the tier editor opens. RATIO receives the edited tiers as a JSON array in
     * catCommission.
     */
    private static final String LIST = "api/seller/market/setingList.json";
    private static final String TIERS = "api/seller/market/getsetinglist.json";
    private static final String RATIO = "api/seller/market/setingRatioAdd.json";

    /** 营销管理 → 营业员管理 → the 提成设置 tab; returns the tab's view. */
    private static View openPercentageTab(Activity[] manage) {
        // The managing activity goes back to the caller through the one-element array, because the
        // method returns the tab view. Tab index 3 is the 提成设置 tab.
        manage[0] = AssistantTest.openAssistants();
        AssistantTest.showTab(manage[0], 3);
        request(LIST);
        return AssistantTest.tab(manage[0], AssistantManagePercentageFragment.class);
    }

    @Test
    public void commissionCategoryIsChosenAddedAndDeleted() {
        backend.answer(LIST, page("{\"id\":15,\"catId\":1501,\"catName\":\"生鲜\"}"));
        backend.answer("api/seller/market/setingParentClassfiy.json", page("{\"id\":10,\"catName\":\"食品\"}", "{\"id\":20,\"catName\":\"日用\"}"));
        backend.answer("api/seller/market/setingClassfiy.json", page("{\"id\":1502,\"catName\":\"零食\"}"));
        Activity[] manage = new Activity[1];
        View tab = openPercentageTab(manage);
        ListView list = rows((ListView) tab.findViewById(R.id.lv_assistant_percentage), 1);
        assertEquals("生鲜", text(row(list, 0), R.id.tv_name));

        tab.findViewById(R.id.tv_add).performClick();
        idle();
        Activity add = next(manage[0]);
        assertTrue(add instanceof AddAssistantPercentageActivity);
        // With nothing chosen, confirm stops at 请选择小类. Opening the subcategory picker before a
        // category is chosen is refused with 请选择大类.
        click(add, R.id.btn_confirm);
        assertEquals("请选择小类", toast());
        click(add, R.id.rl_chose_two_level_type);
        assertEquals("请选择大类", toast());

        // The category picker runs for a result: the started intent is captured, the picker is
        // launched from it, and its result is handed back to the form. Row 0 is 食品, whose id is
        // 10.
        click(add, R.id.rl_chose_one_level_type);
        Intent one = started(add);
        Activity oneType = start(one);
        assertTrue(oneType instanceof AssistantPercentageOneLevelTypeActivity);
        tapRow(rows(oneType, R.id.list, 2), 0);
        giveResult(add, one, oneType);
        assertEquals("食品", text(add, R.id.tv_one_level_type));

        click(add, R.id.rl_chose_two_level_type);
        Intent two = started(add);
        Activity twoType = start(two);
        assertTrue(twoType instanceof AssistantPercentageTwoLevelTypeActivity);
        // The subcategory list is fetched with the chosen category's id, 10, as catId.
        assertEquals("10", request("api/seller/market/setingClassfiy.json").fields.get("catId"));
        tapRow(rows(twoType, R.id.list, 1), 0);
        giveResult(add, two, twoType);
        assertEquals("零食", text(add, R.id.tv_two_level_type));
        click(add, R.id.btn_confirm);
        // Confirm posts the subcategory's id 1502, not the category's 10. The form then closes
        // with 添加成功, and the tab fetches its list a second time.
        assertEquals("1502", request("api/seller/market/setingAdd.json").fields.get("catId"));
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", toast());
        request(LIST, 2);

        list = rows((ListView) tab.findViewById(R.id.lv_assistant_percentage), 1);
        // The delete is confirmed through a dialog and sends the row's id 15, not its catId 1501,
        // as ids. The test then waits for the tab's list to empty.
        tapIn(row(list, 0), R.id.tv_delete);
        tapDialog(R.id.btn_pos);
        assertEquals("15", request("api/seller/market/setingDelete.json").fields.get("ids"));
        ListView shown = list;
        waitFor(() -> ((ListView) tab.findViewById(R.id.lv_assistant_percentage)).getAdapter().getCount() == 0);
        assertEquals("删除成功", toast());
    }

    @Test
    public void tiersAreShownExtendedAndSent() {
        backend.answer(LIST, page("{\"id\":15,\"catId\":1501,\"catName\":\"生鲜\"}"));
        backend.answer(TIERS, page("{\"minMoney\":0,\"maxMoney\":100,\"oneCommissionPercent\":0.05,\"secondCommissionPercent\":0.02}",
                "{\"minMoney\":101,\"maxMoney\":500,\"oneCommissionPercent\":0.08,\"secondCommissionPercent\":0.03}"));
        Activity[] manage = new Activity[1];
        View tab = openPercentageTab(manage);
        ListView list = rows((ListView) tab.findViewById(R.id.lv_assistant_percentage), 1);
        tapIn(row(list, 0), R.id.tv_set);
        Activity set = next(manage[0]);
        assertTrue(set instanceof SetAssistantPercentageActivity);
        // The tier editor asks for the tiers with the row's catId 1501, not its id 15.
        assertEquals("1501", request(TIERS).fields.get("catId"));
        // The first tier fills the fixed fields, and each later tier adds a row to
        // ll_add_appoint_layout. So two answered tiers leave one extra row.
        ViewGroup extra = (ViewGroup) set.findViewById(R.id.ll_add_appoint_layout);
        waitFor(() -> extra.getChildCount() == 1);
        // The fixed fields are formatted: maxMoney 100 shows as 100.00, and the fraction 0.05
        // shows as the percentage 5.00. The extra row shows its maxMoney 500 as given.
        assertEquals("100.00", text(set, R.id.maximumvalue));
        assertEquals("5.00", text(set, R.id.one_commission));
        assertEquals("500", text(extra.getChildAt(0), R.id.maximumvalue));

        // A new row starts at the previous maximum plus one, 500 + 1 = 501, and that minimum
        // cannot be edited. Confirming while its maximum is empty stops at 请填写最大值.
        click(set, R.id.add_textview);
        View added = extra.getChildAt(1);
        assertEquals("501", text(added, R.id.minimum_value));
        assertFalse(added.findViewById(R.id.minimum_value).isEnabled());
        click(set, R.id.btn_confirm);
        assertEquals("请填写最大值", toast());
        ((android.widget.EditText) added.findViewById(R.id.maximumvalue)).setText("1000");
        ((android.widget.EditText) added.findViewById(R.id.one_commission)).setText("10");
        ((android.widget.EditText) added.findViewById(R.id.two_commission)).setText("4");
        // Confirm now posts all three tiers. The last tier carries 501 to 1000 and the typed
        // percentages 10 and 4.
        click(set, R.id.btn_confirm);

        BackendStandIn.Request sent = request(RATIO);
        assertEquals("1501", sent.fields.get("catId"));
        JsonArray tiers = new JsonParser().parse(sent.fields.get("catCommission")).getAsJsonArray();
        assertEquals(3, tiers.size());
        JsonObject last = tiers.get(2).getAsJsonObject();
        assertEquals(501, last.get("minMoney").getAsInt());
        assertEquals(1000, last.get("maxMoney").getAsInt());
        assertEquals(10, last.get("oneCommissionPercent").getAsInt());
        assertEquals(4, last.get("secondCommissionPercent").getAsInt());
        waitFor(() -> set.isFinishing());
        assertEquals("设置成功", toast());
    }

    @Test
    public void tierChecksStopTheRowsBeforeAnythingIsSent() {
        backend.answer(LIST, page("{\"id\":16,\"catId\":1601,\"catName\":\"酒水\"}"));
        backend.answer(TIERS, page());
        Activity[] manage = new Activity[1];
        View tab = openPercentageTab(manage);
        ListView list = rows((ListView) tab.findViewById(R.id.lv_assistant_percentage), 1);
        tapIn(row(list, 0), R.id.tv_set);
        Activity set = next(manage[0]);
        request(TIERS);
        idle();
        // The checks run in this order: minimum present, maximum above minimum, first percentage,
        // then second percentage. The max/min check also blocks add_img from adding a row.
        click(set, R.id.btn_confirm);
        assertEquals("请填写最小值", toast());
        type(set, R.id.minimum_value, "200");
        type(set, R.id.maximumvalue, "100");
        click(set, R.id.btn_confirm);
        assertEquals("最大值须大于最小值", toast());
        click(set, R.id.add_img);
        assertEquals("最大值须大于最小值", toast());
        type(set, R.id.maximumvalue, "300");
        type(set, R.id.one_commission, "120");
        click(set, R.id.btn_confirm);
        // 120 fails the first percentage check while 100 passes it. The next confirm therefore
        // stops on the empty second percentage, and there 100.01 fails.
        assertEquals("输入店内营业员的提成须低于100%", toast());
        type(set, R.id.one_commission, "100");
        click(set, R.id.btn_confirm);
        assertEquals("请填写营业员的提成（%）", toast());
        type(set, R.id.two_commission, "100.01");
        click(set, R.id.btn_confirm);
        assertEquals("输入营业员工号的提成须低于100%", toast());
        // None of the refused confirms reached RATIO, and the final one sends a single tier with
        // maxMoney 300.
        assertEquals(0, count(RATIO));
        type(set, R.id.two_commission, "3");
        click(set, R.id.btn_confirm);
        JsonArray tiers = new JsonParser().parse(request(RATIO).fields.get("catCommission")).getAsJsonArray();
        assertEquals(1, tiers.size());
        assertEquals(300, tiers.get(0).getAsJsonObject().get("maxMoney").getAsInt());
    }
}
