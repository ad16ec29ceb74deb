/*
 * Groups a day string with three nested parts: task display data, its description text and its
 * assets state. Each part has its own getter and setter, and each may be null independently. The
 * outer class and all three nested classes implement Serializable, so the whole tree can pass
 * through Java serialization as long as every field value does too.
 */
package com.britenor.citysocial.dto.consumer;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from the
 * class shape, and adding or renaming a field changes it.
 */
public class PlatTaskDetailDto implements Serializable {
    /**
     * Kept as text; no date format is enforced.
     */
    private String day;
    private SystemTask systemTask;
    private SystemTaskDesc systemTaskDesc;
    private SystemTaskAssets systemTaskAssets;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public SystemTask getSystemTask() {
        return systemTask;
    }

    public void setSystemTask(SystemTask systemTask) {
        this.systemTask = systemTask;
    }

    public SystemTaskDesc getSystemTaskDesc() {
        return systemTaskDesc;
    }

    public void setSystemTaskDesc(SystemTaskDesc systemTaskDesc) {
        this.systemTaskDesc = systemTaskDesc;
    }

    public SystemTaskAssets getSystemTaskAssets() {
        return systemTaskAssets;
    }

    public void setSystemTaskAssets(SystemTaskAssets systemTaskAssets) {
        this.systemTaskAssets = systemTaskAssets;
    }

    /**
     * Static nested, so it can be built and passed on its own without an outer instance.
     */
    public static class SystemTask implements Serializable {
        private String title;
        private String img;
        private String experience;
        /**
         * A plain int code; this class gives no meaning to its values.
         */
        private int taskSmallType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public int getTaskSmallType() {
            return taskSmallType;
        }

        public void setTaskSmallType(int taskSmallType) {
            this.taskSmallType = taskSmallType;
        }
    }

    /**
     * Holds only the description text, kept apart from SystemTask so the two can be filled
     * separately.
     */
    public static class SystemTaskDesc implements Serializable {
        private String appDesc;

        public String getAppDesc() {
            return appDesc;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }
    }

    public static class SystemTaskAssets implements Serializable {
        /**
         * id is a boxed Long and stays null when unset, while status is a primitive int that
         * defaults to 0. Unboxing a null id into a long throws NullPointerException.
         */
        private Long id;
        private int status;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
