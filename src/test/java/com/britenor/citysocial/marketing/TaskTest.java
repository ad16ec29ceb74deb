/*
 * Drives the 任务管理 hub and its screens. These are the new-task form, the progress list with its
 * filter, publish, participant view and resubmit, the participant actions, and the settled-task
 * list. Task rows come from task() and are wrapped by tasks() into a taskList answer. pickType
 * runs TaskTypeActivity for a result, for both the task type and the audience. The tests check the
 * validation toasts in the order the form applies them, and which id each action posts to its
 * endpoint.
 */
package com.britenor.citysocial.marketing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.marketing.task.AlreadySettleTaskActivity;
import com.britenor.citysocial.activity.business.main.marketing.task.ChooseAlreadyHasActivity;
import com.britenor.citysocial.activity.business.main.marketing.task.LookTaskScheduleActivity;
import com.britenor.citysocial.activity.business.main.marketing.task.NewTaskActivity;
import com.britenor.citysocial.activity.business.main.marketing.task.TaskDetailsActivity;
import com.britenor.citysocial.activity.business.main.marketing.task.TaskManageMainActivity;
import com.britenor.citysocial.activity.business.main.marketing.task.TaskScheduleActivity;
import com.britenor.citysocial.activity.business.main.marketing.task.TaskTypeActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.library.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 任务管理: new tasks, their progress and review, the participants, the settled tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest extends MarketingTest {
    private static final String LIST = "api/seller/task/tasksList.json";
    private static final String LOOK = "api/seller/task/lookTask.json";
    private static final String NEW = "api/seller/task/addGoodTask.json";

    private static Activity openTasks() {
        Activity hub = open(openMarketing(), R.id.ll_task_manage);
        assertTrue(hub instanceof TaskManageMainActivity);
        return hub;
    }

    /**
     * Builds one task row. The id and checkStatus vary, and checkStatus decides which buttons the
     * row offers in these tests. joinPeople 4 of people 10 is shown as 4人/10人.
     */
    private static String task(long id, int checkStatus) {
        return "{\"id\":" + id + ",\"title\":\"卖出十箱牛奶\",\"type\":1,\"reward\":50,\"startTime\":1700000000000,"
                + "\"endTime\":1702000000000,\"checkStatus\":" + checkStatus + ",\"people\":10,\"joinPeople\":4,"
                + "\"finishPeople\":1,\"limitTime\":7}";
    }

    /**
     * Joins the rows with commas inside a taskList array and wraps that as a success answer. With
     * no rows it gives an empty list.
     */
    private static String tasks(String... rows) {
        StringBuilder sb = new StringBuilder("{\"taskList\":[");
        for (int i = 0; i < rows.length; i++) {
            sb.append(i == 0 ? "" : ",").append(rows[i]);
        }
        return ok(sb.append("]}").toString());
    }

    /** Picks row position of TaskTypeActivity opened from form for a result. */
    private static void pickType(Activity form, int rowId, int position) {
        // The row click starts the type screen for a result. The test captures that intent,
        // launches it, taps the row and passes the result back, which is what fills the form.
        click(form, rowId);
        Intent request = started(form);
        Activity types = start(request);
        assertTrue(types instanceof TaskTypeActivity);
        tapRow((ListView) types.findViewById(R.id.lv_choose_task_type), position);
        giveResult(form, request, types);
    }

    /** Fills a sales task's name, target, reward, people, today's dates, time limit, description and audience. */
    private static void fillSalesTask(Activity form) {
        type(form, R.id.tv_task_name, "卖出十箱牛奶");
        type(form, R.id.target_num, "10");
        type(form, R.id.tv_task_reward, "50");
        type(form, R.id.tv_task_joinpeople, "8");
        click(form, R.id.rl_start_time);
        tapDialog(R.id.tv_done);
        click(form, R.id.rl_end_time);
        tapDialog(R.id.tv_done);
        type(form, R.id.tv_time_limit, "7");
        type(form, R.id.task_describe, "到店扫码");
        // Audience position 2 is 本店营业员工号 and is posted as object 2.
        pickType(form, R.id.rl_cansee_obeject, 2);
    }

    private static String today() {
        Calendar now = Calendar.getInstance();
        // Builds the date as the form posts it: the month is Calendar's zero-based month plus one,
        // and neither month nor day is zero-padded.
        return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void newSalesTaskIsSentWithTheChosenGoodAndAudience() {
        backend.answer("api/seller/task/goodsListOfTask.json",
                ok("{\"goodsList\":[{\"itemId\":61,\"title\":\"纯牛奶\",\"price\":60}]}"));
        Activity form = open(openTasks(), R.id.ll_new_task);
        assertTrue(form instanceof NewTaskActivity);
        // Type position 0 is 产品销售, posted as type 1. It takes a good from
        // ChooseAlreadyHasActivity.
        pickType(form, R.id.rl_task_type, 0);
        assertEquals("产品销售", text(form, R.id.tv_task_type));
        click(form, R.id.rl_choose_alreadys);
        Activity goods = next(form);
        assertTrue(goods instanceof ChooseAlreadyHasActivity);
        // Tapping a good closes the picker and shows its title on the form. Its itemId 61 goes out
        // as itemId, and no goId is sent.
        tapRecyclerRow((RecyclerView) goods.findViewById(R.id.recycler_view), 0);
        assertTrue(goods.isFinishing());
        assertEquals("纯牛奶", text(form, R.id.choose_already_product_tv));
        fillSalesTask(form);
        assertEquals("本店营业员工号", text(form, R.id.tv_cansee_obeject));
        click(form, R.id.btn_apply);

        BackendStandIn.Request sent = request(NEW);
        assertEquals("61", sent.fields.get("itemId"));
        assertFalse(sent.fields.containsKey("goId"));
        assertEquals("卖出十箱牛奶", sent.fields.get("title"));
        assertEquals("50", sent.fields.get("reward"));
        assertEquals("8", sent.fields.get("people"));
        // Both dates were accepted at the pickers' initial values, so both are posted as today.
        assertEquals(today(), sent.fields.get("startTime"));
        assertEquals(today(), sent.fields.get("endTime"));
        assertEquals("7", sent.fields.get("limitTime"));
        assertEquals("到店扫码", sent.fields.get("taskDesc"));
        assertEquals("10", sent.fields.get("num"));
        assertEquals("2", sent.fields.get("object"));
        assertEquals("1", sent.fields.get("type"));
        waitFor(() -> form.isFinishing());
        assertEquals("新增任务成功", toast());
    }

    @Test
    public void newSalesTaskIsNotSentWhenThePickerIsClosedWithoutAGood() {
        backend.answer("api/seller/task/goodsListOfTask.json",
                ok("{\"goodsList\":[{\"itemId\":61,\"title\":\"纯牛奶\",\"price\":60}]}"));
        Activity form = open(openTasks(), R.id.ll_new_task);
        pickType(form, R.id.rl_task_type, 0);
        click(form, R.id.rl_choose_alreadys);
        tapRecyclerRow((RecyclerView) next(form).findViewById(R.id.recycler_view), 0);
        assertEquals("纯牛奶", text(form, R.id.choose_already_product_tv));
        // Reopening the picker and leaving it with back clears the good chosen before. Apply then
        // stops at 请选择已有商品, and nothing is posted to addGoodTask.
        click(form, R.id.rl_choose_alreadys);
        Activity goods = next(form);
        goods.onBackPressed();
        idle();
        fillSalesTask(form);
        click(form, R.id.btn_apply);
        assertEquals("请选择已有商品", toast());
        assertEquals(0, count(NEW));
    }

    @Test
    public void newTaskChecksEachFieldInTurn() {
        backend.answer(LIST, tasks());
        backend.answer("api/seller/task/goListOfTask.json",
                ok("{\"goodsList\":[{\"id\":71,\"name\":\"大米拼购\",\"price\":25}]}"));
        // Here the form is opened from the progress list's add button rather than from the hub,
        // and that list is answered empty.
        Activity schedule = open(openTasks(), R.id.ll_task_schedule);
        request(LIST);
        Activity form = open(schedule, R.id.iv_add);
        assertTrue(form instanceof NewTaskActivity);
        // Each apply fixes one more field, which shows the order of the checks. The order is type,
        // name, 已有活动, sales target, reward, people, start, end, time limit, then audience. Nothing
        // is posted until all the checks pass.
        click(form, R.id.btn_apply);
        assertEquals("请选择任务类型", toast());
        // Type position 1 is posted as type 2. It takes an activity from goListOfTask, whose id 71
        // goes out as goId.
        pickType(form, R.id.rl_task_type, 1);
        click(form, R.id.btn_apply);
        assertEquals("请选择任务名称", toast());
        type(form, R.id.tv_task_name, "拼满二十份");
        click(form, R.id.btn_apply);
        assertEquals("请选择已有活动", toast());
        click(form, R.id.rl_choose_alreadys);
        Activity activities = next(form);
        tapRecyclerRow((RecyclerView) activities.findViewById(R.id.recycler_view), 0);
        assertEquals("大米拼购", text(form, R.id.choose_already_product_tv));
        click(form, R.id.btn_apply);
        assertEquals("请填写销售量", toast());
        type(form, R.id.target_num, "20");
        click(form, R.id.btn_apply);
        assertEquals("请填写任务赏金", toast());
        type(form, R.id.tv_task_reward, "30");
        click(form, R.id.btn_apply);
        assertEquals("请填写参与任务的人数", toast());
        type(form, R.id.tv_task_joinpeople, "5");
        click(form, R.id.btn_apply);
        assertEquals("请选择开始领取时间）", toast());
        click(form, R.id.rl_start_time);
        tapDialog(R.id.tv_done);
        click(form, R.id.btn_apply);
        assertEquals("请选择结束领取时间）", toast());
        click(form, R.id.rl_end_time);
        tapDialog(R.id.tv_done);
        click(form, R.id.btn_apply);
        assertEquals("请填写参与任务限时（天）", toast());
        type(form, R.id.tv_time_limit, "3");
        click(form, R.id.btn_apply);
        assertEquals("请选择可以看到任务的对象", toast());
        assertEquals(0, count(NEW));
        // Audience position 0 is posted as object 1. After the add succeeds, the progress list is
        // fetched again.
        pickType(form, R.id.rl_cansee_obeject, 0);
        click(form, R.id.btn_apply);
        BackendStandIn.Request sent = request(NEW);
        assertEquals("71", sent.fields.get("goId"));
        assertEquals("2", sent.fields.get("type"));
        assertEquals("1", sent.fields.get("object"));
        waitFor(() -> form.isFinishing());
        request(LIST, 2);
    }

    @Test
    public void tasksAreFilteredPublishedAndResubmitted() {
        backend.answer(LIST, tasks(task(31, 1), task(32, 2)));
        backend.answer("api/seller/task/checkStatus.json", ok("{\"type\":1,\"title\":\"卖出十箱牛奶\",\"itemName\":\"纯牛奶\",\"itemId\":501,\"num\":10,"
                + "\"reward\":50,\"people\":10,\"startTime\":1700000000000,\"endTime\":1702000000000,\"limitTime\":\"7\","
                + "\"taskDesc\":\"到店扫码\",\"objects\":3}"));
        Activity schedule = open(openTasks(), R.id.ll_task_schedule);
        assertTrue(schedule instanceof TaskScheduleActivity);
        // The first load sends no checkStatus. Popup position 1 reloads at once with checkStatus
        // 3, and the later search keeps that value alongside the title.
        assertFalse(request(LIST).fields.containsKey("checkStatus"));
        click(schedule, R.id.ll_condition);
        pickInPopup(1);
        assertEquals("3", request(LIST, 2).fields.get("checkStatus"));
        type(schedule, R.id.et_name, "牛奶");
        click(schedule, R.id.tv_search);
        BackendStandIn.Request search = request(LIST, 3);
        assertEquals("牛奶", search.fields.get("title"));
        assertEquals("3", search.fields.get("checkStatus"));

        ListView list = rows(schedule, R.id.lv_taskschedule, 2);
        assertEquals("4人/10人", text(row(list, 0), R.id.tv_receive_cout));
        // Row 31 has checkStatus 1 and offers publish. Confirming posts 31 as taskId, reloads the
        // list and toasts 发布成功.
        tapIn(row(list, 0), R.id.iv_public);
        tapDialog(R.id.btn_pos);
        assertEquals("31", request("api/seller/task/publishTask.json").fields.get("taskId"));
        request(LIST, 4);
        assertEquals("发布成功", toast());

        tapIn(row(list, 0), R.id.iv_look);
        Activity look = next(schedule);
        assertTrue(look instanceof LookTaskScheduleActivity);
        assertEquals("31", request(LOOK).fields.get("taskId"));

        // Row 32 has checkStatus 2 and offers resubmit. The form fetches that task by taskId from
        // checkStatus.json and fills itself from the answer, where objects 3 shows as 平台营业员工号.
        tapIn(row(list, 1), R.id.iv_reverify);
        Activity review = next(schedule);
        assertEquals("32", request("api/seller/task/checkStatus.json").fields.get("taskId"));
        waitFor(() -> text(review, R.id.tv_task_name).equals("卖出十箱牛奶"));
        assertEquals("纯牛奶", text(review, R.id.choose_already_product_tv));
        assertEquals("平台营业员工号", text(review, R.id.tv_cansee_obeject));
        type(review, R.id.tv_task_reward, "60");
        // Only the reward is changed. Even so, editTask.json carries the loaded title, type 1,
        // itemId 501, audience 3, and the start time as DateUtil.parseToDate renders the answered
        // value.
        click(review, R.id.btn_apply);
        BackendStandIn.Request sent = request("api/seller/task/editTask.json");
        assertEquals("32", sent.fields.get("taskId"));
        assertEquals("60", sent.fields.get("reward"));
        assertEquals("卖出十箱牛奶", sent.fields.get("title"));
        assertEquals(DateUtil.parseToDate(1700000000000L), sent.fields.get("startTime"));
        assertEquals("1", sent.fields.get("type"));
        assertEquals("501", sent.fields.get("itemId"));
        assertEquals("3", sent.fields.get("object"));
        waitFor(() -> review.isFinishing());
        assertEquals("提交复审任务成功", toast());
        request(LIST, 5);
    }

    @Test
    public void participantsAreAgreedRefusedRemovedAndLookedInto() {
        backend.answer(LIST, tasks(task(31, 5)));
        // The three participants have different taskId values (301 to 303) and userTaskId values
        // (901 to 903). So each assertion shows which of the two ids an action sends.
        backend.answer(LOOK, ok("{\"goodsTask\":{\"taskId\":31,\"type\":3,\"title\":\"晒单赢赏金\",\"itemName\":\"纯牛奶\","
                + "\"reward\":5,\"rewardTotalPrice\":15,\"people\":10,\"joinPeople\":3,\"limitTime\":2,\"taskDesc\":\"晒图\","
                + "\"startTime\":1700000000000,\"endTime\":1702000000000},\"taskUserList\":["
                + "{\"taskId\":301,\"userTaskId\":901,\"status\":1,\"type\":3,\"currentStatus\":1,\"nickname\":\"甲\",\"userAccount\":\"U1\"},"
                + "{\"taskId\":302,\"userTaskId\":902,\"status\":2,\"type\":3,\"currentStatus\":2,\"nickname\":\"乙\",\"userAccount\":\"U2\"},"
                + "{\"taskId\":303,\"userTaskId\":903,\"status\":4,\"type\":3,\"currentStatus\":3,\"nickname\":\"丙\",\"userAccount\":\"U3\"}]}"));
        backend.answer("api/seller/task/taskDetail.json", ok("{\"taskUser\":{\"type\":3,\"finishTime\":\"2023-11-16\","
                + "\"limitTime\":2,\"userTime\":1700000000000},\"goodsTask\":{\"title\":\"晒单赢赏金\",\"startTime\":1700000000000}}"));
        Activity schedule = open(openTasks(), R.id.ll_task_schedule);
        ListView tasks = rows(schedule, R.id.lv_taskschedule, 1);
        tapIn(row(tasks, 0), R.id.iv_look);
        Activity look = next(schedule);
        ListView people = rows(look, R.id.listview, 3);
        assertEquals("晒单赢赏金", text(look, R.id.tv_task_name));
        // The description is shown after the 任务说明： prefix.
        assertEquals("任务说明：晒图", text(look, R.id.et_task_describe));

        // Agreeing posts row 0's taskId 301 with isAgree 0, and refusing the same row posts
        // isAgree 1.
        tapIn(row(people, 0), R.id.iv_agree);
        tapDialog(R.id.btn_pos);
        BackendStandIn.Request agree = request("api/seller/task/IsAgree.json");
        assertEquals("301", agree.fields.get("taskId"));
        assertEquals("0", agree.fields.get("isAgree"));
        waitFor(() -> "同意成功".equals(toast()));
        tapIn(row(people, 0), R.id.iv_not_agree);
        tapDialog(R.id.btn_pos);
        assertEquals("1", request("api/seller/task/IsAgree.json", 2).fields.get("isAgree"));
        waitFor(() -> "不同意成功".equals(toast()));
        tapIn(row(people, 2), R.id.iv_delete);
        tapDialog(R.id.btn_pos);
        // Removing the third participant posts its userTaskId 903, not its taskId 303, under the
        // key taskId.
        assertEquals("903", request("api/seller/task/deleteUserTask.json").fields.get("taskId"));
        waitFor(() -> "删除成功".equals(toast()));

        tapIn(row(people, 1), R.id.iv_task_details);
        Activity details = next(look);
        assertTrue(details instanceof TaskDetailsActivity);
        // The details of the tapped participant's task, not of the task in the header.
        assertEquals("302", request("api/seller/task/taskDetail.json").fields.get("taskId"));
        // In the details screen, type 3 is shown as 赏金互动 and limitTime 2 as 2天.
        waitFor(() -> text(details, R.id.tv_task_type_bounty).equals("赏金互动"));
        assertEquals("2天", text(details, R.id.tv_limit_time_bounty));
    }

    @Test
    public void settledTasksAreFilteredOpenedAndDeleted() {
        backend.answer("api/seller/task/endTasksList.json", tasks(task(41, 4)));
        Activity settled = open(openTasks(), R.id.ll_settle_task);
        assertTrue(settled instanceof AlreadySettleTaskActivity);
        request("api/seller/task/endTasksList.json");
        click(settled, R.id.ll_condition);
        pickInPopup(2);
        // Popup position 2 filters settled tasks with checkStatus 6, and the reload after the
        // delete keeps that value.
        assertEquals("6", request("api/seller/task/endTasksList.json", 2).fields.get("checkStatus"));
        ListView list = rows(settled, R.id.lv_taskschedule, 1);
        // Tapping the row itself, not one of its buttons, opens the participant view for task 41.
        tapRow(list, 0);
        assertTrue(next(settled) instanceof LookTaskScheduleActivity);
        assertEquals("41", request(LOOK).fields.get("taskId"));
        tapIn(row(list, 0), R.id.iv_delete);
        tapDialog(R.id.btn_pos);
        assertEquals("41", request("api/seller/task/deleteTask.json").fields.get("taskId"));
        BackendStandIn.Request reload = request("api/seller/task/endTasksList.json", 3);
        assertEquals("6", reload.fields.get("checkStatus"));
        assertEquals("删除成功", toast());
    }
}
