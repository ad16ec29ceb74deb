/*
 * Lets a business user edit the shop's profile. initUI fills the form from the ShopInfoDto cached
 * under a Hawk key, clicks, activity results and bus events update the form and the ids it depends
 * on, and sendRequest validates the form and submits it through updateShopInfo. ProductImageLayout
 * holds images as a mix of remote URLs and local crop files. New images pass through the picker
 * (2001) and the cropper (3001) before being added, and on submit only the local ones are uploaded
 * to Qiniu, after which all are joined into one comma string. catId, areaId, lat and lng are
 * shared state that loading, results and events set and that submit reads, and onDestroy removes
 * the local temp files.
 */
package com.britenor.citysocial.activity.business.main.shop;

import android.Manifest;
import android.app.Activity;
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
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.SdCardUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.marketing.AssistantPercentageOneLevelTypeActivity;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.base.AppApplication;
import com.britenor.citysocial.dto.business.AddAssistantPercentageTypeDto;
import com.britenor.citysocial.dto.business.ShopInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.utils.QiniuUtils;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.ProductImageLayout;
import com.britenor.citysocial.utils.EventBusConstants;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class ShopManageActivity extends BasicActivity {
    public static final int CHOOSE_ONE = 101;
    /**
     * Request codes for results handled in onActivityResult; the address picker is started with
     * ADDRESS_REQUEST.
     */
    private static final int SHOP_TYPE_REQUEST = 4000;
    private static final int ADDRESS_REQUEST = 5000;
    @InjectView(R.id.product_image_layout)
    ProductImageLayout productImageLayout;
    @InjectView(R.id.action)
    TextView action;
    @InjectView(R.id.shop_name)
    EditText shopName;
    @InjectView(R.id.shop_address)
    TextView shopAddress;
    @InjectView(R.id.shop_address_detail)
    EditText shopAddressDetail;
    @InjectView(R.id.shop_phone)
    EditText shopPhone;
    @InjectView(R.id.shop_type)
    TextView shopType;
    @InjectView(R.id.shop_message)
    EditText shopMessage;
    @InjectView(R.id.shop_wifi_account)
    EditText shopWifiAccount;
    @InjectView(R.id.shop_wifi_password)
    EditText shopWifiPassword;
    @InjectView(R.id.ptinvoice)
    ImageView ptInvoiceImg;

    /**
     * -1 marks an unset category or area, and sendRequest refuses to submit while either is still
     * -1. lat and lng also start at -1 and are sent unchanged if nothing replaces them.
     */
    private long catId = -1;
    private long areaId = -1;//城市ID
    private double lat = -1, lng = -1;
    /**
     * Path of the crop target made for the latest pick. The 3001 result adds this path, so the
     * 2001 result before it must have set it.
     */
    private String tempImage = "";

    //临时缓存文件夹 最后回收
    private List<String> tempImageList = new ArrayList<>();
    //所有裁剪生成的缓存文件
    private List<String> cropImageList = new ArrayList<>();
    //已存在的文件夹
    private List<String> oldImageList = new ArrayList<>();
    private String imagePath;
    /**
     * Comma-joined image URLs from the cached shop info, split apart in initUI.
     */
    private String imagePaths;
    /**
     * Invoice flag, 0 for off and 1 for on; it is sent with each update and toggled by the
     * ptinvoice view.
     */
    private int mPtInvoice;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_business_shop_manage;
    }

    /**
     * initUI must run first, since it reads the injected views. The callback is attached
     * afterwards so the layout can ask this screen for a new picture.
     */
    @Override
    protected void init() {
        initUI();
        productImageLayout.setAddImageCallback(addImageCallback);
    }


    /**
     * 回收暂时存放的内存空间
     */
    @Override
    protected void onDestroy() {
        // Deletes every path still held in tempImageList and cropImageList. Paths whose file no
        // longer exists are skipped.
        super.onDestroy();
        for (String tempPath : tempImageList) {
            File file = new File(tempPath);
            if (file.exists())
                file.delete();
        }
        for (String cropPath : cropImageList) {
            File file = new File(cropPath);
            if (file.exists())
                file.delete();
        }
    }

    /**
     * Shop address and its arrow share one branch, and shop type and its arrow share another. The
     * type branch starts the chooser with request code 16 and the value 11 under
     * choose_manage_type; onEventComing applies a SHOP_CHOOSE_MANAGE_TYPE event to catId and
     * shopType.
     */
    @OnClick({R.id.product_image_layout, R.id.shop_address, R.id.shop_address_arrow, R.id.shop_type, R.id.action, R.id.shop_type_arrow,R.id.ptinvoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                sendRequest();
                break;
            case R.id.shop_address:
            case R.id.shop_address_arrow:
                startForResult(null, ADDRESS_REQUEST, MapActivity.class);
                break;
            case R.id.shop_type:
            case R.id.shop_type_arrow:
                Intent intent = new Intent(this, AssistantPercentageOneLevelTypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("choose_manage_type", 11);
                intent.putExtras(bundle);
                startActivityForResult(intent, 16);
                break;
            case R.id.ptinvoice:
                // Toggle: 0 becomes 1 with the onx image, and 1 becomes 0 with offx. Any other
                // value leaves both the flag and the image unchanged.
                switch(mPtInvoice){
                    case 0:
                        ptInvoiceImg.setImageResource(R.drawable.onx);
                        mPtInvoice=1;
                        LogUtil.d(mPtInvoice+"case0");
                        break;
                    case 1:
                        ptInvoiceImg.setImageResource(R.drawable.offx);
                        LogUtil.d(mPtInvoice+"case1");
                        mPtInvoice=0;
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without an Intent are dropped before any branch runs, so
        // the state stays as it was.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        switch (requestCode) {
            case 2001://选择好图片的回调
                // Only the first selected path is used; the picker is started with count 1 in
                // single mode.
                ArrayList<String> mImages = data.getStringArrayListExtra("select_result");
                // A fresh cache file path is made for every pick.
                tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                // The crop target is recorded in both lists, so onDestroy deletes it later whether
                // or not the crop finishes.
                tempImageList.add(tempImage);
                cropImageList.add(tempImage);
                cropPhoto(Uri.fromFile(new File(mImages.get(0))), "file:///" + tempImage);//裁剪图片
                break;
            case 3001://裁剪图片回调
                //添加图片真实路径到临时集合
                productImageLayout.addImage(tempImage);
                break;
            case SHOP_TYPE_REQUEST:
                catId = data.getLongExtra("catId", -1);
                String catName = data.getStringExtra("catName");
                shopType.setText(catName);
                break;
            case ADDRESS_REQUEST:
                String locProvince = data.getStringExtra("locProvince");
                String locCity = data.getStringExtra("locCity");
                String locDistrict = data.getStringExtra("locDistrict");
                String locStreet = data.getStringExtra("locStreet");
                // Missing coordinates fall back to -1, the same as the unset default.
                lat = data.getDoubleExtra("lat", -1);
                lng = data.getDoubleExtra("lng", -1);
                // The visible address joins province, city and district with no separators, and
                // the street goes into the detail field.
                shopAddress.setText(StringUtil.toString(locProvince + locCity + locDistrict));
                shopAddressDetail.setText(locStreet);
                // The district id is looked up by name. If the lookup gives null or empty text,
                // areaId keeps the value it had before, whether loaded or picked earlier.
                String tempAreaId = AreaXmlUtil.get().getDistrictID(locProvince, locCity, locDistrict);
                if (!CheckUtil.isNull(tempAreaId)) {
                    areaId = StringUtil.toLong(tempAreaId);
                }
                break;
        }
    }

    private void initUI() {
        // Falls back to an empty ShopInfoDto when nothing is cached under bss_shop_info.
        ShopInfoDto shopInfoDto = Hawk.get("bss_shop_info", new ShopInfoDto());
        imagePaths = shopInfoDto.getImage();
        LogUtil.e("xxx",imagePaths);
        if(!StringUtil.isEmpty(imagePaths)){
            // Stored images are one comma-separated string; for example "u1,u2" adds two entries
            // to the layout.
            String[] image = imagePaths.split(",");
            for (int i=0;i<image.length;i++){
                productImageLayout.addImage(image[i]);
            }
        }
        shopName.setText(shopInfoDto.getName());
        areaId = shopInfoDto.getAreaId();
        String address = shopInfoDto.getAddr();
        if(address!=null&&!"".equals(address)){
            // The stored address takes the form "region,detail", as written by sendRequest. "A,B"
            // fills both fields, "A" fills only the region, and three or more parts fill neither.
            String[] add = address.split(",");
            if(add.length == 1){
                shopAddress.setText(add[0]);
            }else if(add.length == 2){
                shopAddress.setText(add[0]);
                shopAddressDetail.setText(add[1]);
            }
        }
        shopPhone.setText(shopInfoDto.getMobile());
        catId = shopInfoDto.getCatId();
        shopType.setText(shopInfoDto.getCategory());
        shopMessage.setText(shopInfoDto.getDescript());
        shopWifiAccount.setText(shopInfoDto.getWifiAccount());
        shopWifiPassword.setText(shopInfoDto.getWifiPassword());
        lat = shopInfoDto.getLatitude();
        lng = shopInfoDto.getLongitude();

        mPtInvoice=shopInfoDto.getPtInvoice();
        LogUtil.d(mPtInvoice+"init");
        // Zero shows the offx image, and any other value shows onx.
        ptInvoiceImg.setImageResource(mPtInvoice==0?R.drawable.offx:R.drawable.onx);
    }

    //提交修改请求
    private void sendRequest() {
        // All inputs are trimmed, so entries made only of whitespace count as empty in the checks
        // below.
        final String shopNameStr = shopName.getText().toString().trim();
        final String shopAddressStr = shopAddress.getText().toString().trim();//省市区
        final String shopAddressDetailStr = shopAddressDetail.getText().toString().trim();
        final String shopPhoneStr = shopPhone.getText().toString().trim();
        final String shopTypeStr = shopType.getText().toString().trim();
        final String shopMessageStr = shopMessage.getText().toString().trim();
        final String shopWifiAccountStr = shopWifiAccount.getText().toString().trim();
        final String shopWifiPasswordStr = shopWifiPassword.getText().toString().trim();
        // The layout's list mixes remote and local entries. Entries starting with http are moved
        // to oldImageList and removed from tempImageList, leaving only local files to upload:
        // [remote URL u, local file f] leaves oldImageList [u] and tempImageList [f].
        tempImageList = productImageLayout.getImageList();
        LogUtil.d("tempImageList0"+tempImageList.toString());
        oldImageList.clear();
        int size = tempImageList.size();
        LogUtil.d(size+"size");
        for (int i = 0;i<size;i++){
            if(tempImageList.get(i).startsWith("http")){
                oldImageList.add(tempImageList.get(i));
                LogUtil.d("tempImageList"+i);
            }
        }
        if(oldImageList.size()>0){
            tempImageList.removeAll(oldImageList);
        }
        // The checks run in order, and only the first failure shows a message. Region text and
        // areaId share one message, as do category text and catId, so region text without a
        // resolved area id still fails.
        if (CheckUtil.isNull(shopNameStr)) {
            showMessage("请填写门店名称");
        } else if (CheckUtil.isNull(shopAddressStr)) {
            showMessage("请填写门店地址");
        }else if (areaId == -1){
            showMessage("请填写门店地址");
        }else if (CheckUtil.isNull(shopAddressDetailStr)) {
            showMessage("请填写详细地址");
        }else  if (CheckUtil.isNull(shopPhoneStr)) {
            showMessage("请填写联系电话");
        } else if (CheckUtil.isNull(shopTypeStr)) {
            showMessage("请选择经营品类");
        } else if (catId == -1) {
            showMessage("请选择经营品类");
        }else if ((tempImageList.size() == 0)&&(oldImageList.size()==0)) {
            showMessage("请选择照片");
        }else {
            LogUtil.d("tempImageList"+tempImageList.toString());
            showLoadingDialog();
            // With local files present, the update waits for the upload to finish; otherwise it
            // goes straight to updateShopInfo with only the remote URLs.
            if(tempImageList.size() > 0){
                //开始上传图片
                QiniuUtils.uploads(tempImageList, new QiniuUtils.ListBack() {
                    @Override
                    public void complete(List<String> key) {
                        LogUtil.d("key"+key);
                        // A null key list means the upload failed, so the dialog is closed and
                        // nothing is sent.
                        if (key == null) {
                            context.dismissLoadingDialog();
                            showMessage("网络错误，请重新提交");
                            return;
                        }
                        // Remote URLs keep their order and come first, followed by each uploaded
                        // key with the fixed image host prefix in front. Old [u1,u2] with keys [k]
                        // gives "u1,u2,<prefix>k", while no old URLs with keys [k1,k2] gives
                        // "<prefix>k1,<prefix>k2".
                        String newKeys = "";
                        for (int i = 0 ; i< oldImageList.size(); i++){
                            if(i == 0){
                                newKeys += oldImageList.get(i);
                            }else{
                                newKeys += "," + oldImageList.get(i);
                            }
                        }
                        for (int i = 0; i < key.size(); i++) {
                            if(oldImageList.size() > 0 && i == 0){
                                newKeys += ",http://images.shop-cdn.example/"+key.get(i);
                            } else if ((oldImageList.size() == 0 && i == 0)){
                                newKeys += "http://images.shop-cdn.example/"+key.get(i);
                            }else{
                                newKeys += ",http://images.shop-cdn.example/"+key.get(i);
                            }
                        }
                        // The address is sent as region and detail joined by a comma, the same
                        // form initUI splits.
                        StringBuilder addr = new StringBuilder();
                        addr.append(shopAddressStr).append(",").append(shopAddressDetailStr);
                        LogUtil.d("addr------------1"+addr.toString());
                        // Coordinates go out as strings, and they are still -1 if no location was
                        // ever loaded or picked.
                        updateShopInfo(shopNameStr,StringUtil.toString(lng),StringUtil.toString(lat),
                                addr.toString(),shopPhoneStr,catId,shopMessageStr,shopWifiAccountStr,shopWifiPasswordStr,newKeys,areaId);
                    }
                });
            }else{
                // Same joining as in the upload branch, using only the remote URLs: [u1,u2] gives
                // "u1,u2".
                String newKeys = "";
                for (int i = 0 ; i< oldImageList.size(); i++){
                    if(i == 0){
                        newKeys += oldImageList.get(i);
                    }else{
                        newKeys += "," + oldImageList.get(i);
                    }
                }

                StringBuilder addr = new StringBuilder();
                addr.append(shopAddressStr).append(",").append(shopAddressDetailStr);
                LogUtil.d("addr------------2"+addr.toString());
                updateShopInfo(shopNameStr,StringUtil.toString(lng),StringUtil.toString(lat),
                        addr.toString(),shopPhoneStr,catId,shopMessageStr,shopWifiAccountStr,shopWifiPasswordStr,newKeys,areaId);
            }
        }
    }
    /**
     * Sends the edited fields plus the current mPtInvoice flag. On success it posts
     * BSS_MAIN_REFRESH on the default bus and closes this screen; on failure it only shows a toast
     * for the code and keeps the form open.
     */
    private void updateShopInfo(String name,String longitude,String latitude,String addr,String mobile,Long catId,String descript,
                                String wifiAccount,String wifiPassword,final String image,Long areaId){
        showLoadingDialog();
        Http.http.createApi(ShopApi.class)
                .infoUpdate(name,longitude,latitude,addr,mobile,catId,descript,wifiAccount,wifiPassword,image,areaId,mPtInvoice)
                .enqueue(new CallBack<ShopInfoDto>() {
                    @Override
                    public void success(ShopInfoDto response) {
                        LogUtil.d(mPtInvoice+"s");
                        dismissLoadingDialog();
                        showMessage("修改成功");
                        EventBus.getDefault().post(new MessageEvent<String>(EventBusConstants.BSS_MAIN_REFRESH));
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context,code);
                    }
                });
    }

    //添加图片的按钮
    private ProductImageLayout.AddImageCallback addImageCallback = new ProductImageLayout.AddImageCallback() {
        // Opens the single-image picker, with the camera shown and result code 2001, only when
        // read storage, write storage and camera are all granted. Otherwise it requests all three
        // permissions with code 0, and this tap opens nothing.
        @Override
        public void addImage() {
            if (ContextCompat.checkSelfPermission(ShopManageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(ShopManageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(ShopManageActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                //有权限
                MultiImageSelector.create()
                        .count(1)
                        .showCamera(true)
                        .single()
                        .start(context, 2001);
            } else {
                ActivityCompat.requestPermissions(ShopManageActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        0);
            }
        }
    };

    /**
     * Returning true marks this screen as one that takes event bus messages, which onEventComing
     * handles.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Only SHOP_CHOOSE_MANAGE_TYPE is handled. Its data must be a ContentBean, whose id becomes
     * catId and whose name fills shopType; other codes get only the base handling.
     */
    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        switch (event.getEventCode()){
            case EventBusConstants.SHOP_CHOOSE_MANAGE_TYPE:
                AddAssistantPercentageTypeDto.ContentBean item = (AddAssistantPercentageTypeDto.ContentBean) event.getData();
                catId = item.getId();
                shopType.setText(item.getCatName());
                break;
        }
    }
}
