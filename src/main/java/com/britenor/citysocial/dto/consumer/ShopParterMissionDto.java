/*
 * Holds a double star value and a list of tasks. Each task has an int id, an int type, an image
 * and a reward text, all behind plain getters and setters.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class ShopParterMissionDto {
    /**
     * A double with no range enforced here.
     */
    private double star;
    private List<TaskListBean> taskList;

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Shares the simple name TaskListBean with the nested class in ShopDetailMissionDto, so code
     * using both must qualify them.
     */
    public static class TaskListBean {
        /**
         * Unlike the ShopDetailMissionDto variant, each task here keeps its own int id.
         */
        private int taskId;
        private int type;
        private String image;
        private String reward;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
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

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }
}
