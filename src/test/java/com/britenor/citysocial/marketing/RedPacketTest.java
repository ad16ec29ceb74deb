/*
 * Exercises the 店铺红包 screen reached from the marketing page. The list is answered with rows built
 * by row(status), which differ only in hongbaoStatus. The tests search for and add a packet,
 * resubmit a refused one, edit a description and delete, and open the share sheet. Each test
 * checks the toasts and the fields posted to the red-packet endpoints, and after each successful
 * change expects the list to be fetched again.
 */
package com.britenor.citysocial.marketing;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.marketing.AddRedPacketActivity;
import com.britenor.citysocial.activity.business.main.marketing.EditRedPacketActivity;
import com.britenor.citysocial.activity.business.main.marketing.StoreRedPacketActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.library.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 店铺红包: search, add, resubmit, edit the description, delete, share. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends MarketingTest {
    private static final String LIST = "api/seller/market/hongBaoList.json";
    private static final String UPDATE = "api/seller/market/hongBaoUpdate.json";
    /**
     * START is used for both the start and created times. This lets the resubmit test compare the
     * posted start date with START formatted as yyyy-MM-dd.
     */
    private static final long START = 1700000000000L;

    /**
     * Builds one packet with id 21, circulation 100 and sendQuantity 30. The status argument sets
     * hongbaoStatus, which picks the row's buttons: here 2 gives resubmit, and 1 gives edit,
     * delete and share.
     */
    private static String row(int status) {
        return "{\"id\":21,\"hongbaoName\":\"开业红包\",\"hongbaoPrefix\":\"KY\",\"hongbaoDesc\":\"开业大吉\",\"deductMoney\":5,"
                + "\"circulation\":100,\"sendQuantity\":30,\"canuseStartTime\":" + START + ",\"canuseEndTime\":1702000000000,"
                + "\"createdTime\":" + START + ",\"hongbaoStatus\":" + status + "}";
    }

    private static Activity openRedPacket() {
        Activity red = open(openMarketing(), R.id.ll_red_packet);
        assertTrue(red instanceof StoreRedPacketActivity);
        return red;
    }

    @Test
    public void addRedPacketSendsTheFormAndReloads() {
        backend.answer("api/seller/market/hongBaoMoney.json", ok("[{\"hongbaoValue\":\"5\"},{\"hongbaoValue\":\"8\"}]"));
        Activity red = openRedPacket();
        request(LIST);
        type(red, R.id.et_prefix, "KY");
        // Search posts the typed prefix as filter_hongbaoPrefix and sends no filter_hongbaoName
        // while that field is blank.
        click(red, R.id.tv_search);
        BackendStandIn.Request search = request(LIST, 2);
        assertEquals("KY", search.fields.get("filter_hongbaoPrefix"));
        assertNull(search.fields.get("filter_hongbaoName"));

        Activity add = open(red, R.id.iv_add);
        assertTrue(add instanceof AddRedPacketActivity);
        type(add, R.id.et_name, "周末红包");
        click(add, R.id.tv_confirm);
        // With only the name filled, confirm stops at 请完善信息.
        assertEquals("请完善信息", toast());
        type(add, R.id.et_count, "50");
        click(add, R.id.ll_chose_money);
        // The test waits for a showing dialog that holds the wheel wv_single before tapping. 完成,
        // tapped without scrolling, takes the first offered value, 5.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.wv_single) != null;
        });
        tapDialog(R.id.tv_done);
        assertEquals("5", text(add, R.id.tv_money));
        // Both dates are accepted at the pickers' initial values. The end date is compared with
        // whatever the form shows, so the test does not depend on the current day.
        click(add, R.id.ll_start_time);
        tapDialog(R.id.tv_done);
        click(add, R.id.ll_end_time);
        tapDialog(R.id.tv_done);
        type(add, R.id.et_description, "周末到店可用");
        click(add, R.id.tv_confirm);
        BackendStandIn.Request sent = request("api/seller/market/hongBaoAdd.json");
        assertEquals("周末红包", sent.fields.get("hongbaoName"));
        assertEquals("周末到店可用", sent.fields.get("hongbaoDesc"));
        assertEquals("5", sent.fields.get("deductMoney"));
        assertEquals("50", sent.fields.get("circulation"));
        assertEquals(text(add, R.id.tv_end_time), sent.fields.get("canuseEndTimes"));
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", toast());
        // The reload after the add still carries the KY prefix typed before it.
        assertEquals("KY", request(LIST, 3).fields.get("filter_hongbaoPrefix"));
    }

    @Test
    public void refusedRedPacketIsResubmitted() {
        backend.answer(LIST, page(row(2)));
        Activity red = openRedPacket();
        ListView list = rows(red, R.id.lv_store_red_packet, 1);
        // The left count is circulation minus sendQuantity: 100 − 30 = 70.
        assertEquals("70", text(row(list, 0), R.id.tv_left_count));
        tapIn(row(list, 0), R.id.iv_reverify);
        Activity again = next(red);
        assertEquals("开业红包", text(again, R.id.et_name));
        type(again, R.id.et_count, "120");
        // The resubmit form is prefilled from the row. It posts id 21, status 0 and the new
        // circulation 120, and keeps the original start date.
        click(again, R.id.tv_confirm);
        BackendStandIn.Request sent = request(UPDATE);
        assertEquals("21", sent.fields.get("id"));
        assertEquals("0", sent.fields.get("hongbaoStatus"));
        assertEquals("120", sent.fields.get("circulation"));
        assertEquals(DateUtil.parseToString(START, "yyyy-MM-dd"), sent.fields.get("canuseStartTimes"));
        waitFor(() -> again.isFinishing());
        request(LIST, 2);
    }

    @Test
    public void redPacketDescriptionIsEditedAndThePacketDeleted() {
        backend.answer(LIST, page(row(1)));
        Activity red = openRedPacket();
        ListView list = rows(red, R.id.lv_store_red_packet, 1);
        tapIn(row(list, 0), R.id.iv_edit);
        Activity edit = next(red);
        assertTrue(edit instanceof EditRedPacketActivity);
        // A description made of a single space is refused with 请输入内容.
        type(edit, R.id.et_description, " ");
        click(edit, R.id.tv_confirm);
        assertEquals("请输入内容", toast());
        type(edit, R.id.et_description, "仅限周末");
        click(edit, R.id.tv_confirm);
        BackendStandIn.Request sent = request(UPDATE);
        assertEquals("21", sent.fields.get("id"));
        assertEquals("仅限周末", sent.fields.get("hongbaoDesc"));
        waitFor(() -> edit.isFinishing());
        request(LIST, 2);

        list = rows(red, R.id.lv_store_red_packet, 1);
        tapIn(row(list, 0), R.id.iv_delete);
        tapDialog(R.id.btn_pos);
        // Delete sends the packet id to houBaoDelete.json as ids. The list is then expected to
        // empty, with 操作成功.
        assertEquals("21", request("api/seller/market/houBaoDelete.json").fields.get("ids"));
        ListView shown = list;
        waitFor(() -> ((ListView) red.findViewById(R.id.lv_store_red_packet)).getAdapter().getCount() == 0);
        assertEquals("操作成功", toast());
    }

    @Test
    public void redPacketShareSheetHandsTheLinkToTheSharePlatforms() {
        backend.answer(LIST, page(row(1)));
        backend.answer("api/seller/market/hongBaoShareLink.json", ok("\"http://share.example/hb/21\""));
        Activity red = openRedPacket();
        ListView list = rows(red, R.id.lv_store_red_packet, 1);
        tapIn(row(list, 0), R.id.iv_share);
        // Sharing first fetches a link for the packet's id, then shows a sheet of platform
        // buttons.
        assertEquals("21", request("api/seller/market/hongBaoShareLink.json").fields.get("id"));
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.ll_wechat) != null;
        });
        tapDialog(R.id.ll_wechat);
        idle();
        // No WeChat client on this device: the share stand-in answers as the SDK does.
        assertEquals("未安装微信客户端", toast());
        // Each tap on share fetches the link again, hence the second request; the QQ choice ends
        // in 分享失败.
        tapIn(row(list, 0), R.id.iv_share);
        request("api/seller/market/hongBaoShareLink.json", 2);
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.ll_qq) != null;
        });
        tapDialog(R.id.ll_qq);
        idle();
        assertEquals("分享失败", toast());
    }
}
