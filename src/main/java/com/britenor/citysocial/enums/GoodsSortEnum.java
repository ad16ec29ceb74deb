/*
 * Product sort options, each with a Long code sent as orderType and a label. The codes 0 to 4
 * equal the ordinals.
 */
package com.britenor.citysocial.enums;

/**
 * 商品排序（orderType），第一个为默认选中项
 */
public enum GoodsSortEnum {
    DEFAULT(0L, "默认排序"),
    DISTANCE(1L, "距离最近"),
    SALES(2L, "销量最高"),
    PRICE_ASC(3L, "价格最低"),
    PRICE_DESC(4L, "价格最高");

    /**
     * Boxed Long, so compare codes with equals, because == compares object identity.
     */
    private Long code;
    private String label;

    GoodsSortEnum(Long code, String label) {
        this.code = code;
        this.label = label;
    }

    public Long getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
