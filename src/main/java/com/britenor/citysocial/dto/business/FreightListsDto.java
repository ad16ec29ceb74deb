/*
 * Models a list of freight templates: each Content has a long id, a name and a list of
 * DeliveryTmplConfList rows, each tied to an areaId and holding a start standard and fee plus an
 * additional standard and fee as BigDecimal. Everything is read-only and lists come back as
 * stored.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class FreightListsDto {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private long id;
        private String name;
        private List<DeliveryTmplConfList> deliveryTmplConfList;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DeliveryTmplConfList> getDeliveryTmplConfList() {
            return deliveryTmplConfList;
        }

        /**
         * Holds only the four amounts and an area id; this class computes no charge from them, so
         * any fee formula lives with its callers.
         */
        public static class DeliveryTmplConfList {
            private long areaId;
            private BigDecimal startStandard;
            private BigDecimal startFee;
            private BigDecimal addStandard;
            private BigDecimal addFee;

            public long getAreaId() {
                return areaId;
            }

            public BigDecimal getStartStandard() {
                return startStandard;
            }

            public BigDecimal getStartFee() {
                return startFee;
            }

            public BigDecimal getAddStandard() {
                return addStandard;
            }

            public BigDecimal getAddFee() {
                return addFee;
            }
        }
    }
}
