/*
 * Collects photos of an ID card's front and back and of the card held in hand, for merchant
 * onboarding. Tapping a slot checks storage and camera permissions, then opens a single-image
 * picker with a request code for that slot. onActivityResult resizes the chosen image into a cache
 * file, stores that path in map under the slot's key and shows it. Once all three keys are
 * present, the next-step action hands map to ShopInfoActivity, either as a re-authentication or
 * together with the session extra, and a BSS_ACTIVITY_FINISH event closes this screen.
 */
package com.britenor.citysocial.activity.business.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.BitmapUtil;
import com.library.utils.GlideUtil;
import com.library.utils.SdCardUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.base.AppApplication;
import com.britenor.citysocial.utils.EventBusConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 目的：商家入孵-个人信息界面
 */
public class PersonalInfoActivity extends BasicActivity {
    @InjectView(R.id.activity_title)
    TextView activityTitle;
    @InjectView(R.id.action)
    TextView action;
    @InjectView(R.id.picture_one_title)
    TextView pictureOneTitle;
    @InjectView(R.id.picture_one_image)
    ImageView pictureOneImage;
    @InjectView(R.id.picture_two_title)
    TextView pictureTwoTitle;
    @InjectView(R.id.picture_two_image)
    ImageView pictureTwoImage;
    @InjectView(R.id.picture_three_title)
    TextView pictureThreeTitle;
    @InjectView(R.id.picture_three_image)
    ImageView pictureThreeImage;

    /**
     * Put under "type" by reAuthentication(). onGetBundle copies it into mType, which decides
     * which ShopInfoActivity entry point the next-step action uses.
     */
    private static final int TYPE_RE_AUTHENTICATION = 0x55;

    /**
     * Request codes passed to the image picker, one per photo slot; onActivityResult maps each one
     * back to its map key and preview view.
     */
    public static final int PICTURE_ONE_PHOTO = 0x11;
    public static final int PICTURE_TWO_PHOTO = 0x12;
    public static final int PICTURE_THREE_PHOTO = 0x13;
    public static final int PICTURE_ONE_PHOTO_CROP = 0x21;
    public static final int PICTURE_TWO_PHOTO_CROP = 0x22;
    public static final int PICTURE_THREE_PHOTO_CROP = 0x23;

    /**
     * Stays -1 for a normal launch through open(), which sets no "type" extra.
     */
    private int mType = -1;
    /**
     * Maps each slot key to the local file path of its chosen photo. The keys are three fixed
     * strings, so picking a slot again overwrites its entry instead of adding a new one.
     */
    private Map<String, String> map;
    /**
     * Path of the most recently written cache file, replaced on each pick.
     */
    private String tempImage = "";
    /**
     * Every cache file written by this screen, including ones replaced by a later pick, so that
     * onDestroy can delete all of them.
     */
    private List<String> tempImageList = new ArrayList<>();

    public static void open(BasicActivity context, String session) {
        Bundle bundle = new Bundle();
        bundle.putString("session", session);
        context.startActivity(bundle, PersonalInfoActivity.class);
    }

