/*
 * Robolectric tests open the profile editor from the Mine tab's head view once the profile answer
 * is registered. They check the loaded fields, the validation, and the edit request after changes,
 * including a picked and cropped avatar that is uploaded before saving. profile() waits for the
 * nickname so each test starts from a loaded screen.
 */
package com.britenor.citysocial.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.user.ModifyPersonalInfoActivity;
import com.britenor.citysocial.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing my profile: nickname, sex, birthday, area and a cropped avatar uploaded to Qiniu.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends UserAreaTest {

    /**
     * Returns local midnight for a date; clear() zeroes the time fields, and month is the
     * zero-based Calendar constant. The fixture and the expected value both use it, so the test
     * does not depend on the time zone.
     */
    private static long day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c.getTimeInMillis();
    }

    private static ModifyPersonalInfoActivity profile(String avatar) {
        consumer();
        // The profile starts as sex 0 and areaId 440305, with the birthday in epoch millis as
        // built by day().
        backend.answer("api/user/profile.json", ok("{\"areaId\":440305,\"area\":\"广东省深圳市南山区\",\"nickname\":\"小明\","
                + "\"birthday\":" + day(2001, Calendar.MARCH, 5) + ",\"sex\":0,\"avatar\":\"" + avatar + "\"}"));
        MainActivity main = openMine();
        click(main, R.id.head);
        ModifyPersonalInfoActivity edit = (ModifyPersonalInfoActivity) open(main, ModifyPersonalInfoActivity.class);
        request("api/user/profile.json");
        // Waiting for the nickname ensures the profile answer has been applied to the screen.
        waitForText(edit, R.id.name_et, "小明");
        return edit;
    }

    @Test
    public void editProfileWithNewAvatarUploadsAndSaves() throws Exception {
        uploadToken();
        ModifyPersonalInfoActivity edit = profile("http://images.example/old");
        // Month and day are shown without zero padding; the phone comes from the session, not from
        // the profile answer.
        assertEquals("2001-3-5", text(edit, R.id.birthday_txt));
        assertEquals("广东省深圳市南山区", text(edit, R.id.area_text));
        assertEquals("13800138000", text(edit, R.id.phone_txt));

        type(edit, R.id.name_et, "小明明");
        edit.onSexSelectClick(edit.findViewById(R.id.female_text));
        edit.onBirthdayClick(null);
        idle();
        DatePickerDialog date = (DatePickerDialog) dialog();
        // Calendar.JUNE is month index 5, displayed as 6, so the text reads "1990-6-15".
        date.updateDate(1990, Calendar.JUNE, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-6-15", text(edit, R.id.birthday_txt));
        edit.onAreaClick(null);
        // Accepting the area picker without scrolling takes its initial choice, shown as that area
        // with areaId 110101.
        clickDialog(R.id.tv_done);
        assertEquals("北京市东城区", text(edit, R.id.area_text));

        // The avatar: picked, then cropped by the system's crop screen into the file it is given.
        grantPictures();
        edit.onAvatarClick(null);
        picked(edit, picture("camera.png", 0xff00aa00));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent names its output file in EXTRA_OUTPUT. The test writes the cropped
        // picture there and returns RESULT_OK with an empty intent, so the screen must read the
        // file it chose rather than the result data.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String cropped = picture("cropped.png", 0xffaa0000);
        File target = new File(output.getPath());
        Files.copy(new File(cropped).toPath(), target.toPath());
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idle();

        edit.onCompleteClick(null);
        BackendStandIn.Request r = request("api/user/profile/edit.json");
        String avatar = r.fields.get("avatar");
        assertTrue(avatar, avatar.startsWith("http://images.example/"));
        // The avatar key after the image host prefix must be the one the cropped file was uploaded
        // under.
        assertTrue(uploaded(avatar.substring("http://images.example/".length()), target.getPath()));
        assertEquals("小明明", r.fields.get("nickname"));
        assertEquals("1", r.fields.get("sex"));
        // The birthday is sent as epoch millis of the picked date, and female is sent as sex "1".
        assertEquals(String.valueOf(day(1990, Calendar.JUNE, 15)), r.fields.get("birthday"));
        assertEquals("110101", r.fields.get("areaId"));
        waitForToast("修改个人资料成功");
        assertTrue(edit.isFinishing());
    }

    @Test
    public void profileChecksNicknameAndKeepsAMissingAvatarEmpty() {
        ModifyPersonalInfoActivity edit = profile("");
        // An empty nickname stops the save with a toast and sends nothing.
        type(edit, R.id.name_et, "");
        edit.onCompleteClick(null);
        assertEquals("请输入昵称", toast());
        assertNull(backend.last("api/user/profile/edit.json"));

        // No avatar yet and none chosen: nothing is uploaded and no made-up address is saved.
        type(edit, R.id.name_et, "小红");
        edit.onCompleteClick(null);
        BackendStandIn.Request r = request("api/user/profile/edit.json");
        // With no avatar loaded or chosen, avatar is sent as "", the loaded sex and area are kept,
        // and no upload token is requested.
        assertEquals("", r.fields.get("avatar"));
        assertEquals("小红", r.fields.get("nickname"));
        assertEquals("0", r.fields.get("sex"));
        assertEquals("440305", r.fields.get("areaId"));
        assertNull(backend.last("api/common/getQiniuToken.json"));
        waitForToast("修改个人资料成功");
    }
}
