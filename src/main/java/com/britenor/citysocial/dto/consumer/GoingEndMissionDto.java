/*
 * Wraps a list of TaskListBean task entries and keeps only the list reference. TaskListBean
 * implements Serializable but the outer class does not, so Java serialization can write a single
 * TaskListBean but not the wrapper itself. All task fields are independent; no member derives or
 * checks one from another.
 */
package com.britenor.citysocial.dto.consumer;

import java.io.Serializable;
import java.util.List;

public class GoingEndMissionDto {
    private List<TaskListBean> taskList;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Declares no serialVersionUID, so the JVM computes one from the class shape; adding, removing
     * or retyping a field changes it, and copies serialized before the change then fail to read
     * with InvalidClassException.
     */
    public static class TaskListBean implements Serializable {
        /**
         * taskId is a primitive long, so a missing id reads 0, whereas
         * ByTimeBusinessDetailDto.TaskListBean uses a nullable Integer.
         */
        private long taskId;
        private int type;
        /**
         * Snake-case names such as task_small_type, end_time and complete_target sit beside
         * camelCase ones, and their accessors keep the underscore (getTask_small_type), so any
         * code that maps fields by name relies on these exact spellings.
         */
        private int task_small_type;
        private int status;
        private String title;
        /**
         * image and img are two separate string fields with separate accessors; setting one leaves
         * the other untouched.
         */
        private String image;
        private String img;
        /**
         * reward and experience are strings, unlike the BigDecimal reward in
         * ByTimeBusinessDetailDto.TaskListBean, so sums or comparisons need parsing first.
         */
        private String reward;
        private String experience;
        /**
         * createdTime, end_time, day and time are all stored as strings with no parsing or
         * ordering check; nothing ensures end_time falls after createdTime.
         */
        private String createdTime;
        private String end_time;
        private String day;
        private String time;
        /**
         * num and total are independent ints; nothing here keeps num at or below total.
         */
        private int num;
        private int total;
        private int lottery;
        /**
         * joinPeople and people are likewise set separately with no bound between them.
         */
        private int joinPeople;
        private int people;
        /**
         * completeCount and complete_target are separate ints, so a ratio must be computed by the
         * caller; 3 / 5 in int arithmetic gives 0, so cast one side to double first to get 0.6,
         * and guard complete_target against 0.
         */
        private int completeCount;
        private int complete_target;

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTask_small_type() {
            return task_small_type;
        }

        public void setTask_small_type(int task_small_type) {
            this.task_small_type = task_small_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getLottery() {
            return lottery;
        }

        public void setLottery(int lottery) {
            this.lottery = lottery;
        }

        public int getJoinPeople() {
            return joinPeople;
        }

        public void setJoinPeople(int joinPeople) {
            this.joinPeople = joinPeople;
        }

        public int getPeople() {
            return people;
        }

        public void setPeople(int people) {
            this.people = people;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public int getComplete_target() {
            return complete_target;
        }

        public void setComplete_target(int complete_target) {
            this.complete_target = complete_target;
        }
    }
}
