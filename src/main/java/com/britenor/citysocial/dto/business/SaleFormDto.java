/*
 * Groups two lists of Float totals, and each list sits in its own nested bean reached through
 * getTotalMap and getTotalMap1.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class SaleFormDto {
    private TotalMapBean totalMap;
    private TotalMap1Bean totalMap1;

    public TotalMapBean getTotalMap() {
        return totalMap;
    }

    public TotalMap1Bean getTotalMap1() {
        return totalMap1;
    }

    public static class TotalMapBean {
        /**
         * Either wrapper or its list may be null, so a call chain such as
         * getTotalMap().getTotal1() needs a check at each step.
         */
        private List<Float> total1;

        public List<Float> getTotal1() {
            return total1;
        }
    }

    public static class TotalMap1Bean {
        private List<Float> total2;

        public List<Float> getTotal2() {
            return total2;
        }
    }
}
