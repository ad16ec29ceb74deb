/*
 * Pairs a display name with a numeric template id; the id is a long and is 0 until set.
 */
package com.britenor.citysocial.dto.business;

public class DeliveryTmplDto {
    private String name;
    private long tmplId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTmplId() {
        return tmplId;
    }

    public void setTmplId(long tmplId) {
        this.tmplId = tmplId;
    }
}
