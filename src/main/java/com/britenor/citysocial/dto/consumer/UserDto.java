/*
 * Summarizes one user's account for display: profile fields, a BigDecimal balance, counts of
 * coupons, hongbao, favourites and orders by stage, and several String-valued figures. Each
 * accessor just stores or returns a field, so nothing here keeps the counts consistent with one
 * another. int fields read 0 and object fields read null until set.
 */
package com.britenor.citysocial.dto.consumer;

import java.math.BigDecimal;

public class UserDto {
    private int aftersaleOrderCount;
    private int assetsId;
    private String avatar;
    /**
     * balance uses BigDecimal for exact decimal values while profit is a String, so combining the
     * two needs the caller to parse profit.
     */
    private BigDecimal balance;
    private int couponCount;
    /**
     * experience, signNum, number and totalShop are held as Strings, so any numeric use needs
     * parsing. Compared as text, "10" sorts before "9".
     */
    private String experience;
    private int favGoodsCount;
    private int favShopsCount;
    private String grade;
    /**
     * hongbaoCount and isHongbao are separate fields with no rule tying them, so a record can hold
     * isHongbao 0 alongside hongbaoCount 3.
     */
    private int hongbaoCount;
    private int isHongbao;
    private String nickname;
    private String number;
    private String profit;
    private String signNum;
    /**
     * The four toXxxOrderCount fields and aftersaleOrderCount are independent per-stage counters,
     * and their sum is neither computed nor checked here. The spelling toCommemtOrderCount carries
     * into its getter and setter, so under JavaBeans naming the property keeps that spelling.
     */
    private int toCommemtOrderCount;
    private int toConfirmOrderCount;
    private int toPayOrderCount;
    private int toSendOrderCount;
    private String totalShop;

    public int getIsHongbao() {
        return isHongbao;
    }

    public void setIsHongbao(int isHongbao) {
        this.isHongbao = isHongbao;
    }

    public int getAssetsId() {
        return assetsId;
    }

    public void setAssetsId(int assetsId) {
        this.assetsId = assetsId;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public int getAftersaleOrderCount() {
        return aftersaleOrderCount;
    }

    public void setAftersaleOrderCount(int aftersaleOrderCount) {
        this.aftersaleOrderCount = aftersaleOrderCount;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getSignNum() {
        return signNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTotalShop() {
        return totalShop;
    }

    public void setTotalShop(String totalShop) {
        this.totalShop = totalShop;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getFavGoodsCount() {
        return favGoodsCount;
    }

    public void setFavGoodsCount(int favGoodsCount) {
        this.favGoodsCount = favGoodsCount;
    }

    public int getFavShopsCount() {
        return favShopsCount;
    }

    public void setFavShopsCount(int favShopsCount) {
        this.favShopsCount = favShopsCount;
    }

    public int getHongbaoCount() {
        return hongbaoCount;
    }

    public void setHongbaoCount(int hongbaoCount) {
        this.hongbaoCount = hongbaoCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getToCommemtOrderCount() {
        return toCommemtOrderCount;
    }

    public void setToCommemtOrderCount(int toCommemtOrderCount) {
        this.toCommemtOrderCount = toCommemtOrderCount;
    }

    public int getToConfirmOrderCount() {
        return toConfirmOrderCount;
    }

    public void setToConfirmOrderCount(int toConfirmOrderCount) {
        this.toConfirmOrderCount = toConfirmOrderCount;
    }

    public int getToPayOrderCount() {
        return toPayOrderCount;
    }

    public void setToPayOrderCount(int toPayOrderCount) {
        this.toPayOrderCount = toPayOrderCount;
    }

    public int getToSendOrderCount() {
        return toSendOrderCount;
    }

    public void setToSendOrderCount(int toSendOrderCount) {
        this.toSendOrderCount = toSendOrderCount;
    }
}
