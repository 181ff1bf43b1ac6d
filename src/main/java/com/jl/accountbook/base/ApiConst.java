/*
 * Central store of network addresses and a few shared mutable values. The endpoint fields start
 * null and are filled by init, which the static block runs once on first use of the class by
 * joining API_HOST with a path. LOGIN_AD and the news and loan URLs are fixed strings. Several
 * news URLs end in an open query parameter such as url=, offset= or order=, so callers append the
 * value.
 */
package com.jl.accountbook.base;

/**
 * Api常量类
 */

public class ApiConst {
    /**
     * Public static mutable values shared across the app; they read 0 until some code assigns
     * them.
     */
    public static int COMMENT ;
    public static long COMMENT_TIME ;
    public static int SHEZHI_HEIGHT ;

    /**
     * Must stay above the static block, because static initialisers run in textual order. If init
     * ran first, API_HOST would still be null and LOGIN would become null/logon.
     */
    public static String API_HOST = "http://api.ledger.example";

    /**
     * Empty until AccountBookApplication.onCreate replaces it with the UMENG_CHANNEL meta-data
     * value.
     */
    public static String APP_MEAT_DATA = "";

    /**
     * Alternative hosts. Assigning one to API_HOST leaves the endpoint fields unchanged until init
     * is called again.
     */
    public static String API_HOST_DEBUG = "http://test.api.ledger.example";
    public static String API_HOST_RELEASE = "http://api.ledger.example";
    public static String API_HOST_TEST = "http://test.api.ledger.example";

    //获取邀请码
    public static String GET_CODE;

    //注册
    public static String REGISTER;

    //登录
    public static String LOGIN;

    //登出
    public static String LOGOUT;

    //修改密码
    public static String MODIFY_PASSWORD;

    //攻略
    public static String STRATEGY;

    //获取用户信息
    public static String GET_INFO;

    //修改用户资料
    public static String UPDATE_PROFILE;

    //更改头像
    public static String UPLOAD_AVATAR;

    //提现
    public static String WITHDRAW;

    //邀请人列表
    public static String INVITERS;

    //奖励金额列表
    public static String REWARD;

    //VIP套餐列表
    public static String VIP_PRODUCT_LIST;

    //充值VIP
    public static String VIP_RECHARGE;

    //充值VIP（轮询状态）
    public static String MEMBER_ORDER_STATUS;

    //提现记录
    public static String WITHDRAW_LIST;

    //高价任务
    public static String TASK_LIST;

    //导出
    public static String EXPORT_DATA;

    //删除记账本
    public static String ACCOUNT_DELETE;

    //记账本列表
    public static String ACCOUNT_LIST;

    //新增记账
    public static String ACCOUNT_SAVE;

    //记账数据同步
    public static String ACCOUNT_SYNC;

    //更新记账本
    public static String ACCOUNT_UPDATE;

    //登入页面广告
    public static String LOGIN_AD;

    /**
     * Rebuilds every host-relative endpoint from the current API_HOST, so calling it after
     * changing API_HOST moves them all at once. For example, with API_HOST set to API_HOST_TEST,
     * ACCOUNT_SYNC becomes that host followed by /account/sync.
     */
    public static void init() {
        GET_CODE = API_HOST + "/get_code";
        REGISTER = API_HOST + "/register";
        LOGIN = API_HOST + "/logon";
        LOGOUT = API_HOST + "/logout";
        MODIFY_PASSWORD = API_HOST + "/update_pwd";
        STRATEGY = API_HOST + "/app_info/newlest";
        GET_INFO = API_HOST + "/member/get_info";
        UPDATE_PROFILE = API_HOST + "/member/update/profile";
        UPLOAD_AVATAR = API_HOST + "/member/upload/avatar";
        WITHDRAW = API_HOST + "/member/withdraw";
        INVITERS = API_HOST + "/member/inviters";
        REWARD = API_HOST + "/member/reward";
        VIP_PRODUCT_LIST = API_HOST + "/member/expired/list";
        VIP_RECHARGE = API_HOST + "/member/recharge";
        MEMBER_ORDER_STATUS = API_HOST + "/member/order/status";
        WITHDRAW_LIST = API_HOST + "/member/withdraw/list";
        TASK_LIST = API_HOST + "/member/task/list";
        EXPORT_DATA = API_HOST + "/member/export";
        ACCOUNT_DELETE = API_HOST + "/account/delete";
        ACCOUNT_LIST = API_HOST + "/account/list";
        ACCOUNT_SAVE = API_HOST + "/account/save";
        ACCOUNT_SYNC = API_HOST + "/account/sync";
        ACCOUNT_UPDATE = API_HOST + "/account/update";

        // An absolute address that does not depend on API_HOST, so switching hosts leaves it
        // unchanged.
        LOGIN_AD = "http://ads.ledger.example/advert/list";
    }

