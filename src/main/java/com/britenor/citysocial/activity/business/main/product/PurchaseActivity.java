/*
 * Shows the prices and a stock field for a product and submits them in one of two ways. onPurchase
 * marks the screen as TYPE_PURCHASE and passes a product under goodDto; the user must then pick a
 * spec through ChooseSpecActivity, and next step sends the stock and prices for that spec id with
 * updateStrore. open passes a product under PostGoodDtoJson; next step then uploads its images and
 * submits the whole product with goodsAdd and the entered stock. Both products travel as JSON
 * strings in the bundle, and type, set in onGetBundle, picks which of them init and onClick use.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.dto.business.PostGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.QiniuUtils;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.List;

/**
 * 进货界面
 */
public class PurchaseActivity extends BasicActivity {

    public static final String TYPE_KEY = "type_key";
    /**
     * Stored under TYPE_KEY. Any other value, including 0 when the key is absent, leads to the
     * full-product submit path.
     */
    public static final int TYPE_PURCHASE = 0x123321;
    /**
     * Filled from PostGoodDtoJson on the open path and read by init and goodsUpdate when type is
     * not TYPE_PURCHASE.
     */
    private PostGoodDto postGoodDto;
    /**
     * Filled from goodDto on the purchase path, shown by init and handed to the spec chooser.
     */
    private PostGoodDto productGoods;

    public int type;
    @InjectView(R.id.activity_title)
    TextView mTitle;
    @InjectView(R.id.platform_price)
    TextView platformPrice;
    @InjectView(R.id.origin_price)
    TextView originPrice;
    @InjectView(R.id.cost_price)
    TextView costPrice;
    @InjectView(R.id.stock)
    EditText stock;

    @InjectView(R.id.tv_chose_name)
    TextView specInfoTv;
    @InjectView(R.id.ll_chose_spec)
    LinearLayout mChooseSpec;

    public static void open(BasicActivity context, PostGoodDto postGoodDto) {
        Bundle bundle = new Bundle();
        // Sent as a JSON string; onGetBundle parses it back under the same key.
        bundle.putString("PostGoodDtoJson", JsonUtil.toJson(postGoodDto));
        context.startActivity(bundle, PurchaseActivity.class);
    }

