/*
 * Shop sort options, each with a Long code and a label; the codes 0, 1 and 2 equal the ordinals.
 */
package com.britenor.citysocial.enums;

/**
 * 商家排序（orderType），第一个为默认选中项
 */
public enum ShopSortEnum {
    DEFAULT(0L, "默认排序"),
    DISTANCE(1L, "距离最近"),
    SCORE(2L, "评分最高");

    /**
     * Boxed Long, so compare with equals rather than ==.
     */
    private Long code;
    private String label;

    ShopSortEnum(Long code, String label) {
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
