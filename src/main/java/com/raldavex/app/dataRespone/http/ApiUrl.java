/*
 * Holds the server addresses as static String constants. Four private main bases are exposed
 * through getters, and each endpoint constant appends a path to one getter's result when the class
 * is initialized. The bases are constant variables with literal initializers, so their values are
 * ready whenever the endpoint initializers run. IS_DEBUG and the test bases sit beside the main
 * ones, but the getters return only main bases, so every derived endpoint uses them. SEND_CODE is
 * a full literal and does not follow any getter. Several constants end in a query key such as
 * "id=" for the caller to append a value.
 */
package com.raldavex.app.dataRespone.http;

/**
 * 接口常量类
 */

public class ApiUrl {
    //当前环境的标记
    public static final boolean IS_DEBUG = false;

    /*********************************************全局参数*********************************************/
    //图片网址
    public static final String IMAGE_URL = "http://oss.shopapp.example/";
    /**
     * 正式环境服务器访问地址
     */
    private static final String MAIN_URL = "http://merchantapi.shopapp.example";
    /**
     * The bases have no trailing slash, and every appended path starts with "/", giving exactly
     * one separator. For example, LOGIN becomes MAIN_URL followed by "/login".
     */
    private static final String MAIN_URL_A_CHAO = "http://adminapi.shopapp.example";
    private static final String MAIN_URL_CHUN = "http://employer.shopapp.example";
    private static final String MAIN_URL_CHUN_SHANG_JIA = "http://admin.shopapp.example";

    /**
     * Full literal ending in "parent_id=", so the caller appends the id value.
     */
    public static final String QR_CODE = "http://school.shopapp.example/#/course/login?parent_id=";

    /**
     * 测试环境服务器访问地址
     */
    private static final String TEST_MAIN_URL = "http://testmerchantapi.shopapp.example";
    /**
     * The four test bases pair one-to-one with the main bases, but no getter returns them.
     */
    private static final String TEST_MAIN_URL_A_CHAO = "http://testadminapi.shopapp.example";
    private static final String TEST_MAIN_URL_CHUN = "http://testemployer.shopapp.example";
    private static final String TEST_MAIN_URL_CHUN_SHANG_JIA = "http://testadmin.shopapp.example";

    /**
     * 返回当前环境的域名地址
     *
     * @return 域名地址
     */
    public static String getUrl() {
        // Returns MAIN_URL directly without reading IS_DEBUG, so every getUrl-based endpoint
        // resolves to the main host.
        return ApiUrl.MAIN_URL;
    }

    /**
     * Base for the group from BACK_MONEY through the cash endpoints.
     */
    public static String getAChaoUrl() {
        return ApiUrl.MAIN_URL_A_CHAO;
    }

    /**
     * Base for the two share links only.
     */
    public static String getChunUrl() {
        return ApiUrl.MAIN_URL_CHUN;
    }

    public static String getChunUrlShangJia() {
        return ApiUrl.MAIN_URL_CHUN_SHANG_JIA;
    }

    //分享
    public static final String SHARED_AUNT_URL = getChunUrl() + "/#/share/aunt?id=";
    /**
     * The path sits after "#", so "?id=" and the appended id form part of the URL fragment. A
     * browser keeps the fragment for the page itself and does not send it to the server.
     */
    public static final String SHARED_COMPANY_URL = getChunUrl() + "/#/share/company?id=";

