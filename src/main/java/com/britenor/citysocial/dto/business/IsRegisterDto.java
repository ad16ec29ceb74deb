/*
 * Holds two integer states, intState and isApplyState, each 0 until set; this class gives no
 * meaning to any particular value.
 */
package com.britenor.citysocial.dto.business;

public class IsRegisterDto {
    private int intState;
    private int isApplyState;

    public int getIsApplyState() {
        return isApplyState;
    }

    public void setIsApplyState(int isApplyState) {
        this.isApplyState = isApplyState;
    }

    public int getIntState() {
        return intState;
    }

    public void setIntState(int intState) {
        this.intState = intState;
    }
}
