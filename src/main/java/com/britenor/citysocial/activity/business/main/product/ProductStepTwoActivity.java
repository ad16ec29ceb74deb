/*
 * Second step of editing a good, where the seller enters the name, description and images. The
 * good arrives as JSON in the bundle, with a type flag for new, edited or scanned goods. In edit
 * mode init fetches the full details from the server through goodDetail, which fills the images,
 * specs and SKUs into the DTO. Picked images are cropped into cache files, added to the image
 * layout, and deleted when the activity is destroyed. onClick validates the inputs, copies them
 * into the DTO and opens step three, or step five for an edited good without specs.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.SdCardUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.base.AppApplication;
import com.britenor.citysocial.dto.business.GoodDetailDto;
import com.britenor.citysocial.dto.business.PostGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.ProductImageLayout;
import com.britenor.citysocial.utils.EventBusConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 编辑商品第二部 ， 把商品的名称，简介和商品图片
 */
public class ProductStepTwoActivity extends BasicActivity {
    /**
     * These three type values travel between the steps under the "type" bundle key, and
     * ProductStepFourActivity compares against them too.
     */
    public final static int TYPE_NEW_GOOD = 17;//新增商品
    public final static int TYPE_EDIT_GOOD = 18;//修改商品
    public final static int TYPE_SCAN_GOOD = 19;//扫一扫

    /**
     * Cache path of the crop in progress. It is set when a pick returns (2001) and added to the
     * layout when the crop returns (3001).
     */
    private String tempImage = "";
    /**
     * Every cache path created for a crop is listed here so onDestroy can delete the files.
     */
    private List<String> tempImageList = new ArrayList<>();
    @InjectView(R.id.product_image_layout)
    ProductImageLayout productImageLayout;
    @InjectView(R.id.product_name)
    EditText productName;
    @InjectView(R.id.product_describe)
    EditText productDescribe;
    @InjectView(R.id.activity_title)
    TextView activityTitle;
    private PostGoodDto postGoodDto;
    private int mType = TYPE_NEW_GOOD;

