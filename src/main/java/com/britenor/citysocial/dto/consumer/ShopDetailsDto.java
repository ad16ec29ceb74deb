/*
 * Holds the fields a shop header needs (name, logo, score, category, address, phone, a favourite
 * flag) and a list of album image strings. Every field is a plain mutable value with no checks.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

/**
 * Answer of ShopApi.detail: the shop's face for ShopDetailsActivity.
 */
public class ShopDetailsDto {
    private String name;
    private String logo;
    /**
     * A double with no range enforced here.
     */
    private double score;
    private String category;
    private String addr;
    private String mobile;
    /**
     * Primitive, so an unset value reads as false.
     */
    private boolean isFav;
    /**
     * The shop's album pictures (ShopAlbumActivity).
     */
    private List<String> listImage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Named getIsFav rather than isFav, so bean introspection reports the property as isFav.
     */
    public boolean getIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public List<String> getListImage() {
        return listImage;
    }

    public void setListImage(List<String> listImage) {
        this.listImage = listImage;
    }
}
