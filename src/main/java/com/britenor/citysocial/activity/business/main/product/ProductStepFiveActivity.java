/*
 * Drives the final product form screen. It restores a PostGoodDto passed as JSON, then fills or
 * hides the price, stock and barcode inputs depending on whether the product has specs, and lets
 * the user pick delivery options and a freight template through two child screens whose results
 * arrive in onActivityResult. On submit, onClick picks goodsAdd or goodsUpdate; each validates the
 * form, uploads local images through QiniuUtils, joins the image URLs into a comma list and sends
 * the product through GoodApi. The shared state (mType, postGoodDto, ziqu, freeDeliver,
 * deliveryTmplId and mIsOnSale) is set by onGetBundle, init, the click handler and the result
 * handler, then read at submit time.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.MSpinnerAdapter;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.dto.business.DeliveryTmplDto;
import com.britenor.citysocial.dto.business.PostGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.QiniuUtils;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Last step of the product form. It collects delivery, sort order, barcode and prices, uploads any
 * local images, then either creates or updates the product. mType selects the mode: TYPE_NEW_GOOD by
 * default, with TYPE_EDIT_GOOD and TYPE_SCAN_GOOD prefilling from the passed PostGoodDto.
 */
public class ProductStepFiveActivity extends BasicActivity {
    /**
     * Request codes that let onActivityResult tell which child screen returned: the freight
     * template picker or the delivery type picker.
     */
    public static final int DELIVERY_REQUEST = 0x11;
    public static final int DELIVERY_TYPE_REQUEST = 0x22;
    @InjectView(R.id.send_type)
    TextView sendType;
    @InjectView(R.id.mail_model)
    TextView mailModel;
    @InjectView(R.id.invoice_spinner)
    AppCompatSpinner invoiceSpinner;
    @InjectView(R.id.product_show_number)
    EditText productShowNumber;
    @InjectView(R.id.barcode)
    EditText barcode;
    @InjectView(R.id.platform_price)
    EditText platformPrice;
    @InjectView(R.id.origin_price)
    EditText originPrice;
    @InjectView(R.id.stock)
    EditText stock;
    @InjectView(R.id.cost_price)
    EditText costPrice;
    @InjectView(R.id.ll_module_default)
    LinearLayout ll_module_default;//单规格框
    @InjectView(R.id.rl_isonsale)
    RelativeLayout rl_isonsale;
    @InjectView(R.id.iv_isonsale)
    ImageView iv_isonsale;
    /**
     * Product data carried over from the earlier steps. init, both submit methods and
     * getDeliveryTmpl dereference it, so it has to be restored from the bundle before any of them
     * runs.
     */
    private PostGoodDto postGoodDto;

