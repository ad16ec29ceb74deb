/*
 * Holds one spec property (a long id, a name) and the list of ValuesDto choices for it.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class SpecItemDto {
    private long propId;
    private String propName;
    /**
     * Null until set, and the setter keeps the caller's list reference.
     */
    private List<ValuesDto> values;

    public long getPropId() {
        return propId;
    }

    public void setPropId(long propId) {
        this.propId = propId;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public List<ValuesDto> getValues() {
        return values;
    }

    public void setValues(List<ValuesDto> values) {
        this.values = values;
    }
}
