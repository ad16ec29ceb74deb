/*
 * Collects three shop photos for merchant registration and passes them on together with the data
 * gathered earlier. open or reAuthentication starts the screen with that earlier map sent as JSON,
 * and onGetBundle parses it back. Tapping a slot checks storage and camera permissions, then opens
 * a single-image picker. onActivityResult shrinks the chosen picture into a cache file, stores its
 * path under that slot's key in map and shows it. The action button forwards map and session once
 * map has six entries, and onDestroy deletes the cache files written along the way.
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
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.EventBusConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 商户的门店信息
 */
public class ShopInfoActivity extends BasicActivity {
    /**
     * Marks a start through reAuthentication, and onGetBundle then skips reading a session.
     */
    private static final int TYPE_RE_AUTHENTICATION = 85;
    /**
     * 第一张图片选择器
     */
    public static final int PICTURE_ONE_PHOTO = 17;
    /**
     * Request codes for the second and third slots. onActivityResult matches them to choose the
     * map key and the image view to update.
     */
    public static final int PICTURE_TWO_PHOTO = 18;
    public static final int PICTURE_THREE_PHOTO = 19;

    /**
     * 第一张图片裁剪
     */
    public static final int PICTURE_ONE_PHOTO_CROP = 33;
    /**
     * The crop codes decode nothing new. Their branches only store and show the path already held
     * in tempImage.
     */
    public static final int PICTURE_TWO_PHOTO_CROP = 34;
    public static final int PICTURE_THREE_PHOTO_CROP = 35;

    /**
     * The map is flattened to a JSON string so it can travel in the Bundle. session travels
     * alongside it and is later passed on to BizUserNoActivity.
     */
    public static void open(BasicActivity context, Map<String,String> map, String session) {
        Bundle bundle = new Bundle();
        bundle.putString("imageMap", JsonUtil.toJson(map));
        bundle.putString("session", session);
        context.startActivity(bundle, ShopInfoActivity.class);
    }

    /**
     * No session is put here, so the screen keeps session null and hands null on to
     * BizUserNoActivity.
     */
    public static void reAuthentication(BasicActivity context, Map<String,String> map) {
        Bundle bundle = new Bundle();
        bundle.putString("imageMap", JsonUtil.toJson(map));
        bundle.putInt("type", TYPE_RE_AUTHENTICATION);
        context.startActivity(bundle, ShopInfoActivity.class);
    }

    /**
     * Stays -1 when the bundle has no type, and that counts as a normal open.
     */
    private int mType = -1;

    private String session;
    private Map<String,String> map;
    /**
     * Path of the most recent cache file. Each pick overwrites it, so the crop branches see only
     * the latest one.
     */
    private String tempImage = "";
    /**
     * Every cache path written during this screen, kept so onDestroy can delete them all. This
     * includes files that a later pick of the same slot replaced in map.
     */
    private List<String> tempImageList = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt("type", -1);
            map = JsonUtil.fromJson(bundle.getString("imageMap"),Map.class);
            // Only the open path puts a session. For re-authentication the key is absent and
            // session keeps its null.
            if (mType != TYPE_RE_AUTHENTICATION) {
                session = bundle.getString("session");
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_business_register_info;
    }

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

    @Override
    protected void init() {
        activityTitle.setText(getString(R.string.shop_info));
        action.setText(getString(R.string.complete));

        pictureOneTitle.setText(getString(R.string.shop_license));
        pictureOneImage.setImageResource(R.drawable.shop_license);
        pictureTwoTitle.setText(getString(R.string.shop_picture));
        pictureTwoImage.setImageResource(R.drawable.shop_picture);
        pictureThreeTitle.setText(getString(R.string.shop_and_owner));
        pictureThreeImage.setImageResource(R.drawable.shop_and_owner);
    }



