/*
 * Pairs a long category id with its name, both read-only; the id defaults to 0 and the name to
 * null.
 */
package com.britenor.citysocial.dto.business;

public class CategoryDto {
    private long categoryId;
    private String categoryName;

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
