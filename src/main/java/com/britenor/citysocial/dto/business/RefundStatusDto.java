/*
 * Carries a single integer refund status, which reads 0 when it was never assigned.
 */
package com.britenor.citysocial.dto.business;

public class RefundStatusDto {
    private int status;

    public int getStatus() {
        return status;
    }
}
