/*
 * Holds two Integer lists, pv and uv, each returned as stored rather than copied, and null until
 * assigned.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class BrowseFormDto {
    private List<Integer> pv;
    private List<Integer> uv;

    public List<Integer> getPv() {
        return pv;
    }

    public List<Integer> getUv() {
        return uv;
    }
}