    /**
     * 规格界面传递过来的进货界面
     */
    public static void onPurchase(Activity context, PostGoodDto postGoodDto) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, TYPE_PURCHASE);
        bundle.putString("goodDto", JsonUtil.toJson(postGoodDto));
        // A plain Intent is used, so this starter works from any Activity, not only a
        // BasicActivity.
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected void onGetBundle(Bundle bundle) {

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        LogUtil.d(extras.toString());
        if (extras != null) {
            // The two keys are read independently; later, type alone decides which of the parsed
            // products is used.
            if (bundle.getInt(TYPE_KEY) == TYPE_PURCHASE) {
                type = TYPE_PURCHASE;
                productGoods = JsonUtil.fromJson(
                        bundle.getString("goodDto"), PostGoodDto.class);
            }
            if (bundle != null) {
                String str = bundle.getString("PostGoodDtoJson");
                postGoodDto = JsonUtil.fromJson(str, PostGoodDto.class);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_smrk_purchase;
    }

    @Override
    protected void init() {

        // The spec row and the new title appear only on the purchase path, since only goodsAdd
        // needs a spec id.
        if (type == TYPE_PURCHASE) {
            platformPrice.setText(productGoods.getPlatformPriceStr());
            originPrice.setText(productGoods.getOriginPriceStr());
            costPrice.setText(productGoods.getCostPriceStr());
            mChooseSpec.setVisibility(View.VISIBLE);
            mTitle.setText("进货");
        } else {
            platformPrice.setText(postGoodDto.getPlatformPriceStr());
            originPrice.setText(postGoodDto.getOriginPriceStr());
            costPrice.setText(postGoodDto.getCostPriceStr());
            mChooseSpec.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.next_step, R.id.ll_chose_spec})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                if (type == TYPE_PURCHASE) {
                    goodsAdd();
                } else
                    goodsUpdate();
                break;
            case R.id.ll_chose_spec:
                Intent i = new Intent(this, ChooseSpecActivity.class);
                Bundle bundle = new Bundle();
                // productGoods must be Serializable to go in the bundle. The result is handled by
                // onActivityResult, which goes by result code only, not by 0x8888.
                bundle.putSerializable("choose_spec_purchase", productGoods);
                i.putExtras(bundle);
                this.startActivityForResult(i, 0x8888);
                break;
        }
    }


    /**
     * Inputs are copied here on each submit; mSpecId and mSpecInfo come from the spec chooser.
     */
    private String mStockStr;
    private String mPlatformPrice;
    private String mOriginPrice;
    private String mCostPrice;
    private long mSpecId;
    private String mSpecInfo;

    private void goodsAdd() {
        mStockStr = stock.getText().toString().trim();
        mPlatformPrice = platformPrice.getText().toString().trim();
        mOriginPrice = originPrice.getText().toString().trim();
        mCostPrice = costPrice.getText().toString().trim();

        // While the label still shows its placeholder, no spec has been chosen and mSpecId would
        // still be 0, so the request is not sent.
        if ("点击选择".equals(specInfoTv.getText().toString())) {
            showMessage("请选择规格");
        } else if (CheckUtil.isNull(mPlatformPrice)) {
            showMessage("请输入平台价");

        } else if (CheckUtil.isNull(mOriginPrice)) {
            showMessage("请输入原价");

        } else if (CheckUtil.isNull(mCostPrice)) {
            showMessage("请输入库存价");

        } else if (CheckUtil.isNull(mStockStr)) {
            showMessage("请输入进货量");

        } else {
            showLoadingDialog();
            // The stock is parsed to an int here, and the prices are sent as the entered strings.
            Http.http.createApi(GoodApi.class).updateStrore(
                    mSpecId,
                    Integer.valueOf(mStockStr),
                    mPlatformPrice,
                    mCostPrice,
                    mOriginPrice).enqueue(
                    new CallBack<Object>() {
                        @Override
                        public void success(Object response) {
                            dismissLoadingDialog();
                            showMessage("进货成功");
                            finish();
                        }

                        @Override
                        public void fail(int code) {
                            dismissLoadingDialog();
                            ToastUtils.showToast(context, code);
                            // Both outcomes close the screen; a failure first shows a toast for
                            // the error code.
                            finish();
                        }
                    });
        }
    }


    private void goodsUpdate() {
        mStockStr = stock.getText().toString().trim();
        mPlatformPrice = platformPrice.getText().toString().trim();
        mOriginPrice = originPrice.getText().toString().trim();
        mCostPrice = costPrice.getText().toString().trim();
        // Only stock is required on this path; the prices are sent as shown, even when empty.
        if (CheckUtil.isNull(mStockStr)) {
            showMessage("请输入进货量");

        } else {

            List<String> list = postGoodDto.getImageList();

            // The loop below takes one key from the front of keyList for each entry that is not
            // already a URL, so the keys must come back in the same order as those entries.
            QiniuUtils.uploads(list, new QiniuUtils.ListBack() {

                @Override
                public void complete(List<String> keyList) {

                    List<String> list = postGoodDto.getImageList();
                    String defaultimg = "";
                    String images = "";

                    // Example: with list [u1, local1, local2], where u1 is a URL, and keyList [k1,
                    // k2], defaultimg is u1 and images is u1, prefix+k1, prefix+k2 joined by
                    // commas. The first entry, URL or uploaded, becomes the default image.
                    for (int i = 0; i < list.size(); i++) {
                        String image = list.get(i);
                        if (CheckUtil.checkURL(image)) {
                            if (i == 0) {
                                defaultimg = image;
                            }
                            images += image;

                        } else {
                            if (i == 0) {
                                defaultimg = "http://media.example/" + keyList.get(0);
                            }
                            images += "http://media.example/" + keyList.get(0);
                            // Removing the used key puts the next key at index 0 for the next
                            // local image.
                            keyList.remove(0);
                        }
                        // A comma goes between entries only, never after the last.
                        if (i != list.size() - 1)
                            images += ",";
                    }

                    // Sends the product with stock, the three prices, spec and sku data turned
                    // into JSON, and the order sort as a string, or empty when it is absent.
                    Http.http
                            .createApi(GoodApi.class)
                            .goodsAdd(postGoodDto.getCategoryId(),
                                    postGoodDto.getProductName(),
                                    mPlatformPrice,
                                    mCostPrice,
                                    postGoodDto.getProductDescribe(),
                                    defaultimg, images,
                                    mStockStr,
                                    JsonUtil.toJson(postGoodDto.getSpecDesc()),
                                    JsonUtil.toJson(postGoodDto.getSkuDesc()),
                                    mOriginPrice,
                                    postGoodDto.getZiqu(),
                                    postGoodDto.getFreeDeliver(),
                                    postGoodDto.getDeliveryTmplId() == null ? null : postGoodDto.getDeliveryTmplId(),
                                    postGoodDto.getOrderSort() == null ? "" : postGoodDto.getOrderSort() + "",
                                    postGoodDto.getBarcode(), 0).enqueue(new CallBack<String>() {

                        @Override
                        public void success(String response) {
                            // Only success closes the screen; after a failure the screen stays
                            // open.
                            dismissLoadingDialog();
                            showMessage("进货成功");
                            finish();
                        }

                        @Override
                        public void fail(int code) {
                            dismissLoadingDialog();
                            ToastUtils.showToast(context, code);
                        }

                    });
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code CHOOSE_ONE is taken. The spec screen must finish with it and put
        // "choose_spec_info" and "choose_spec_id"; a missing id reads as 0.
        if (resultCode == ChooseSpecActivity.CHOOSE_ONE) {
            // A null spec text leaves the placeholder in place, so goodsAdd still refuses to
            // submit.
            mSpecInfo = data.getStringExtra("choose_spec_info");
            if (mSpecInfo != null)
                specInfoTv.setText(mSpecInfo);
            mSpecId = data.getLongExtra("choose_spec_id", 0);
        }
    }

}
