/*
 * Holds a list of scheduled tasks, each with an id, title, type, default image, reward, start and
 * end times, a check status, three people counts and a limit time.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class TaskScheduleListDto {
    private List<TaskListBean> taskList;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public static class TaskListBean {
        private long id;
        private String title;
        private int type;
        private String defaultImage;
        private BigDecimal reward;
        private long startTime;
        private long endTime;
        private int checkStatus;
        /**
         * The people, joinPeople and finishPeople fields are separate ints, and nothing here
         * enforces any ordering among them.
         */
        private int people;
        private int joinPeople;
        private int finishPeople;
        /**
         * The limitTime field is an int here, matching TaskDetailsDto but not TaskDto, which uses
         * a String.
         */
        private int limitTime;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public BigDecimal getReward() {
            return reward;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getCheckStatus() {
            return checkStatus;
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

        public int getLimitTime() {
            return limitTime;
        }
    }
}
