/*
 * Nests two static holder classes, ShopInfo and TaskListBean, under one outer object that only
 * keeps references to them. The outer getters return the same instance and list that were set, so
 * changes made through them are seen by every holder of this object. Neither nested class depends
 * on the outer one.
 */
package com.britenor.citysocial.dto.consumer;

import java.math.BigDecimal;
import java.util.List;

/**
 * 地图上商家的详情：店铺信息和分页的任务列表。
 */
public class ByTimeBusinessDetailDto {
    private ShopInfo shopInfo;
    /**
     * taskList is null until set, so callers must check it before iterating.
     */
    private List<TaskListBean> taskList;

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Shop fields with plain accessors and no validation; shopId is an int, so a missing id reads
     * 0.
     */
    public static class ShopInfo {
        private int shopId;
        private String shopName;
        private String shopLogo;
        private String shopSart;
        private String shopMobile;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopSart() {
            return shopSart;
        }

        public void setShopSart(String shopSart) {
            this.shopSart = shopSart;
        }

        public String getShopMobile() {
            return shopMobile;
        }

        public void setShopMobile(String shopMobile) {
            this.shopMobile = shopMobile;
        }
    }

    /**
     * Unlike ShopInfo's shopId, taskId is a boxed Integer, so it can be null, and unboxing a null
     * taskId into an int throws NullPointerException.
     */
    public static class TaskListBean {
        private Integer taskId;
        /**
         * type is a plain int code with no range check here; any value passes through unchanged.
         */
        private int type;
        private String image;
        /**
         * reward is a BigDecimal, so decimal digits are kept exactly; compare values with
         * compareTo, because equals also compares scale, so 2.0 and 2.00 are not equal.
         */
        private BigDecimal reward;

        public Integer getTaskId() {
            return taskId;
        }

        public void setTaskId(Integer taskId) {
            this.taskId = taskId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public BigDecimal getReward() {
            return reward;
        }

        public void setReward(BigDecimal reward) {
            this.reward = reward;
        }
    }
}
