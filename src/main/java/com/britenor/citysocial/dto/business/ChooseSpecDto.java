/*
 * Holds a spec option's id, title and spec text read-only, plus a check flag that is the only
 * field callers can change after creation; it starts false.
 */
package com.britenor.citysocial.dto.business;

public class ChooseSpecDto {
    private long id;
    private String title;
    private String specInfo;
    private boolean check;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
