package com.selsadex.container.config;

/**
 * Description: 配置文件
 */

public final class AppConfig {

    /**
     * Keys under which objects are stored; Api, Api1 and ApiChat pass SHARE_USER to Hawk.contains
     * and Hawk.get to load the User whose token they send.
     */
    public static class S {
        //城市信息
        public final static String SHARE_CITY = "city";
        //用户信息
        public final static String SHARE_USER = "user";
        //位置信息
        public final static String SHARE_LOCATION = "location";
        //poiItem信息
        public final static String SHARE_POIITEMN = "poiItem";

    }

    /**
     * 包含用于传值的key和某些int类型的变量值
     */
    public static class I {
        //获取当前位置
        public static final String EXTRA_CURRENT_LOCATION = "current_location";
        //当前位置经纬度
        public static final String EXTRA_CURRENT_Latitude = "Latitude";
        /**
         * Key strings are case sensitive, so lookups must use these constants rather than retyped
         * text such as "latitude".
         */
        public static final String EXTRA_CURRENT_Longitude = "Longitude";
        //选择的城市
        public static final String EXTRA_CITYID_SELECT = "cityId";
        /**
         * The value "city" is the same string as S.SHARE_CITY, so the two constants are
         * interchangeable wherever a plain string key is compared.
         */
        public static final String EXTRA_CITY_SELECT = "city";
        //当前位置定位信息
        public static final String EXTRA_LOCATION_INFO = "location_info";
        //城市编码
        public static final String EXTRA_CITY_CODE = "city_code";

        //请求扫描二维码
        public static final int REQUEST_QR = 100;
        //请求选择城市
        public static final int REQUEST_CITY_SELECT = 101;
        //请求设置路线
        public static final int REQUEST_ROUTE_CONFIG = 102;
        //请求选择的车辆信息
        public static final int REQUEST_CARS_DETAIL = 103;
        //请求货源信息详情
        public static final int REQUEST_GOODS_DETAIL = 104;
        //请求正面身份证，反面身份证，车牌
        public static final int REQUEST_IDENTITY = 105;
        //请求订单详情
        public static final int REQUEST_ORDER_DETAIL = 106;
        //请求设置支付密码
        public static final int REQUEST_SET_PAY_PASS = 107;
        //请求添加银行卡
        public static final int REQUEST_ADD_BANK = 108;
        //请求比较银行卡号长度
        public static final int REQUEST_BANK_CODE = 109;
        //请求发货
        public static final int REQUEST_SEND_GOOD = 110;
        //请求充值保证金
        public static final int REQUEST_DEPOIST = 111;
        //请求充值运费
        public static final int REQUEST_ALIPAY = 112;
        //请求充值余额
        public static final int REQUEST_Money = 113;
        //请求选择车辆
        public static final int REQUEST_CHOOSE_CAR = 114;
        //请求更新个人信息
        public static final int REQUEST_UPDATE_INFO = 115;
        // 选择起点
        static public final int POI_START_LOCATION = 116;
        // 选择终点
        static public final int POI_END_LOCATION = 117;
        // 请求交押金
        static public final int REQUEST_PAY_DEPOSIT = 118;
        //请求发货详情
        static public final int REQUEST_SEND_GOOD_DETAIL = 119;
        //请求货源详情信息
        static public final int REQUEST_DISPATCH_GOOD_RES = 120;
        //请求定位,定位页面返回
        static public final int REQUEST_LOCATION = 121;
        static public final int REQUEST_LOCATION1 = 122;
        static public final int REQUEST_LOCATION2 = 123;
        /**
         * These extend the numbering from REQUEST_LOCATION, giving 121, 122, 123 and 124.
         */
        static public final int REQUEST_LOCATION3 = 124;
        //银联支付
        static public final int REQUEST_CODE_UNION_PAY = 10;
        //会员
        static public final int REQUEST_VI = 125;
        //会员中心
        static public final int REQUEST_VI_CENTER = 126;
        //会员登录
        static public final int REQUEST_VI_LOGIN = 127;
        //订单提交
        static public final int REQUEST_VI_PAY = 128;
        static public final int REQUEST_SUBMIT = 129;

