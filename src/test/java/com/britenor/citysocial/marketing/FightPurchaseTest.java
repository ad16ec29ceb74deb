/*
 * Drives the group-buy screens opened from the marketing screen: the searchable list, adding with
 * a target cap, resubmitting a refused entry, taking one off sale, editing its memo and filling
 * the rules table. row(auditStatus, status) builds the single entry the list answer holds, and
 * those two fields decide which row icon each test taps. Each step is checked through the requests
 * sent and the toast or text shown.
 */
package com.britenor.citysocial.marketing;

import android.app.Activity;
import android.widget.ListView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.marketing.AddFightPurchaseActivity;
import com.britenor.citysocial.activity.business.main.marketing.EditFightPurchaseActivity;
import com.britenor.citysocial.activity.business.main.marketing.FightPurchaseActivity;
import com.britenor.citysocial.activity.business.main.marketing.FightPurchaseExplainActivity;
import com.britenor.citysocial.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 全民拼购: the list, adding, resubmitting, taking off sale, the memo, the rules. */
@RunWith(RobolectricTestRunner.class)
public class FightPurchaseTest extends MarketingTest {
    private static final String LIST = "api/seller/market/goList.json";
    private static final String UPDATE = "api/seller/market/goUpdate.json";

    /**
     * Entry id 12 for item 40 at price 25, with 3 joined of a target of 10 and a memo. Only the
     * two statuses vary.
     */
    private static String row(int auditStatus, int status) {
        return "{\"id\":12,\"itemId\":40,\"name\":\"大米\",\"price\":25,\"joined\":3,\"target\":10,\"auditStatus\":"
                + auditStatus + ",\"status\":" + status + ",\"createDate\":1700000000000,\"memo\":\"五常米\"}";
    }

    /**
     * Opens the group-buy list from ll_purchase on the marketing screen.
     */
    private static Activity openFightPurchase() {
        return open(openMarketing(), R.id.ll_purchase);
    }

    @Test
    public void fightPurchaseListSearchesByName() {
        backend.answer(LIST, page(row(1, 1)));
        Activity fight = openFightPurchase();
        assertTrue(fight instanceof FightPurchaseActivity);
        // The first load sends no filter_name key at all.
        assertFalse(request(LIST).fields.containsKey("filter_name"));
        ListView list = rows(fight, R.id.lv_fight_purchase, 1);
        assertEquals("商品名称:  大米", text(row(list, 0), R.id.tv_name));
        // Joined and target render as 3份/10份.
        assertEquals("3份/10份", text(row(list, 0), R.id.tv_count));
        type(fight, R.id.et_name, "大米");
        click(fight, R.id.tv_search);
        // After the search, the second LIST call carries the typed name.
        assertEquals("大米", request(LIST, 2).fields.get("filter_name"));
    }

    @Test
    public void addFightPurchaseChecksTheCapAndSends() {
        // The product chooser lists one SKU, id 41 of item 40, at price 25.
        backend.answer("api/seller/market/productList.json",
                page("{\"id\":41,\"itemId\":40,\"title\":\"大米\",\"specInfo\":\"5kg\",\"price\":25}"));
        Activity fight = openFightPurchase();
        request(LIST);
        Activity add = open(fight, R.id.iv_add);
        assertTrue(add instanceof AddFightPurchaseActivity);
        // A count without a chosen good is reported as incomplete.
        type(add, R.id.et_count, "20");
        click(add, R.id.tv_confirm);
        assertEquals("请完善信息", toast());

        Activity chose = open(add, R.id.ll_chose_good);
        tapRow(rows(chose, R.id.lv_chose_good, 1), 0);
        assertEquals("大米", text(add, R.id.tv_good));
        // The cap is 110% of the price: 25 × 1.1 = 27.5, so 28 is refused and 27 is sent.
        type(add, R.id.et_count, "28");
        click(add, R.id.tv_confirm);
        assertEquals("不能大于该商品价格的110%", toast());
        type(add, R.id.et_count, "27");
        click(add, R.id.tv_confirm);
        BackendStandIn.Request sent = request("api/seller/market/goAdd.json");
        // The add form sends the SKU's own id, 41, as skuId.
        assertEquals("41", sent.fields.get("skuId"));
        assertEquals("27", sent.fields.get("target"));
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", toast());
        request(LIST, 2);
    }

