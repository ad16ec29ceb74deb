/*
 * Holds a list of entries, each carrying a level, name, bn and creation time. Each entry also has
 * four BigDecimal amounts, a pay type and a nested list of line items, where every line item has a
 * title, num and price. All values are stored as given.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class TwoClerkComDetDto {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private int level;
        private String name;
        private String bn;
        private long createdTime;
        /**
         * The totalFee, adjustFee, payment and twoAssetsPrice fields are independent, and the
         * class does not derive any of them from the others.
         */
        private BigDecimal totalFee;
        private BigDecimal adjustFee;
        private BigDecimal payment;
        private BigDecimal twoAssetsPrice;
        private int payType;
        private List<TradeOderItemList> tradeOrderItemList;

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getBn() {
            return bn;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public BigDecimal getTotalFee() {
            return totalFee;
        }

        public BigDecimal getAdjustFee() {
            return adjustFee;
        }

        public BigDecimal getPayment() {
            return payment;
        }

        public BigDecimal getTwoAssetsPrice() {
            return twoAssetsPrice;
        }

        public int getPayType() {
            return payType;
        }

        public List<TradeOderItemList> getTradeOrderItemList() {
            return tradeOrderItemList;
        }

        public static class TradeOderItemList {
            private String title;
            /**
             * The num and price fields are kept apart, so a product such as 3 × 2.50 = 7.50 must
             * be computed by the caller, for example with BigDecimal.valueOf(num).multiply(price).
             */
            private int num;
            private BigDecimal price;

            public String getTitle() {
                return title;
            }

            public int getNum() {
                return num;
            }

            public BigDecimal getPrice() {
                return price;
            }
        }
    }
}
