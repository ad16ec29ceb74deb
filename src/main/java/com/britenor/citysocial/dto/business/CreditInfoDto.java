/*
 * Bundles a long time value with a loan quota and a score kept as strings, so callers must parse
 * those two before any arithmetic; the long defaults to 0 and the strings to null.
 */
package com.britenor.citysocial.dto.business;

public class CreditInfoDto {
    private long estimateTIme;
    private String loanQuota;
    private String score;

    public long getEstimateTIme() {
        return estimateTIme;
    }

    public void setEstimateTIme(long estimateTIme) {
        this.estimateTIme = estimateTIme;
    }

    public String getLoanQuota() {
        return loanQuota;
    }

    public void setLoanQuota(String loanQuota) {
        this.loanQuota = loanQuota;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