    /**
     * Serializes the DTO to JSON under "PostGoodDtoJson" and stores the mode under "type".
     * onGetBundle reads both back with the same keys, so the two methods must stay in sync.
     */
    public static void open(BasicActivity context, int type, PostGoodDto postGoodDto) {
        Bundle bundle = new Bundle();
        bundle.putString("PostGoodDtoJson", JsonUtil.toJson(postGoodDto));
        bundle.putInt("type", type);
        context.startActivity(bundle, ProductStepFiveActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without a bundle, postGoodDto stays null and mType keeps its default.
        if (bundle != null) {
            String json = bundle.getString("PostGoodDtoJson");
            postGoodDto = JsonUtil.fromJson(json, PostGoodDto.class);
            // A missing "type" falls back to TYPE_NEW_GOOD, the same value the field starts with.
            mType = bundle.getInt("type", ProductStepTwoActivity.TYPE_NEW_GOOD);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_product_step_five;
    }

    @Override
    protected void init() {
        // Fills the invoice spinner from a string array resource.
        final List<String> data = Arrays.asList(getResources().getStringArray(R.array.invoice_type));
        invoiceSpinner.setAdapter(new MSpinnerAdapter(data));
        // The edit and scan modes restore saved values into the form. The delivery label is rebuilt
        // from the ziqu and freeDeliver flags only, and the template name is fetched asynchronously.
        if (mType == ProductStepTwoActivity.TYPE_SCAN_GOOD || mType == ProductStepTwoActivity.TYPE_EDIT_GOOD) {
            productShowNumber.setText(StringUtil.toString(postGoodDto.getOrderSort()));
            // A flag adds its label and is copied only when it equals 1; null or any other value
            // leaves that label out and the field at 0. For example, freeDeliver 1 and ziqu 1 give
            // the label "送货上门 自取 ".
            if (postGoodDto.getFreeDeliver() != null && postGoodDto.getFreeDeliver() == 1) {
                sendType.append("送货上门 ");
                freeDeliver = postGoodDto.getFreeDeliver();
            }
            if (postGoodDto.getZiqu() != null && postGoodDto.getZiqu() == 1) {
                sendType.append("自取 ");
                ziqu = postGoodDto.getZiqu();
            }
            // A template id that is null or 0 means none was chosen. Otherwise the id is kept for
            // submit, and getDeliveryTmpl looks up its name for the mail model label.
            if (postGoodDto.getDeliveryTmplId() != null && postGoodDto.getDeliveryTmplId() != 0) {
                deliveryTmplId = postGoodDto.getDeliveryTmplId();
                getDeliveryTmpl();
            }
            platformPrice.setText(postGoodDto.getPlatformPriceStr());
            originPrice.setText(postGoodDto.getOriginPriceStr());
            costPrice.setText(postGoodDto.getCostPriceStr());
            stock.setText(postGoodDto.getStockStr());
        } else if (mType == ProductStepTwoActivity.TYPE_NEW_GOOD) {
            // The on-sale row is made visible only for new products.
            rl_isonsale.setVisibility(View.VISIBLE);
        }
        // An empty spec list means a single-spec product, so the barcode input and the default
        // price and stock box are shown and filled. With specs present, both are hidden.
        // getSpecDesc must not return null here.
        if (postGoodDto.getSpecDesc().size() == 0) {
            barcode.setVisibility(View.VISIBLE);
            barcode.setText(postGoodDto.getBarcode());
            ll_module_default.setVisibility(View.VISIBLE);
        } else {
            barcode.setVisibility(View.GONE);
            ll_module_default.setVisibility(View.GONE);
        }
    }

    /**
     * Mode read from the bundle and compared against the TYPE_ constants of
     * ProductStepTwoActivity.
     */
    private int mType = ProductStepTwoActivity.TYPE_NEW_GOOD;

    @OnClick({R.id.send_type, R.id.mail_model, R.id.iv_isonsale, R.id.complete})
    public void onClick(View view) {
        // All four bound views share this handler, and the view id picks the action. The two
        // pickers are started with no extras and report back through onActivityResult.
        switch (view.getId()) {
            case R.id.mail_model:
                startForResult(null, DELIVERY_REQUEST, FreightTemplateActivity.class);
                break;
            case R.id.send_type:
                startForResult(null, DELIVERY_TYPE_REQUEST, DeliveryTypeActivity.class);
                break;
            case R.id.iv_isonsale:
                // mIsOnSale starts at 0. The first tap shows the offx image and sets it to 1, and
                // the next tap shows onx and sets it back to 0. Only goodsAdd sends this value.
                switch (mIsOnSale) {
                    case 0:
                        iv_isonsale.setImageResource(R.drawable.offx);
                        mIsOnSale = 1;
                        break;
                    case 1:
                        iv_isonsale.setImageResource(R.drawable.onx);
                        mIsOnSale = 0;
                        break;
                }
                break;
            case R.id.complete:
                // The scan mode always creates a new product, even when the DTO carries an itemId.
                // Other modes decide by itemId.
                if (mType == ProductStepTwoActivity.TYPE_SCAN_GOOD) {
                    goodsAdd();
                } else {
                    //如果activity传过来的itemId为空,说明是新增
                    if (postGoodDto.getItemId() == null) {
                        goodsAdd();
                    } else {
                        goodsUpdate();
                    }
                }
                break;
        }
    }

    /**
     * Values sent with the product: ziqu and freeDeliver are 0 or 1 flags, deliveryTmplId is the
     * chosen freight template or null when none is chosen, and mIsOnSale holds the on-sale toggle
     * state.
     */
    private int mIsOnSale = 0;
    private int ziqu = 0;
    private int freeDeliver = 0;
    private Long deliveryTmplId = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data change nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case DELIVERY_REQUEST:
                    // A null DTO leaves the previous template id and label untouched.
                    DeliveryTmplDto dto = JsonUtil.fromJson(data.getStringExtra("DeliveryTmplDto"), DeliveryTmplDto.class);
                    if (dto != null) {
                        deliveryTmplId = dto.getTmplId();
                        mailModel.setText(dto.getName());
                    }
                    break;
                case DELIVERY_TYPE_REQUEST:
                    // The label and both flags are cleared first, so each result fully replaces
                    // the earlier choice. The MAIL extra only adds a label and sets no field that
                    // is sent. For example, MAIL and ZI_QU set to true give the label "快递邮寄 自取 "
                    // with ziqu 1 and freeDeliver 0.
                    sendType.setText("");
                    freeDeliver = 0;
                    ziqu = 0;
                    if (data.getBooleanExtra("MAIL", false)) {
                        sendType.append("快递邮寄 ");
                    }
                    if (data.getBooleanExtra("FREE_DELIVER", false)) {
                        sendType.append("送货上门 ");
                        freeDeliver = 1;
                    }
                    if (data.getBooleanExtra("ZI_QU", false)) {
                        sendType.append("自取 ");
                        ziqu = 1;
                    }
                    break;
            }
        }
    }

    /**
     * Validates the form and creates a product. For a multi-spec product, the prices and stock are
     * taken from the first SKU without checks. For a single-spec product, each price must pass
     * CheckUtil.checkIsGoal and be nonzero, and stock must be present and nonzero. The method
     * stops with a message at the first failure. It then requires a delivery label and a sort
     * number, and single-spec products also need a barcode.
     */
    private void goodsAdd() {
        String porduct_show_number = productShowNumber.getText().toString().trim();
        String send_type = sendType.getText().toString().trim();
        String platform_price;
        String cost_price;
        String origin_price;
        String mstock;
        // getSkuDesc must hold at least one entry whenever specs exist, since index 0 is read.
        if (postGoodDto.getSpecDesc().size() > 0) {
            platform_price = postGoodDto.getSkuDesc().get(0).getPrice();
            cost_price = postGoodDto.getSkuDesc().get(0).getCostPrice();
            origin_price = postGoodDto.getSkuDesc().get(0).getMktPrice();
            mstock = postGoodDto.getSkuDesc().get(0).getStore() + "";
        } else {
            platform_price = platformPrice.getText().toString().trim();
            origin_price = originPrice.getText().toString().trim();
            cost_price = costPrice.getText().toString().trim();
            mstock = stock.getText().toString().trim();

            if (!CheckUtil.checkIsGoal(origin_price)) {
                showMessage("请输入正确的市场价");
                return;
            } else if (StringUtil.toDouble(origin_price) == 0) {
                showMessage("市场价金额需大于0元");
                return;
            }
            //销售价
            if (!CheckUtil.checkIsGoal(platform_price)) {
                showMessage("请输入正确的销售价");
                return;
            } else if (StringUtil.toDouble(platform_price) == 0) {
                showMessage("销售价金额需大于0元");
                return;
            }
            //进货价
            if (!CheckUtil.checkIsGoal(cost_price)) {
                showMessage("请输入正确的进货价金额");
                return;
            } else if (StringUtil.toDouble(cost_price) == 0) {
                showMessage("进货价金额需大于0元");
                return;
            }
            //库存判断
            if (CheckUtil.isNull(mstock)) {
                showMessage("请输入库存数");
                return;
            } else if (StringUtil.toInt(mstock) == 0) {
                showMessage("库存需至少有1件");
                return;
            }
        }
        // A delivery choice is detected only by the label text being non-empty, which is why init
        // and onActivityResult rebuild that label.
        if (CheckUtil.isNull(send_type)) {
            showMessage("请选择配送方式");
        } else if (CheckUtil.isNull(porduct_show_number)) {
            showMessage("请填写商品显示排序数字");
        } else {
            String mbarcode = barcode.getText().toString().trim();
            // Multi-spec products skip the barcode requirement. Whatever was typed, even if empty,
            // is still stored on the DTO and sent.
            if (postGoodDto.getSpecDesc().size() != 0 || !CheckUtil.isNull(mbarcode)) {
                postGoodDto.setBarcode(mbarcode);
                // Entries that CheckUtil.checkURL accepts are already remote and kept as they are.
                // Only the other entries are queued for upload, in their original order.
                List<String> uploadList = new ArrayList<>();
                for (String s : postGoodDto.getImageList()) {
                    if (!CheckUtil.checkURL(s)) {
                        uploadList.add(s);
                    }
                }
                showLoadingDialog();
                // Final copies so the upload callback can read the values chosen above.
                final String finalPlatform_price = platform_price;
                final String finalCost_price = cost_price;
                final String finalOrigin_price = origin_price;
                final String finalMstock = mstock;
                // The loading dialog stays up across both the upload and the request, and both the
                // success and fail callbacks dismiss it.
                QiniuUtils.uploads(uploadList, new QiniuUtils.ListBack() {
                    @Override
                    public void complete(List<String> key) {
                        String description_pic = "";
                        String description = "";
                        List<String> imageList = postGoodDto.getImageList();
                        // Rebuilds the image list in its original order. Remote URLs are used as
                        // they are, and each local entry takes the next key from the front of key,
                        // prefixed with the image host. The first image becomes description_pic,
                        // and all images are joined with commas. For example, [remote A, local B,
                        // local C] with keys [k1, k2] gives description_pic A and description
                        // "A,<host>k1,<host>k2". key must hold one entry per local image.
                        for (int i = 0; i < imageList.size(); i++) {
                            String url = imageList.get(i);
                            if (CheckUtil.checkURL(url)) {
                                if (i == 0) {
                                    description_pic = url;
                                }
                                description += url;
                            } else {
                                if (i == 0) {
                                    description_pic = "http://images.example/" + key.get(0);
                                }
                                description += "http://images.example/" + key.get(0);
                                key.remove(0);
                            }
                            if (i != imageList.size() - 1) {
                                description += ",";
                            }
                        }
                        GoodApi goodApi = Http.http.createApi(GoodApi.class);
                        // Sends the spec and SKU lists serialized to JSON, together with ziqu,
                        // freeDeliver, the template id (possibly null), the sort number, the
                        // barcode and the on-sale flag.
                        goodApi.goodsAdd(
                                postGoodDto.getCategoryId()
                                , postGoodDto.getProductName()
                                , finalPlatform_price
                                , finalCost_price
                                , postGoodDto.getProductDescribe()
                                , description_pic
                                , description
                                , finalMstock
                                , JsonUtil.toJson(postGoodDto.getSpecDesc())
                                , JsonUtil.toJson(postGoodDto.getSkuDesc())
                                , finalOrigin_price
                                , ziqu
                                , freeDeliver
                                , deliveryTmplId == null ? null : deliveryTmplId
                                , porduct_show_number
                                , postGoodDto.getBarcode()
                                , mIsOnSale
                        ).enqueue(new CallBack<String>() {
                            @Override
                            public void success(String response) {
                                dismissLoadingDialog();
                                showMessage("添加商品成功");
                                // On success, other screens are told to close and the goods list
                                // to refresh, and then this screen finishes.
                                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BSS_ACTIVITY_FINISH));
                                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BSS_GOOD_REFRESH, "off_shelf_refresh"));
                                finish();

                            }

                            @Override
                            public void fail(int code) {
                                dismissLoadingDialog();
                                // A failure shows a toast for the error code and leaves the form
                                // open for another try.
                                ToastUtils.showToast(context, code);
                            }
                        });
                    }
                });
            } else {
                showMessage("请输入条形码");
            }
        }
    }

    //修改商品
    private void goodsUpdate() {
        // Unlike goodsAdd, all three prices are always read from the inputs and validated, even
        // when specs exist, and stock is checked only for single-spec products. A freight template
        // is required here instead of a delivery label.
        String porduct_show_number = productShowNumber.getText().toString().trim();
        final String platform_price = platformPrice.getText().toString().trim();
        final String origin_price = originPrice.getText().toString().trim();
        final String cost_price = costPrice.getText().toString().trim();
        final String mstock = stock.getText().toString().trim();
        //市场价
        if (!CheckUtil.checkIsGoal(origin_price)) {
            showMessage("请输入正确的市场价");
            return;
        } else if (StringUtil.toDouble(origin_price) == 0) {
            showMessage("市场价金额需大于0元");
            return;
        }
        //销售价
        if (!CheckUtil.checkIsGoal(platform_price)) {
            showMessage("请输入正确的销售价");
            return;
        } else if (StringUtil.toDouble(platform_price) == 0) {
            showMessage("销售价金额需大于0元");
            return;
        }
        //进货价
        if (!CheckUtil.checkIsGoal(cost_price)) {
            showMessage("请输入正确的进货价金额");
            return;
        } else if (StringUtil.toDouble(cost_price) == 0) {
            showMessage("进货价金额需大于0元");
            return;
        }
        //单规格时才要判断库存
        if (postGoodDto.getSpecDesc().size() == 0) {
            //库存判断
            if (CheckUtil.isNull(mstock)) {
                showMessage("请输入库存数");
                return;
            } else if (StringUtil.toInt(mstock) == 0) {
                showMessage("库存需至少有1件");
                return;
            }
        }

        // deliveryTmplId is the only delivery check here; it is set from the DTO in init or from
        // the template picker.
        if (deliveryTmplId == null) {
            showMessage("请选择运费模板");
        } else if (CheckUtil.isNull(porduct_show_number)) {
            showMessage("请填写商品显示排序数字");
        } else {
            String mbarcode = barcode.getText().toString().trim();
            if (postGoodDto.getSpecDesc().size() != 0 || !CheckUtil.isNull(mbarcode)) {
                postGoodDto.setBarcode(mbarcode);
                List<String> uploadList = new ArrayList<>();
                for (String s : postGoodDto.getImageList()) {
                    if (!CheckUtil.checkURL(s)) {
                        uploadList.add(s);
                    }
                }
                showLoadingDialog();
                QiniuUtils.uploads(uploadList, new QiniuUtils.ListBack() {
                    @Override
                    public void complete(List<String> key) {
                        String description_pic = "";
                        String description = "";
                        List<String> imageList = postGoodDto.getImageList();
                        // Same rebuild as in goodsAdd: remote URLs are kept, local entries are
                        // replaced in order by the uploaded keys with the host prefix, and
                        // everything is joined with commas.
                        for (int i = 0; i < imageList.size(); i++) {
                            String url = imageList.get(i);
                            if (CheckUtil.checkURL(url)) {
                                if (i == 0) {
                                    description_pic = url;
                                }
                                description += url;
                            } else {
                                if (i == 0) {
                                    description_pic = "http://images.example/" + key.get(0);
                                }
                                description += "http://images.example/" + key.get(0);
                                key.remove(0);
                            }
                            if (i != imageList.size() - 1) {
                                description += ",";
                            }
                        }
                        LogUtil.e("SpecDesc", JsonUtil.toJson(postGoodDto.getSpecDesc()));
                        LogUtil.e("SkuDesc", JsonUtil.toJson(postGoodDto.getSkuDesc()));

                        GoodApi goodApi = Http.http.createApi(GoodApi.class);
                        // Stock comes from the input for single-spec products and from the DTO's
                        // stock string otherwise. The on-sale flag is not part of this request.
                        goodApi.goodsUpdate(
                                postGoodDto.getItemId()
                                , postGoodDto.getProductName()
                                , platform_price
                                , cost_price
                                , postGoodDto.getProductDescribe()
                                , description_pic
                                , description
                                , postGoodDto.getSpecDesc().size() == 0 ? mstock : postGoodDto.getStockStr()
                                , JsonUtil.toJson(postGoodDto.getSpecDesc())
                                , JsonUtil.toJson(postGoodDto.getSkuDesc())
                                , origin_price
                                , ziqu
                                , freeDeliver
                                , deliveryTmplId == null ? null : deliveryTmplId
                                , porduct_show_number
                                , postGoodDto.getBarcode()
                        ).enqueue(new CallBack<String>() {
                            @Override
                            public void success(String response) {
                                // Same follow-up as a successful add: close the flow, refresh the
                                // list, then finish.
                                dismissLoadingDialog();
                                showMessage("修改商品成功");
                                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BSS_ACTIVITY_FINISH));
                                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BSS_GOOD_REFRESH, "off_shelf_refresh"));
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
            } else {
                showMessage("请输入条形码");
            }
        }
    }


    /**
     * Fetches all freight templates and shows the name of the one whose id matches the DTO's
     * template id, stopping at the first match. If none matches, the mail model label is left
     * unchanged. Only init calls this, and only when the DTO carries a nonzero template id.
     */
    private void getDeliveryTmpl() {
        showLoadingDialog();
        GoodApi goodApi = Http.http.createApi(GoodApi.class);
        goodApi.deliveryTmpl().enqueue(new CallBack<List<DeliveryTmplDto>>() {
            @Override
            public void success(List<DeliveryTmplDto> response) {
                dismissLoadingDialog();
                for (DeliveryTmplDto dto : response) {
                    // longValue unboxes the DTO's id for the comparison; init calls this method
                    // only when that id is non-null.
                    if (dto.getTmplId() == postGoodDto.getDeliveryTmplId().longValue()) {
                        mailModel.setText(dto.getName());
                        break;
                    }
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