    public static void open(BasicActivity context, int type, PostGoodDto postGoodDto) {
        Bundle bundle = new Bundle();
        bundle.putString("PostGoodDtoJson", JsonUtil.toJson(postGoodDto));
        bundle.putInt("type", type);
        context.startActivity(bundle, ProductStepTwoActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            postGoodDto = JsonUtil.fromJson(bundle.getString("PostGoodDtoJson"), PostGoodDto.class);
            mType = bundle.getInt("type", TYPE_NEW_GOOD);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_product_step_two;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes each crop file that still exists, including ones already added to the image
        // layout.
        for (String tempImage : tempImageList) {
            File file = new File(tempImage);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void init() {
        // The layout calls this back when the user asks to add an image.
        productImageLayout.setAddImageCallback(addImageCallback);
        if (mType == TYPE_EDIT_GOOD) {
            activityTitle.setText("编辑商品");
        } else if (mType == TYPE_SCAN_GOOD) {
            if (postGoodDto.getSkuDesc().size() != 0 || postGoodDto.getSpecDesc().size() != 0) {
                activityTitle.setText("编辑商品");
            }
        }
        // Edit mode loads images and other details from the server, while scan mode uses the
        // images already in the DTO. Both modes take the name and description from the DTO.
        if (mType == TYPE_EDIT_GOOD || mType == TYPE_SCAN_GOOD) {
            productName.setText(postGoodDto.getProductName());
            if (mType == TYPE_EDIT_GOOD) {
                goodDetail(postGoodDto.getItemId());
            } else if (mType == TYPE_SCAN_GOOD) {
                for (String imageUrl : postGoodDto.getImageList()) {
                    productImageLayout.addImage(imageUrl);
                }
            }
            // In edit mode the server reply in goodDetail sets the description again once it
            // arrives.
            productDescribe.setText(postGoodDto.getProductDescribe());
        }
    }

    @OnClick(R.id.next_step)
    public void onClick() {
        // Checks run in the order image count, name, then description. Only the first failing one
        // is reported.
        int imageCount = productImageLayout.getImageList().size();
        String name = productName.getText().toString().trim();
        String describe = productDescribe.getText().toString().trim();
        if (imageCount == 0) {
            showMessage("请至少添加一张商品图片");
        } else if (CheckUtil.isNull(name)) {
            showMessage("请输入商品名称");
        } else if (CheckUtil.isNull(describe)) {
            showMessage("请输入商品描述");
        } else {
            // The inputs are written into the DTO before the branch, so either next step receives
            // them.
            postGoodDto.setImageList(productImageLayout.getImageList());
            postGoodDto.setProductName(name);
            postGoodDto.setProductDescribe(describe);
            // An edited good with no specs skips steps three and four and goes straight to step
            // five. Everything else, including an edited good with specs, continues to step three.
            if (mType == TYPE_EDIT_GOOD && postGoodDto.getSpecDesc().size() == 0) {
                //如果修改商品，并且没有商品规格
                ProductStepFiveActivity.open(context, mType, postGoodDto);
            } else {
                //其他情况进入第三步
                ProductStepThreeActivity.open(context, mType, postGoodDto);
            }
        }
    }

    private ProductImageLayout.AddImageCallback addImageCallback = new ProductImageLayout.AddImageCallback() {
        @Override
        public void addImage() {
            // The picker opens only when read storage, write storage and camera are all granted.
            // Otherwise all three are requested together with request code 0.
            if (ContextCompat.checkSelfPermission(ProductStepTwoActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(ProductStepTwoActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(ProductStepTwoActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Picks a single image, with the camera allowed, under request code 2001.
                MultiImageSelector.create()
                        .count(1)
                        .showCamera(true)
                        .single()
                        .start(context, 2001);
            } else {
                ActivityCompat.requestPermissions(ProductStepTwoActivity.this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        },
                        0);
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry an Intent are handled. Others, including a cancelled
        // crop, are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 2001:
                    // The picker returns its selection under "select_result", and only the first
                    // path is used.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    // Each pick gets a new cache path, recorded in tempImageList so onDestroy
                    // removes it.
                    tempImage = SdCardUtil.getCacheTempImage(AppApplication.getInstance());
                    tempImageList.add(tempImage);
                    // Crops the picked file into the cache path given as a file URI. When the 3001
                    // result comes back, tempImage, the latest target, is added to the layout.
                    cropPhoto(Uri.fromFile(new File(list.get(0))), "file:///" + tempImage);
                    break;
                case 3001:
                    productImageLayout.addImage(tempImage);
                    break;
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        if (event.getEventCode() == EventBusConstants.BSS_ACTIVITY_FINISH) {
            finish();
        }
    }

    /**
     * Fetches the good's details asynchronously behind a loading dialog, which is dismissed on
     * both success and failure.
     */
    private void goodDetail(Long goodId) {
        showLoadingDialog();
        Http.http.createApi(GoodApi.class)
                .goodsDetail(goodId)
                .enqueue(new CallBack<GoodDetailDto>() {
                    @Override
                    public void success(GoodDetailDto response) {
                        dismissLoadingDialog();
                        // An empty image string skips only the images. The description, delivery
                        // fields, specs and SKUs are still copied into the DTO.
                        if (!CheckUtil.isNull(response.getListImage())) {
                            // The server sends images as one comma-separated string, so
                            // "a.jpg,b.jpg" becomes two entries added to both the DTO and the
                            // layout.
                            List<String> listImages = Arrays.asList(response.getListImage().split(","));
                            postGoodDto.setImageList(listImages);//图片
                            for (String str : listImages) {
                                productImageLayout.addImage(str);
                            }
                        }
                        postGoodDto.setStockStr(StringUtil.toString(response.getStore()));//总库存
                        postGoodDto.setProductDescribe(response.getDesc());//商品描述
                        productDescribe.setText(response.getDesc());
                        postGoodDto.setFreeDeliver(response.getFreeDeliver());//是否包邮
                        postGoodDto.setZiqu(response.getZiqu());//是否自取
                        postGoodDto.setDeliveryTmplId(response.getDeliveryTmplId());//运费
                        postGoodDto.setOrderSort(response.getOrderSort());//商品排序
                        postGoodDto.setBarcode(response.getBarcode());//条码

                        // Each spec and its values are appended to the DTO's existing spec list,
                        // not swapped in for it.
                        for (GoodDetailDto.SpecItemListEntity specItemListBean : response.getSpecItemList()) {//规格配置
                            PostGoodDto.SpecDescEntity specDescEntity = new PostGoodDto.SpecDescEntity();
                            specDescEntity.setPropId(specItemListBean.getPropId());
                            specDescEntity.setPropName(specItemListBean.getPropName());
                            for (GoodDetailDto.SpecItemListEntity.ValuesEntity valuesBean : specItemListBean.getValues()) {
                                PostGoodDto.SpecDescEntity.ValuesEntity mvalues = new PostGoodDto.SpecDescEntity.ValuesEntity();
                                mvalues.setValueId(valuesBean.getValueId());
                                mvalues.setValue(valuesBean.getValue());
                                mvalues.setImage(valuesBean.getImage());
                                specDescEntity.getValues().add(mvalues);
                            }
                            postGoodDto.getSpecDesc().add(specDescEntity);
                        }

                        // Each server product becomes a SKU entry, with its spec value ids, that
                        // ProductStepFourActivity later matches to refill its rows.
                        for (GoodDetailDto.ProductsEntity productsBean : response.getProducts()) {//规格组合

                            PostGoodDto.SkuDescEntity skuDescEntity = new PostGoodDto.SkuDescEntity();
                            skuDescEntity.setBarcode(productsBean.getBarcode());
                            skuDescEntity.setCostPrice(productsBean.getCostPrice());
                            skuDescEntity.setMktPrice(productsBean.getMktPrice());
                            skuDescEntity.setPrice(productsBean.getPrice());
                            skuDescEntity.setStore(productsBean.getStore());
                            skuDescEntity.setSpecInfo(productsBean.getSpecInfo());
                            skuDescEntity.setSpecValueIDS(productsBean.getSpecValueIDS());
                            for (GoodDetailDto.ProductsEntity.SpecValueListEntity specValueListBean : productsBean.getSpecValueList()) {
                                PostGoodDto.SkuDescEntity.SpecValueListEntity mSpecvalue = new PostGoodDto.SkuDescEntity.SpecValueListEntity();
                                mSpecvalue.setValue(specValueListBean.getValue());
                                mSpecvalue.setValueId(specValueListBean.getValueId());
                                skuDescEntity.getSpecValueList().add(mSpecvalue);
                            }
                            postGoodDto.getSkuDesc().add(skuDescEntity);
                        }
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        // On failure only the dialog is closed and the error code is shown, so the
                        // DTO keeps what it had.
                        ToastUtils.showToast(context, code);
                    }
                });
    }
}
