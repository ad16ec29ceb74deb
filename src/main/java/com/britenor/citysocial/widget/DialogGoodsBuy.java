/*
 * Shows a bottom purchase sheet for one product, with its price, stock, image and one
 * GoodsTypeView per spec property. Each value the user picks is stored in dataMap under its
 * property id. Once every property has a value, the first product that carries all of them sets
 * skuId, the price, the spec text and the quantity cap. The OK button checks the item, quantity
 * and SKU, then either opens order confirmation or adds the item to the cart through CartApi,
 * depending on the type passed in.
 */
package com.britenor.citysocial.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.ConfirmOrderActivity;
import com.britenor.citysocial.api.consumer.CartApi;
import com.britenor.citysocial.dto.consumer.GoodsDetailsDto;
import com.britenor.citysocial.dto.consumer.ProductsDto;
import com.britenor.citysocial.dto.consumer.SpecItemDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 购买商品的界面
 */
public class DialogGoodsBuy extends Dialog {
    /**
     * The constructor's type argument is meant to be one of these two values; onOkClick acts on no
     * other value.
     */
    public static final int TYPE_JOIN_SHOPPING_CART = 0x11;//加入购物车
    public static final int TYPE_BUY_IMMEDIATELY = 0x12;//立即购买

    @InjectView(R.id.all_type_layout)
    LinearLayout mAllTypeLayout;
    @InjectView(R.id.choice_number)
    ChoiceNumberView mChoiceNumber;
    @InjectView(R.id.money)
    TextView mMoney;
    @InjectView(R.id.store)
    TextView mStore;
    @InjectView(R.id.spec_info)
    TextView mSpecInfo;
    @InjectView(R.id.goods_img)
    ImageView mGoodsImg;

    private int type = -1;//类型：加入购物车／立即购买
    private long itemId = -1;
    /**
     * Stays -1 until notifyGoodsData finds a matching product, or, for goods without specs, until
     * onOkClick takes the first product's SKU.
     */
    private long skuId = -1;

    private List<ProductsDto> products;
    private List<SpecItemDto> specItems;
    private boolean isNoSpec;

    /**
     * Set while the cart request is in flight, so further OK taps are ignored until success or
     * fail clears it.
     */
    private boolean isRequesting = false;//是否在请求数据

    //保存选中的内容
    private HashMap<String, String> dataMap;
    private GoodsTypeView.OnValueListener valueListener = new GoodsTypeView.OnValueListener() {
        @Override
        public void onValue(long id, long value) {
            // Keys are property ids as strings, so a new pick for the same property replaces the
            // old one.
            dataMap.put(String.valueOf(id), String.valueOf(value));
            notifyGoodsData();
        }
    };

    public DialogGoodsBuy(Context context, int type, GoodsDetailsDto detailsDto) {
        super(context, R.style.MainDialog);
        setContentView(R.layout.dialog_goods_buy);
        ButterKnife.inject(this);

        this.type = type;
        itemId = detailsDto.getItemId();
        products = detailsDto.getProducts();
        specItems = detailsDto.getSpecItemList();
        isNoSpec = detailsDto.getIsNoSpec();

        dataMap = new HashMap<>();

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        mMoney.setText(StringUtil.toString("￥ " + StringUtil.to2Decimal(StringUtil.toDouble(detailsDto.getPrice()))));
        mStore.setText(StringUtil.toString("库存" + detailsDto.getStore() + "件"));
        String text = "选择 ";
        // With properties A and B the hint reads "选择 A B 分类".
        for (SpecItemDto item : specItems) {
            text += item.getPropName() + " ";
        }
        text += "分类";
        mSpecInfo.setText(text);
        mSpecInfo.setVisibility(isNoSpec ? View.INVISIBLE : View.VISIBLE);
        // Caps the quantity picker at the item's total stock until a specific product sets its own
        // stock.
        mChoiceNumber.setMaxNumber(detailsDto.getStore());
        GlideUtil.loadPicture(detailsDto.getDefaultImage(), mGoodsImg);

        //填充分类规格
        for (int i = 0; i <= specItems.size() - 1; i++) {
            SpecItemDto item = specItems.get(i);
            GoodsTypeView typeView = new GoodsTypeView(getContext());
            typeView.setTitle(item.getPropName());
            typeView.setTypeDatas(item.getPropId(), item.getValues());
            typeView.setOnValueListener(valueListener);
            mAllTypeLayout.addView(typeView);
            //添加分隔线
            if (i != specItems.size() - 1) {
                addVerticalLine();
            }
        }
    }

