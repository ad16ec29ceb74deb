/*
 * Holds id, img, title and createdDate with plain accessors; it has the same fields as
 * AdvanceMasterDto but no shared type, so one cannot be passed where the other is expected.
 */
package com.britenor.citysocial.dto.consumer;

public class NewActivityDto {
    private int id;
    private String img;
    private String title;
    /**
     * createdDate is kept as a string with no parsing or format check.
     */
    private String createdDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
