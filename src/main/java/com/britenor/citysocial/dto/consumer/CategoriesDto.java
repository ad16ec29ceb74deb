/*
 * Pairs an int categoryId with a categoryName; an unset id reads 0, which cannot be told apart
 * from a real id of 0.
 */
package com.britenor.citysocial.dto.consumer;

public class CategoriesDto {
    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
