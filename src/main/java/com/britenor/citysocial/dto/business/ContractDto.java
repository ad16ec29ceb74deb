/*
 * Carries one read-only string, content, which is null until assigned.
 */
package com.britenor.citysocial.dto.business;

public class ContractDto {
    private String content;

    public String getContent() {
        return content;
    }
}
