/*
 * Drives the 秒杀 screens from the marketing page: the filtered list, the add form with its goods
 * picker and dialog pickers, resubmitting a refused activity, putting it on or off sale, deleting
 * it, and the rules page. List rows come from the ROW template. Its two placeholders set
 * verifyStatus and disabled, so each test gets the row state whose buttons it needs. Each test
 * checks the fields posted to the seckill endpoints and the list reloads that follow a change.
 */
package com.britenor.citysocial.marketing;

import android.app.Activity;
import android.widget.ListView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.marketing.AddSecKillActivity;
import com.britenor.citysocial.activity.business.main.marketing.SecKillActivity;
import com.britenor.citysocial.activity.business.main.marketing.SecKillChoseGoodActivity;
import com.britenor.citysocial.activity.business.main.marketing.SecKillExplainActivity;
import com.britenor.citysocial.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 秒杀: the list and its filter, adding, resubmitting, on/off sale, delete, the rules. */
@RunWith(RobolectricTestRunner.class)
public class SecKillTest extends MarketingTest {
    private static final String LIST = "api/seller/market/seckillList.json";
    /**
     * The row has id 5 for item 77 in time slot 2. The two %d placeholders take verifyStatus and
     * then disabled, and reason becomes the refusal text.
     */
    private static final String ROW = "{\"id\":5,\"itemId\":77,\"activityName\":\"午间秒杀\",\"title\":\"苹果\","
            + "\"activityPrice\":9.9,\"price\":19.9,\"salesCount\":2,\"activityQuantity\":50,\"limitQuantity\":1,"
            + "\"startTime\":1700000000000,\"endTime\":1700600000000,\"timeSlot\":2,\"verifyStatus\":%d,\"disabled\":%d,"
            + "\"reason\":\"图片不清楚\"}";

    private static String row(int verifyStatus, int disabled) {
        return String.format(ROW, verifyStatus, disabled);
    }

    private static Activity openSecKill() {
        return open(openMarketing(), R.id.ll_seckill);
    }

    @Test
    public void seckillListFiltersByNameAndStatus() {
        backend.answer(LIST, page(row(1, 0)));
        Activity seckill = openSecKill();
        assertTrue(seckill instanceof SecKillActivity);
        // The first load filters with status 0.
        assertEquals("0", request(LIST).fields.get("status"));
        ListView list = rows(seckill, R.id.lv_seckill, 1);
        assertEquals("午间秒杀", text(row(list, 0), R.id.tv_activity_name));
        // Time slot 2 is shown as the 18:00 to midnight session.
        assertEquals("18点场（18:00~0:00）", text(row(list, 0), R.id.tv_time_sheet));

        type(seckill, R.id.et_name, "午间");
        click(seckill, R.id.ll_condition);
        // Popup position 3 selects 未通过. Searching then posts status 1,2, together with the typed
        // name as filter_activityName.
        pickInPopup(3);
        assertEquals("未通过", text(seckill, R.id.tv_condition));
        click(seckill, R.id.tv_search);
        BackendStandIn.Request sent = request(LIST, 2);
        assertEquals("午间", sent.fields.get("filter_activityName"));
        assertEquals("1,2", sent.fields.get("status"));
    }

    @Test
    public void addSeckillSendsTheFormAndReloadsTheList() {
        backend.answer("api/seller/market/seckillGoodsList.json",
                page("{\"id\":31,\"itemId\":3,\"title\":\"香蕉\",\"specInfo\":\"1kg\",\"price\":12}"));
        Activity seckill = openSecKill();
        request(LIST);
        Activity add = open(seckill, R.id.iv_add);
        assertTrue(add instanceof AddSecKillActivity);

        // An empty form stops at 请完善信息.
        click(add, R.id.tv_confirm);
        assertEquals("请完善信息", toast());

        type(add, R.id.et_name, "香蕉秒杀");
        Activity chose = open(add, R.id.ll_chose_good);
        assertTrue(chose instanceof SecKillChoseGoodActivity);
        // Picking a good closes the picker at once and puts its title on the form. Its row id 31,
        // not its itemId 3, is what goes out as skuId.
        tapRow(rows(chose, R.id.lv_chose_good, 1), 0);
        assertTrue(chose.isFinishing());
        assertEquals("香蕉", text(add, R.id.tv_good));
        type(add, R.id.et_price, "8.8");
        type(add, R.id.et_limit_count, "2");
        type(add, R.id.et_count, "100");
        // Each date and slot dialog is accepted at its initial value. Both dates become today, and
        // the slot becomes the 10:00 to 14:00 session, sent as timeSlot 0.
        click(add, R.id.ll_start_time);
        tapDialog(R.id.tv_done);
        click(add, R.id.ll_end_time);
        tapDialog(R.id.tv_done);
        click(add, R.id.ll_time_sheet);
        tapDialog(R.id.tv_done);
        assertEquals("10点场（10:00~14:00）", text(add, R.id.tv_time_sheet));
        click(add, R.id.tv_confirm);

        BackendStandIn.Request sent = request("api/seller/market/seckillAdd.json");
        Calendar now = Calendar.getInstance();
        // This builds the date the way the form posts it: the month is Calendar's zero-based month
        // plus one, and neither month nor day is zero-padded.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        assertEquals("香蕉秒杀", sent.fields.get("activityName"));
        assertEquals("31", sent.fields.get("skuId"));
        assertEquals("8.8", sent.fields.get("activityPrice"));
        assertEquals("100", sent.fields.get("activityQuantity"));
        assertEquals("2", sent.fields.get("limitQuantity"));
        assertEquals("0", sent.fields.get("timeSlot"));
        assertEquals(today, sent.fields.get("start"));
        assertEquals(today, sent.fields.get("end"));
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", toast());
        request(LIST, 2);
    }