        //请求地图选点
        static public final String EXTRA_POI_LATLNG = "poi_latlng";
        /**
         * The name says address but the stored key is "poi_title"; callers must match on the
         * value, not the name.
         */
        static public final String EXTRA_POI_ADDRESS = "poi_title";

        static public final String EXTRA_ENGINE_NO = "engine_no";
        static public final String EXTRA_CLASS_NO = "class_no";

        static public final String EXTRA_PLATE_NUM = "plate_num";

        static public final String EXTRA_USER_ID = "userId";
        static public final String EXTRA_USER_Type = "userType";

        static public final String EXTRA_ROUTE_TYPE = "routeType";
        static public final String EXTRA_ROUTE_STARTID = "routeStartId";
        static public final String EXTRA_ROUTE_STOPID = "routeStopId";

        static public final String EXTRA_CARS_DETAIL = "carsDetail";
        static public final String EXTRA_OEDER_ID = "orderId";
        static public final String EXTRA_GOODS_BEAN = "goods_bean";

        static public final String EXTRA_ORDER_STATUS = "orderStatus";
        static public final String EXTRA_GOODS_TYPE = "goodsType";
        static public final String EXTRA_SEND_CAR_TYPE = "sendCarType";
        static public final String EXTRA_SEND_good_TYPE = "sendGoodType";

        static public final String EXTRA_INDEX_FIRST = "indexFirst";
        static public final String EXTRA_INDEX_SECOND = "indexSecond";
        static public final String EXTRA_INDEX_THIRD = "indexThird";

        static public final String EXTRA_CAR = "car";
        static public final String EXTRA_GOOD = "good";

        static public final String EXTRA_PROTOCOL = "protocol";
        static public final String EXTRA_REGIST_PHONE = "phone";
        static public final String EXTRA_REGIST_CODE = "code";

    }

    /**
     * Fixed values grouped by meaning; each group is a small run of ints or strings whose meanings
     * are listed in the comment above it, so comparisons should use these names rather than bare
     * numbers.
     */
    public static class C {

        /**
         * 平台
         */
        public static final String PLATFORM = "android";
        /**
         * 托管模式
         */
        public static final int PAY_MODE = 0;
        /**
         * 创单方：0、其它；1、自己；
         */
        public static final int ORDER_CREATOR_OTHERS = 0;
        public static final int ORDER_CREATOR_SELF = 1;

        /**
         * 义务方类型：1、司机；2、货主；
         */
        public static final int ROLE_DRIVER = 1;
        public static final int ROLE_SHIPPER = 2;

        /**
         * 常规路线
         */
        public static final String ROUTE_COMMON = "1";

        /**
         * 货源路线
         */
        public static final String ROUTE_GOODS = "2";

        /*
        *im用户默认密码
        * */
        public static final String EM_CHAT_PWD = "YOUR_CHAT_PASSWORD";
        /**
         * 订单时限
         */
        public static final int ORDER_LIMIT_TIME = 3 * 60;

        /**
         * 支付项目类型：1、保证金；2、运费；3、充值；
         */
        public static final int PAY_ITEM_EARNEST = 1;
        public static final int PAY_ITEM_FREIGHT = 2;
        public static final int PAY_ITEM_RECHARGE = 3;

        public static final int AUTH_STATE_FAILED = 3;
        public static final int AUTH_STATE_SUCCESS = 2;
        public static final int WATTING_AUTH_STATE = 1;
        /**
         * Authentication states are declared from 3 down to 0: 0 not authenticated, 1 waiting, 2
         * succeeded, 3 failed; comparing with these names avoids depending on that order.
         */
        public static final int UNAUTH_STATE = 0;

