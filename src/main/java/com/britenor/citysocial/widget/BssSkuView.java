/*
 * Inflates bss_sku_view into this vertical layout and keeps references to the title and the five
 * input fields. The setters put text into the fields as given. The short-named readers return each
 * field's text trimmed, so an empty entry or one of only spaces reads as "".
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenor.citysocial.R;

/**
 * 商品规格组合（SKU）一行：规格名，原价、销售价、进货价、库存、条形码的输入。
 * The getters return the trimmed input; ProductStepFourActivity checks them.
 */
public class BssSkuView extends LinearLayout {

    private TextView mTitle;
    private EditText mOriginPrice;
    private EditText mPlatformPrice;
    private EditText mStockPrice;
    private EditText mStock;
    private EditText mBarcode;

    public BssSkuView(Context context) {
        this(context, null);
    }

    public BssSkuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here with null attributes and style 0, so inflation and view
     * lookup happen once, however the view is created.
     */
    public BssSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's children directly under this
        // LinearLayout, which is why findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.bss_sku_view, this);
        mTitle = (TextView) findViewById(R.id.bss_sku_title);
        mOriginPrice = (EditText) findViewById(R.id.bss_sku_origin_price);
        mPlatformPrice = (EditText) findViewById(R.id.bss_sku_platform_price);
        mStockPrice = (EditText) findViewById(R.id.bss_sku_stock_price);
        mStock = (EditText) findViewById(R.id.bss_sku_stock);
        mBarcode = (EditText) findViewById(R.id.bss_sku_barcode);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Returns the title exactly as shown, without trimming.
     */
    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setOriginPrice(String originPrice) {
        mOriginPrice.setText(originPrice);
    }

    public void setPlatformPrice(String platformPrice) {
        mPlatformPrice.setText(platformPrice);
    }

    public void setStockPrice(String stockPrice) {
        mStockPrice.setText(stockPrice);
    }

    public void setStock(String stock) {
        mStock.setText(stock);
    }

    public void setBarcode(String barcode) {
        mBarcode.setText(barcode);
    }

    /** 原价（市场价） */
    public String originPrice() {
        // Trimmed so that " 12.5 " reads as "12.5"; nothing here checks that the text is a number.
        return mOriginPrice.getText().toString().trim();
    }

    /** 销售价 */
    public String platformPrice() {
        return mPlatformPrice.getText().toString().trim();
    }

    /** 进货价 */
    public String stockPrice() {
        return mStockPrice.getText().toString().trim();
    }

    /** 库存 */
    public String stock() {
        return mStock.getText().toString().trim();
    }

    /** 条形码 */
    public String barcode() {
        return mBarcode.getText().toString().trim();
    }
}
