/*
 * Combines one GoodsTaskBean describing a task on an item with a taskUserList of TaskUserListBean
 * rows. Both nested types are read-only; each user row repeats taskId, so rows can be matched back
 * to the task. Amounts are BigDecimal, while counts and time limits are ints.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class LookTaskListDto {
    private GoodsTaskBean goodsTask;
    private List<TaskUserListBean> taskUserList;

    public GoodsTaskBean getGoodsTask() {
        return goodsTask;
    }

    public List<TaskUserListBean> getTaskUserList() {
        return taskUserList;
    }

    /**
     * Holds price, reward, rewardTotalPrice and businessPrice as separate BigDecimals; none is
     * computed here, so rewardTotalPrice is not derived from reward and people inside this class.
     */
    public static class GoodsTaskBean {
        private long taskId;
        private int type;
        private String title;
        private String itemName;
        private String goName;
        private String image;
        private BigDecimal price;
        private BigDecimal reward;
        private BigDecimal rewardTotalPrice;
        private BigDecimal businessPrice;
        private int total;
        private int num;
        /**
         * limitTime is an int with no unit stated in this class.
         */
        private int limitTime;
        /**
         * people, joinPeople and finishPeople are independent ints; no ordering among them is
         * enforced, and each reads 0 when unset.
         */
        private int people;
        private int joinPeople;
        private int finishPeople;
        /**
         * startTime and endTime are raw longs with no unit fixed here, and this class does not
         * compare them.
         */
        private long startTime;
        private long endTime;
        private String taskDesc;

        public long getTaskId() {
            return taskId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getItemName() {
            return itemName;
        }

        public String getGoName() {
            return goName;
        }

        public String getImage() {
            return image;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public BigDecimal getReward() {
            return reward;
        }

        public BigDecimal getRewardTotalPrice() {
            return rewardTotalPrice;
        }

        public BigDecimal getBusinessPrice() {
            return businessPrice;
        }

        public int getTotal() {
            return total;
        }

        public int getNum() {
            return num;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public int getPeople() {
            return people;
        }

        public int getJoinPeople() {
            return joinPeople;
        }

        public int getFinishPeople() {
            return finishPeople;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getTaskDesc() {
            return taskDesc;
        }
    }

    /**
     * Each row carries its own taskId and a separate userTaskId, plus three int codes (status,
     * type, currentStatus) whose values are not defined here.
     */
    public static class TaskUserListBean {
        private long taskId;
        private long userTaskId;
        private int status;
        private int type;
        private int currentStatus;
        private String nickname;
        /**
         * grade is a string rather than a number, so any ordering by it is textual.
         */
        private String grade;
        private String userAccount;
        private String image;

        public long getTaskId() {
            return taskId;
        }

        public long getUserTaskId() {
            return userTaskId;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGrade() {
            return grade;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getImage() {
            return image;
        }
    }
}
