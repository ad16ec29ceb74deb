/*
 * Collects a name, an ID number and front and back photos of an ID card, then submits them for
 * withdrawal verification. A tap on either photo area checks storage and camera permissions and
 * opens a single-image picker with a request code for that side. onActivityResult resizes the
 * picked image into a cache file, shows it and records its path in tempImageList. On submit,
 * enterApply validates the text and uploads the listed files through QiniuUtils. Only when exactly
 * two keys come back does it send both image addresses, the text and the clerk account to the
 * server.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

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
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.BitmapUtil;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.SdCardUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.oneclerk.FinancialApi;
import com.britenor.citysocial.base.AppApplication;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.QiniuUtils;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 提现认证
 */
public class OneCashVerficActivity extends BasicActivity {

    @InjectView(R.id.name)
    EditText mNameEt;
    @InjectView(R.id.idcard_no)
    EditText mIdCardEt;// 身份证号码
    @InjectView(R.id.picture_front_image)
    ImageView mFrontImg;// 身份证正面照
    @InjectView(R.id.picture_back_image)
    ImageView mBackImg;// 身份证反面照

    /**
     * Path of the last cache file written; each result case assigns it just before saving, so it
     * names the side just picked.
     */
    private String tempImage = "";
    /**
     * Current cache path of each side, null until that side is picked; it is used to take the
     * side's old path out of tempImageList.
     */
    private String frontImage;
    private String backImage;
    /**
     * Each completed pick puts its path here in place of its side's earlier one (frontImage,
     * backImage): the front first, the back last. enterApply sends upload key 0 as the front URL
     * and key 1 as the back URL.
     */
    private List<String> tempImageList = new ArrayList<>();

    /**
     * Clerk info from Hawk; its account is sent with the verification request.
     */
    private OneClerkInfoDto mInfo;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // Read whatever the bundle holds, since the info comes from storage rather than from the
        // caller.
        mInfo = (OneClerkInfoDto) Hawk.get("one_clerk_info");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_one_cash_verification;

    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.picture_front_image, R.id.picture_front_hint,
            R.id.picture_back_image, R.id.picture_back_hint, R.id.apply_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.picture_front_image://正面照
            case R.id.picture_front_hint:
                // All three permissions must already be granted before the picker opens; otherwise
                // they are requested with code 0 and this tap opens nothing.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) {
                    // Request code 82 marks the front side, and onActivityResult matches it to
                    // fill frontImage; count(1) and single() limit the pick to one image.
                    MultiImageSelector.create()
                            .count(1)
                            .showCamera(true)
                            .single()
                            .start(context, 82);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,}, 0);
                }
                break;
            case R.id.picture_back_image://反面照
            case R.id.picture_back_hint:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) {
                    // Same flow for the back side, under request code 83.
                    MultiImageSelector.create()
                            .count(1)
                            .showCamera(true)
                            .single()
                            .start(context, 83);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,}, 0);
                }
                break;
            case R.id.apply_btn://提交认证
                // The toast shows before validation runs, so it appears even when a field is
                // rejected.
                Toast.makeText(context, "提交申请", Toast.LENGTH_SHORT).show();
                enterApply();
                break;
        }
    }

    /**
     * 提交申请
     */
    private void enterApply() {
        // Submission proceeds only when the trimmed name is non-empty and CheckUtil.checkIdCard
        // accepts the trimmed ID.
        if (CheckUtil.isNull(mNameEt.getText().toString().trim())) {
            showMessage("请填写姓名");
        } else if (!CheckUtil.checkIdCard(mIdCardEt.getText().toString().trim())) {
            showMessage("请填写正确的身份证号码");
        } else {
            // The trimmed values are captured as finals so the upload and request callbacks can
            // use them.
            final String nickname = mNameEt.getText().toString().trim();
            final String identity = mIdCardEt.getText().toString().trim();
            showLoadingDialog();
            // The loading dialog stays up until one of the branches below closes it.
            QiniuUtils.uploads(tempImageList, new QiniuUtils.ListBack() {
                @Override
                public void complete(List<String> key) {
                    // A null key list or one of any size other than two ends with an error message
                    // and no request.
                    if (key != null && key.size() == 2) {
                        // Each upload key gets the image host prefix to form the front and back
                        // URLs.
                        Http.http.createApi(FinancialApi.class).oneCashVerification(nickname, identity, "http://images.app.example/" +
                                key.get(0), "http://images.app.example/" + key.get(1), mInfo.getUserAccount()).enqueue(new CallBack<Object>() {
                            @Override
                            public void success(Object response) {
                                dismissLoadingDialog();
                                showMessage("您已成功提交资料，将会在3个工作日内审核完成");
                                // On success the screen closes after the message; on failure it
                                // stays open, so the user can resubmit with the same picks.
                                finish();
                            }

                            @Override
                            public void fail(int code) {
                                dismissLoadingDialog();
                                ToastUtils.showToast(context, code);
                            }
                        });
                    } else {
                        dismissLoadingDialog();
                        showMessage("网络错误，请重新提交");
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results without data leave the current images and list unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                switch (requestCode) {
                    case 82: //正面照
                        // Every pick writes to a fresh cache file, so the side's old path is taken
                        // out of the list before the new one goes in.
                        tempImageList.remove(frontImage);
                        // Example: picking the front twice removes the first path and inserts the
                        // new one at index 0, so the list still holds one front entry ahead of any
                        // back.
                        tempImage = frontImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                        tempImageList.add(0, tempImage);

                        // The picked file is decoded with the limits 480 and 640 and saved to the
                        // cache path; the preview loads that saved file, not the original.
                        Bitmap bitmap = BitmapUtil.decodeResizeBitmapSd(list.get(0), 480, 640);
                        BitmapUtil.savePicture(tempImage, bitmap);
                        GlideUtil.loadPicture(tempImage, mFrontImg);
                        break;
                    case 83: //反面照
                        tempImageList.remove(backImage);
                        tempImage = backImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                        // The back is appended at the end; if it was picked before the front, the
                        // later front insert at index 0 still puts the front first.
                        tempImageList.add(tempImage);

                        bitmap = BitmapUtil.decodeResizeBitmapSd(list.get(0), 480, 640);
                        BitmapUtil.savePicture(tempImage, bitmap);
                        GlideUtil.loadPicture(tempImage, mBackImg);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
