/*
 * Fourth step of editing a good, where the seller sets the price, stock and barcode of each SKU.
 * The good arrives as JSON in the bundle, with a type flag shared with ProductStepTwoActivity.
 * init rebuilds the SKU list from the spec combinations through BssSkuUtil.run and refills each
 * row from the earlier SKU whose spec value ids match. It then adds one BssSkuView row per SKU.
 * onClick validates the rows in order, writes the values back into the SKU entries by position and
 * passes the good to step five. Event-bus messages can close the screen or deliver a barcode.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.PostGoodDto;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.BssSkuUtil;
import com.britenor.citysocial.widget.BssSkuView;
import com.britenor.citysocial.utils.EventBusConstants;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑商品第四部 ： 设置价格和库存
 */
public class ProductStepFourActivity extends BasicActivity {
    /**
     * Starts as ProductStepTwoActivity.TYPE_NEW_GOOD, so a missing bundle behaves like adding a new
     * good.
     */
    private int mType = ProductStepTwoActivity.TYPE_NEW_GOOD;
    @InjectView(R.id.item_layout)
    LinearLayout itemLayout;
    @InjectView(R.id.activity_title)
    TextView activityTitle;
    /**
     * The good being edited, rebuilt from the bundle JSON. Both init and onClick read it.
     */
    private PostGoodDto postGoodDto;
    /**
     * Earlier SKU entries kept aside while the DTO's SKU list is regenerated, used to refill
     * matching rows.
     */
    private List<PostGoodDto.SkuDescEntity> tempSkuDescList = new ArrayList<>();
    /**
     * Holds the barcode string delivered by a BARCODE_TRANSMIT_PRODUCTFOUR event.
     */
    private String mBarcode_transmit_productfour;