    @Test
    public void refusedSeckillIsResubmittedForReview() {
        backend.answer(LIST, page(row(2, 0)));
        Activity seckill = openSecKill();
        ListView list = rows(seckill, R.id.lv_seckill, 1);
        // A row with verifyStatus 2 shows its reason in tv_refuse_season and offers iv_reverify.
        assertEquals("图片不清楚", text(row(list, 0), R.id.tv_refuse_season));
        tapIn(row(list, 0), R.id.iv_reverify);
        Activity edit = next(seckill);
        assertEquals("午间秒杀", text(edit, R.id.et_name));
        assertEquals("18点场（18:00~0:00）", text(edit, R.id.tv_time_sheet));
        // The edit form is prefilled with the row's name and slot, and only the price is changed.
        // The update posts id 5, the row's itemId 77 as skuId, slot 2 unchanged, and verifyStatus
        // 0.
        type(edit, R.id.et_price, "7.5");
        click(edit, R.id.tv_confirm);
        BackendStandIn.Request sent = request("api/seller/market/seckillUpdate.json");
        assertEquals("5", sent.fields.get("id"));
        assertEquals("77", sent.fields.get("skuId"));
        assertEquals("7.5", sent.fields.get("activityPrice"));
        assertEquals("2", sent.fields.get("timeSlot"));
        assertEquals("0", sent.fields.get("verifyStatus"));
        waitFor(() -> edit.isFinishing());
        request(LIST, 2);
    }

    @Test
    public void refusedSeckillResubmittedWithAnotherGoodSendsThatGood() {
        backend.answer(LIST, page(row(2, 0)));
        backend.answer("api/seller/market/seckillGoodsList.json",
                page("{\"id\":31,\"itemId\":3,\"title\":\"香蕉\",\"specInfo\":\"1kg\",\"price\":12}"));
        Activity seckill = openSecKill();
        tapIn(row(rows(seckill, R.id.lv_seckill, 1), 0), R.id.iv_reverify);
        Activity edit = next(seckill);
        // Choosing a new good in the resubmit form replaces the row's 77 with the good's id 31 in
        // skuId.
        Activity chose = open(edit, R.id.ll_chose_good);
        tapRow(rows(chose, R.id.lv_chose_good, 1), 0);
        assertEquals("香蕉", text(edit, R.id.tv_good));
        click(edit, R.id.tv_confirm);
        assertEquals("31", request("api/seller/market/seckillUpdate.json").fields.get("skuId"));
    }

    @Test
    public void seckillGoesOnSaleOffSaleAndIsDeleted() {
        // Both rows are approved. disabled 0 gives the first row an on-sale button, and disabled 1
        // gives the second an off-sale button. Each action sits behind a confirm dialog whose
        // message names the action.
        backend.answer(LIST, page(row(1, 0), row(1, 1)));
        Activity seckill = openSecKill();
        ListView list = rows(seckill, R.id.lv_seckill, 2);
        tapIn(row(list, 0), R.id.iv_onsale);
        assertEquals("确定上架", text(dialog().getWindow().getDecorView(), R.id.txt_msg));
        tapDialog(R.id.btn_pos);
        // Both sale changes post id 5 to seckilChangeStatus.json, and each is followed by a list
        // fetch, the second and third. The delete sends ids 5 and is followed by the fourth fetch.
        assertEquals("5", request("api/seller/market/seckilChangeStatus.json").fields.get("id"));
        request(LIST, 2);
        assertEquals("操作成功", toast());
        list = rows(seckill, R.id.lv_seckill, 2);
        tapIn(row(list, 1), R.id.iv_offsale);
        assertEquals("确定下架", text(dialog().getWindow().getDecorView(), R.id.txt_msg));
        tapDialog(R.id.btn_pos);
        request("api/seller/market/seckilChangeStatus.json", 2);
        request(LIST, 3);
        tapIn(row(list, 0), R.id.iv_delete);
        tapDialog(R.id.btn_pos);
        assertEquals("5", request("api/seller/market/seckilDelete.json").fields.get("ids"));
        request(LIST, 4);
    }

    @Test
    public void seckillRulesShowTheFiveTiers() {
        // Builds five tiers where tier i has deposit i × 1000 and seckillCount i; for example, i =
        // 3 gives 3000 and 3. A comma goes before every tier except the first.
        StringBuilder tiers = new StringBuilder("[");
        for (int i = 1; i <= 5; i++) {
            tiers.append(i == 1 ? "" : ",").append("{\"deposit\":\"").append(i * 1000).append("\",\"seckillCount\":\"").append(i).append("\"}");
        }
        backend.answer("api/seller/market/seckillExplain.json", ok(tiers.append("]").toString()));
        Activity seckill = openSecKill();
        Activity explain = open(seckill, R.id.iv_instruction);
        assertTrue(explain instanceof SecKillExplainActivity);
        request("api/seller/market/seckillExplain.json");
        // Waiting for the fifth count to show means the whole answer is on screen before the money
        // fields are read.
        waitFor(() -> text(explain, R.id.tv_count5).equals("5"));
        assertEquals("1000", text(explain, R.id.tv_order_money1));
        assertEquals("5000", text(explain, R.id.tv_order_money5));
    }
}
