/*
 * Lists the supported banks, each with its numeric code, a drawable id and a display name, and
 * getters only. No lookup from a code is provided, so finding a bank means looping over values().
 */
package com.britenor.citysocial.enums;

import com.britenor.citysocial.R;

/**
 * 开户银行：银行代码、银行图标和银行名称。列表按声明顺序显示。
 */
public enum GHTBankCodeType {
    ICBC(102, R.drawable.bank_icbc, "中国工商银行"),
    ABC(103, R.drawable.bank_abc, "中国农业银行"),
    BOC(104, R.drawable.bank_boc, "中国银行"),
    CCB(105, R.drawable.bank_ccb, "中国建设银行"),
    BOCOM(301, R.drawable.bank_bocom, "交通银行"),
    CITIC(302, R.drawable.bank_citic, "中信银行"),
    CEB(303, R.drawable.bank_ceb, "中国光大银行"),
    HXB(304, R.drawable.bank_hxb, "华夏银行"),
    CMBC(305, R.drawable.bank_cmbc, "中国民生银行"),
    CGB(306, R.drawable.bank_cgb, "广发银行"),
    PAB(307, R.drawable.bank_pab, "平安银行"),
    CMB(308, R.drawable.bank_cmb, "招商银行"),
    CIB(309, R.drawable.bank_cib, "兴业银行"),
    SPDB(310, R.drawable.bank_spdb, "浦发银行"),
    PSBC(403, R.drawable.bank_psbc, "中国邮政储蓄银行");

    /**
     * The bank code, not the ordinal: ICBC has ordinal 0 but code 102, and PSBC has ordinal 14 but
     * code 403.
     */
    private int code;
    /**
     * A drawable id from the generated R class; these ids are assigned at build time, so code, not
     * res, is the value to keep.
     */
    private int res;
    private String alias;

    GHTBankCodeType(int code, int res, String alias) {
        this.code = code;
        this.res = res;
        this.alias = alias;
    }

    public int getCode() {
        return code;
    }

    public int getRes() {
        return res;
    }

    public String getAlias() {
        return alias;
    }
}