    /**
     * Starts the screen without a session, so the next step goes through
     * ShopInfoActivity.reAuthentication instead of passing a session on.
     */
    public static void reAuthentication(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_RE_AUTHENTICATION);
        context.startActivity(bundle, PersonalInfoActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt("type", -1);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_business_register_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //删除生成的临时图片
        for (String path : tempImageList) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void init() {
        activityTitle.setText(getString(R.string.merchant_info));
        action.setText(getString(R.string.next_step));
        pictureOneTitle.setText(getString(R.string.id_card_front));
        pictureOneImage.setImageResource(R.drawable.id_card_front);
        pictureTwoTitle.setText(getString(R.string.id_card_back));
        pictureTwoImage.setImageResource(R.drawable.id_card_back);
        pictureThreeTitle.setText(getString(R.string.id_card_in_hand));
        pictureThreeImage.setImageResource(R.drawable.id_card_in_hand);

        map = new HashMap<>();
    }

    @OnClick({R.id.action, R.id.picture_one_image, R.id.picture_two_image, R.id.picture_three_image,
            R.id.picture_one_hint, R.id.picture_two_hint, R.id.picture_three_hint})
    public void onClick(View v) {
        int requestCode;
        switch (v.getId()) {
            case R.id.action:
                // Because map only ever holds the three slot keys, a size of 3 means every slot
                // has a photo. For example, picking front and back twice each still gives a size
                // of 2 and shows the incomplete-info message.
                if (map.size() < 3) {
                    showMessage("请填写完整信息");
                    return;
                }

                if (mType == TYPE_RE_AUTHENTICATION) {
                    ShopInfoActivity.reAuthentication(context, map);
                }else{
                    // The session extra written by open() is passed on for use in the later steps
                    // of this flow.
                    ShopInfoActivity.open(context,map,getIntent().getExtras().getString("session"));
                }
                break;
            case R.id.picture_one_image:
            case R.id.picture_one_hint:
                // All three permissions must already be granted. Otherwise they are requested with
                // code 0, and no picker opens on this tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    requestCode = PICTURE_ONE_PHOTO;
                    // Opens a single-choice picker that also offers the camera; the request code
                    // records which slot the result belongs to.
                    MultiImageSelector.create().count(1).showCamera(true).single().start(context, requestCode);
                }else {
                    ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 0);
                }
                break;
            case R.id.picture_two_image:
            case R.id.picture_two_hint:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    requestCode = PICTURE_TWO_PHOTO;
                    MultiImageSelector.create().count(1).showCamera(true).single().start(context, requestCode);
                }else {
                    ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 0);
                }
                break;
            case R.id.picture_three_image:
            case R.id.picture_three_hint:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    requestCode = PICTURE_THREE_PHOTO;
                    MultiImageSelector.create().count(1).showCamera(true).single().start(context, requestCode);
                }else {
                    ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 0);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a missing result intent leaves map and the previews unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        List<String> list = data.getStringArrayListExtra("select_result");
        switch (requestCode) {
            case PICTURE_ONE_PHOTO:
                tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                // Recorded before the file is written, so it is deleted in onDestroy even if this
                // slot is picked again later.
                tempImageList.add(tempImage);
                // Only the first selected path is read. It is decoded with the 480 and 640 limits
                // passed to BitmapUtil and saved to the path from SdCardUtil.getCacheTempImage, so
                // map stores the path of that copy and not of the picked file.
                Bitmap bitmap = BitmapUtil.decodeResizeBitmapSd(list.get(0), 480, 640);
                BitmapUtil.savePicture(tempImage, bitmap);
                map.put("id_card_front", tempImage);
                GlideUtil.loadPicture(tempImage, pictureOneImage);
                break;
            case PICTURE_TWO_PHOTO:
                tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                tempImageList.add(tempImage);
                Bitmap bitmap2 = BitmapUtil.decodeResizeBitmapSd(list.get(0), 480, 640);
                BitmapUtil.savePicture(tempImage, bitmap2);
                map.put("id_card_back", tempImage);
                GlideUtil.loadPicture(tempImage, pictureTwoImage);
                break;
            case PICTURE_THREE_PHOTO:
                tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                tempImageList.add(tempImage);
                Bitmap bitmap3 = BitmapUtil.decodeResizeBitmapSd(list.get(0), 480, 640);
                BitmapUtil.savePicture(tempImage, bitmap3);
                map.put("id_card_in_hand", tempImage);
                GlideUtil.loadPicture(tempImage, pictureThreeImage);
                break;
            case PICTURE_ONE_PHOTO_CROP:
                map.put("id_card_front", tempImage);
                GlideUtil.loadPicture(tempImage, pictureOneImage);
                break;
            case PICTURE_TWO_PHOTO_CROP:
                map.put("id_card_back", tempImage);
                GlideUtil.loadPicture(tempImage, pictureTwoImage);
                break;
            case PICTURE_THREE_PHOTO_CROP:
                map.put("id_card_in_hand", tempImage);
                GlideUtil.loadPicture(tempImage, pictureThreeImage);
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // BizUserNoActivity posts this event after a successful submit. Finishing here then leads
        // to onDestroy, which deletes the temporary photo files.
        if (event.getEventCode() == EventBusConstants.BSS_ACTIVITY_FINISH) {
            finish();
        }
    }
}
