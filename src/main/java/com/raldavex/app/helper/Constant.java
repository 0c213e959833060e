/*
 * Collects shared constants in one class that cannot be instantiated. These are string keys
 * grouped by the prefixes SP_ and INTENT_, payment type codes (WEIXIN 1, ZHIFUBAO 2), home tab
 * codes 1 to 5, and order status codes. POOL_COUNT_DOWN works out to 1000 × 60 × 60 = 3,600,000,
 * which matches its one-hour comment when read as milliseconds. ANIMATION_TIME is 0. Writer and
 * reader must use the same constant, since the string text itself is the key.
 */
package com.raldavex.app.helper;

/**
 * 常量
 */
public class Constant {
    /**
     * A stored value is found by these key texts, so renaming one of the strings leaves values
     * saved under the old text unreachable.
     */
    public final static String SP_LOGIN_STATUS = "sp_login_status";
    public final static String SP_LOGIN_BEAN = "sp_login_bean";
    /**
     * 金额
     */
    public final static String INTENT_TIXIAN_MONEY = "intent_tixian_money";
    /**
     * 银行卡号
     */
    public final static String INTENT_TIXIAN_CARD = "intent_tixian_card";
    /**
     * 是否认证
     */
    public final static String INTENT_IS_AUTH = "intent_isauth";
    /**
     * 公司电话
     */
    public final static String SP_COMPANY_PHONE = "sp_company_phone";
    /**
     * 服务热线
     */
    public final static String SP_SERVICE_PHONE = "sp_service_phone";
    /**
     * 列表搜索公司
     */
    public final static String SP_LIST_SEARCH_COMPANY = "sp_list_search_company";
    /**
     * 列表搜索,地址
     */
    public final static String SP_LIST_SEARCH_LOCATION = "sp_list_search_location";
    /**
     * 纬度
     */
    public final static String SP_LAT = "sp_lat";
    /**
     * 经度
     */
    public final static String SP_LNG = "sp_lng";
    /**
     * 上次城市
     */
    public final static String SP_LAST_CITY = "sp_last_city";
    /**
     * 当前城市
     */
    public final static String SP_CURRENT_CITY = "sp_current_city";
    /**
     * 是否显示广告横幅
     */
    public final static String SP_IS_SHOW_ADV_BANNER = "sp_is_show_adv_banner";
    /**
     * 动画播放时间
     */
    public final static int ANIMATION_TIME = 0;
    /**
     * 是否加入过用户中心
     */
    public final static String SP_USER_CENTER = "sp_user_center";
    /**
     * 选择项
     */
    public final static String INTENT_ITEM_LIST = "intent_item_list";
    /**
     * 支付宝
     */
    public final static int PAY_TYPE_ZHIFUBAO = 2;
    /**
     * 微信支付
     */
    public final static int PAY_TYPE_WEIXIN = 1;
    /**
     * 工单编号
     */
    public final static String INTENT_ORDER_ID = "intent_order_id";
    /**
     * 小标题勾选服务的id
     */
    public final static String INTENT_PYEE = "intent_pyee";
    /**
     * 服务id
     */
    public final static String INTENT_SERVICE_ID = "intent_service_id";
    /**
     * 服务名称
     */
    public final static String INTENT_SERVICE_NAME = "intent_service_name";
    /**
     * 首页-->子Id
     */
    public final static String INTENT_SON_SERVE_ID = "intent_son_serve_id";
    /**
     * 阿姨id
     */
    public final static String INTENT_AUNT_ID = "intent_aunt_id";
    /**
     * 阿姨名称
     */
    public final static String INTENT_AUNT_NAME = "intent_aunt_name";
    /**
     * 区分不同的页面
     */
    public final static String INTENT_PAGE_TYPE = "intent_page_type";
    /**
     * 描述
     */
    public final static String INTENT_TITLE = "intent_title";
    /**
     * 合作的公司id
     */
    public final static String INTENT_COMPANY_ID = "intent_company_id";
    /**
     * 是否隐藏签约
     */
    public final static String INTENT_HIDE_QIANYUE = "intent_hide_qianyue";
    /**
     * 身份证
     */
    public final static String INTENT_ID_CARD = "intent_id_card";
    /**
     * 是否单选
     */
    public final static String INTENT_IS_ONE = "intent_is_one";
    /**
     * 优惠券服务
     */
    public final static String INTENT_COUPON_SERVICE = "intent_coupon_service";
    /**
     * 优惠券状态
     */
    public final static String INTENT_COUPON_STATUS = "intent_coupon_status";
    /**
     * 优惠券id
     */
    public final static String INTENT_COUPON_ID = "intent_coupon_id";
    /**
     * 筛选时间
     */
    public final static String INTENT_FILTER_TIME = "intent_filter_time";
    /**
     * Its text is its own name in lowercase, as for most keys here.
     */
    public final static String INTENT_IS_ONE_ORDER = "intent_is_one_order";
    public final static String SP_HAVE_CLASS = "sp_have_class";
    /**
     * 开始时间
     */
    public final static String INTENT_BEGIN_TIME = "intent_begin_time";
    /**
     * 企业编辑页面标识
     */
    public final static String INTENT_COMPANY_EDIT_PAGE_MODEL = "intent_company_edit_page_model";
    /**
     * 是否显示用户协议
     */
    public final static String SP_SHOW_USER_AGREEMENT = "sp_show_user_agreement";
    /**
     * 展示引导页
     */
    public final static String SP_SHOW_YIN_DAO = "sp_show_yin_dao";


    /**
     * 轮询倒计时间,1小时
     */
    public static final int POOL_COUNT_DOWN = 1000 * 60 * 60;

    /**
     * 工具类不允许实例化
     */
    private Constant() throws Exception {
        // Throwing in the constructor means even reflective construction that bypasses private
        // access fails.
        throw new Exception("工具类不允许初始化");
    }

    /**
     * app首页条目
     */
    public static final int TAB_MISSED_ORDER = 1;
    /**
     * With TAB_MISSED_ORDER at 1, the tab codes run 1 to 5 with no gap.
     */
    public static final int TAB_NOT_SERVED = 2;
    public static final int TAB_SERVING = 3;
    public static final int TAB_COMPLETED = 4;
    public static final int TAB_AFTER_SALE = 5;
    /**
     * 工单状态
     */
    public static final int ORDER_MISSED_ORDER = 0;
    /**
     * Status codes run 0 to 8, then 10 and 11; no constant here has the value 9.
     */
    public final static int ORDER_NOT_SERVED_AUNT = 1;
    public final static int ORDER_NOT_SERVED_PRICE = 2;
    public final static int ORDER_NOT_SERVED_PAY_DEPOSIT = 3;
    public final static int ORDER_NOT_SERVED_PAY_BALANCE = 4;
    public final static int ORDER_SERVING = 5;
    /**
     * The after-sale states 6 and 7 sit between ORDER_SERVING (5) and ORDER_NOT_SERVED (8), so
     * numeric ranges do not follow the order of service stages.
     */
    public final static int ORDER_AFTER_SALE_CANCELLING = 6;
    public final static int ORDER_AFTER_SALE_CANCELLED = 7;
    public final static int ORDER_NOT_SERVED = 8;
    /**
     * Completed states are 10 and 11, so a test such as status >= 10 matches both of them and no
     * other code defined here.
     */
    public final static int ORDER_COMPLETED_COMMENT = 10;
    public final static int ORDER_COMPLETED_REVIEWED = 11;

}
