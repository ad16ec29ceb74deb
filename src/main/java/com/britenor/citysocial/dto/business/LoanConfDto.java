/*
 * Carries loan settings as plain numbers: an interest rate, five per-level maximum quotas, a
 * poundage, a service fee and an integer term. No method combines them; the class only stores and
 * returns the values.
 */
package com.britenor.citysocial.dto.business;

public class LoanConfDto {
    /**
     * A double, so any amount computed from it carries binary floating-point rounding; 0.1, for
     * example, is not stored exactly.
     */
    private double loanInterestRate;//利息
    /**
     * Five separate per-level ceilings and not an array, so choosing one by level number needs a
     * switch or something similar in the caller; each is 0.0 until set.
     */
    private double loanLevel1MaxQuota;
    private double loanLevel2MaxQuota;
    private double loanLevel3MaxQuota;
    private double loanLevel4MaxQuota;
    private double loanLevel5MaxQuota;
    private double loanPoundage;
    private double loanServiceFee;
    /**
     * An int, unlike the double fields; it is 0 until set, and this class fixes no unit for it.
     */
    private int loanTerm;

    public double getLoanInterestRate() {
        return loanInterestRate;
    }

    public void setLoanInterestRate(double loanInterestRate) {
        this.loanInterestRate = loanInterestRate;
    }

    public double getLoanLevel1MaxQuota() {
        return loanLevel1MaxQuota;
    }

    public void setLoanLevel1MaxQuota(double loanLevel1MaxQuota) {
        this.loanLevel1MaxQuota = loanLevel1MaxQuota;
    }

    public double getLoanLevel2MaxQuota() {
        return loanLevel2MaxQuota;
    }

    public void setLoanLevel2MaxQuota(double loanLevel2MaxQuota) {
        this.loanLevel2MaxQuota = loanLevel2MaxQuota;
    }

    public double getLoanLevel3MaxQuota() {
        return loanLevel3MaxQuota;
    }

    public void setLoanLevel3MaxQuota(double loanLevel3MaxQuota) {
        this.loanLevel3MaxQuota = loanLevel3MaxQuota;
    }

    public double getLoanLevel4MaxQuota() {
        return loanLevel4MaxQuota;
    }

    public void setLoanLevel4MaxQuota(double loanLevel4MaxQuota) {
        this.loanLevel4MaxQuota = loanLevel4MaxQuota;
    }

    public double getLoanLevel5MaxQuota() {
        return loanLevel5MaxQuota;
    }

    public void setLoanLevel5MaxQuota(double loanLevel5MaxQuota) {
        this.loanLevel5MaxQuota = loanLevel5MaxQuota;
    }

    public double getLoanPoundage() {
        return loanPoundage;
    }

    public void setLoanPoundage(double loanPoundage) {
        this.loanPoundage = loanPoundage;
    }

    public double getLoanServiceFee() {
        return loanServiceFee;
    }

    public void setLoanServiceFee(double loanServiceFee) {
        this.loanServiceFee = loanServiceFee;
    }

    public int getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(int loanTerm) {
        this.loanTerm = loanTerm;
    }
}
