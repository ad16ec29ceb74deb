/*
 * Covers the business main screen's messages and mine tabs under Robolectric, signing in as the
 * shop owner and tapping controls there. mineTab() builds on owner(): after switching to the mine
 * tab it waits for the notice status request and settles, so every mine-tab test starts with the
 * push switch showing the server's state. Replies are scripted with backend.answer before the tap
 * or tab switch that fetches them. Each test checks recorded request fields, toasts, started
 * activities or global sign-in state in Hawk, Http, JPush and the chat client.
 */
package com.britenor.citysocial.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.auth.WebViewBusActivity;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.activity.business.main.gather.UnionPaySetting;
import com.britenor.citysocial.activity.business.user.FeedbackActivity;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.standin.BackendStandIn;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.library.tool.PreferenceKey;
import com.library.utils.AppConstants;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import android.support.v7.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business main screen's message and mine tabs: chats and system messages, the hotline, push
 * switch, help and about, UnionPay settings, logout and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessUserTest extends StartAreaTest {

    /**
     * PUSH_TYPE is cleared so sign-in lands on the home tab, and waiting for shop detail before
     * settling leaves the home header loaded.
     */
    private static MainActivity owner() {
        AppConstants.PUSH_TYPE = "";
        MainActivity main = (MainActivity) signInAsMerchant(1, 1);
        request("api/seller/shop/detail.json");
        settle();
        return main;
    }

    private static MainActivity mineTab() {
        MainActivity main = owner();
        click(main, R.id.mine_rb);
        // Opening the mine tab requests the push notice status. Waiting for it and settling means
        // the notification switch already holds the stored state when a test reads it.
        request("api/seller/notice/status.json");
        settle();
        return main;
    }

    @Test
    public void messagesTabListsChatsAndSystemMessagesAndOpensAChat() {
        AppConstants.PUSH_TYPE = "";
        // Signing in under an explicit phone fixes the chat account. One text message sent to a
        // peer before the messages tab opens gives the conversation list exactly one row.
        MainActivity main = (MainActivity) signInAsMerchant("13800000031", 1, 1);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("您的订单已发货", "13900000002"));
        backend.answer("api/user/getHxUserInfo.json", ok("{\"nickname\":\"李四\",\"avatar\":\"\"}"));
        backend.answer("api/seller/shop/message/list.json",
                ok("[{\"title\":\"审核通过\",\"content\":\"您的店铺已通过审核\",\"createTime\":1500000000000}]"));
        click(main, R.id.msg_rb);
        idle();
        ListView chats = (ListView) main.findViewById(R.id.ease_list);
        assertEquals(1, chats.getAdapter().getCount());
        request("api/user/getHxUserInfo.json");
        // The peer's nickname comes from getHxUserInfo, which is answered after the list appears,
        // so the test waits until the rebuilt first row shows it.
        waitFor(() -> "李四".equals(((TextView) chats.getAdapter().getView(0, null, chats).findViewById(R.id.ease_name)).getText().toString()));

        // The system label swaps the chat list for the system message RecyclerView, filled from
        // message/list. Its child count reaches one once the reply is bound.
        click(main, R.id.toggle_system_label);
        request("api/seller/shop/message/list.json");
        RecyclerView system = (RecyclerView) main.findViewById(R.id.msg_list);
        waitFor(() -> system.getChildCount() == 1);
        assertEquals("您的店铺已通过审核", ((TextView) system.getChildAt(0).findViewById(R.id.content)).getText().toString());

        click(main, R.id.toggle_chat_label);
        ListView again = (ListView) main.findViewById(R.id.ease_list);
        // After switching back to chats, clicking the first row opens ChatActivity with that
        // peer's id under KEY_USER_ID.
        again.performItemClick(null, 0, 0);
        Activity chat = next(main);
        assertTrue(chat instanceof ChatActivity);
        assertEquals("13900000002", chat.getIntent().getStringExtra(ChatActivity.KEY_USER_ID));
    }

    @Test
    public void hotlineIsShownAndCalledWhereTheDeviceCanCall() {
        backend.answer("api/common/getSysConf.json", ok("{\"tel\":\"4008001234\"}"));
        MainActivity main = mineTab();
        request("api/common/getSysConf.json");
        TextView hotline = (TextView) main.findViewById(R.id.service_phone);
        waitFor(() -> "商服热线：4008001234".equals(hotline.getText().toString()));
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // With phone type NONE the screen only toasts that the device can't call and places no
        // call.
        shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        click(main, R.id.phone_layout);
        assertEquals("该设备不允许打电话", toast());
        shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // Calling is asked for first; the call is placed once the user allows it.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.phone_layout);
        // Request code 3 ties the CALL_PHONE prompt to its result. The granted result places an
        // ACTION_CALL to the number loaded from getSysConf, as a tel: URI.
        askedForPermission(main, 3);
        grantAll();
        main.onRequestPermissionsResult(3, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void pushSwitchShowsTheStoredStateAndTurnsPushOffAndOn() {
        // notice_status 1 makes the switch start checked.
        backend.answer("api/seller/notice/status.json", ok("{\"notice_status\":1}"));
        MainActivity main = mineTab();
        CheckBox push = (CheckBox) main.findViewById(R.id.notification_switch);
        assertTrue(push.isChecked());
        // Showing the stored state changes nothing at the server.
        assertNull(backend.last("api/seller/notice/on.json"));
        // Each tap flips the box and sends off or on to match the new state, so the two taps
        // produce one request of each kind.
        click(main, R.id.notification_switch);
        request("api/seller/notice/off.json");
        assertFalse(push.isChecked());
        click(main, R.id.notification_switch);
        request("api/seller/notice/on.json");
        assertTrue(push.isChecked());
    }

    @Test
    public void helpAndAboutOpenTheirPages() {
        MainActivity main = mineTab();
        // Both entries open WebViewBusActivity, passing a title and one of the HtmlApi article
        // links as extras.
        click(main, R.id.help_center);
        Activity help = next(main);
        assertTrue(help instanceof WebViewBusActivity);
        assertEquals("帮助中心", help.getIntent().getStringExtra("title"));
        assertEquals(HtmlApi.ARTICLE_4, help.getIntent().getStringExtra("url"));
        click(main, R.id.about_us);
        Activity about = next(main);
        assertEquals("关于我们", about.getIntent().getStringExtra("title"));
        assertEquals(HtmlApi.ARTICLE_2, about.getIntent().getStringExtra("url"));
    }

    @Test
    public void unionPaySettingsOpenOnlyWithTheirPassword() {
        MainActivity main = mineTab();
        click(main, R.id.unionpay_setting);
        Dialog dialog = showing(AlertDialog.class);
        // Pressing the positive button with an empty field toasts a prompt. A wrong password
        // toasts an error and leaves the dialog open. The accepted password closes the dialog and
        // opens UnionPaySetting, whose state label reads as bound after idling.
        dialog.findViewById(R.id.btn_pos).performClick();
        assertEquals("请输入密码", toast());
        ((EditText) dialog.findViewById(R.id.et_msg)).setText("111111");
        dialog.findViewById(R.id.btn_pos).performClick();
        assertEquals("密码错误", toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_msg)).setText("123456");
        dialog.findViewById(R.id.btn_pos).performClick();
        Activity settings = next(main);
        assertTrue(settings instanceof UnionPaySetting);
        assertFalse(dialog.isShowing());
        idle();
        assertEquals("已绑定", ((TextView) settings.findViewById(R.id.union_pay_state)).getText().toString());
    }

    @Test
    public void logoutForgetsTheSessionAndOpensLogin() {
        MainActivity main = mineTab();
        // Sign-in set the JPush alias to the chat account. Logout clears it along with the stored
        // session, Http.user_session and the chat login, then finishes main and opens
        // LoginActivity.
        assertEquals("138000000111", JPushInterface.getAlias());
        click(main, R.id.logout_btn);
        assertNull(JPushInterface.getAlias());
        assertNull(Hawk.get(PreferenceKey.SESSION));
        assertEquals("", Http.user_session);
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertTrue(main.isFinishing());
        assertTrue(next(main) instanceof LoginActivity);
    }

    @Test
    public void feedbackIsSentUnderTheAccountAndMustNotBeEmpty() {
        MainActivity main = mineTab();
        click(main, R.id.feedback);
        Activity feedback = next(main);
        assertTrue(feedback instanceof FeedbackActivity);
        // Input of spaces only counts as empty: a toast asks for content and no feedback request
        // is recorded.
        type(feedback, R.id.feedbackEd, "   ");
        click(feedback, R.id.action);
        assertEquals("请输入您想反馈的内容", toast());
        assertNull(backend.last("api/common/feedback.json"));
        type(feedback, R.id.feedbackEd, "希望增加夜间配送");
        click(feedback, R.id.action);
        // The request carries the signed-in account as mobile and the text as content. After the
        // thank-you toast the feedback screen finishes itself.
        BackendStandIn.Request sent = request("api/common/feedback.json");
        assertEquals("13800000011", sent.fields.get("mobile"));
        assertEquals("希望增加夜间配送", sent.fields.get("content"));
        awaitToast("感谢您的宝贵意见");
        assertTrue(feedback.isFinishing());
    }
}
