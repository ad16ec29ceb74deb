/*
 * Reports a balance and a deposit as BigDecimal, plus two long values named lastestIn and
 * lastestOut.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class SettlementDetailDto {
    /**
     * The balance and deposit may be null, unlike the long fields, which default to 0.
     */
    private BigDecimal balance;
    private BigDecimal deposit;
    private long lastestIn;
    private long lastestOut;

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public long getLastestIn() {
        return lastestIn;
    }

    public long getLastestOut() {
        return lastestOut;
    }
}
