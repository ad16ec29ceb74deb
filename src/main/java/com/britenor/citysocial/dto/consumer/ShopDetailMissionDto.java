/*
 * Holds a shop's task list, where each task carries an int type, an image and a reward text, all
 * behind plain accessors.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

/**
 * 与 ShopParterMissionDto 同一接口（api/task/shopTask.json）的返回：店铺的任务列表。
 */
public class ShopDetailMissionDto {
    private List<TaskListBean> taskList;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Has no task id field, unlike ShopParterMissionDto.TaskListBean, so an id sent with a task is
     * not kept here. Both nested classes share the simple name TaskListBean and must be qualified
     * when used together.
     */
    public static class TaskListBean {
        private int type;
        private String image;
        private String reward;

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

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }
}
