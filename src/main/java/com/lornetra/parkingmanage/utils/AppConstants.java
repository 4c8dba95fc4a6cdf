/*
 * Holds the app's shared constants: the default server base address and endpoint paths, request
 * values, codes the server returns, stored-settings keys, broadcast names, and the code and label
 * tables behind the screening filters. Several groups come as parallel arrays whose entries
 * correspond by position, so reordering one array needs the same change in its partner.
 */
package com.lornetra.parkingmanage.utils;

import android.os.Environment;

/**
 * @Description 服务器 接口  常量
 */
public class AppConstants {

    /**
     * Connect, write and read timeout, in seconds, that GetRetrofitService.init applies to the
     * shared OkHttp client.
     */
    public static final int TIMEOUT = 40;

    //常量
    public static final int TOAST_DOUBLE_TIME_LIMIT = 1000;
    public static final int USERTYPETEMPORARY = 2;
    public static final int USERTYPEOUTOFTIME = 1;
    public static final int USERTYPEINTERIOR = 0;
    /**
     * Listed in value order, so USERTYPES[i] equals i for 0, 1 and 2.
     */
    public static final int[] USERTYPES = {USERTYPEINTERIOR, USERTYPEOUTOFTIME, USERTYPETEMPORARY};//0: 内部车缴费  1：超时车   2：临时车待缴费
    public static final int PARKDETAILTABINCOME = 0;
    public static final int PARKDETAILTABCAR = 1;
    public static final int PARKDETAILTABPERSON = 2;
    /**
     * These string codes number day, month and year as 0, 1 and 2, the reverse of the int
     * MAINCHILD flags below.
     */
    public static final String DATETYPEDAY = "0";
    public static final String DATETYPEMONTY = "1";
    public static final String DATETYPEYEAR = "2";
    public static final int MAINCHILDYEAR = 0;
    public static final int MAINCHILDMONTH = 1;
    public static final int MAINCHILDDAY = 2;
    /**
     * The array lists the day, month and year flags in that order, so index 0 holds 2
     * (MAINCHILDDAY) and index 2 holds 0 (MAINCHILDYEAR); position and value run opposite.
     */
    public static final int[] MAINCHILDFLAGS = {MAINCHILDDAY, MAINCHILDMONTH, MAINCHILDYEAR};//排列顺序  0:年  1:月 2:日
    public static final String USERNAMEKEY = "usernamekey";
    public static final String USERIDKEY = "useridkey";
    /**
     * Key read through SPUtils by GetRetrofitService for the root URL; when the stored value is
     * absent or empty, ROOTURL is used instead.
     */
    public static final String ROOTURLKEY = "rooturlkey";
    public static String USERIMGKEY = "userimg";
    public static String USERJOBKEY = "userjob";
    public static String USERNOTEKEY = "usernote";
    public static final String USERTYPEFLAG = "usertypeflag";


    //根地址
    public static final String ROOTURL = "http://api.parking.example/steward/app/";

    //服务器 手机号参数
    public static final String PHONEEMPTY = "该用户未登记手机号";
    public static final String PHONEFORMAT = "手机号格式不正确";

    //服务入参  常量
    public static final String NOTREGISTER = "未登记";
    public static final String CARURL="CarsList";
    public static final String INCOMEURL="CKList";
    public static final String EXPORTPERSONURL="RYSFRecord";
    public static final String PARKID="parkid";
    public static final String PARKNAME="parkname";
    public static final String ZEROFEE="0";

    //服务器回参 常量
    public static final String LOGINFAILEDCODE="0";// 登陆失败
    /**
     * Login results pair a code with its message: "0" for failure and "1" for success.
     */
    public static final String LOGINFAILEDSTATUS="用户名或密码错误";
    public static final String LOGINSUCCESSCODE="1";//登陆成功
    public static final String LOGINSUCCESSSTATUS="成功";
    public static final String MAINCONTENTURL="Index";

    //广播 uri
    public static final String BROADCASTSHOWHIDESCREENINGFEEDATA="BROADCASTSHOWHIDESCREENINGFEEDATA";
    public static final String BROADCASTSHOWHIDESCREENINGFEE="broadcastshowhidescreeningfee";
    public static final String PARKDETAILHIDEMETHOD="PARKDETAILHIDEMETHOD";
    public static final String BORADCASTSCREENTIME="broadcastscreentime";
    public static final String BROADCASTSCREENTIMEDATA="broadcastscreentimedata";
    public static final String BROADCASTSCREENFEEDATA="broadcastscreenfeedata";
    public static final String SCREENINDEX="SCREENINDEX";
    public static final String EXPORTINFOSBROADCAST="exportinfos";
    public static final String EXPORTINFOSDATA="exportinfos";

    //提交参数的广播
    // 时间
    public static final String SCREENDATE="date";
    public static final String SCREENSTARTDATE="screenstartdate";
    public static final String SCREENENDDATE="screenenddate";
    public static final String CARDATADETAIL="cardatedetail";

