/*
 * Collects the string keys used to store user settings and session state in the app's key-value
 * storage.
 */
package com.library.tool;

public class PreferenceKey {
	/**
	 * Has the same text as the literal "first_in" that SplashActivity and GuideActivity use
	 * directly, so changing this constant alone would not change their behavior.
	 */
	public static final String FIRST_IN = "first_in";					//第一次进入
	public static final String AVATAR = "user_avatar";					//头像字段
	public static final String SESSION = "user_session";				//session字段
	public static final String HAS_LOGIN = "has_login";					//是否已经登录
	public static final String USER = "USER";							//user对象
	public static final String USER_ROLE_TYPE = "USER_ROLE_TYPE";
	public static final String PRODUCT_CODE = "product_code";					//product_code
	/**
	 * From here to NOTICE_DETAIL the keys are the settings' display text itself, so changing that
	 * wording also changes the stored key.
	 */
	public static final String NEW_NOTICE = "新消息通知";				//新消息通知
	public static final String PLAY_RECEIVER = "使用听筒播放语音";				//使用听筒播放语音
	public static final String NOTICE_VOICE= "新消息提示音";				//提示音
	public static final String NOTICE_VIBRATION = "振动";				//振动
	public static final String NOTICE_DETAIL = "通知显示消息详情";				//通知显示消息详情
	public static final String USER_TYPE = "USER_TYPE";						//用户类型
	public static final String ISCLERK = "ISCLERK";	          //是否是店铺的员工
	public static final String NEW_COUNT = "new_count";	      //新消息数量

}
