/*
 * Stores a point's id, roleType, grade and coordinates. It implements Serializable, and every
 * field is a primitive or a String, so an instance can be written whole with Java serialization.
 */
package com.britenor.citysocial.dto.consumer;

import java.io.Serializable;

/**
 * 地图上的一个点：商家、服务商或普通用户。
 */
public class NearListDto implements Serializable {
    private int id;
    /**
     * roleType is a bare int; nothing here maps it to a kind of point or checks its range.
     */
    private int roleType;
    private String grade;
    /**
     * latitude and longitude are set separately with no range check; both read 0.0 when unset,
     * which is a real coordinate, so a missing position cannot be told from one at 0,0.
     */
    private double latitude;
    private double longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
