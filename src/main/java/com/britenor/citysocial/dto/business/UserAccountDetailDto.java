/*
 * Carries one page of account exchange records. The outer object holds the paging figures and a
 * list of ListBean rows, and each row is a flat set of string fields. Values go in through setters
 * and come out through getters with no computation, validation or cross-checking, so the paging
 * numbers and the list agree only as far as the code that filled them made them agree.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.util.List;

public class UserAccountDetailDto {

    /**
     * The paging counters default to 0 until set. Nothing here derives totalPages from total and
     * pageSize: for total 45 and pageSize 10, totalPages reads 5 only if the caller stored 5.
     */
    private int total;
    private int pageNumber;
    private int totalPages;
    private int pageSize;
    /**
     * This is null until setList is called. The getter and setter pass the same List reference
     * through without copying, so changes made to the returned list show up in this object.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only this nested row type implements Serializable; the enclosing page class does not. Every
     * value, amounts and prices included, is a String, so any numeric comparison or arithmetic
     * needs the caller to parse it.
     */
    public static class ListBean implements Serializable {

        private String createDate;
        /**
         * The spelling commision carries into the getter and setter names, so under JavaBeans
         * naming the property is commision, and renaming the field's accessors changes that
         * property name.
         */
        private String commision;
        private String exchangeAmount;
        private String exchangeBn;
        private String exchangeCost;
        private String exchangeId;
        private String exchangePayType;
        private String exchangeType;
        private String oneAssetsPrice;
        private String twoAssetsPrice;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCommision() {
            return commision;
        }

        public void setCommision(String commision) {
            this.commision = commision;
        }

        public String getExchangeAmount() {
            return exchangeAmount;
        }

        public void setExchangeAmount(String exchangeAmount) {
            this.exchangeAmount = exchangeAmount;
        }

        public String getExchangeBn() {
            return exchangeBn;
        }

        public void setExchangeBn(String exchangeBn) {
            this.exchangeBn = exchangeBn;
        }

        public String getExchangeCost() {
            return exchangeCost;
        }

        public void setExchangeCost(String exchangeCost) {
            this.exchangeCost = exchangeCost;
        }

        public String getExchangeId() {
            return exchangeId;
        }

        public void setExchangeId(String exchangeId) {
            this.exchangeId = exchangeId;
        }

        public String getExchangePayType() {
            return exchangePayType;
        }

        public void setExchangePayType(String exchangePayType) {
            this.exchangePayType = exchangePayType;
        }

        public String getExchangeType() {
            return exchangeType;
        }

        public void setExchangeType(String exchangeType) {
            this.exchangeType = exchangeType;
        }

        public String getOneAssetsPrice() {
            return oneAssetsPrice;
        }

        public void setOneAssetsPrice(String oneAssetsPrice) {
            this.oneAssetsPrice = oneAssetsPrice;
        }

        public String getTwoAssetsPrice() {
            return twoAssetsPrice;
        }

        public void setTwoAssetsPrice(String twoAssetsPrice) {
            this.twoAssetsPrice = twoAssetsPrice;
        }
    }
}