    //筛选时间 常量 List
    /**
     * 0 当日 1 本周 2 本月   3 本季度 4本年 5 自定义
     */
    public static final String[] PARKDETAIL_SCREENING_RIGHT_TITLE={"今日","本周","本月","本季度","本年","自定义"};
    /**
     * Codes for each entry of PARKDETAIL_SCREENING_RIGHT_TITLE at the same index; e.g. index 3,
     * 本季度, maps to "j". They are the same strings as the SCREENTIMECODE constants below, with
     * season placed before year.
     */
    public static final String[] PARKDETAIL_SCREENING_RIGHT_DATA={"r","z","y","j","n","zdy"};


    //筛选时间 常量 参数
    public static final String SCREENTIMECODEDAY="r";
    public static final String SCREENTIMECODEWEEK="z";
    public static final String SCREENTIMECODEMONTH="y";
    public static final String SCREENTIMECODEYEAR="n";
    /**
     * DateUtils.getTransZnDate(String, String) uses these codes as switch case labels, so they
     * must stay distinct compile-time constants.
     */
    public static final String SCREENTIMECODESEASON="j";
    public static final String SCREENTIMECODEDIY="zdy";

    //筛选车流动态 常量 List
    /**
     * 停车类型 0 在内车  1临时车  2超时车  3 预约车
     */
    public static final String DOWNLOADLOCALLASTURL="/parkmanager";
    public static final String DOWNLOADAPKNAME="parkmanager.apk";
    /**
     * Car-flow filter flags; here temporary is 1 and overtime 2, the other way round from
     * USERTYPETEMPORARY and USERTYPEOUTOFTIME.
     */
    public static final int INTERIORFLAG=0;
    public static final int TEMPORARYFLAG=1;
    public static final int OUTOFTIMEFLAG=2;
    public static final int MANUALFLAG=3;

    public static final String CARTYPEINNERIMG="1";
    public static final String CARTYPETEMPORARYIMG="0";



    /**
     * Parallel to CARTYPES: each flag value is also the index of its query code, e.g.
     * TEMPORARYFLAG 1 picks "lt" and MANUALFLAG 3 picks "yc".
     */
    public static final int[] PARKDETAILCARFLAGS={INTERIORFLAG,TEMPORARYFLAG,OUTOFTIMEFLAG,MANUALFLAG};
    //筛选车流动态 常量 参数
    public static final String CARTYPEINNER="gd";
    public static final String CARYTPETEMPOR="lt";
    public static final String CARTYPEOUTOFTIME="cq";
    public static final String CARTYPEINHAND="yc";

    public static final String[] CARTYPES={CARTYPEINNER,CARYTPETEMPOR,CARTYPEOUTOFTIME,CARTYPEINHAND};

    //筛选车流动态费率 常量 List
    /**
     * 停车类型 xj 现金 kj 快捷  yy 预约  mf 免费
     */
    public static final String[] PARKDETAIL_SCREENING_FEES_RIGHT_TITLE={"现金","快捷支付","预约支付","免费"};


    //筛选车流动态费率 常量 参数
    public static final String SCREENFEETYPECASH="xj";
    /**
     * SCREENFEETYPES lists these codes in the same order as PARKDETAIL_SCREENING_FEES_RIGHT_TITLE,
     * so index 1, 快捷支付, pairs with "kj".
     */
    public static final String SCREENFEETYPEINTERNET="kj";
    public static final String SCREENFEETYPEAPPOINT="yy";
    public static final String SCREENFEETYPEFREE="mf";

    /**
     * 费率类型 xj 现金 kj 快捷  yy 预约  mf 免费
     */
    public static final String[] SCREENFEETYPES={SCREENFEETYPECASH,SCREENFEETYPEINTERNET,SCREENFEETYPEAPPOINT,SCREENFEETYPEFREE};


    //查询文件 url
    public static final String UPDATEURL="GetVersion";
    /**
     * Computed once, when the class is first loaded, by appending DOWNLOADLOCALLASTURL to the
     * external storage root path; being static final, it does not follow later storage changes.
     */
    public static final String DOWNLOADLOCALURL= Environment.getExternalStorageDirectory().getAbsolutePath()+DOWNLOADLOCALLASTURL;


    //验证网址 url
    public static final String GETROOTURL="GetJkStrByNo";
    /**
     * Result flag values and the matching messages for the GETROOTURL lookup: "0" for an unknown
     * number and "1" for a verified one.
     */
    public static final String GETROOTURLRESULTFLAGFAILEDCODE="0";
    public static final String GETROOTURLRESULTFLAGFAILEDCODESTATUS="编号不存在";
    public static final String GETROOTURLRESULTFLAGSUCCESSCODE="1";
    public static final String GETROOTURLRESULTFLAGSUCCESSSTATUS="验证成功";


    //登陆 url
    public static final String LOGINURL="Login";
}
