/*
 * Holds app-wide static final values: one boolean flag, String keys and int codes. The text of
 * each String constant is its own name in lower case, so the keys are unique as long as the names
 * are.
 */
package com.britenor.citysocial.utils;

public class Constant {

    //是否已登录(用户)
    public static final boolean LAGIN_TYPE_USER = true;
    //区分模块（是商家还是平台统计）
    public static final String BUSSINESS_OR_PLATFORM = "bussiness_or_platform";
    public static final String PRODUCT_FROM_BUSSINESS = "product_from_bussiness";
    /**
     * This is the int paired with PRODUCT_FROM_BUSSINESS; VALUE_FROM_PLATFORM is the next integer,
     * so the two sources are told apart only by exact value.
     */
    public static final int VALUE_FROM_BUSSINESS = 624484;

    public static final String PRODUCT_FROM_PLATFORM = "product_from_platform";
    public static final int VALUE_FROM_PLATFORM = 624485;
    public static final String ASSISTANT_SET_PERCENTAGE = "assistant_set_percentage";

    public static final String CHOOSE_TASK_TYPE_NAME = "choose_task_type_name";
    //我的云库搜索关键字id
    public static final String TWO_MANAGE_NAME = "two_manage_name";
    public static final String INVENTORY_DETAIL_ID = "inventory_detail_id";
    public static final String PANIC_ORDER_ODERDTO = "panic_order_oderdto";
    public static final String CHOOSE_SPEC_ID = "choose_spec_id";
    public static final String CHOOSE_SPEC_INFO = "choose_spec_info";
    public static final String CHOOSE_SPEC_PURCHASE = "choose_spec_purchase";
    //开售套餐更新
    public static final String TURNOUT_MONEY_ONE = "turnout_money_one";
    public static final String TURNOUT_ID_ONE = "turnout_id_one";

    public static final String TASK_REVIEW_TYPE_KEY = "task_review_type_key";
    //票类;预约号
    public static final int TASK_REVIEW_TYPE_VALUE = 21862;

    public static final String LOOK_TASK_DETAILS_USER_ID = "look_task_details_user_id";//请求附近人员列表（ 浏览；三种情况都有）
    public static final String TASK_LOOK_ID = "task_look_id";//浏览任务

    public static final String PLAT_TASK_DETAILS_USER_ID = "plat_task_details_user_id";//请求附近人员列表（ 投票；平台代付）
    public static final String PLAT_VOTE_TASK_ID = "plat_vote_task_id";//投票任务id
    public static final String PLAT_CHAIN_TASK_ID = "plat_chain_task_id";//平台代付任务（ 抢先；锁定任务），/*商家任务（ 抢先；锁定任务），普通用户任务（锁定）*/

    public static final String TASK_DETAILS_ID = "task_details_id";
    public static final String TYPE_OR_OBJECT = "type_or_object";

    public static final String TASK_REVIEW_ID = "task_review_id";
    public static final String GOOD_OR_ACTIVITY = "good_or_activity";
    /**
     * These five int codes (1, 2, 3, 4 and 16) are all different from one another, so code that
     * compares them can keep them apart.
     */
    public static final int CHOOSE_TASK_OBJECT_REWARD = 1;
    public static final int CHOOSE_TASK_TYPE = 2;
    public static final int CHOOSE_TASK_OBJECT = 3;
    public static final int GOOD_OR_ACTIVITY_CODE = 4;
    public static final int SHOP_CHOOSE_MANAGEMENT_TYPE = 16;

}