        /**
         * 评价等级：0、全部；1、好评；2、中评；3、差评；
         */
        public static final int COMMENT_LEVEL_ALL = 0;
        public static final int COMMENT_LEVEL_GOOD = 1;
        public static final int COMMENT_LEVEL_BETTER = 2;
        public static final int COMMENT_LEVEL_BAD = 3;

        /**
         * 评价是否匿名：0、不匿名；1、匿名；
         */
        public static final int COMMENT_ANONYMOUS = 1;
        public static final int COMMENT_UNANONYMOUS = 0;

        /**
         * 评价标签：1、标签1；2、标签2；3、标签3；4、标签4；5、标签5；6、标签6；
         */
        public static final int COMMENT_TAG_ONE = 1;
        public static final int COMMENT_TAG_TWO = 2;
        public static final int COMMENT_TAG_THREE = 3;
        public static final int COMMENT_TAG_FOUR = 4;
        public static final int COMMENT_TAG_FIVE = 5;
        public static final int COMMENT_TAG_SIX = 6;

        /**
         * 消息推送：0、关闭；1、打开
         */
        public static final int PUSH_CLOSE = 0;
        public static final int PUSH_OPEN = 1;


        // 获取验证码
        public static final String REGIST_CODE = "1";
        public static final String RESET_PWD = "2";
        public static final String CHANGE_PWD = "3";
        public static final String CHANGE_BIND_PHONE = "4";
        public static final String MSG_LOGIN = "5";
        public static final String BIND_BANK_CARD = "6";
        /**
         * These purposes are the strings "1" to "7", not ints, so they must be compared with
         * equals, not with == or as numbers.
         */
        public static final String CHECK_PHONE = "7";


        //分享类型
        static public final int SHARE_WX = 1;
        static public final int SHARE_PENGYOUQUAN = 2;
        static public final int SHARE_WEIBO = 3;
        static public final int SHARE_QQ = 4;
        static public final int SHARE_QQ_SPACE = 5;
        // 注册协议
        static public final int REGIST_PROTOCOL = 1;
        /**
         * Each protocol id is declared next to the HTML file name it pairs with: 1 with
         * regist_protocol.html, 2 with transportation_protocol.html.
         */
        static public final String REGIST_PROTOCOL_HTML = "regist_protocol.html";
        // 运输协议
        static public final int TRANS_PROTOCOL = 2;
        static public final String TRANS_PROTOCOL_HTML = "transportation_protocol.html";
        // 搜索类型
        static public final int SEARCH_HOTEL = 1;
        static public final int SEARCH_BANK = 2;
        static public final int SEARCH_SUPMARKET = 3;
        static public final int SEARCH_GAS_STATION = 4;
        /**
         * Search types are ints 1 to 5; the five keyword strings below are declared in the same
         * order, so SEARCH_HOTEL lines up with POI_SEARCH_HOTEL.
         */
        static public final int SEARCH_GARAGE = 5;

        static public final String POI_SEARCH_HOTEL = "酒店";
        static public final String POI_SEARCH_BANK = "银行";
        static public final String POI_SEARCH_MARKER = "超市";
        static public final String POI_SEARCH_GAS_STATION = "加油站";
        static public final String POI_SEARCH_REPAIR_FACTORY = "汽车";

        static public final String APKNAME = "Freight_container.apk";
    }

    /**
     * Server addresses built by concatenation from HOST; Retrofit requires a base URL ending in
     * "/", which URL1 and BASE_URL do and URL does not.
     */
    public static class URL {
        /**
         * Read once when this class initializes: the system property container.host if set, else
         * the built-in default, so setting the property later has no effect.
         */
        static public final String HOST = System.getProperty("container.host", "www.freight.example");
        static public final String HTTP = "http://";
        static public final String URL = "http://" + HOST;
        static public final String URL1 = HTTP+HOST+"/";


        static public final String CONTA = "Conta/";
        static public final String BASE_URL = HTTP+HOST+"/Conta/";
    }

    public static class SP {
        public static final String SP_NAME = "container";
    }
}
