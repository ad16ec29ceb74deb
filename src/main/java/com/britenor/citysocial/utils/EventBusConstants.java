/*
 * Holds int codes used as EventBus event identifiers, grouped by comment into user, clerk,
 * merchant, home-page and first-level clerk sections, plus two small id and name holder classes. A
 * code is posted wrapped in a MessageEvent; for example, EaseUtil's message listener posts
 * COM_HX_MSG_REFRESH once for each batch of received messages. Receivers tell events apart only by
 * the int value. The values fall in separate ranges, such as 50007 to 50013, 60001 to 60002,
 * 100000 to 100008 and 400001 to 400011.
 */
package com.britenor.citysocial.utils;

/**
 * 关于eventBus的常量
 */
public class EventBusConstants {

    /** ******************************用户端的EventBus************************************* */
    /****************************activity关闭时的标志****************************************/
    public static final int ACTIVITY_FINISH = 200000;

    /**
     * The user-side codes sit in the 200000, 500000 and 600000 ranges rather than in one block;
     * only the value matters to a receiver, not its place in this file.
     */
    public static final int REGISTER_SUCCESS = 500023;//注册成功
    public static final int NOTICE_USERCENTERFRAGMENT = 500015;//在购物车或者订单详情里执行了加入购物车或者立即购买，右下角购物车的显示;
    public static final int TASKLIST_SETTLE_REFRESH = 500011;//刷新任务列表
    public static final int ACCOUNT_REFRESH = 200001;//余额刷新


    /****************************主要用于请求地图数据**************************************/
    public static final int MAP_REQUEST_LOCATION = 60001;//上传浏览地址时，如果更新成功，就请求去数据
    public static final int MAP_TO_BECLERK = 60002; //附近用户跳成为店员页面

    /****************************聊天界面用于刷新**************************************/
    public static final int COM_HX_MSG_REFRESH = 300000;//环信收到消息，更新界面
    /**
     * This shares the 300000 range with COM_HX_MSG_REFRESH, which is posted from the chat message
     * listener.
     */
    public static final int WECHAT_PAY_SUCCESS = 300001;//微信支付成功

    /****************************任务用于刷新**************************************/
    public static final int TASKLIST_REFRESH = 500005;//刷新任务列表
    public static final int ACCEPTTASK = 600001;//接单

    /**
     * 重新选择商品
     */
    public static final int TASK_CHOOSE_PRODUCT = 500003;

    public static final int TASK_CHOOSE_ACTIVITY = 500004;

    /****************************选择店员，刷新店铺信息**************************************/
    public static final int CHOOSE_SHOPCLERK_REFRESH = 500012;

    /**
     * This follows CHOOSE_SHOPCLERK_REFRESH (500012) in sequence.
     */
    public static final int CHOOSE_ONECLERK = 500013;

    /**********************************店员端Bus*******************************************/
    /*****1店铺新增、编辑**/
    //店铺新增
    public static final int NEW_FREIGHT = 500001;
    //店铺编辑
    public static final int EDIT_FREIGHT = 500002;
    //抢购商品刷新店铺信息
    public static final int PANIC_SUCCESS_SHOPINFO = 500014;
    public static final int DELETE_FREIGHT = 500006;

    /*****2扫码获取**/
    public static final int BARCODE_TRANSMIT_PRODUCTFOUR = 50012;
    /**
     * This comes right after BARCODE_TRANSMIT_PRODUCTFOUR in the five-digit 50000 series, not the
     * six-digit 500000 series.
     */
    public static final int SHOP_CHOOSE_MANAGE_TYPE = 50013;


    /*****3商品管理**/
    //列表删除（编辑）
    public static final int BATCH_DELETE_BUS = 50007;
    //列表上下架
    public static final int BATCH_SHELF_BUS = 50008;

    /*****4提现列表页**/
    //撤销刷新列表状态
    public static final int REFRESH_CANCEL_STATUS = 50009;



    //刷新排序
    public static final int REFRESH_LIST_SORT = 50010;
    /*****1动态切换**/
    //切换至二级云库
    public static final int REFRESH_TWO_SWITCHTO = 50011;



    /** ***************************************商家端EventBus*************************************************/
    /*****商家优惠券*****/
    //列表上下架改变
    public static final int BUSSINESS_COUPON_CHANGE = 400001;
    /*****商家红包*****/
    //列表上下架改变
    public static final int BUSSINESS_RED_PACKET_CHANGE = 400002;
    /*****商家拼购*****/
    //上下架改变
    public static final int BUSSINESS_FIGHT_PURCHASE_CHANGE = 400003;
    //编辑拼购商品刷新
    public static final int BUSSINESS_FIGHT_PURCHASE_GOOD_CHANGE = 400004;
    /*****商家秒杀*****/
    //上下架改变
    public static final int BUSSINESS_SECKILL_CHANGE = 400005;
    //编辑秒杀商品刷新
    public static final int BUSSINESS_SECKILL_GOOD_CHANGE = 400006;
    /*****商家一级店员*****/
    //一级店员添加自己
    public static final int BUSSINESS_ASSISTANT_ONE_ADD = 400007;
    //二级店员添加自己
    public static final int BUSSINESS_ASSISTANT_TWO_ADD = 400008;
    //一级店员列表条目修改
    public static final int BUSSINESS_ASSISTANT_ONE_CHANGE = 400009;
    //二级店员列表条目修改
    public static final int BUSSINESS_ASSISTANT_TWO_CHANGE = 400010;
    //设置抽成比例修改
    public static final int BUSSINESS_ASSISTANT_PERCENTAGE_CHANGE = 400011;



    /** ***************************************首页Bus*************************************************/

    public static final int BUSSINESS_GATHER_CHOSE_GOOD = 500001;
    /** ***************************************商家端Bus*************************************************/
    public static final int BSS_ACTIVITY_FINISH = 100000;
    /**
     * The BSS_ codes count up by one from BSS_ACTIVITY_FINISH (100000) to BSS_TREASURE_REFRESH
     * (100008).
     */
    public static final int BSS_MAIN_REFRESH = 100001;
    public static final int BSS_GOOD_REFRESH = 100002;
    public static final int BSS_ORDER_REFRESH = 100003;
    public static final int BSS_ACCOUNT_REFRESH = 100004;
    public static final int BSS_REPAYMENT_REFRESH = 100005;
    /**
     * BSS_NEW_ORDER and BSS_NEW_ORDER_CLEAR are adjacent values, so a receiver that handles both
     * must compare exactly.
     */
    public static final int BSS_NEW_ORDER = 100006;
    public static final int BSS_NEW_ORDER_CLEAR = 100007;
    public static final int BSS_TREASURE_REFRESH = 100008;

    /** ***************************************一级店员端Bus*************************************************/
    public static final int ONECLERK_ACCOUNT_REFRESH = 101010;

    /**
     * A mutable pair of an int id and a String name. The constructor sets both fields, and the
     * setters can change either one later.
     */
    public static class chosePercentageOneLevelType{
        private int id;
        private String name;
        public chosePercentageOneLevelType(int id,String name){
            this.id = id;
            this.name = name;
        }
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same shape as chosePercentageOneLevelType, but a separate class, so the two kinds cannot be
     * passed in place of each other.
     */
    public static class chosePercentageTwoLevelType{
        private int id;
        private String name;
        public chosePercentageTwoLevelType(int id,String name){
            this.id = id;
            this.name = name;
        }
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
    }
}
