/*
 * Lets the signed-in user edit nickname, sex, birthday, area and avatar, then save them in one
 * request. init sets up the birthday picker and address dialog, shows the stored login account and
 * loads the profile, which fills the views and the sex, birthday, curAreaId and imageHead state.
 * Click handlers and the picker, dialog and image-result callbacks change that state, and
 * onCompleteClick sends it, uploading the avatar through QiniuUtils first when imageHead is a
 * local path. Picking an avatar takes two activity results: the chosen photo is passed to
 * cropPhoto, and the crop result becomes imageHead.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.SdCardUtil;
import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.base.AppApplication;
import com.britenor.citysocial.dto.consumer.ProfileDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.QiniuUtils;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.ChooseAddrDialog;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ModifyPersonalInfoActivity extends BasicActivity {

    /**
     * These request codes let onActivityResult tell the crop result apart from the picker result.
     */
    private static final int PICTURE_CROP = 5000;
    private static final int QUEST_CODE_PHOTO = 2001;
    /**
     * These are the values sent as sex on save and compared with the profile's sex on load.
     */
    private static final int SEX_MAN = 0;
    private static final int SEX_FEMALE = 1;
    @InjectView(R.id.man_img)
    ImageView mManImg;
    @InjectView(R.id.female_img)
    ImageView mFemaleImg;
    @InjectView(R.id.birthday_txt)
    TextView mBirthdayTxt;
    @InjectView(R.id.phone_txt)
    TextView phone_txt;
    @InjectView(R.id.area_text)
    TextView mAreaText;
    @InjectView(R.id.name_et)
    EditText mNameEt;
    @InjectView(R.id.head)
    CircleImageView head;

    private int sex = SEX_MAN;
    private TimePickerView mPvTime;
    /**
     * Both start at -1 and are sent as is if neither the profile load nor the user sets them.
     */
    private long birthday = -1;
    private long curAreaId = -1;

    /**
     * imageHead holds either the server avatar URL or a local cropped file path, and
     * onCompleteClick uses that difference to decide whether to upload; tempImage keeps the crop
     * target path between the two activity results.
     */
    private String imageHead = "";
    private String tempImage = "";
    private ChooseAddrDialog addrDialog = null;

    public static void open(Context context) {
        Bundle bundle = new Bundle();
        ((BasicActivity) context).startActivity(bundle, ModifyPersonalInfoActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_modify_personal_info;
    }

    @Override
    protected void init() {
        //生日
        mPvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Selectable years run from 1900 to the current year.
        mPvTime.setRange(1900, calendar.get(Calendar.YEAR));// 设置年份
        mPvTime.setTime(null);
        mPvTime.setCyclic(true);// 是否循环滚动
        mPvTime.setCancelable(true);
        mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The month gets plus one because Calendar months start at 0, and no zero padding
                // is added, so 5 March 1990 shows as 1990-3-5; birthday keeps the milliseconds
                // that are sent on save.
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date);
                StringBuffer s = new StringBuffer();
                s.append(calendar1.get(Calendar.YEAR));
                s.append("-");
                s.append(calendar1.get(Calendar.MONTH) + 1);
                s.append("-");
                s.append(calendar1.get(Calendar.DAY_OF_MONTH));
                mBirthdayTxt.setText(s.toString());
                birthday = date.getTime();
            }
        });
        addrDialog = new ChooseAddrDialog(this);
        addrDialog.setOnAddressCallBack(addressCallBack);


        phone_txt.setText(Hawk.get("login_account", ""));
        getProfile();
    }

    /**
     * 修改生日
     *
     * @param view
     */
    public void onBirthdayClick(View view) {
        mPvTime.show();
    }

    /**
     * 修改地址
     *
     * @param v
     */
    public void onAreaClick(View v) {
        addrDialog.show();
    }

    private ChooseAddrDialog.OnAddressCallBack addressCallBack = new ChooseAddrDialog.OnAddressCallBack() {
        @Override
        public void OnAddressCallBack(String area, String areaId) {
            mAreaText.setText(area);
            // areaId arrives as a string and is parsed into the long sent on save; a non-numeric
            // value makes parseLong throw.
            curAreaId = Long.parseLong(areaId);
        }
    };

    /**
     * 修改头像
     * @param v
     */
    public void onAvatarClick(View v) {
        // The picker opens only when all three permissions are granted; otherwise they are
        // requested with code 0 and nothing else happens in this call, so the user has to tap
        // again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Limits the pick to one image with the camera allowed; the result returns to
            // onActivityResult under QUEST_CODE_PHOTO.
            MultiImageSelector.create().count(1).showCamera(true).single().start(context, QUEST_CODE_PHOTO);
        } else {
            String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(this, permission, 0);
        }
    }

    /**
     * 完成
     *
     * @param view
     */
    public void onCompleteClick(View view) {
        final String nickName = mNameEt.getText().toString();
        // An empty nickname stops the save with a message before any request is made.
        if (CheckUtil.isNull(nickName)) {
            this.showMessage("请输入昵称");
        } else {
            // A URL means the avatar is unchanged from the server and is sent directly, as is no
            // avatar at all. Otherwise it is a local file that must be uploaded first.
            if (CheckUtil.checkURL(imageHead) || CheckUtil.isNull(imageHead)) {
                //网络头像
                showLoadingDialog();
                Http.http.createApi(UserApi.class).edit(imageHead, nickName, sex, birthday, curAreaId).enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object response) {
                        dismissLoadingDialog();
                        showMessage("修改个人资料成功");
                        // The screen closes only after the server accepts the edit; on failure it
                        // stays open with the entered values.
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
            } else {
                //本地头像
                showLoadingDialog();
                // The key passed to complete is appended to a fixed base address to form the
                // avatar URL sent to edit; upload progress is ignored.
                QiniuUtils.upload(imageHead, new QiniuUtils.CallBack() {
                    @Override
                    public void complete(String key) {
                        Http.http.createApi(UserApi.class).edit("http://images.example/" + key, nickName, sex, birthday, curAreaId).enqueue(new CallBack<Object>() {
                            @Override
                            public void success(Object response) {
                                dismissLoadingDialog();
                                showMessage("修改个人资料成功");
                                finish();
                            }

                            @Override
                            public void fail(int code) {
                                dismissLoadingDialog();
                                ToastUtils.showToast(context, code);
                            }
                        });
                    }

                    @Override
                    public void process(double percent) {

                    }
                });
            }
        }
    }

    /**
     * 性别选择
     *
     * @param view
     */
    public void onSexSelectClick(View view) {
        // The radio image and its label select the same choice, and the other radio image is reset
        // so only one appears selected.
        switch (view.getId()) {
            case R.id.man_img:
            case R.id.man_text:
                mManImg.setImageResource(R.drawable.icon_radio_box_selected);
                mFemaleImg.setImageResource(R.drawable.icon_radio_box);
                sex = SEX_MAN;
                break;
            case R.id.female_img:
            case R.id.female_text:
                mFemaleImg.setImageResource(R.drawable.icon_radio_box_selected);
                mManImg.setImageResource(R.drawable.icon_radio_box);
                sex = SEX_FEMALE;
                break;
        }
    }

    //获取用户的个人信息
    private void getProfile() {
        Http.http.createApi(UserApi.class).profile().enqueue(new CallBack<ProfileDto>() {
            @Override
            public void success(ProfileDto response) {
                // The birthday text below uses the same unpadded year-month-day format as the
                // picker callback.
                curAreaId = response.getAreaId();
                //昵称
                mNameEt.setText(response.getNickname());
                //地址
                mAreaText.setText(response.getArea());
                //生日
                birthday = response.getBirthday();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(birthday));
                StringBuffer s = new StringBuffer();
                s.append(calendar.get(Calendar.YEAR));
                s.append("-");
                s.append(calendar.get(Calendar.MONTH) + 1);
                s.append("-");
                s.append(calendar.get(Calendar.DAY_OF_MONTH));
                mBirthdayTxt.setText(s.toString());
                // Any sex value other than SEX_MAN is shown and kept as SEX_FEMALE.
                if (response.getSex() == SEX_MAN) {
                    //男
                    mManImg.setImageResource(R.drawable.icon_radio_box_selected);
                    mFemaleImg.setImageResource(R.drawable.icon_radio_box);
                    sex = SEX_MAN;
                } else {
                    //女
                    mFemaleImg.setImageResource(R.drawable.icon_radio_box_selected);
                    mManImg.setImageResource(R.drawable.icon_radio_box);
                    sex = SEX_FEMALE;
                }
                // Keeping the server avatar in imageHead means a save without a new photo sends it
                // back unchanged as a URL.
                imageHead = response.getAvatar();

                GlideUtil.loadPicture(imageHead, head, R.drawable.def_avatar_80, R.drawable.def_avatar_80);
            }

            @Override
            public void fail(int code) {
                // On failure the fields keep their defaults, so a later save sends -1 values,
                // SEX_MAN and an empty avatar.
                ToastUtils.showToast(ModifyPersonalInfoActivity.this, code);
            }
        });
    }

    //图片裁剪
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The list is read for either request code but used only for the photo pick, which
            // takes the first path because the picker was limited to one image.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            switch (requestCode) {
                case QUEST_CODE_PHOTO:
                    // The target path is stored in tempImage so the later PICTURE_CROP result can
                    // point at the same cache file.
                    tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                    cropPhoto(Uri.fromFile(new File(images.get(0))), PICTURE_CROP, "file:///" + tempImage);
                    break;
                case PICTURE_CROP:
                    // imageHead now holds a local path, so the next save uploads it before calling
                    // edit.
                    imageHead = tempImage;
                    GlideUtil.loadPicture(imageHead, head);
                    break;
            }
        }
    }
}