    @Test
    public void refusedFightPurchaseIsResubmitted() {
        // auditStatus 0 with status 0 shows the reverify icon.
        backend.answer(LIST, page(row(0, 0)));
        Activity fight = openFightPurchase();
        ListView list = rows(fight, R.id.lv_fight_purchase, 1);
        tapIn(row(list, 0), R.id.iv_reverify);
        Activity again = next(fight);
        assertEquals("大米", text(again, R.id.tv_good));
        // The count field starts at the row's target, 10.
        assertEquals("10", text(again, R.id.et_count));
        type(again, R.id.et_count, "12");
        click(again, R.id.tv_confirm);
        // The update sends the row's itemId 40 as skuId, the new target and auditStatus 0.
        BackendStandIn.Request sent = request(UPDATE);
        assertEquals("12", sent.fields.get("id"));
        assertEquals("40", sent.fields.get("skuId"));
        assertEquals("12", sent.fields.get("target"));
        assertEquals("0", sent.fields.get("auditStatus"));
        waitFor(() -> again.isFinishing());
        request(LIST, 2);
    }

    @Test
    public void runningFightPurchaseIsTakenOffSale() {
        // auditStatus 1 with status 1 shows the off-sale icon.
        backend.answer(LIST, page(row(1, 1)));
        Activity fight = openFightPurchase();
        ListView list = rows(fight, R.id.lv_fight_purchase, 1);
        tapIn(row(list, 0), R.id.iv_offsale);
        tapDialog(R.id.btn_pos);
        // After the confirm, goDown gets the id, and then the list reloads and the toast shows.
        assertEquals("12", request("api/seller/market/goDown.json").fields.get("id"));
        request(LIST, 2);
        assertEquals("操作成功", toast());
    }

    @Test
    public void fightPurchaseMemoIsEdited() {
        // Status 2 is the state whose row is used for the memo edit.
        backend.answer(LIST, page(row(1, 2)));
        Activity fight = openFightPurchase();
        ListView list = rows(fight, R.id.lv_fight_purchase, 1);
        // The adapter keeps iv_edit hidden; its listener is still the way to the edit screen.
        tapIn(row(list, 0), R.id.iv_edit);
        Activity edit = next(fight);
        assertTrue(edit instanceof EditFightPurchaseActivity);
        assertEquals("五常米", text(edit, R.id.et_description));
        // Whitespace alone is refused like an empty memo.
        type(edit, R.id.et_description, "  ");
        click(edit, R.id.tv_confirm);
        assertEquals("请输入内容", toast());
        type(edit, R.id.et_description, "新米上市");
        click(edit, R.id.tv_confirm);
        BackendStandIn.Request sent = request(UPDATE);
        assertEquals("12", sent.fields.get("id"));
        assertEquals("新米上市", sent.fields.get("memo"));
        // The memo update sends no target field.
        assertNull(sent.fields.get("target"));
        waitFor(() -> edit.isFinishing());
        request(LIST, 2);
    }

    @Test
    public void fightPurchaseRulesFillTheTable() {
        // Builds level1 to level5, each with deposit i*100, total T{i}, single S{i} and maxCount
        // i*10, so level 5 gives T5 and 50.
        StringBuilder levels = new StringBuilder("{");
        for (int i = 1; i <= 5; i++) {
            levels.append(i == 1 ? "" : ",").append("\"level").append(i).append("\":{\"deposit\":\"").append(i * 100)
                    .append("\",\"totalMaxAmount\":\"T").append(i).append("\",\"singleMaxAmount\":\"S").append(i)
                    .append("\",\"maxCount\":\"").append(i * 10).append("\"}");
        }
        backend.answer("api/seller/market/goExplain.json", ok(levels.append("}").toString()));
        Activity explain = open(openFightPurchase(), R.id.iv_instruction);
        assertTrue(explain instanceof FightPurchaseExplainActivity);
        // Waits until level 5's total shows T5, the sign that the answer has been applied.
        waitFor(() -> text(explain, R.id.tv_total_activity_money5).equals("T5"));
        // deposit fills tv_order_money and maxCount fills tv_count, each with its level's number.
        assertEquals("100", text(explain, R.id.tv_order_money1));
        assertEquals("50", text(explain, R.id.tv_count5));
        assertEquals("S3", text(explain, R.id.tv_single_activity_money3));
    }
}
