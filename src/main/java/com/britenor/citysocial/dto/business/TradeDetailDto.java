/*
 * Reports a month trade total and an overall trade total as BigDecimal. Alongside them is a list
 * of trade rows, each with a trade time string, a payment and content text.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class TradeDetailDto {
    private BigDecimal monthTrade;
    private BigDecimal totalTrade;
    /**
     * Nothing here sums the rows, so monthTrade and totalTrade are kept as given rather than
     * computed from tradeList.
     */
    private List<TradeListEntity> tradeList;

    public BigDecimal getMonthTrade() {
        return monthTrade;
    }

    public BigDecimal getTotalTrade() {
        return totalTrade;
    }

    public List<TradeListEntity> getTradeList() {
        return tradeList;
    }

    public static class TradeListEntity {
        private String tradeTime;
        private BigDecimal payment;
        private String content;

        public String getTradeTime() {
            return tradeTime;
        }

        public BigDecimal getPayment() {
            return payment;
        }

        public String getContent() {
            return content;
        }
    }
}