    static {
        // Runs once during class initialisation, after API_HOST has been assigned, so the
        // endpoints are usable from the first access to ApiConst.
        init();
    }

    //金融数据
    public static final String FINACE = "http://platform.sina.com.cn/client/getNewsZXList?app_key=SINA_APP_KEY_PLACEHOLDER&num1=5&num2=0&version=3.9.8&source=iphone_app&type=finance";
    /**
     * These feed URLs differ only in their type parameter; the counts and the source are fixed
     * inside each string.
     */
    public static final String JIJIN = "http://platform.sina.com.cn/client/getNewsZXList?app_key=SINA_APP_KEY_PLACEHOLDER&num1=5&num2=0&version=3.9.8&source=iphone_app&type=fund";
    public static final String GANGGU = "http://platform.sina.com.cn/client/getNewsZXList?app_key=SINA_APP_KEY_PLACEHOLDER&num1=5&num2=0&version=3.9.8&source=iphone_app&type=hkstock";
    public static final String JIHUI = "http://platform.sina.com.cn/client/getNewsZXList?app_key=SINA_APP_KEY_PLACEHOLDER&num1=5&num2=0&version=3.9.8&source=iphone_app&type=stock";
    public static final String MEIGU = " http://platform.sina.com.cn/client/getNewsZXList?app_key=SINA_APP_KEY_PLACEHOLDER&num1=5&num2=0&version=3.9.8&source=iphone_app&type=usstock";
    //正常要闻获取地址
    public static final String NORMAL_INFO = "http://platform.sina.com.cn/news/news?app_key=SINA_NEWS_APP_KEY_PLACEHOLDER&format=json&wapH5=y&cooked=cooked&from=7040793012&stockkeywords=&imei=DEVICE_ID_PLACEHOLDER&uid=&zxtype=&wm=b122&chwm=3045_0100&url=";
    //头条
    public static final String TOUTIAO = "http://stock.finance.sina.com.cn/portfolio/api/openapi.php/ClientNewsService.getZXToutiaoList?app_key=SINA_APP_KEY_PLACEHOLDER&num1=5&num2=0&type=top&source=iphone_app&length=20&offset=";

    //头条详情链接
    public static final String TOUTIAO_INFO = "http://app.finance.sina.com.cn/toutiao/content?app_key=SINA_NEWS_APP_KEY_PLACEHOLDER&cooked=cooked&filter=1&stockkeywords=&version=4.0.7&url=";

    //更多要闻
    public static final String GET_MORE_NEWS = "http://platform.sina.com.cn/client/getNewsMoreList?app_key=SINA_APP_KEY_PLACEHOLDER&num=20&version=3.9.8&type=finance&order=";

    //搜贷界面网络接口
    public static final String HOME_INTER = "http://sudai.esoudai.com/api/loan/home";
    //搜贷网页路径
    public static final String SHOUYE = "http://sudai.esoudai.com/api/loan/channel/";

    //搜贷信用卡
    public static final String XINYONGKA = "http://sudai.esoudai.com/api/loan/credit";

    //搜贷个人中心

    public static final String USER_CENTER = "http://sudai.esoudai.com/api/loan/personal/center";

    //导航栏数据
    public static String INDEX_STRING[] = {"#", "A", "B", "D",
            "F", "G", "H", "J", "K", "L", "M", "N",
            "O", "R", "S", "T", "X", "Y"};

    /**
     * A compile-time constant, so the compiler inlines it into the classes that read it, and
     * changing it means recompiling them.
     */
    public static final boolean isDebug = false;

}