    /**
     * Constants from here to TIXIAN_CASHDETAIL all use the getAChaoUrl base. Their paths include a
     * second segment such as "/order", "/login" or "/company".
     */
    public static final String BACK_MONEY = getAChaoUrl() + "/order/backMoney";
    public static final String REGISTER = getAChaoUrl() + "/login/register";
    public static final String CHAO_SENDCODE = getAChaoUrl() + "/login/sendCode";
    public static final String EDIT_COMPANY = getAChaoUrl() + "/company/editCompany";
    public static final String PICTURE = getAChaoUrl() + "/service/picture";
    public static final String UPLOADIMGS = getAChaoUrl() + "/aunt/uploadImgs";
    public static final String LOOKCOMPANYINFO = getAChaoUrl() + "/company/lookCompanyInfo";
    public static final String PERSONLIST = getAChaoUrl() + "/personnel/personList";
    public static final String GET_SERVICE = getAChaoUrl() + "/aunt/get_service";
    public static final String SIGNING = getAChaoUrl() + "/personnel/Signing";
    /**
     * The three WeChat endpoints share the "/wechat" prefix and differ only in the last segment.
     */
    public static final String CHECK_WEICHAT = getAChaoUrl() + "/wechat/check";
    public static final String CANCEL_WEICHAT = getAChaoUrl() + "/wechat/cancel";
    public static final String OPEN_WEICHAT = getAChaoUrl() + "/wechat/open";
    //提现
    public static final String TIXIAN_INITIATION = getAChaoUrl() + "/cash/Initiation";
    /**
     * The cash endpoints share "/cash" on the same base as TIXIAN_INITIATION.
     */
    public static final String TIXIAN_GETCASHLIST = getAChaoUrl() + "/cash/getCashList";
    public static final String TIXIAN_CASHDETAIL = getAChaoUrl() + "/cash/CashDetail";


    /*******************************************用户中心API********************************************/
    //个人中心
    public static final String             COMPANY_CENTER               = getUrl() + "/company_center";
    //公司信息
    public static final String             COMPANY_INFO                 = getUrl() + "/company_info";
    //登录
    public static final String             LOGIN                    = getUrl() + "/login";

    //忘记密码
    public static final String FORGET_PASS     = getUrl() + "/forget_pass";

    //修改密码
    public static final String UP_PASSWORD     = getUrl() + "/up_password";

    //忘记密码发送验证码
    public static final String FO_SEND_CODE     = getUrl() + "/send_code";

    //获取注册验证码
    public static final String SEND_CODE     = "http://adminapi.shopapp.example/send_code_register";

    //获取月嫂列表
    public static final String AUNT_LIST     = getUrl() + "/search";


    //解绑离职
    public static final String             UN_BIND           = getUrl() + "/unbind";

    /**
     * *****************************************月嫂信息********************************************
     */
    //阿姨详情
    public static final String             AUNT_INFO                 = getUrl() + "/aunt_info";
    //搜索月嫂
    public static final String             SEARCH_AUNT                 = getUrl() + "/search_aunt";
    /**
     * From here down, every constant uses the getUrl base. Most have a single path segment, while
     * later groups add "/user", "/order", "/common", "/home_page" or "/v1".
     */
    public static final String COMMENT_AUNT = getUrl() + "/comment_aunt";

    /**
     * *****************************************订单********************************************
     */
    public static final String ORDER_LIST = getUrl() + "/order_list";
    public static final String SEND_ORDER = getUrl() + "/send_order";
    public static final String ORDER_INFO = getUrl() + "/order_info";
    public static final String AFFIRM_AUNT = getUrl() + "/affirm_aunt";
    public static final String POND_LIST = getUrl() + "/pond_list";
    public static final String CHANGE_AUNT = getUrl() + "/change_aunt";
    public static final String REMATCH_AUNT = getUrl() + "/rematch_aunt";
    public static final String SET_MONEY = getUrl() + "/set_money";
    public static final String SWITCH_AUNT = getUrl() + "/switch_aunt";
    public static final String COMMENT_INFO = getUrl() + "/comment_info";
    public static final String POND_INFO = getUrl() + "/pond_info";
    public static final String RENEW_LIST = getUrl() + "/renew_list";
    public static final String SET_ORDER = getUrl() + "/set_order";
    public static final String SILENT = getUrl() + "/silent";
    /**
     * Unlike the share links, this query key is not behind "#", so the appended company_id reaches
     * the server as a normal query parameter.
     */
    public static final String SHARED_COMPANY_URL_PING_JIA = getUrl() + "/getCode?company_id=";
    /**
     * Uses the "/user" sub-path, like the address and coupon group below.
     */
    public static final String AGREEMENT = getUrl() + "/user/agreement";
    public static final String RETURN_SERVE = getUrl() + "/return_serve";
    public static final String EDIT_AUNT_INFO = getUrl() + "/edit_aunt_info";
    public static final String EDIT_AUNT = getUrl() + "/edit_aunt";
    public static final String ADD_AUNT = getUrl() + "/add_aunt";
    public static final String SET_COMPANY_ORDER = getUrl() + "/set_company_order";
    public static final String ALL_SERVE = getUrl() + "/all_serve";
    public static final String RETURN_AUNT = getUrl() + "/return_aunt";
    public static final String PAY_MEMBER = getUrl() + "/pay_member";
    public static final String RETURN_CITY = getUrl() + "/return_city";
    public static final String SELECT_AUNT = getUrl() + "/select_aunt";
    public static final String DISCOUNT_LIST = getUrl() + "/discount_list";
    public static final String ADD_DISCOUNT = getUrl() + "/add_discount";
    public static final String OFF_DISCOUNT = getUrl() + "/off_discount";
    //优惠详情
    public static final String             DISCOUNT_INFO                 = getUrl() + "/discount_info";
    //公司区域
    public static final String             COMPANY_CITY                 = getUrl() + "/company_city";


