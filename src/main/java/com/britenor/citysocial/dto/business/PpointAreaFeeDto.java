/*
 * Holds a per-area fee rule keyed by object type and area id. Each rule has a start standard and
 * fee plus an add standard and fee, all filled in through setters.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class PpointAreaFeeDto {
    private String objectType;
    private Long areaId;
    /**
     * No method here reads these values back, because the class only accepts them through its
     * setters.
     */
    private BigDecimal startStandard;
    private BigDecimal startFee;
    private BigDecimal addStandard;
    private BigDecimal addFee;

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public void setStartStandard(BigDecimal startStandard) {
        this.startStandard = startStandard;
    }

    public void setStartFee(BigDecimal startFee) {
        this.startFee = startFee;
    }

    public void setAddStandard(BigDecimal addStandard) {
        this.addStandard = addStandard;
    }

    public void setAddFee(BigDecimal addFee) {
        this.addFee = addFee;
    }
}
