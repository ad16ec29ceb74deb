/*
 * Collects a merchant's name, ID card number and shop name plus three photos (business licence, ID
 * front, ID back), uploads the photos and then submits the application. A click on a slot's image
 * or hint opens a single-image picker with camera, after storage and camera permissions are
 * granted. onActivityResult resizes the picked file into a cache copy, records it in slotImages
 * and the cleanup list, and shows it. The apply button validates the text, uploads the filled
 * slots and, only when three keys come back, sends everything to the shop API; success posts a
 * finish event and closes the screen.
 */
package com.britenor.citysocial.activity.business.auth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.BitmapUtil;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.library.utils.SdCardUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.base.AppApplication;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.QiniuUtils;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家入驻
 */
public class RegisterActivity extends BasicActivity {
    /**
     * These fields are package-private so RegisterActivity$$ViewInjector.inject can assign them
     * and its reset can null them; enterApply reads the three text fields.
     */
    @InjectView(R.id.name)
    EditText mNameEt;
    @InjectView(R.id.idcard_number)
    EditText mIdCardEt;
    @InjectView(R.id.shop_name)
    EditText mShopNameEt;
    @InjectView(R.id.picture_license_image)
    ImageView mLicenseImg;
    @InjectView(R.id.picture_front_image)
    ImageView mFrontImg;
    @InjectView(R.id.picture_back_image)
    ImageView mBackImg;

    /**
     * Picker request codes, one per photo slot; onActivityResult maps them to slotImages index 0,
     * 1 and 2 and to the matching ImageView.
     */
    public final static int PICTURE_LICENSE_PHOTO = 81;
    public final static int PICTURE_FRONT_PHOTO = 82;
    public final static int PICTURE_BACK_PHOTO = 83;

    /**
     * Paths of the resized copies, in the order the picks came back, not per slot. Every pick
     * appends, so picking the same slot twice adds a second entry; onDestroy deletes them all.
     */
    private String tempImage = "";
    private List<String> tempImageList = new ArrayList<>();
    /**
     * The latest copy of each slot (licence, front, back), in the order enterApplys takes them.
     */
    private String[] slotImages = new String[3];

