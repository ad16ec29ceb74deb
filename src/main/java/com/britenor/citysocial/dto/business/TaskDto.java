/*
 * Describes a task by type and title, its linked item and go entries by name and id, a num, reward
 * and people count, start and end times, a limit time, a description and an objects value.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class TaskDto {
    private int type;
    private String title;
    private String itemName;
    private String goName;
    /**
     * The itemId and goId fields are longs, so an entry without a linked item or go reads 0 for
     * that id rather than null.
     */
    private long itemId;
    private long goId;
    private int num;
    private BigDecimal reward;
    private int people;
    private long startTime;
    private long endTime;
    /**
     * The limitTime field is a String here, whereas TaskDetailsDto and TaskScheduleListDto hold it
     * as an int.
     */
    private String limitTime;
    private String taskDesc;
    private int objects;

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

    public long getItemId() {
        return itemId;
    }

    public long getGoId() {
        return goId;
    }

    public int getNum() {
        return num;
    }

    public BigDecimal getReward() {
        return reward;
    }

    public int getPeople() {
        return people;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getObjects() {
        return objects;
    }
}
