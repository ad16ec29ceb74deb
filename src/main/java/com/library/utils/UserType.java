package com.library.utils;

/**
 * 用户类型. Stored through Hawk (as the enum name) under PreferenceKey.USER_TYPE, so a value read
 * back is the same constant and may be compared with ==.
 */
public enum UserType {
    CONSUMER,   //普通用户
    BUSINESS,   //商家
    ONECLERK,   //一级店员
    TWOCLERK    //二级店员
}
