/*
 * Holds the server addresses the app requests, as plain strings; nothing here performs a request.
 * Three base hosts come from JVM system properties, each with a built-in default, and are read
 * once when the class is initialised. The endpoint constants come in two forms. The first group
 * are bare paths starting with a slash, which a caller must append to a base host, while later
 * ones already have IP prepended at initialisation. LEVEL_LOG sits among the prefixed ones but is
 * still a bare path. Because the prefix is fixed when NC loads, setting a property afterwards
 * changes none of these values.
 */
package com.lc.jingdiao.data.constant;

/**
 * 服务器各接口地址
 */

public class NC {

    /**
     * Main API host. It has no trailing slash, so IP plus a path starting with "/" gives exactly
     * one separator, as in IP + "/index.php/app/center/sign" for SIGN. To take effect, jingdiao.ip
     * must be set before NC is first used.
     */
    public static final String IP = System.getProperty("jingdiao.ip", "https://app.sample-club.example");
    /**
     * Shop host, read from jingdiao.shop. Unlike the other two bases, its default ends with a
     * slash, and no constant here is built from it.
     */
    public static final String SHOP = System.getProperty("jingdiao.shop", "https://shop.sample-club.example/");
    /**
     * Competition host, read from jingdiao.competition_ip, with no trailing slash; no constant
     * here is built from it either.
     */
    public static final String COMPETITION_IP = System.getProperty("jingdiao.competition_ip", "https://user.sample-club.example");



    //获取验证码
    public static final String GETMSGCODE = "/index.php/app/login/getVerification";

    //注册
    public static final String REGISTER = "/index.php/app/login/register";


    //登录
    public static final String LOGIN = "/index.php/app/login/login";

    //验证码登录
    public static final String SMSLOGIN = "/index.php/app/login/sms_login";

    //找回密码
    public static final String GETPASSWORD = "/index.php/app/login/retrieve_password";

    //资讯
    public static final String ZIXUN = "/index.php/app/index/zixun";

    //banner图片
    public static final String BANNER = "/index.php/app/index/banner";

    //通知
    public static final String HOMENOTICE = "/index.php/app/index/message";

    //鱼具点
    public static final String YUJUDIAN = "/index.php/app/index/yujudian";

    //钓场
    public static final String HOMEDIAOCHANG = "/index.php/app/index/diaochang";

    //报名
    public static final String SIGNUP = "/index.php/app/index/baoming";

    //判断是否完善资料
    public static final String INFORMATION = "/index.php/app/center/is_complete_information";

    //资讯详情
    public static final String CONSULTIVEDETAIL = "/index.php/app/consultive/consultive_detail";

    //资讯列表
    public static final String CONSULTIVELIST = "/index.php/app/consultive/consultive_list";

    //资讯收藏
    public static final String CONSULTIVECOLLECT = "/index.php/app/consultive/consultive_collection";

    //赛事banner地址
    public static final String COMPELBANNER = "/index.php/app/index/saishi_banner";

    //赛事详情
    public static final String COMPELDETAIL = "/app_sercet/activity/match_info.php";

    //赛事列表
    public static final String COMPELIST = "/app_sercet/activity/match_list.php";

    //赛事收藏
    public static final String MATHCOLLECT = "/app_sercet/activity/match_collect.php";

    //赛事收藏列表
    public static final String MATHCOLLECTLIST = "/app_sercet/activity/match_collectlist.php";

    //报名列表
    public static final String SIGNLIST = "/app_sercet/activity/match_bmlist.php";

    //个人中心

    //钓场收藏列表
    public static final String DIALCHACOLLECT = IP + "/index.php/app/center/diaochang_collect";

    //资讯收藏列表
    public static final String ZIXUNCOLLECT = IP + "/index.php/app/center/zixun_collect";

    //编辑资料
    public static final String EDITINFORMATION = IP + "/index.php/app/center/edit_information";

    //设置密码
    public static final String SETPASSWORD = IP + "/index.php/app/login/set_password";

    //修改密码
    public static final String EDITPASSWORD = IP + "/index.php/app/login/edit_password";

    //面部识别
    public static final String FACE = IP + "/index.php/app/center/face_rz";
    //系统消息

    public static final String SYSTEMMSG= IP +"/index.php/app/index/system_message";

    //填写个人资料
    public static final String INFORMATIONSUBMIT = IP+"/index.php/app/center/user_information_submit";

    //签到

    public static final String SIGN = IP+"/index.php/app/center/sign";

    //签到详情
    public static final String SIGNINFO = IP+"/index.php/app/center/sign_info";

    //经验值记录
    public static final String LEVEL_LOG = "/index.php/app/center/level_log";
    //商品

    //钓具分类
    public static final String COMMERCIALTYPE = IP+"/index.php/app/commercial/commercial_type";

    //商品列表
    public static final String COMMERCIAL = IP+"/index.php/app/commercial/commercial_list";

    //商品详情
    public static final String COMMERCIALDETAIL = IP+"/index.php/app/commercial/commercial_detail";

    //商品收藏
    public static final String COMMERCIALCOLLECT = IP+"/index.php/app/commercial/commercial_collection";

    //钓鱼收藏
    public static final String COLLECTFISH = IP+"/index.php/app/commercial/fishing_collection";

    //钓点列表
    public static final String FISHINGLIST = IP+"/index.php/app/commercial/fishing_list";

    //钓点详情
    public static final String FISHINGDETAIL = IP+"/index.php/app/commercial/fishing_detail";

    //钓鱼收藏
    public static final String COLLECTFISHING = IP+"/index.php/app/center/fishing_collection";

    //附近钓点
    public static final String NEARFISHING = IP+"/index.php/app/commercial/surrounding_diaochang";

    //搜索记录
    public static final String SEARCHHISTOR = IP+"/index.php/app/index/historical_list";

    //删除搜索记录
    public static final String DELHISTORICAL = IP+"/index.php/app/index/historical_del";

    //搜索钓场
    public static final String SELECTDIAOCHANG = IP+"/index.php/app/index/select_diaochang";

    //搜索资讯
    public static final String SELECTZIXUN = IP+"/index.php/app/index/select_zixun";

    //搜索鱼具点
    public static final String SELCETYUJUDIAN = IP+"/index.php/app/index/select_yujudian";

    //全部搜索
    public static final String SELECTALL = IP + "/index.php/app/index/select_all";

    //app版本号
    public static final String UPDATA = IP+"/index.php/app/appversion/android";
}
