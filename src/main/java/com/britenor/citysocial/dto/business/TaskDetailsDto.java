/*
 * Combines two nested parts for one task, and either part may be null when absent. The task user
 * part has a type, finish time, limit time, user time, price and reward. The goods task part has a
 * title, start time, total and num.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class TaskDetailsDto {
    private TaskUserBean taskUser;
    private GoodsTaskBean goodsTask;

    public TaskUserBean getTaskUser() {
        return taskUser;
    }

    public GoodsTaskBean getGoodsTask() {
        return goodsTask;
    }

    public static class TaskUserBean {
        private int type;
        /**
         * The finishTime field is a String, userTime is a long and limitTime is an int, so these
         * time-related values come in three different types.
         */
        private String finishTime;
        private int limitTime;
        private long userTime;
        private BigDecimal price;
        private BigDecimal reward;

        public int getType() {
            return type;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public long getUserTime() {
            return userTime;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public BigDecimal getReward() {
            return reward;
        }
    }

    public static class GoodsTaskBean {
        private String title;
        private long startTime;
        /**
         * The total and num fields are plain ints, and no relation between them is enforced here.
         */
        private int total;
        private int num;

        public String getTitle() {
            return title;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getTotal() {
            return total;
        }

        public int getNum() {
            return num;
        }
    }
}
