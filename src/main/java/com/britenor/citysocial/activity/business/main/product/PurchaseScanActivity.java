/*
 * Shows a product fetched by barcode and lets the user set its prices and stock before adding it
 * to the shop. onGetBundle reads the source type and the serialized product detail stored under
 * that type's key. init then fills the form from the first product of that detail. The next-step
 * click validates the form and sends it, together with the detail's other data, through the goods
 * API. The source type also picks the identification flag sent with the request. On success the
 * screen closes; on failure the error code is shown and the form stays open.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.dto.business.getDetailByBarcodeDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.Constant;
import com.britenor.citysocial.utils.ToastUtils;

public class PurchaseScanActivity extends BasicActivity {
    @InjectView(R.id.platform_price)
    EditText platformPrice;
    @InjectView(R.id.origin_price)
    EditText originPrice;
    @InjectView(R.id.stock)
    EditText stock;
    @InjectView(R.id.cost_price)
    EditText costPrice;
    @InjectView(R.id.activity_title)
    TextView mTitle;
    @InjectView(R.id.ll_chose_spec)
    LinearLayout mChooseSpec;
    @InjectView(R.id.tv_chose_name)
    TextView specInfoTv;
    @InjectView(R.id.tv_product_name)
    TextView tv_product_name;
    private String mPlatformPrice;
    private String mOriginPrice;
    private String mCostPrice;
    private String mStockStr;
    /**
     * Product detail taken from the bundle. Both init and goodsUpdate read its first product, so
     * it must hold at least one product before init runs.
     */
    private getDetailByBarcodeDto mDto;
    public int type;//商品来源   平台商品624485  还是商家商品624484

    @Override
    protected void onGetBundle( Bundle bundle) {
        if(bundle != null){
            // When the type matches neither constant, mDto is left unset.
            type  = bundle.getInt("bussiness_or_platform");
            if (type == Constant.VALUE_FROM_BUSSINESS){//商家自供
                mDto  = (getDetailByBarcodeDto )bundle.getSerializable("product_from_bussiness");
            }else if (type == Constant.VALUE_FROM_PLATFORM ){//平台
                mDto  = (getDetailByBarcodeDto )bundle.getSerializable("product_from_platform");
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_smrk_purchase;
    }

    @Override
    protected void init() {
        // The spec row is hidden, so next_step is the only bound view the user can press.
        mChooseSpec.setVisibility(View.GONE);
        tv_product_name.setText(mDto.getProducts().get(0).getTitle());
        // The platform price is shown in its raw string form. The market and cost prices are
        // parsed to double and formatted to two decimals. The stock box is left empty for the user
        // to fill.
        platformPrice.setText(mDto.getProducts().get(0).getPrice()+"");
        originPrice.setText(StringUtil.to2Decimal(StringUtil.toDouble(mDto.getProducts().get(0).getMktPrice())));
        costPrice.setText(StringUtil.to2Decimal(StringUtil.toDouble(mDto.getProducts().get(0).getCostPrice())));
    }
    @OnClick({R.id.next_step,R.id.ll_chose_spec})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.next_step://保存修改商品信息

                // Identification 1 marks a business-supplied product and 0 a platform one; any
                // other type sends nothing.
                if (type == Constant.VALUE_FROM_BUSSINESS) {//商家自供
                    goodsUpdate(1);
                } else if (type == Constant.VALUE_FROM_PLATFORM) {//平台
                    goodsUpdate(0);
                }

                break;
        }
    }

    /**
     * 上传商品
     *
     */
    private void goodsUpdate(int identification) {
        // All four inputs are trimmed. Checks run in the order platform price, original price,
        // cost price, stock, and the first one that CheckUtil.isNull flags shows its prompt and
        // returns before any request.
        mStockStr = stock.getText().toString().trim();
        mPlatformPrice = platformPrice.getText().toString().trim();
        mOriginPrice = originPrice.getText().toString().trim();
        mCostPrice = costPrice.getText().toString().trim();
        if (CheckUtil.isNull(mPlatformPrice)) {
            showMessage("请输入平台价");
            return;
        }
        if (CheckUtil.isNull(mOriginPrice)) {
            showMessage("请输入原价");
            return;
        }
        if (CheckUtil.isNull(mCostPrice)) {
            showMessage("请输入库存价");
            return;
        }
        if (CheckUtil.isNull(mStockStr)) {
            showMessage("请输入进货量");
            return;
        }
        // Both callbacks dismiss this dialog, so every outcome of the request closes it.
        showLoadingDialog();
        // Only the stock count is converted to int; the three prices go as the trimmed strings.
        // skuId and barcode come from the first product, the category and delivery template ids go
        // through StringUtil.toLong, and two empty strings fill fixed slots in the call.
        Http.http.createApi(GoodApi.class).scanCodeadd(identification,
                mDto.getProducts().get(0).getSkuId(),Integer.valueOf(mStockStr),mDto.getProducts().get(0).getBarcode(),
                mPlatformPrice, mCostPrice, mOriginPrice, mDto.getTitle(),
                mDto.getDefaultImage(), mDto.getListImage(),
                StringUtil.toLong(mDto.getCatId()),
                mDto.getDesc(),
                "", "", mDto.getZiqu(),
                mDto.getFreeDeliver(),
                StringUtil.toLong(mDto.getDeliveryTmplId()),
                mDto.getOrderSort())
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoadingDialog();
                        showMessage("添加商品成功");
                        // Closing the activity returns the user to the previous screen once the
                        // product is added.
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        // Only the error code is passed, and ToastUtils chooses the text shown for
                        // it.
                        ToastUtils.showToast(context, code);
                    }
                });
    }
}