    /**
     * Overwrites the shared Http.user_session with the bundle's sessionId; with no bundle the
     * previous value stays, and onDestroy sets it back to an empty string.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (null != bundle)
            Http.user_session = bundle.getString("sessionId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_business_register;
    }

    @Override
    protected void init() {

    }

    /**
     * One handler serves all seven bound views and dispatches on view id, so a slot's image and
     * its hint share one case.
     */
    @OnClick({R.id.picture_license_image, R.id.picture_license_hint, R.id.picture_front_image, R.id.picture_front_hint
            , R.id.picture_back_image, R.id.picture_back_hint, R.id.apply_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picture_license_image:
            case R.id.picture_license_hint:
                // All three permissions must already be granted for the picker to open; otherwise
                // they are requested together under request code 0 and this click opens nothing.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // count(1) with single() limits the result to one path, which onActivityResult
                    // reads at index 0, and the request code tells it which slot to fill.
                    MultiImageSelector.create()
                            .count(1)
                            .showCamera(true)
                            .single()
                            .start(context, PICTURE_LICENSE_PHOTO);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, 0);
                }
                break;
            case R.id.picture_front_image:
            case R.id.picture_front_hint:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Same flow as the licence slot, under PICTURE_FRONT_PHOTO.
                    MultiImageSelector.create().count(1).showCamera(true).single().start(context, PICTURE_FRONT_PHOTO);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, 0);
                }
                break;
            case R.id.picture_back_image:
            case R.id.picture_back_hint:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Same flow again, under PICTURE_BACK_PHOTO.
                    MultiImageSelector.create().count(1).showCamera(true).single().start(context, PICTURE_BACK_PHOTO);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, 0);
                }
                break;
            case R.id.apply_btn:
                enterApply();
                break;
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown: name, then the ID card
     * format through CheckUtil.checkIdCard, then shop name. For example, an empty name together
     * with a bad ID number shows only the name prompt.
     */
    private void enterApply() {
        if (CheckUtil.isNull(mNameEt.getText().toString().trim())) {
            showMessage("请填写姓名");
        } else if (!CheckUtil.checkIdCard(mIdCardEt.getText().toString().trim())) {
            showMessage("请填写正确的身份证号码");
        } else if (CheckUtil.isNull(mShopNameEt.getText().toString().trim())) {
            showMessage("请填写店铺名称");
        } else {
            // The trimmed values are captured as finals because the nested callbacks use them
            // after this method has returned.
            final String nickname = mNameEt.getText().toString().trim();
            final String identity = mIdCardEt.getText().toString().trim();
            final String shopName = mShopNameEt.getText().toString().trim();
            // The dialog stays up until one of the three exits below dismisses it: a failed key
            // check, API success or API failure.
            showLoadingDialog();
            // Empty slots are skipped, so the list can hold fewer than three paths and later
            // images move to lower positions; the key-count check in the callback guards the
            // indexes read below.
            List<String> images = new ArrayList<>();
            for (String image : slotImages) {
                if (image != null) images.add(image);
            }
            QiniuUtils.uploads(images, new QiniuUtils.ListBack() {
                @Override
                public void complete(List<String> key) {
                    // Exactly three keys are required. A slot left empty ends here with a retry
                    // message, and no request is sent.
                    if (null == key || key.size() != 3) {
                        dismissLoadingDialog();
                        showMessage("网络错误，请重新提交");
                    } else {
                        // Keys are used by position as the licence, front and back URLs, each
                        // appended to the fixed image host prefix, and passed after identity,
                        // nickname and shop name.
                        Http.http.createApi(ShopApi.class).enterApplys(identity, nickname, shopName,
                                "http://images.upload-host.example/" + key.get(0),
                                "http://images.upload-host.example/" + key.get(1),
                                "http://images.upload-host.example/" + key.get(2))
                                .enqueue(new CallBack<String>() {
                                    @Override
                                    public void success(String response) {
                                        dismissLoadingDialog();
                                        showMessage("您已成功提交资料，将会在3个工作日内审核完成");
                                        // Posts BSS_ACTIVITY_FINISH on the default EventBus for
                                        // any subscriber, then closes this screen.
                                        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BSS_ACTIVITY_FINISH));
                                        finish();
                                    }

                                    @Override
                                    public void fail(int code) {
                                        dismissLoadingDialog();
                                        // On failure only the dialog closes and the code goes to
                                        // ToastUtils, so the screen keeps its inputs and images
                                        // and apply can be pressed again.
                                        ToastUtils.showToast(context, code);
                                    }
                                });
                    }
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or null data changes nothing, so the slot keeps its previous image.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                switch (requestCode) {
                    case PICTURE_LICENSE_PHOTO://营业执照
                        // Each pick gets a fresh cache path, and the slot index then points at it;
                        // an earlier copy for the same slot is left for onDestroy to delete.
                        tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                        // The path is recorded before the bitmap is written, so cleanup covers it
                        // in any case; the exists check in onDestroy skips paths where no file was
                        // saved.
                        tempImageList.add(tempImage);
                        slotImages[0] = tempImage;
                        // The picked file is decoded with the bounds 480 and 640 and saved to the
                        // cache path. The ImageView and the later upload both use this resized
                        // copy, not the original.
                        Bitmap bitmap = BitmapUtil.decodeResizeBitmapSd(mSelectPath.get(0), 480, 640);
                        BitmapUtil.savePicture(tempImage, bitmap);
                        GlideUtil.loadPicture(tempImage, mLicenseImg);
                        break;
                    case PICTURE_FRONT_PHOTO://身份证正面
                        tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                        tempImageList.add(tempImage);
                        slotImages[1] = tempImage;
                        Bitmap bitmap1 = BitmapUtil.decodeResizeBitmapSd(mSelectPath.get(0), 480, 640);
                        BitmapUtil.savePicture(tempImage, bitmap1);
                        GlideUtil.loadPicture(tempImage, mFrontImg);
                        break;
                    case PICTURE_BACK_PHOTO://身份证反面
                        tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                        tempImageList.add(tempImage);
                        slotImages[2] = tempImage;
                        Bitmap bitmap2 = BitmapUtil.decodeResizeBitmapSd(mSelectPath.get(0), 480, 640);
                        BitmapUtil.savePicture(tempImage, bitmap2);
                        GlideUtil.loadPicture(tempImage, mBackImg);
                        break;
                }
            }
        }
    }

    /**
     * Runs super.onDestroy first, then logs each recorded cache path and deletes the file if it
     * exists. Because the list keeps every pick, replaced copies are removed too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (String str : tempImageList) {
            LogUtil.e("xxxxx", str);
            System.out.println("xxxx" + str);
            File file = new File(str);
            if (file.exists()) file.delete();
        }
        // Clears the shared session id that onGetBundle set.
        Http.user_session = "";
    }

}