    /**
     * One handler serves seven views. Each slot's hint and image share a case, so tapping either
     * one opens the same picker.
     */
    @OnClick({R.id.action,R.id.picture_one_hint,R.id.picture_one_image,R.id.picture_two_hint,R.id.picture_two_image,R.id.picture_three_hint,
            R.id.picture_three_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                // Six entries is the completeness test, and each photo slot always writes the same
                // key. Picking a slot twice replaces its entry rather than adding one. For
                // example, a map that arrives with three entries reaches six only when all three
                // slots are filled; with two slots filled it has five, and only the message is
                // shown.
                if (map.size() < 6) {
                    showMessage("请填写完整信息");
                    break;
                }
                BizUserNoActivity.open(context, map, session);
                break;
            case R.id.picture_one_hint:
            case R.id.picture_one_image:
                // If any of the three permissions is missing, all three are requested with request
                // code 0 and the click ends without opening the picker. A later tap opens the
                // picker once all three are granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
                    return;
                }
                // Single mode with the camera entry shown. The request code tells onActivityResult
                // which slot the result belongs to.
                MultiImageSelector.create().count(1).showCamera(true).single().start(context, PICTURE_ONE_PHOTO);
                break;
            case R.id.picture_two_hint:
            case R.id.picture_two_image:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
                    return;
                }
                MultiImageSelector.create().count(1).showCamera(true).single().start(context, PICTURE_TWO_PHOTO);
                break;
            case R.id.picture_three_hint:
            case R.id.picture_three_image:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
                    return;
                }
                MultiImageSelector.create().count(1).showCamera(true).single().start(context, PICTURE_THREE_PHOTO);
                break;
        }
    }

    /**
     * 相机返回的照片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a result without data changes nothing, so the slot keeps its
        // previous picture.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picker returns a list of chosen paths. Single mode means only index 0 is read below.
        ArrayList<String> list = data.getStringArrayListExtra("select_result");
        switch (requestCode) {
            //营业执照
            case PICTURE_ONE_PHOTO:
                // A fresh cache path is taken for each pick and recorded before anything is
                // written. onDestroy can then remove it even if this slot is picked again later.
                tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                tempImageList.add(tempImage);

                // Decodes the chosen file scaled to the 480 and 640 bounds and writes it to the
                // cache path. The map then points at this smaller copy, not at the original
                // picture.
                Bitmap bitmap = BitmapUtil.decodeResizeBitmapSd(list.get(0),480,640);
                BitmapUtil.savePicture(tempImage,bitmap);

                // The crop branch for this slot writes the same key, so either kind of result
                // overwrites the one entry this slot owns.
                map.put("shop_license", tempImage);
                GlideUtil.loadPicture(tempImage, pictureOneImage);
                break;
            case PICTURE_ONE_PHOTO_CROP:
                map.put("shop_license", tempImage);
                GlideUtil.loadPicture(tempImage, pictureOneImage);
                break;
            //门店正面照
            case PICTURE_TWO_PHOTO:
                tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                tempImageList.add(tempImage);

                Bitmap bitmap2 = BitmapUtil.decodeResizeBitmapSd(list.get(0),480,640);
                BitmapUtil.savePicture(tempImage,bitmap2);

                map.put("shop_picture", tempImage);
                GlideUtil.loadPicture(tempImage, pictureTwoImage);
                break;
            case PICTURE_TWO_PHOTO_CROP:
                map.put("shop_picture", tempImage);
                GlideUtil.loadPicture(tempImage, pictureTwoImage);
                break;
            //门店内负责人合照
            case PICTURE_THREE_PHOTO:
                tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                tempImageList.add(tempImage);

                Bitmap bitmap3 = BitmapUtil.decodeResizeBitmapSd(list.get(0),480,640);
                BitmapUtil.savePicture(tempImage,bitmap3);

                map.put("shop_and_owner", tempImage);
                GlideUtil.loadPicture(tempImage, pictureThreeImage);
                break;
            case PICTURE_THREE_PHOTO_CROP:
                map.put("shop_and_owner", tempImage);
                GlideUtil.loadPicture(tempImage, pictureThreeImage);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes each recorded cache file that still exists and skips paths whose file is already
        // gone.
        for (String s : tempImageList) {
            File file = new File(s);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Any screen that posts BSS_ACTIVITY_FINISH closes this one too. Other event codes only
        // reach the base handler.
        if (event.getEventCode() == EventBusConstants.BSS_ACTIVITY_FINISH) {
            finish();
        }
    }

    /**
     * Returning true opts this screen into the event delivery that onEventComing handles.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
