/*
 * Holds one cart line as three long ids plus string fields, and adds one derived view,
 * isChecked(), that turns the stored string flag into a boolean. Price, quantity and stock are
 * strings, so any arithmetic on them needs parsing first.
 */
package com.britenor.citysocial.dto.consumer;

/**
 * 购物车里的一件商品。isChecked 是服务端的 "1"/"0"。
 */
public class CartGoodsDto {
    private long id;
    private long itemId;
    private long skuId;
    private String title;
    private String skuInfo;
    private String defaultImage;
    /**
     * price, quantity and stock are strings, so comparing them directly uses text order, in which
     * "10" sorts before "9"; parse them first.
     */
    private String price;
    private String quantity;
    private String stock;
    /**
     * The raw string flag: getIsChecked returns it unchanged, while isChecked() below interprets
     * it.
     */
    private String isChecked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Only the exact string "1" gives true; "0", null, " 1" and "true" all give false. Calling
     * equals on the literal keeps a null field from throwing.
     */
    public boolean isChecked() {
        return "1".equals(isChecked);
    }
}
