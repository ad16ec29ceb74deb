/*
 * Holds one user's detail record: ids, names, account, password, mobile, avatar and several money
 * values. It implements Serializable, so the whole object can go through Java serialization. Only
 * the ids, names, account, password and mobile have setters. Avatar and the money and percentage
 * fields are read-only after parsing.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.math.BigDecimal;

public class AssistantDetailDto implements Serializable {
    private int id;
    private int parentId;
    private String oneLevelName;
    private String userAccount;
    private String nickname;
    private String password;
    private String mobile;
    private String avatar;
    /**
     * These four amounts use BigDecimal to keep exact decimal values. They are null when absent,
     * so check them before any arithmetic.
     */
    private BigDecimal totalPrice;
    private BigDecimal canPrice;
    private BigDecimal discountMax;
    private BigDecimal discountQouta;
    /**
     * This is a double, unlike the BigDecimal amounts, so it is approximate and reads 0.0 when
     * absent. The class does not fix whether five percent is stored as 5 or 0.05.
     */
    private double secondCommissionPercent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getOneLevelName() {
        return oneLevelName;
    }

    public void setOneLevelName(String oneLevelName) {
        this.oneLevelName = oneLevelName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public BigDecimal getCanPrice() {
        return canPrice;
    }

    public BigDecimal getDiscountMax() {
        return discountMax;
    }

    public BigDecimal getDiscountQouta() {
        return discountQouta;
    }

    public double getSecondCommissionPercent() {
        return secondCommissionPercent;
    }
}
