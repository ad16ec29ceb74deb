/*
 * Carries one courier company name, with a plain getter and setter.
 */
package com.britenor.citysocial.dto;

public class ExpressCompanyDto {
    private String corpName;

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }
}