    private void addVerticalLine() {
        View divider = new View(getContext());
        // A full-width view 1 pixel high.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.colorrules));
        divider.setLayoutParams(linearParams);
        mAllTypeLayout.addView(divider);
    }

    /**
     * 通知商品的数据更新
     */
    private void notifyGoodsData() {
        String[] v = new String[specItems.size()];
        for (int i = 0; i <= specItems.size() - 1; i++) {
            SpecItemDto item = specItems.get(i);
            // Any property that still has no value ends the method here, leaving skuId and the
            // shown values unchanged.
            String value = dataMap.get(String.valueOf(item.getPropId()));
            if (value == null)
                return;
            v[i] = value;
        }
        ProductsDto product = null;
        // A product matches when its getSpecValueIDS contains every chosen value, and product is
        // set only on reaching the last index. For v = {"3","7"} a product needs both values, and
        // the first match in list order wins. With no spec items v is empty, so nothing matches.
        for (ProductsDto dto : products) {
            for (int i = 0; i <= v.length - 1; i++) {
                if (dto.getSpecValueIDS().contains(v[i])) {
                    if (i == v.length - 1) {
                        product = dto;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (product != null)
                break;
        }

        // With no match, skuId returns to -1; price, spec text and stock limit keep their previous values.
        if (product != null) {
            skuId = product.getSkuId();
            mMoney.setText(StringUtil.toString("￥ " + StringUtil.to2Decimal(StringUtil.toDouble(product.getPrice()))));
            mSpecInfo.setText(StringUtil.toString("选择" + product.getSpecInfo()));
            mStore.setText(StringUtil.toString("库存" + product.getStore() + "件"));
            mChoiceNumber.setMaxNumber(product.getStore());
        } else {
            skuId = -1;
        }
    }

    @OnClick(R.id.ok_btn)
    public void onOkClick(View view) {
        int number = mChoiceNumber.getNumber();
        // Checks run in this order: item id, then quantity, then SKU; each failure shows a toast
        // and stops.
        if (itemId == -1) {
            Toast.makeText(getContext(), "商品Id不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (number == 0) {
            Toast.makeText(getContext(), "至少购买一件商品", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isNoSpec) {
            // Goods without specs use the first product's SKU; with an empty product list skuId
            // keeps its current value, which the check below rejects if it is -1.
            if (products.size() > 0) {
                skuId = products.get(0).getSkuId();
            }
            if (skuId == -1) {
                Toast.makeText(getContext(), "商品规格不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (skuId == -1) {
                Toast.makeText(getContext(), "商品规格不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Checked after validation, so a tap during a pending cart request still shows validation
        // toasts but sends nothing.
        if (isRequesting)
            return;

        if (type == TYPE_BUY_IMMEDIATELY) {
            // Buying now hands skuId and number to ConfirmOrderActivity and closes the dialog at
            // once, with no network call here.
            ConfirmOrderActivity.buyImmediately(getContext(), skuId, number);
            dismiss();
        } else if (type == TYPE_JOIN_SHOPPING_CART) {
            isRequesting = true;
            Http.http.createApi(CartApi.class)
                    .add(itemId, skuId, number)
                    .enqueue(new CallBack<Object>() {
                        @Override
                        public void success(Object response) {
                            isRequesting = false;
                            Toast.makeText(getContext(), "已经成功将商品加入到购物车", Toast.LENGTH_SHORT).show();
                            // The dialog closes only on success; on failure it stays open with the
                            // selection kept, so OK can be pressed again.
                            dismiss();
                        }

                        @Override
                        public void fail(int errorCode) {
                            isRequesting = false;
                            ToastUtils.showToast(getContext(), errorCode);
                        }
                    });
        }
    }

    @OnClick(R.id.close_btn)
    public void onCloseClick(View view) {
        dismiss();
    }
}
