/*
 * Drives the coupon screens opened from the marketing screen: adding through amount and date
 * pickers, resubmitting a refused coupon, editing its description and deleting it. Each test waits
 * for backend requests by path and checks the form fields sent. row(couponStatus) builds the
 * single coupon the list answer holds, and its status decides which row icons the tests use: 2 for
 * resubmission, 1 for edit and delete.
 */
package com.britenor.citysocial.marketing;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.marketing.AddCouponActivity;
import com.britenor.citysocial.activity.business.main.marketing.CouponActivity;
import com.britenor.citysocial.activity.business.main.marketing.EditCouponActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.widget.WheelTimePickerDialog;
import com.britenor.citysocial.widget.wheel.WheelTimePickerIter;
import com.library.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 优惠券: adding, resubmitting, editing the description, deleting. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends MarketingTest {
    private static final String LIST = "api/seller/market/couponList.json";
    private static final String UPDATE = "api/seller/market/couponUpdate.json";
    /**
     * Fixed millisecond times for the row's start and end. The tests compare against their
     * yyyy-MM-dd form as DateUtil renders it, not against a literal.
     */
    private static final long START = 1700000000000L;
    private static final long END = 1702000000000L;

    /**
     * Coupon id 8 with limit 100, deduction 10, circulation 200 and a description. Only the status
     * varies between tests.
     */
    private static String row(int couponStatus) {
        return "{\"id\":8,\"couponName\":\"满100减10\",\"couponPrefix\":\"C\",\"couponDesc\":\"全场通用\",\"limitMoney\":100,"
                + "\"deductMoney\":10,\"circulation\":200,\"sendQuantity\":5,\"canuseStartTime\":" + START
                + ",\"canuseEndTime\":" + END + ",\"createdTime\":" + START + ",\"couponStatus\":" + couponStatus + "}";
    }

    /**
     * Opens the coupon list from ll_coupon on the marketing screen.
     */
    private static Activity openCoupon() {
        Activity coupon = open(openMarketing(), R.id.ll_coupon);
        assertTrue(coupon instanceof CouponActivity);
        return coupon;
    }

    @Test
    public void addCouponChecksTheAmountsAndSends() {
        // couponMoney answers two amounts, and the wheel's done button takes the first, 10.
        backend.answer("api/seller/market/couponMoney.json", ok("[{\"couponValue\":\"10\"},{\"couponValue\":\"20\"}]"));
        Activity coupon = openCoupon();
        request(LIST);
        Activity add = open(coupon, R.id.iv_add);
        assertTrue(add instanceof AddCouponActivity);
        // On an empty form, the first check asks for every field.
        click(add, R.id.tv_confirm);
        assertEquals("请完善信息", toast());

        type(add, R.id.et_name, "新客券");
        type(add, R.id.et_send_count, "300");
        click(add, R.id.ll_chose_money);
        // Waits for the single-wheel amount dialog, because tapDialog acts on whichever dialog was
        // shown last.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.wv_single) != null;
        });
        tapDialog(R.id.tv_done);
        assertEquals("10", text(add, R.id.tv_coupon_money));
        // Each time picker fills its field with the wheel's current value when done is tapped.
        click(add, R.id.ll_use_start_time);
        tapDialog(R.id.tv_done);
        click(add, R.id.ll_use_end_time);
        tapDialog(R.id.tv_done);
        type(add, R.id.et_coupon_description, "新客专享");
        // A condition of 5 is below the 10 deduction and is refused; 50 passes.
        type(add, R.id.et_condition_money, "5");
        click(add, R.id.tv_confirm);
        assertEquals("条件金额不能小于优惠金额", toast());
        type(add, R.id.et_condition_money, "50");
        click(add, R.id.tv_confirm);

        // circulation is the typed send count, limitMoney the condition, and deductMoney the
        // picked amount. The start time sent matches the text the screen shows.
        BackendStandIn.Request sent = request("api/seller/market/couponAdd.json");
        assertEquals("新客券", sent.fields.get("couponName"));
        assertEquals("新客专享", sent.fields.get("couponDesc"));
        assertEquals("300", sent.fields.get("circulation"));
        assertEquals("50", sent.fields.get("limitMoney"));
        assertEquals("10", sent.fields.get("deductMoney"));
        assertEquals(text(add, R.id.tv_use_start_time), sent.fields.get("canuseStartTimesStr"));
        // On success the screen finishes and the list reloads as the second LIST call.
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", toast());
        request(LIST, 2);
    }

    @Test
    public void januaryDateIsFilledOnDoneAtOnce() {
        // The form's picker is opened and cancelled first. A fresh picker is then built on the add
        // screen as its callback.
        Activity add = open(openCoupon(), R.id.iv_add);
        click(add, R.id.ll_use_start_time);
        tapDialog(R.id.tv_cancel);
        // The cast holds only because the add screen implements WheelTimePickerIter.
        WheelTimePickerDialog picker = new WheelTimePickerDialog(add, "选择时间", (WheelTimePickerIter) add);
        // Today's fields as the constructor sets them from the clock on 2027-01-05.
        ReflectionHelpers.setField(picker, "currentYear", "2027年");
        // Setting the fields by reflection takes the clock out of the test. A single-digit month
        // and day must come out unpadded in the field.
        ReflectionHelpers.setField(picker, "currentMonth", "1月");
        ReflectionHelpers.setField(picker, "currentDay", "5日");
        // Shown after the fields are set, so done reads the set values.
        picker.showDialog();
        idle();
        tapDialog(R.id.tv_done);
        assertEquals("2027-1-5", text(add, R.id.tv_use_start_time));
    }

    @Test
    public void refusedCouponIsResubmittedWithItsValues() {
        // Status 2 is the refused state with the reverify icon.
        backend.answer(LIST, page(row(2)));
        Activity coupon = openCoupon();
        ListView list = rows(coupon, R.id.lv_coupon, 1);
        tapIn(row(list, 0), R.id.iv_reverify);
        // The resubmit screen is filled from the row, name included.
        Activity again = next(coupon);
        assertEquals("满100减10", text(again, R.id.et_name));
        type(again, R.id.et_send_count, "250");
        click(again, R.id.tv_confirm);
        // Resubmission uses the update path with couponStatus 0 and the row's own dates as
        // yyyy-MM-dd strings, alongside the changed count.
        BackendStandIn.Request sent = request(UPDATE);
        assertEquals("8", sent.fields.get("id"));
        assertEquals("0", sent.fields.get("couponStatus"));
        assertEquals("250", sent.fields.get("circulation"));
        assertEquals(DateUtil.parseToString(START, "yyyy-MM-dd"), sent.fields.get("canuseStartTimesStr"));
        assertEquals(DateUtil.parseToString(END, "yyyy-MM-dd"), sent.fields.get("canuseEndTimesStr"));
        waitFor(() -> again.isFinishing());
        request(LIST, 2);
    }

    @Test
    public void couponDescriptionIsEditedKeepingItsDates() {
        // Status 1 shows the edit and delete icons.
        backend.answer(LIST, page(row(1)));
        Activity coupon = openCoupon();
        ListView list = rows(coupon, R.id.lv_coupon, 1);
        tapIn(row(list, 0), R.id.iv_edit);
        Activity edit = next(coupon);
        assertTrue(edit instanceof EditCouponActivity);
        assertEquals("全场通用", text(edit, R.id.et_coupon_description));
        // An empty description is refused before anything is sent.
        type(edit, R.id.et_coupon_description, "");
        click(edit, R.id.tv_confirm);
        assertEquals("请输入内容", toast());
        type(edit, R.id.et_coupon_description, "限堂食");
        click(edit, R.id.tv_confirm);
        // Editing sends the unchanged name and dates together with the new description.
        BackendStandIn.Request sent = request(UPDATE);
        assertEquals("8", sent.fields.get("id"));
        assertEquals("限堂食", sent.fields.get("couponDesc"));
        assertEquals("满100减10", sent.fields.get("couponName"));
        // The same form as the add and resubmit screens send for these fields.
        assertEquals(DateUtil.parseToString(START, "yyyy-MM-dd"), sent.fields.get("canuseStartTimesStr"));
        assertEquals(DateUtil.parseToString(END, "yyyy-MM-dd"), sent.fields.get("canuseEndTimesStr"));
        waitFor(() -> edit.isFinishing());
        request(LIST, 2);
    }

    @Test
    public void deletedCouponLeavesTheList() {
        backend.answer(LIST, page(row(1)));
        Activity coupon = openCoupon();
        ListView list = rows(coupon, R.id.lv_coupon, 1);
        tapIn(row(list, 0), R.id.iv_delete);
        // btn_pos confirms the delete dialog, and the coupon id goes out in the ids field.
        tapDialog(R.id.btn_pos);
        assertEquals("8", request("api/seller/market/couponDelete.json").fields.get("ids"));
        // The held list empties in place once the answer is taken, so its adapter count is polled.
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("操作成功", toast());
    }
}
