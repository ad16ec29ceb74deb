/*
 * Holds one integer notice status behind a bean getter and setter; it is 0 until set.
 */
package com.britenor.citysocial.dto;

public class PushStatusDto {

    private int notice_status;

    public int getNotice_status() {
        return notice_status;
    }

    public void setNotice_status(int notice_status) {
        this.notice_status = notice_status;
    }
}
