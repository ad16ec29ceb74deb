/*
 * Carries a deposit and a seckill count, both as strings that callers must parse for any numeric
 * use.
 */
package com.britenor.citysocial.dto.business;

public class SecKillExplainDto {
    private String deposit;
    private String seckillCount;

    public String getDeposit() {
        return deposit;
    }

    public String getSeckillCount() {
        return seckillCount;
    }
}
