/*
 * Carries a single read-only string, shareurl, which reads null until assigned.
 */
package com.britenor.citysocial.dto.business;

public class BecTwoUrlDto {
    private String shareurl;

    public String getShareurl() {
        return shareurl;
    }
}
