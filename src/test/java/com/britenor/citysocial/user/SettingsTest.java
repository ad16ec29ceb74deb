/*
 * Robolectric tests cover the settings area: address list, add, edit and delete, the password
 * entries, the push switch, the version check, the image cache size, the articles and logout. Each
 * test first sets up a consumer session and registers backend answers, then checks request fields,
 * toasts and the screens opened. settings() reaches SettingActivity through the Mine tab and can
 * hand back the MainActivity underneath.
 */
package com.britenor.citysocial.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.auth.AccountActivity;
import com.britenor.citysocial.activity.consumer.user.AddressOperationActivity;
import com.britenor.citysocial.activity.consumer.user.PasswordSetActivity;
import com.britenor.citysocial.activity.consumer.user.SettingActivity;
import com.britenor.citysocial.activity.consumer.user.UserAddressManageActivity;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.JPushUtil;
import com.hyphenate.chat.EMClient;
import com.library.activity.WebViewActivity;
import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Settings: delivery addresses, passwords, push notices, updates, the image cache, the
 * articles and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends UserAreaTest {

    /**
     * Two addresses: 31 is the default, and 32 has areaId 110101, the same area the picker selects
     * by default.
     */
    private static final String ADDRESSES = "[{\"addrId\":31,\"areaId\":440305,\"area\":\"广东省深圳市南山区\",\"addr\":\"科技路1号\","
            + "\"name\":\"张三\",\"mobile\":\"13800138000\",\"defAddr\":true},{\"addrId\":32,\"areaId\":110101,"
            + "\"area\":\"北京市东城区\",\"addr\":\"长安街2号\",\"name\":\"李四\",\"mobile\":\"13900139000\",\"defAddr\":false}]";

    /** Mine → the settings button. */
    private static SettingActivity settings(MainActivity[] mainOut) {
        // mainOut is a one-element out array, so callers can also get the MainActivity; logout
        // checks that it finishes. Passing null skips this.
        consumer();
        MainActivity main = openMine();
        if (mainOut != null) {
            mainOut[0] = main;
        }
        click(main, R.id.setting_btn);
        return (SettingActivity) open(main, SettingActivity.class);
    }

    @Test
    public void addressListSetsDefaultDeletesAndEdits() {
        backend.answer("api/user/addrs/list.json", ok(ADDRESSES));
        SettingActivity settings = settings(null);
        settings.toAddressManage(null);
        Activity manage = open(settings, UserAddressManageActivity.class);
        BackendStandIn.Request r = request("api/user/addrs/list.json");
        // The address list requests page 1.
        assertEquals("1", r.fields.get("pageNumber"));
        RecyclerView rows = waitForRows(manage, R.id.address_list, 2);
        assertEquals("李四", text(row(rows, 1), R.id.name));
        assertEquals("北京市东城区长安街2号", text(row(rows, 1), R.id.address));
        assertEquals(View.VISIBLE, visibility(manage, R.id.btn_add_address));

        // Making row 1 the default sends addrId 32, then the list reloads (second request).
        clickIn(row(rows, 1), R.id.default_choice_btn);
        assertEquals("32", request("api/user/addrs/setDefault.json").fields.get("addrId"));
        waitForRequests("api/user/addrs/list.json", 2);

        // Deleting row 0 sends addrId 31 and reloads again (third request); the rows are read
        // afresh after that reload.
        clickIn(row(rows, 0), R.id.delete_btn);
        assertEquals("31", request("api/user/addrs/remove.json").fields.get("addrId"));
        waitForRequests("api/user/addrs/list.json", 3);

        rows = waitForRows(manage, R.id.address_list, 2);
        clickIn(row(rows, 1), R.id.edit_btn);
        // The edit screen is filled from the tapped row, and saving sends every field, unchanged
        // ones included, with the same addrId 32.
        AddressOperationActivity edit = (AddressOperationActivity) open(manage, AddressOperationActivity.class);
        assertEquals("编辑收货地址", text(edit, R.id.operation_title));
        assertEquals("李四", text(edit, R.id.name));
        assertEquals("13900139000", text(edit, R.id.phone));
        assertEquals("北京市东城区", text(edit, R.id.area_text));
        assertEquals("长安街2号", text(edit, R.id.area_details));
        type(edit, R.id.name, "李四四");
        edit.onSaveClick(null);
        r = request("api/user/addrs/update.json");
        assertEquals("32", r.fields.get("addrId"));
        assertEquals("李四四", r.fields.get("name"));
        assertEquals("110101", r.fields.get("areaId"));
        assertEquals("长安街2号", r.fields.get("addr"));
        assertEquals("13900139000", r.fields.get("mobile"));
        waitForToast("收货地址编辑成功");
        assertTrue(edit.isFinishing());
    }

    @Test
    public void addAddressChecksFieldsAndSendsThePickedArea() {
        consumer();
        backend.answer("api/user/addrs/list.json", ok("[]"));
        Activity manage = start(new Intent(app(), UserAddressManageActivity.class));
        request("api/user/addrs/list.json");
        // An empty list shows the empty view; the add screen pre-fills the session's phone.
        waitFor(() -> manage.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        ((UserAddressManageActivity) manage).addAddressClick(null);
        AddressOperationActivity add = (AddressOperationActivity) open(manage, AddressOperationActivity.class);
        assertEquals("新增收货地址", text(add, R.id.operation_title));
        assertEquals("13800138000", text(add, R.id.phone));

        // The save checks run in order, name, then phone format (the 7-digit number is rejected),
        // then area; no add request goes out until all pass.
        add.onSaveClick(null);
        assertEquals("名字不能为空", toast());
        type(add, R.id.name, "王五");
        type(add, R.id.phone, "1380013");
        add.onSaveClick(null);
        assertEquals("手机号码格式不正确", toast());
        type(add, R.id.phone, "13700137000");
        type(add, R.id.area_details, "人民路3号");
        add.onSaveClick(null);
        assertEquals("请选择对应的省市区", toast());
        assertNull(backend.last("api/user/addrs/add.json"));

        add.onChoosAddressClick(null);
        clickDialog(R.id.tv_done);
        assertEquals("北京市东城区", text(add, R.id.area_text));
        // Once the picker supplies area 110101, the save sends name, mobile, addr and areaId, then
        // finishes the screen.
        add.onSaveClick(null);
        BackendStandIn.Request r = request("api/user/addrs/add.json");
        assertEquals("王五", r.fields.get("name"));
        assertEquals("13700137000", r.fields.get("mobile"));
        assertEquals("人民路3号", r.fields.get("addr"));
        assertEquals("110101", r.fields.get("areaId"));
        waitForToast("收货地址添加成功");
        assertTrue(add.isFinishing());
    }

    @Test
    public void deleteAddressFromItsEditScreen() {
        consumer();
        // key_type 18 with the address extras opens the screen in edit mode, which shows the
        // delete button.
        Activity edit = start(new Intent(app(), AddressOperationActivity.class).putExtra("key_type", 18)
                .putExtra("key_id", 33L).putExtra("key_area_id", 110101L).putExtra("key_name", "张三")
                .putExtra("key_phone", "13800138000").putExtra("key_area", "北京市东城区").putExtra("key_address", "长安街2号"));
        assertEquals(View.VISIBLE, visibility(edit, R.id.delete_btn));
        ((AddressOperationActivity) edit).onDeleteClick(null);
        assertEquals("33", request("api/user/addrs/remove.json").fields.get("addrId"));
        waitForToast("删除成功");
    }

    @Test
    public void passwordEntriesOpenTheAccountScreens() {
        SettingActivity settings = settings(null);
        settings.toModifyPassword(null);
        PasswordSetActivity passwords = (PasswordSetActivity) open(settings, PasswordSetActivity.class);
        passwords.onLoginPass(null);
        // The login-password entry opens the account screen with key_type 18, and the pay-password
        // entry with 20.
        assertEquals(18, open(passwords, AccountActivity.class).getIntent().getIntExtra("key_type", -1));
        passwords.onPayPass(null);
        assertEquals(20, open(passwords, AccountActivity.class).getIntent().getIntExtra("key_type", -1));

        // With an empty session both entries stop at a login toast instead of opening a screen.
        Http.user_session = "";
        settings.toModifyPassword(null);
        assertEquals("请登录", toast());
        settings.toAddressManage(null);
        assertEquals("请登录", toast());
    }

    @Test
    public void pushSwitchShowsStatusAndTurnsNoticesOffAndOn() {
        consumer();
        // notice_status 1 checks the switch. Loading must not send "on", and each click then
        // toggles: off first, then on.
        backend.answer("api/notice/status.json", ok("{\"notice_status\":1}"));
        Activity settings = start(new Intent(app(), SettingActivity.class));
        request("api/notice/status.json");
        CheckBox box = (CheckBox) settings.findViewById(R.id.notification_switch);
        waitFor(box::isChecked);
        assertNull(backend.last("api/notice/on.json"));
        click(settings, R.id.notification_switch);
        request("api/notice/off.json");
        click(settings, R.id.notification_switch);
        request("api/notice/on.json");
    }

    @Test
    public void theAppsOwnVersionOffersNothing() {
        consumer();
        // The server's "1" against the app's "1.0" does not count as newer, so no UpdateDialog
        // appears; the app reports its version as "1.0".
        backend.answer("api/common/version.json", ok("{\"version\":\"1\",\"content\":\"\",\"url\":\"http://download.example/app.apk\"}"));
        Activity settings = start(new Intent(app(), SettingActivity.class));
        assertEquals("当前版本：1.0", text(settings, R.id.current_version));
        assertEquals("1.0", request("api/common/version.json").fields.get("version"));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.britenor.citysocial.dialog.UpdateDialog);
    }

    @Test
    public void newerVersionOffersTheDownload() {
        consumer();
        // "999" is newer, so the update dialog shows the server's content and the current version.
        // Its commit button opens the download URL with ACTION_VIEW.
        backend.answer("api/common/version.json", ok("{\"version\":\"999\",\"content\":\"修复问题\",\"url\":\"http://download.example/app.apk\"}"));
        Activity settings = start(new Intent(app(), SettingActivity.class));
        BackendStandIn.Request r = request("api/common/version.json");
        // The version check identifies the platform with device "ANDROID".
        assertEquals("ANDROID", r.fields.get("device"));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals("修复问题", text(dialog().getWindow().getDecorView(), R.id.contentTv));
        assertEquals("你当前版本是1.0", text(dialog().getWindow().getDecorView(), R.id.current_version));
        assertEquals("是否更新到最新的版本？", text(dialog().getWindow().getDecorView(), R.id.update_version));
        clickDialog(R.id.commit);
        Intent download = startedAction(settings, Intent.ACTION_VIEW);
        assertEquals("http://download.example/app.apk", download.getDataString());
    }

    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        consumer();
        // A 2048-byte file in the image disk cache shows as 2.00KB (2048 / 1024); clearing brings
        // it to 0.00B.
        File dir = new File(app().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached.0"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = (SettingActivity) start(new Intent(app(), SettingActivity.class));
        assertEquals("当前缓存：2.00KB", text(settings, R.id.current_cache));
        settings.onClearCache(null);
        assertEquals("当前缓存：0.00B", text(settings, R.id.current_cache));
    }

    @Test
    public void aboutUsAndAgreementOpenTheirArticles() {
        consumer();
        SettingActivity settings = (SettingActivity) start(new Intent(app(), SettingActivity.class));
        settings.onAboutUs(null);
        // About-us opens ARTICLE_2 in the web view, and the agreement opens ARTICLE_3, each with
        // its title.
        Activity about = open(settings, WebViewActivity.class);
        assertEquals("关于我们", about.getIntent().getStringExtra("title"));
        assertEquals(HtmlApi.ARTICLE_2, about.getIntent().getStringExtra("url"));
        settings.onUserProtocol(null);
        Activity protocol = open(settings, WebViewActivity.class);
        assertEquals("用户协议", protocol.getIntent().getStringExtra("title"));
        assertEquals(HtmlApi.ARTICLE_3, protocol.getIntent().getStringExtra("url"));
    }

    @Test
    public void logoutForgetsTheSessionAndOpensLogin() {
        MainActivity[] main = new MainActivity[1];
        SettingActivity settings = settings(main);
        // The push alias is set to the current chat user, "hx" plus the phone, so logout has an
        // alias to clear.
        JPushUtil.get().setAlias(EaseUtil.getInstance().getCurrentUser());
        assertEquals("hx13800138000", JPushInterface.getAlias());
        assertEquals(View.VISIBLE, visibility(settings, R.id.logout_btn));
        settings.onLogoutClick(null);
        // Logout removes the stored session and the chat user, clears the push alias, opens login,
        // and finishes both settings and the MainActivity beneath it.
        assertFalse(Hawk.contains("user_session"));
        assertFalse(Http.isLogin());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertNull(JPushInterface.getAlias());
        assertTrue(open(settings, LoginActivity.class) instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertTrue(main[0].isFinishing());
    }
}
