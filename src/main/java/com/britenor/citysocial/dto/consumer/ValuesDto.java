/*
 * Pairs a numeric valueId with its text value; both are plain fields with accessors and no checks.
 */
package com.britenor.citysocial.dto.consumer;

public class ValuesDto {
    private long valueId;
    private String value;

    public long getValueId() {
        return valueId;
    }

    public void setValueId(long valueId) {
        this.valueId = valueId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
