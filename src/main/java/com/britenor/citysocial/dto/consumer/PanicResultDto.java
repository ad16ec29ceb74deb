/*
 * Wraps a single list of int codes; it is null until setCodeList is called.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class PanicResultDto {
    private List<Integer> codeList;

    public List<Integer> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<Integer> codeList) {
        this.codeList = codeList;
    }
}
