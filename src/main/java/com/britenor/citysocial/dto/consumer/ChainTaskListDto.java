/*
 * Holds a list of task rows, each ListBean describing one task with its goods, shop, reward,
 * progress and status. The outer object only carries the list reference, which is null until set
 * and is handed out without copying. The rows are plain beans whose values are neither validated
 * nor related to each other in code.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class ChainTaskListDto {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Unlike the nested row types in the other files, this ListBean does not implement
     * Serializable.
     */
    public static class ListBean {

        /**
         * goodId is an int while taskId is a long, so the two identifiers do not share a type.
         */
        private int goodId;
        private String goodName;
        private String picImge;
        private String shareLine;
        private String shopName;
        /**
         * taskDay and taskReward are Strings, so any date or amount handling needs the caller to
         * parse them.
         */
        private String taskDay;
        private long taskId;
        /**
         * taskNum and taskTotal form a progress pair that nothing keeps in range: 3 of 10 is
         * stored as taskNum 3 and taskTotal 10, with no check that the first does not exceed the
         * second.
         */
        private int taskNum;
        private String taskReward;
        /**
         * taskStatus and taskType are bare ints, and this class defines no constants or enum
         * naming their values.
         */
        private int taskStatus;
        private String taskTitle;
        private int taskTotal;
        private int taskType;

        public int getGoodId() {
            return goodId;
        }

        public void setGoodId(int goodId) {
            this.goodId = goodId;
        }

        public String getShareLine() {
            return shareLine;
        }

        public void setShareLine(String shareLine) {
            this.shareLine = shareLine;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getPicImge() {
            return picImge;
        }

        public void setPicImge(String picImge) {
            this.picImge = picImge;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTaskDay() {
            return taskDay;
        }

        public void setTaskDay(String taskDay) {
            this.taskDay = taskDay;
        }

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
        }

        public String getTaskReward() {
            return taskReward;
        }

        public void setTaskReward(String taskReward) {
            this.taskReward = taskReward;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public int getTaskTotal() {
            return taskTotal;
        }

        public void setTaskTotal(int taskTotal) {
            this.taskTotal = taskTotal;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }
    }
}