    /**
     * Uses the same "PostGoodDtoJson" and "type" keys that onGetBundle reads back.
     */
    public static void open(BasicActivity context, int type, PostGoodDto postGoodDto) {
        Bundle bundle = new Bundle();
        bundle.putString("PostGoodDtoJson", JsonUtil.toJson(postGoodDto));
        bundle.putInt("type", type);
        context.startActivity(bundle, ProductStepFourActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            postGoodDto = JsonUtil.fromJson(bundle.getString("PostGoodDtoJson"), PostGoodDto.class);
            mType = bundle.getInt("type", ProductStepTwoActivity.TYPE_NEW_GOOD);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_product_step_four;
    }

    @Override
    protected void init() {
        // Edit mode always shows the edit title. Scan mode shows it only when the scanned good
        // already has SKUs or specs, and new goods keep the layout's title.
        if (mType == ProductStepTwoActivity.TYPE_EDIT_GOOD) {
            activityTitle.setText("编辑商品");
        } else if (mType == ProductStepTwoActivity.TYPE_SCAN_GOOD) {
            if (postGoodDto.getSkuDesc().size() != 0 || postGoodDto.getSpecDesc().size() != 0) {
                activityTitle.setText("编辑商品");
            }
        }
        //把前面用户填写的数据保存起来，然后调用BssSkuUtil.run方法去根据商品规格组合来生成SkuDescEntity数组
        if (mType == ProductStepTwoActivity.TYPE_SCAN_GOOD || mType == ProductStepTwoActivity.TYPE_EDIT_GOOD) {
            // The old SKUs are moved into tempSkuDescList and the DTO's list is emptied before
            // BssSkuUtil.run fills it from the specs, so the saved values survive the rebuild. For
            // new goods nothing is moved.
            tempSkuDescList.clear();
            tempSkuDescList.addAll(postGoodDto.getSkuDesc());
            postGoodDto.getSkuDesc().clear();
        }
        BssSkuUtil.run(postGoodDto.getSpecDesc(), postGoodDto.getSkuDesc(), 0, null);
        LogUtil.e("postGoodDto.getSkuDesc()", JsonUtil.toJson(postGoodDto.getSkuDesc()));
        LogUtil.e("tempSkuDescList", JsonUtil.toJson(tempSkuDescList));
        //循环 生成行数
        for (PostGoodDto.SkuDescEntity skuDescEntity : postGoodDto.getSkuDesc()) {
            BssSkuView bssSkuView = new BssSkuView(context);
            bssSkuView.setTitle(skuDescEntity.getSpecInfo());
            // Every saved entry is compared, so if several have equal spec value ids, the last
            // one's values are the ones left in the row.
            for (PostGoodDto.SkuDescEntity tempSkuDescEntity : tempSkuDescList) {
                if (CheckUtil.checkEquels(tempSkuDescEntity.getSpecValueIDS(), skuDescEntity.getSpecValueIDS())) {
                    //读取该SKU自己的条码，没有时读取保存的扫描条码
                    String readBarcode = CheckUtil.isNull(tempSkuDescEntity.getBarcode()) ? Hawk.get("product_code", "") : tempSkuDescEntity.getBarcode();
                    LogUtil.d("******************************************************" + readBarcode);
                    bssSkuView.setBarcode(readBarcode);
                    bssSkuView.setStock(StringUtil.toString(tempSkuDescEntity.getStore()));
                    bssSkuView.setOriginPrice(StringUtil.toString(StringUtil.toDouble(tempSkuDescEntity.getMktPrice())));
                    bssSkuView.setPlatformPrice(StringUtil.toString(StringUtil.toDouble(tempSkuDescEntity.getPrice())));
                    bssSkuView.setStockPrice(StringUtil.toString(StringUtil.toDouble(tempSkuDescEntity.getCostPrice())));
                }
            }
            // Rows are added in getSkuDesc order, and onClick relies on child i matching SKU i.
            itemLayout.addView(bssSkuView);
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
        } else if (event.getEventCode() == EventBusConstants.BARCODE_TRANSMIT_PRODUCTFOUR) {
            mBarcode_transmit_productfour = (String) event.getData();
        }
    }

    @OnClick(R.id.next_step)
    public void onClick() {
        boolean isAllArgumentCorrect = true;
        List<PostGoodDto.SkuDescEntity> temp = new ArrayList<>();
        // The list is new, but it holds the same entity objects as the DTO, so a row that passes
        // already changes its entity even if a later row fails.
        temp.addAll(postGoodDto.getSkuDesc());
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            BssSkuView view = (BssSkuView) itemLayout.getChildAt(i);
            String itemName = view.getTitle();
            String platformPrice = view.platformPrice();
            String originPrice = view.originPrice();
            String stockPrice = view.stockPrice();

            String stock = view.stock();
            String barcode = view.barcode();
            // Checks run in the order original price, sale price, cost price, stock, then barcode.
            // The first failure shows one message and stops the loop.
            if (!CheckUtil.checkIsGoal(originPrice)) {
                isAllArgumentCorrect = false;
                showMessage("请正确填写 " + itemName + " 的原价");
                break;
            }
            // A value that passes the format check but parses to zero, such as "0.00", is still
            // rejected.
            if (StringUtil.toDouble(originPrice) == 0) {
                isAllArgumentCorrect = false;
                showMessage(itemName + " 的市场价金额需大于0元");
                break;
            }

            if (!CheckUtil.checkIsGoal(platformPrice)) {
                isAllArgumentCorrect = false;
                showMessage("请正确填写 " + itemName + " 的销售价");
                break;
            }
            if (StringUtil.toDouble(platformPrice) == 0) {
                isAllArgumentCorrect = false;
                showMessage(itemName + " 的销售价金额需大于0元");
                break;
            }

            if (!CheckUtil.checkIsGoal(stockPrice)) {
                isAllArgumentCorrect = false;
                showMessage("请正确填写 " + itemName + " 的进货价");
                break;
            }
            if (StringUtil.toDouble(stockPrice) == 0) {
                isAllArgumentCorrect = false;
                showMessage(itemName + " 的进货价金额需大于0元");
                break;
            }

            if (CheckUtil.isNull(stock)) {
                isAllArgumentCorrect = false;
                showMessage("请正确填写" + itemName + "的库存量");
                break;
            }
            // Stock must parse to a non-zero int, so "0" is refused with a message asking for at
            // least one item.
            if (StringUtil.toInt(stock) == 0) {
                isAllArgumentCorrect = false;
                showMessage(itemName + " 的库存需至少有1件");
                break;
            }

            if (CheckUtil.isNull(barcode)) {
                isAllArgumentCorrect = false;
                showMessage("请填写条形码");
                break;
            }
            //保存价格
            temp.get(i).setCostPrice(stockPrice);
            temp.get(i).setPrice(platformPrice);
            temp.get(i).setMktPrice(originPrice);
            temp.get(i).setStore(StringUtil.toInt(stock));
            temp.get(i).setBarcode(barcode);
        }

        // Step five opens only when every row has passed all checks.
        if (isAllArgumentCorrect) {
            postGoodDto.setSkuDesc(temp);
            ProductStepFiveActivity.open(context, mType, postGoodDto);
        }
    }
}
