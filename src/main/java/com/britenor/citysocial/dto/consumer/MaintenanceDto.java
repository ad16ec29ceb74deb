/*
 * Holds one record's ids, status code, names, a long createTime, description, a price string and
 * an open flag, all with plain accessors and no logic between them.
 */
package com.britenor.citysocial.dto.consumer;

/**
 * 维修单。statusCode：0、1、2 见维修订单列表。open 只在本地记录行是否展开。
 */
public class MaintenanceDto {
    /**
     * id is a boxed Long and can be null, unlike shopId; unboxing a null id into a long throws
     * NullPointerException.
     */
    private Long id;
    private long shopId;
    /**
     * statusCode has no range check here; values outside 0 to 2 are stored unchanged.
     */
    private int statusCode;
    private String brandName;
    private String modelName;
    /**
     * createTime is a long with no unit fixed here, and it reads 0 when unset.
     */
    private long createTime;
    private String description;
    private String price;
    private String shopName;
    /**
     * No other member touches open; a toggle is setOpen(!isOpen()).
     */
    private boolean open;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