    /******************************************* 客户留言api ********************************************/
    public static final String             FEED_BACK              = getUrl() + "/feedback";
    public static final String             MESSAGE_TITLE              = getUrl() + "/message_title";
    public static final String             CHECK_MESSAGE              = getUrl() + "/check_message";
    public static final String             MESSAGE_LIST              = getUrl() + "/message_list";

    //订单池与合作订单
    public static final String POOL_ORDER_POND = getUrl() + "/order_pond";
    /**
     * The POOL_ and COO_ prefixes group the names only, and both sets resolve against the same
     * getUrl base.
     */
    public static final String POOL_APPLY_ORDER = getUrl() + "/apply_order";
    public static final String POOL_MY_ORDER = getUrl() + "/my_order";
    public static final String COO_JOIN_ORDER = getUrl() + "/join_order";
    public static final String COO_CANCEL_JOIN = getUrl() + "/cancel_Join";
    public static final String COO_DEL_JOIN_ORDER = getUrl() + "/del_join_order";
    public static final String COO_REFUSE = getUrl() + "/refuse";
    public static final String COO_AGREE = getUrl() + "/agree";
    public static final String POOL_JOIN_ORDER_INFO = getUrl() + "/join_order_info";
    public static final String POOL_ADD_TEAM = getUrl() + "/add_team";

    //地址与优惠券
    public static final String ADDRESS_LIST = getUrl() + "/user/address_list";
    /**
     * All address and coupon endpoints share the "/user" sub-path.
     */
    public static final String ADD_ADDRESS = getUrl() + "/user/add_address";
    public static final String DELETE_ADDRESS = getUrl() + "/user/delete_address";
    public static final String DEFAULT_ADDRESS = getUrl() + "/user/default_address";
    public static final String GET_COUPON = getUrl() + "/user/get_coupon";


    /*******************************************新订单********************************************/
    //获取订单
    public static final String             GET_ORDER                = getUrl() + "/get_order";
    //取消订单
    public static final String             CANCEL_ORDER            = getUrl() + "/cancel_order";

    /**
     * These "/order" sub-path endpoints are distinct from the top-level ones. For example, CANCEL
     * and CANCEL_ORDER resolve to different paths.
     */
    public static final String ORDER = getUrl() + "/order/order";
    public static final String RETURN_COMPANY = getUrl() + "/order/return_company";
    public static final String COMMENT_ORDER = getUrl() + "/order/comment_order";
    public static final String COMMENT_FETCH = getUrl() + "/order/comment_fetch";

    public static final String USE_DISCOUNT = getUrl() + "/order/use_discount";

    public static final String CANCEL = getUrl() + "/order/cancel";

    /*******************************************公用********************************************/
    public static final String             UPLOAD_FILE          = getUrl() + "/common/upload_file";



    //版本升级
    public static final String VERSION = getUrl() + "/home_page/version";

    //发布需求
    public static final String FABU_XUQIU = getUrl() + "/v1/publish";
    //获取服务列表
    public static final String HUO_QU_SERVICE = getUrl() + "/v1/return_service_list";
    //课程分类
    public static final String COURSE_CATEGORY = getUrl() + "/v1/video_type";
    //课程列表
    public static final String COURSE_LIST = getUrl() + "/v1/video_list";


    /**
     * Throws a checked Exception, so even reflective instantiation fails and the class is used
     * only through its static members.
     */
    private ApiUrl() throws Exception {
        throw new Exception("常量类不可实例化");
    }
}
