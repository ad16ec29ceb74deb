/*
 * Covers the two-level clerk's mission screens: the ongoing list with its filter and search, shop,
 * bounty and platform mission details, chain tasks, votes and partner shops. The static builders
 * produce the backend's JSON answers, and startTaskDetail and startPlatDetail sign in a two-level
 * clerk, set the detail answer, open the screen with its extras, check the id sent, and wait for
 * text proving the answer was shown. Tests then chain taps, next() to open the screen just asked
 * for, and sent() to read a request's fields. Where a later request to the same path must be
 * checked, backend.reset() comes first; where a screen reloads after an action, the answer for
 * that path is replaced before the tap.
 */
package com.britenor.citysocial.clerks;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.BountyMissionDetailActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ChainTaskActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.GoingEndMissionActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.MissionDetailActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.MissionDetailPlatActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.MyTeamActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ShopParterActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ShopParterMissionActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.VoteTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two-level clerk's missions: tracking them, accepting a shop's, carrying out, stopping and
 * deleting shop, bounty and platform missions, chain tasks and votes, and the partner shops.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionTest extends ClerkTest {

    /**
     * Two ongoing rows: task 81 is type 3 with joined and needed people, task 82 is type 1 with
     * progress 3 of 10. Row 0 is 81, which decides which detail screen each row opens.
     */
    static final String SHOP_TASKS = "{\"taskList\":["
            + "{\"taskId\":81,\"type\":3,\"status\":2,\"title\":\"帮忙发传单\",\"reward\":\"20\",\"joinPeople\":1,\"people\":5},"
            + "{\"taskId\":82,\"type\":1,\"status\":2,\"title\":\"卖出十瓶饮料\",\"reward\":\"8\",\"num\":3,\"total\":10}]}";

    /** The description the shop gave its tasks. */
    static String taskDesc = "到店购买即可";

    /**
     * Builds one task detail answer from the id, type and status passed, embedding taskDesc as it
     * is at call time; JsonUtil.toJson escapes it so quotes in HTML stay valid JSON. The fixed
     * fields drive the checks elsewhere: num 3 over total 10 shows "3/10", joinPeople 1 over
     * people 5 shows "1/5", reward "8" shows "￥8.00", and the shop name fills the ownership line
     * startTaskDetail waits for.
     */
    static String taskDetail(long taskId, int type, int status) {
        return "{\"taskId\":" + taskId + ",\"type\":" + type + ",\"status\":" + status + ",\"title\":\"卖出十瓶饮料\","
                + "\"price\":\"3.50\",\"total\":10,\"num\":3,\"limitTime\":\"7\",\"time\":\"5\",\"reward\":\"8\","
                + "\"taskDesc\":" + com.britenor.citysocial.http.JsonUtil.toJson(taskDesc) + ",\"shopName\":\"好邻居便利店\",\"startTime\":\"2024-05-01\","
                + "\"endTime\":\"2024-05-31\",\"createdTime\":\"2024-05-02 09:00\",\"shareLink\":\"https://app.example/t/"
                + taskId + "\",\"goodId\":501,\"joinPeople\":1,\"people\":5}";
    }

    /**
     * A platform task detail whose small type picks the execute action (1 leads to the chain task,
     * 9 to voting) and whose status sits on the assets record with id 901, the id that stopping
     * sends.
     */
    static String platDetail(int smallType, int status) {
        return "{\"day\":\"3\",\"systemTask\":{\"title\":\"全民通关第一关\",\"experience\":\"50\",\"taskSmallType\":" + smallType
                + "},\"systemTaskDesc\":{\"appDesc\":\"完成三家店铺任务\"},\"systemTaskAssets\":{\"id\":901,\"status\":" + status + "}}";
    }

    /**
     * The list row for platform task 91, which the detail screen receives as its row bean and uses
     * for the ids of most requests.
     */
    static final String PLAT_ROW = "{\"taskId\":91,\"task_small_type\":1,\"status\":2,\"title\":\"全民通关第一关\","
            + "\"createdTime\":\"2024-05-02\",\"completeCount\":1,\"complete_target\":3}";

    static Activity startPlatDetail(int smallType, int status) {
        twoClerk();
        backend.answer("api/task/systemTaskDetail.json", ok(platDetail(smallType, status)));
        Intent intent = new Intent(app(), MissionDetailPlatActivity.class);
        intent.putExtra("plat_task_details_user_id", 91L);
        // The row bean is parsed from the same JSON the platform list returns, so the screen gets
        // what a tap on the list would hand it.
        intent.putExtra("taskListBean", com.britenor.citysocial.http.JsonUtil.fromJson(PLAT_ROW,
                com.britenor.citysocial.dto.consumer.GoingEndMissionDto.TaskListBean.class));
        Activity plat = start(intent);
        // Also waits for the detail request to go out, and checks it asks for task 91 rather than
        // the assets id.
        assertEquals("91", sent("api/task/systemTaskDetail.json").get("taskId"));
        // The title appears only once the answer is bound, so later assertions see loaded data.
        waitForText(plat, R.id.tv_name, "全民通关第一关");
        return plat;
    }

    static Activity startTaskDetail(Class<? extends Activity> screen, long taskId, int type, int status, boolean isClerk) {
        twoClerk();
        // A clerk's own task loads from the clerk path, any other from the shop path; the answer
        // must be set on the same path the screen will call.
        String path = isClerk ? "api/task/taskDetail.json" : "api/task/shopTaskDetail.json";
        backend.answer(path, ok(taskDetail(taskId, type, status)));
        Intent intent = new Intent(app(), screen);
        intent.putExtra("look_task_details_user_id", taskId);
        intent.putExtra("isClerk", isClerk);
        Activity detail = start(intent);
        assertEquals(String.valueOf(taskId), sent(path).get("taskId"));
        // The ownership line is filled from the answer's shop name, so this wait proves the detail
        // was bound.
        waitForText(detail, R.id.tv_mission_belong, "任务归属：好邻居便利店");
        return detail;
    }

    /** Picks an option of the filter popup shown last. */
    static void pickInPopup(int position) {
        // Takes the last popup the app opened, checks it is still showing, and taps its list with
        // the position also used as the item id.
        PopupWindow popup = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        AdapterView<?> list = (AdapterView<?>) popup.getContentView().findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void trackedMissionsAreFilteredSearchedAndOpened() {
        Activity job = TwoClerkHomeTest.openJobNumber();
        backend.answer("api/task/proceedTask.json", ok(SHOP_TASKS));
        click(job, R.id.ll_goning_mission);
        final FragmentActivity going = (FragmentActivity) next(job);
        assertTrue(going instanceof GoingEndMissionActivity);
        Map<String, String> sent = sent("api/task/proceedTask.json");
        // The first query asks for status 2, type 0 (no filter) and pages of 10.
        assertEquals("2", sent.get("status"));
        assertEquals("0", sent.get("type"));
        assertEquals("10", sent.get("pageSize"));
        Fragment shop = going.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals("帮忙发传单", ((TextView) row(going, R.id.lv_mission, 0).findViewById(R.id.tv_name)).getText().toString());

        // Clears recorded requests so the next sent sees only the query caused by the filter.
        backend.reset();
        backend.answer("api/task/proceedTask.json", ok(SHOP_TASKS));
        click(shop, R.id.ll_condition);
        // Option 3 of the filter re-queries with type 3 and relabels the condition field.
        pickInPopup(3);
        assertEquals("3", sent("api/task/proceedTask.json").get("type"));
        assertEquals("赏金任务", ((TextView) going.findViewById(R.id.tv_condition)).getText().toString());

        backend.reset();
        backend.answer("api/task/proceedTask.json", ok(SHOP_TASKS));
        EditText search = (EditText) shop.getView().findViewById(R.id.et_search);
        // the clerk taps into the search field: it takes the focus
        shadowOf(going).setCurrentFocus(search);
        search.setText("饮料");
        // Enter in the search box re-queries with the typed title while keeping the type 3 filter.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        sent = sent("api/task/proceedTask.json");
        assertEquals("饮料", sent.get("title"));
        assertEquals("3", sent.get("type"));

        clickRow(going, R.id.lv_mission, 0);
        // Row 0 (task 81, type 3) asks for the bounty detail with the clerk flag set; the intent
        // is removed from the queue without opening it.
        Intent bounty = shadowOf(going).getNextStartedActivity();
        assertEquals(BountyMissionDetailActivity.class.getName(), bounty.getComponent().getClassName());
        assertEquals(81L, bounty.getLongExtra("look_task_details_user_id", 0));
        assertTrue(bounty.getBooleanExtra("isClerk", false));
        // The detail answer is set before the tap because the detail screen requests it on start.
        backend.answer("api/task/taskDetail.json", ok(taskDetail(82, 1, 2)));
        clickRow(going, R.id.lv_mission, 1);
        Activity detail = next(going);
        assertTrue(detail instanceof MissionDetailActivity);
        assertEquals("82", sent("api/task/taskDetail.json").get("taskId"));

        backend.answer("api/task/proceedSystemTasks.json", ok("{\"taskList\":[" + PLAT_ROW + "]}"));
        backend.answer("api/task/systemTaskDetail.json", ok(platDetail(1, 2)));
        // The platform icon switches to the platform fragment, whose query also asks for status 2.
        click(going, R.id.iv_platform_mission);
        assertEquals("2", sent("api/task/proceedSystemTasks.json").get("status"));
        final android.widget.ListView platList = (android.widget.ListView) fragmentOf(going,
                com.britenor.citysocial.activity.consumer.user.onelevelclerk.PlatformMissionFragment.class).getView().findViewById(R.id.lv_mission);
        // Waits for exactly the one platform row answered before tapping it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return platList.getAdapter() != null && platList.getAdapter().getCount() == 1;
            }
        });
        platList.performItemClick(platList.getAdapter().getView(0, null, platList), 0, 0);
        Activity plat = next(going);
        assertTrue(plat instanceof MissionDetailPlatActivity);
        assertEquals("91", sent("api/task/systemTaskDetail.json").get("taskId"));
        // Small type 1 in the answer shows this situation text once the detail is bound.
        waitForText(plat, R.id.tv_task_situation, "通关活动");
    }

    @Test
    public void partnerShopMissionIsAccepted() {
        Activity job = TwoClerkHomeTest.openJobNumber();
        backend.answer("api/task/myCooperationShop.json", ok("{\"number\":\"2\",\"totalShop\":\"6\",\"shopList\":["
                + "{\"shopId\":9,\"name\":\"好邻居便利店\"}]}"));
        backend.answer("api/task/shopTask.json", ok("{\"star\":4,\"taskList\":[{\"taskId\":82,\"type\":1,\"reward\":\"8\"}]}"));
        backend.answer("api/task/shopTaskDetail.json", ok(taskDetail(82, 1, 0)));
        click(job, R.id.ll_shop_partner);
        Activity partners = next(job);
        assertTrue(partners instanceof ShopParterActivity);
        // The count line joins the answer's number and totalShop as "2/6".
        waitForText(partners, R.id.tv_count, "2/6");
        clickRow(partners, R.id.lv_shop_parter, 0);
        Activity missions = next(partners);
        assertTrue(missions instanceof ShopParterMissionActivity);
        assertEquals("9", sent("api/task/shopTask.json").get("shopId"));
        assertEquals("好邻居便利店", ((TextView) missions.findViewById(R.id.tv_shop_name)).getText().toString());
        clickRow(missions, R.id.lv_shop_parter_mission, 0);
        Activity detail = next(missions);
        assertTrue(detail instanceof MissionDetailActivity);
        assertEquals("82", sent("api/task/shopTaskDetail.json").get("taskId"));
        waitForText(detail, R.id.tv_mission_belong, "任务归属：好邻居便利店");
        // An unaccepted shop task (status 0) offers accept and shows its start and end joined with
        // a dash.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_accept_mission).getVisibility());
        assertEquals("2024-05-01-2024-05-31", ((TextView) detail.findViewById(R.id.tv_mission_time)).getText().toString());
        click(detail, R.id.tv_accept_mission);
        assertEquals("82", sent("api/task/acceptTask.json").get("taskId"));
        waitForToast("操作成功");
        // A successful accept finishes the detail.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void acceptedShopMissionIsSharedStoppedAndDeleted() {
        // An accepted task (status 2) offers execute, shows its created time instead of the date
        // range, and shows progress as num over total.
        Activity detail = startTaskDetail(MissionDetailActivity.class, 82, 1, 2, true);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_execute_mission).getVisibility());
        assertEquals("2024-05-02 09:00", ((TextView) detail.findViewById(R.id.tv_mission_time)).getText().toString());
        assertEquals("3/10", ((TextView) detail.findViewById(R.id.tv_mission_jindu)).getText().toString());
        // the share goes to WeChat, which this device doesn't have
        click(detail, R.id.tv_execute_mission);
        // The share target's app is not installed on the test device, so a toast follows and no
        // share-success call is made.
        clickInDialog(R.id.app_share_wechat);
        waitForToast("未安装微信客户端");
        assertNull(backend.last("api/goods/detail/shareSuccessful.json"));

        // The answer is switched to status 4 before stopping because the screen reloads after the
        // stop and must then show the terminated result and the delete button.
        backend.answer("api/task/taskDetail.json", ok(taskDetail(82, 1, 4)));
        click(detail, R.id.tv_stop_mission);
        // Confirms the dialog; only its positive button sends the request.
        clickInDialog(R.id.btn_pos);
        assertEquals("82", sent("api/task/stopTask.json").get("taskId"));
        waitForToast("操作成功");
        waitForText(detail, R.id.tv_mission_result, "任务终止");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_delete_mission).getVisibility());
        click(detail, R.id.tv_delete_mission);
        clickInDialog(R.id.btn_pos);
        assertEquals("82", sent("api/task/deleteProceedTask.json").get("taskId"));
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void bountyMissionIsSubmittedStoppedOrDeleted() {
        Activity bounty = startTaskDetail(BountyMissionDetailActivity.class, 81, 3, 2, true);
        assertEquals("1/5", ((TextView) bounty.findViewById(R.id.tv_mission_situaction)).getText().toString());
        assertEquals("￥8.00", ((TextView) bounty.findViewById(R.id.tv_mission_reward)).getText().toString());
        click(bounty, R.id.tv_execute_mission);
        // Confirming the bounty submission sends task 81 and finishes the screen.
        clickInDialog(R.id.btn_pos);
        assertEquals("81", sent("api/task/bountyMissions.json").get("taskId"));
        waitForToast("操作成功");
        assertTrue(bounty.isFinishing());

        // A fresh detail for each action, since the submitted one has finished.
        bounty = startTaskDetail(BountyMissionDetailActivity.class, 81, 3, 2, true);
        click(bounty, R.id.tv_stop_mission);
        clickInDialog(R.id.btn_pos);
        assertEquals("81", sent("api/task/stopTask.json").get("taskId"));
        waitForToast("操作成功");

        // Status 3 shows the delete button.
        bounty = startTaskDetail(BountyMissionDetailActivity.class, 81, 3, 3, true);
        assertEquals(View.VISIBLE, bounty.findViewById(R.id.tv_delete_mission).getVisibility());
        click(bounty, R.id.tv_delete_mission);
        clickInDialog(R.id.btn_pos);
        assertEquals("81", sent("api/task/deleteProceedTask.json").get("taskId"));
        waitForToast("删除成功");
    }

    @Test
    public void platformMissionIsStoppedDeletedOrCarriedOut() {
        // Small type 9 labels the execute button for voting, and the tap opens the vote screen for
        // task 91.
        final Activity plat = startPlatDetail(9, 2);
        assertEquals("去投票", ((TextView) plat.findViewById(R.id.tv_execute_mission)).getText().toString());
        backend.answer("api/task/ShopVoteSystemTask.json", ok("{\"taskName\":\"最美店铺\",\"taskVoteCount\":3,\"list\":[]}"));
        click(plat, R.id.tv_execute_mission);
        Activity vote = next(plat);
        assertTrue(vote instanceof VoteTaskActivity);
        assertEquals("91", sent("api/task/ShopVoteSystemTask.json").get("taskId"));

        // The reload after stopping reads status 4; the stop request sends assets id 901, while
        // delete below sends task id 91.
        backend.answer("api/task/systemTaskDetail.json", ok(platDetail(9, 4)));
        click(plat, R.id.tv_stop_mission);
        clickInDialog(R.id.btn_pos);
        assertEquals("901", sent("api/task/stopSystemTask.json").get("taskId"));
        waitForToast("操作成功");
        // The delete button appears only after the asynchronous reload, so the test waits for it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return plat.findViewById(R.id.tv_delete_mission).getVisibility() == View.VISIBLE;
            }
        });
        click(plat, R.id.tv_delete_mission);
        clickInDialog(R.id.btn_pos);
        assertEquals("91", sent("api/task/deleteSystemProceedTask.json").get("taskId"));
        waitForToast("删除成功");
        assertTrue(plat.isFinishing());
    }

    @Test
    public void chainTaskListsItsShopTasksAndSharesOne() {
        // Small type 1 labels the execute button for the chain task, which then lists the shop
        // tasks of platform task 91 from page 1.
        Activity plat = startPlatDetail(1, 2);
        assertEquals("去通关", ((TextView) plat.findViewById(R.id.tv_execute_mission)).getText().toString());
        backend.answer("api/task/getShopSystemTask.json", ok("{\"list\":[{\"goodId\":501,\"goodName\":\"冰红茶\","
                + "\"shareLine\":\"https://app.example/g/501\",\"shopName\":\"好邻居便利店\",\"taskDay\":\"3\",\"taskId\":82,"
                + "\"taskNum\":3,\"taskReward\":\"8\",\"taskStatus\":2,\"taskTitle\":\"卖出十瓶饮料\",\"taskTotal\":10,\"taskType\":1}]}"));
        click(plat, R.id.tv_execute_mission);
        final Activity chain = next(plat);
        assertTrue(chain instanceof ChainTaskActivity);
        Map<String, String> sent = sent("api/task/getShopSystemTask.json");
        assertEquals("91", sent.get("taskId"));
        assertEquals("1", sent.get("pageNumber"));
        assertEquals("10", sent.get("pageSize"));
        assertEquals("全民通关第一关", ((TextView) chain.findViewById(R.id.tv_name)).getText().toString());
        // The accept time comes from the row bean's created time, not from the detail answer.
        assertEquals("2024-05-02", ((TextView) chain.findViewById(R.id.tv_acpcet_time)).getText().toString());
        View row = row(chain, R.id.lv_chain_task, 0);
        assertEquals("卖出十瓶饮料", ((TextView) row.findViewById(R.id.tv_task_name)).getText().toString());
        // Carrying out a chain row opens the share dialog; with the share target's app not
        // installed, only the toast follows.
        row.findViewById(R.id.iv_carry_out_a_task).performClick();
        idle();
        clickInDialog(R.id.ll_wechat);
        waitForToast("未安装微信客户端");
        assertNull(backend.last("api/goods/detail/shareSuccessful.json"));

        backend.answer("api/task/taskDetail.json", ok(taskDetail(82, 1, 2)));
        // row() draws a fresh view from the adapter, whose details button opens the shop task
        // detail for task 82.
        row(chain, R.id.lv_chain_task, 0).findViewById(R.id.iv_task_details).performClick();
        Activity detail = next(chain);
        assertTrue(detail instanceof MissionDetailActivity);
        assertEquals("82", sent("api/task/taskDetail.json").get("taskId"));
    }

    @Test
    public void voteIsCastOnceAndForwarded() {
        twoClerk();
        backend.answer("api/task/ShopVoteSystemTask.json", ok("{\"taskName\":\"最美店铺\",\"taskVoteCount\":3,"
                + "\"url\":\"https://app.example/v/91\",\"list\":[{\"voteId\":11,\"voteCounts\":5,\"voteTitle\":\"好邻居\",\"isVote\":1},"
                + "{\"voteId\":12,\"voteCounts\":2,\"voteTitle\":\"街角面包\",\"isVote\":0}]}"));
        Intent intent = new Intent(app(), VoteTaskActivity.class);
        intent.putExtra("plat_vote_task_id", 91L);
        final Activity vote = start(intent);
        assertEquals("10", sent("api/task/ShopVoteSystemTask.json").get("pageSize"));
        waitForText(vote, R.id.tv_vote_name, "最美店铺");
        assertEquals("最多可投3票", ((TextView) vote.findViewById(R.id.tv_most_vote)).getText().toString());
        // Row 0 has isVote 1 and shows its count as already voted.
        View voted = row(vote, R.id.gridview, 0);
        assertEquals("已投(5)", ((TextView) voted.findViewById(R.id.tv_vote_count)).getText().toString());
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        voted.findViewById(R.id.ll_vote_button).performClick();
        idle();
        // Tapping an already-voted row opens no dialog: the latest dialog is still the same
        // object.
        assertTrue(before == ShadowDialog.getLatestDialog());

        backend.reset();
        // An empty list for the reload after voting, with recorded requests cleared first so the
        // reload can be awaited below.
        backend.answer("api/task/ShopVoteSystemTask.json", ok("{\"taskName\":\"最美店铺\",\"taskVoteCount\":3,\"list\":[]}"));
        row(vote, R.id.gridview, 1).findViewById(R.id.ll_vote_button).performClick();
        idle();
        clickInDialog(R.id.btn_pos);
        // Voting on row 1 sends that row's voteId 12 after confirmation.
        assertEquals("12", sent("api/task/acceptVoteSystemTask.json").get("voteId"));
        waitForToast("感谢您的投票");
        // Waits for the list to be requested again after the vote.
        request("api/task/ShopVoteSystemTask.json");

        click(vote, R.id.iv_vote_forward);
        clickInDialog(R.id.app_share_qq);
        // Sharing through this target fails with a toast, and no request at all mentions share
        // success.
        waitForToast("分享失败");
        assertFalse(backend.requests().toString().contains("shareSuccessful"));
    }

    @Test
    public void partnerShopShowsItsTeamAndInvitesFriends() {
        twoClerk();
        backend.answer("api/task/myCooperationShop.json", ok("{\"number\":\"2\",\"totalShop\":\"6\",\"shopList\":["
                + "{\"shopId\":9,\"name\":\"好邻居便利店\"}]}"));
        final Activity partners = start(new Intent(app(), ShopParterActivity.class));
        backend.answer("api/task/shopTask.json", ok("{\"star\":4,\"taskList\":[{\"taskId\":83,\"type\":1,\"reward\":\"8\"}]}"));
        clickRow(partners, R.id.lv_shop_parter, 0);
        final Activity missions = next(partners);
        // The row's connect button accepts task 83 directly from the list, without opening a
        // detail.
        row(missions, R.id.lv_shop_parter_mission, 0).findViewById(R.id.tv_connect_task).performClick();
        assertEquals("83", sent("api/task/acceptTask.json").get("taskId"));
        waitForToast("操作成功");
        // Opens the row's more menu before its team and invite actions are tapped.
        row(partners, R.id.lv_shop_parter, 0).findViewById(R.id.iv_more).performClick();
        idle();
        backend.answer("api/ashopAssetsUser/teamlist.json", ok("[{\"applyTime\":1714521600000,\"moeny\":36.5,\"nickname\":\"阿强\",\"uesrId\":3}]"));
        row(partners, R.id.lv_shop_parter, 0).findViewById(R.id.ll_my_team).performClick();
        Activity team = next(partners);
        assertTrue(team instanceof MyTeamActivity);
        assertEquals("9", sent("api/ashopAssetsUser/teamlist.json").get("shopId"));
        final android.support.v7.widget.RecyclerView members = (android.support.v7.widget.RecyclerView) team.findViewById(R.id.recyclerView);
        // Waits for the team list to bind its one member.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return members.getAdapter().getItemCount() == 1;
            }
        });

        backend.answer("api/ashopAssetsUser/getJoinUrl.json", ok("{\"shareurl\":\"https://app.example/join/9\"}"));
        row(partners, R.id.lv_shop_parter, 0).findViewById(R.id.ll_invite_friends).performClick();
        assertEquals("9", sent("api/ashopAssetsUser/getJoinUrl.json").get("shopId"));
        // The share dialog opens only after the join-link answer arrives, so the test waits for a
        // dialog holding the share target before tapping it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat) != null;
            }
        });
        clickInDialog(R.id.ll_wechat);
        waitForToast("未安装微信客户端");

    }
}
