/*
 * Holds the string keys under which the app stores values in Hawk, so the code that writes a value
 * and the code that reads it use the same key; RecentVisitUtil, for one, keeps its city list under
 * RECENT_VISIT_CITY.
 */
package com.britenor.citysocial.utils;

public class HawkConstants {
    public static final String CONSUMER_LOGIN = "consumer_login";
    public static final String LOGIN = "login";

    public static final String PERSONALDATA="persondata";
    /**
     * 出勤统计
     */
    public static final String ListAttendanceDate="ListAttendanceDate";
    //当前页面省份
    public static final String CURRENT_PROVINCE = "current_province";
    //当前页面城市
    public static final String CURRENT_CITY = "current_city";

    public static final String LOGIN_ACCOUNT = "login_account";
    public static final String LOGIN_NICK_NAME = "login_nick_name";
    public static final String LOGIN_HEAD_ICON = "login_head_icon";

    public static final String HX_USER_INFO = "hx_user_info";
    //当前城市id
    public static final String CURRENT_AREA_ID = "current_area_id";
    //最近访问城市
    public static final String RECENT_VISIT_CITY = "recent_visit_city";
    /**
     * 店员信息
     */
    public static final String ONE_CLERK_INFO = "one_clerk_info";

    /**
     * ONE_CLERK_HX_USER_INFO, BSS_HX_USER_INFO and TWO_CLERK_HX_USER_INFO all hold the same key,
     * so a value stored through any one of them is read back, and replaced, through the others.
     */
    public static final String ONE_CLERK_HX_USER_INFO = "bss_hx_user_info";
    public static final String BSS_HX_USER_INFO = "bss_hx_user_info";
    public static final String TWO_CLERK_HX_USER_INFO = "bss_hx_user_info";
    /** 商家信息*/
    public static final String BSS_SHOP_INFO = "bss_shop_info";
}
