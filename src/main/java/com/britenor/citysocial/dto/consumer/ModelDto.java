/*
 * Holds a single name string with a getter and setter; it is null until set.
 */
package com.britenor.citysocial.dto.consumer;

public class ModelDto {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
