/*
 * Gathers the app's shared constants: step and state codes, carrier and request action names,
 * bind, auth and status values, and numeric status codes grouped by thousands. In the 4xxx group
 * each limit code is its failure code plus 10, as in 4001 and 4011, 4002 and 4012, and 4003 and
 * 4013. Every field is a static final primitive or String literal, so Java inlines the value into
 * each class that uses it, and changing one needs those classes recompiled. Many String groups
 * reuse the same digits, so a value alone does not show which group it came from.
 */
package com.altevia.kkcredit.util;

public class AppConstants {

    /** 第四步 */
    public static final int TYPE_FOUR = 4;
    /** 第五步 */
    public static final int TYPE_FIVE = 5;
    /** 第六步 */
    public static final int TYPE_SIX = 6;

    /**
     * STEP_* are Strings while TYPE_* above are ints, so STEP_FOUR matches TYPE_FOUR only after a
     * conversion such as String.valueOf(TYPE_FOUR), and the Strings are compared with equals()
     * rather than ==.
     */
    public static final String STEP_ONE = "1";

    public static final String STEP_TWO = "2";

    public static final String STEP_THREE = "3";

    public static final String STEP_FOUR = "4";

    public static final String STEP_FIVE = "5";

    public static final String STEP_SIX = "6";

    /**
     * STATE_ONE holds the same "1" as STEP_ONE, KIND_ONE, CODE_ONE, RESULT_SUCCESS and others, so
     * equals() cannot tell these groups apart.
     */
    public static final String STATE_ZERO = "0";

    public static final String STATE_ONE = "1";

    /**
     * Milliseconds, so 5000 is five seconds.
     */
    public static final int TIMEOUT_MILLIS = 5000;

    /**
     * MODE_* are ints with the same values as LOGIN_TYPE_PASSWORD and LOGIN_TYPE_SMS below, so an
     * int field must be read in context to know which one it means.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    /** 同意按钮可用 */
    public static final boolean FLAG_ENABLED = true;
    /** 同意按钮不可用 */
    public static final boolean FLAG_DISABLED = false;

    public static final int PAGE_SIZE = 20; // 分页显示大小
    /**
     * Integer.MAX_VALUE, so adding even 1 to it overflows to Integer.MIN_VALUE; it can serve only
     * as an upper bound.
     */
    public static final int MAX_COUNT = Integer.MAX_VALUE;

    public static final String STATUS_UNPAID = "未还";// 状态
    public static final String STATUS_OVERDUE = "逾期";
    public static final String STATUS_REPAID = "已还";
    public static final String STATUS_SETTLED = "结清";
    public static final String KIND_ONE = "1";// 类别
    public static final String KIND_TWO = "2";
    public static final String KIND_THREE = "3";
    public static final String TAB_HOME = "home";
    public static final String CODE_ONE = "1";


    /** 运营商-联通 */
    public static final String CARRIER_UNICOM = "LIANTONG";
    /** 运营商-电信 */
    public static final String CARRIER_TELECOM = "DIANXIN";

    /** 命令-查询 */
    public static final String ACTION_QUERY = "Query";
    /** 命令-验证码校验 */
    public static final String ACTION_CHECK_SMS = "CheckSMS";
    /** 命令-发送验证码 */
    public static final String ACTION_SEND_SMS = "SendSMS";
    /** 命令-发送验证码及图片验证码 */
    public static final String ACTION_SEND_SMS_AND_VERCODE = "SendSMSAndVercode";
    /** 命令-校验查询码 */
    public static final String ACTION_CHECK_QUERY_CODE = "CheckQueryCode";
    /** 命令-短信验证码登录 */
    public static final String ACTION_LOGIN_WITH_SMS = "LoginWithSMS";
    /** 命令-登录 */
    public static final String ACTION_LOGIN = "Login";

    /**
     * The INDEX_* set skips 2 and 3, and INDEX_FOUR to INDEX_SIX equal TYPE_FOUR to TYPE_SIX.
     */
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_FOUR = 4;
    public static final int INDEX_FIVE = 5;
    public static final int INDEX_SIX = 6;

    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_ZERO = 0;

    public static final int SCOPE_ONE = 1;// 信息查询范围
    public static final int SCOPE_ZERO = 0;

    public static final String TYPE_SOCIAL_SECURITY = "socialSecurity";//社保
    public static final String TYPE_HOUSING_FUND = "housingFund";//公积金
    public static final String TYPE_CREDIT = "credit";//征信

    public  static  final String PAGE_JDTB="JDTBPage";

    // 领券中心
     public static final String STATE_USABLE="USABLE";//可以使用的优惠券
     /**
      * These states are upper-case Strings and equals() is case-sensitive, so "used" would not
      * match STATE_USED.
      */
     public static final String STATE_USED="USED";
     public static final String STATE_OVERDUE="OVERDUE";
     public  static final String TAB_DEFAULT="default";
     public static final String FEE_HANDLING="handlingFee";

    /**
     * Result codes are Strings, the negative one included, so they are compared as text rather
     * than parsed; RESULT_NONE's "0" also equals BIND_NONE and AUTH_NO.
     */
    public static final String RESULT_SUCCESS = "1";
    public static final String RESULT_FAILURE = "-1";
    public static final String RESULT_NONE = "0";
    public static final String CHANNEL_ONE = "1";//移动
    public static final String CHANNEL_TWO = "2";//联通
    public static final String APP_CODE = "kkcredit";
    public static final String BIND_EMAIL = "EMAIL";// 类型 邮箱
    public static final String BIND_BANK = "BANK";// 类型 银行卡
    public static final String BIND_NONE = "0";// 状态 0-尚未绑定 1-已绑定
    public static final String BIND_YES = "1";

    public static final String AUTH_NO = "0"; //认证项状态 0-未认证
    public static final String AUTH_YES = "1"; //认证项状态 1-已认证
    public static final String AUTH_PENDING = "2"; //认证项状态 2-认证中
    public static final String AUTH_REJECTED = "3"; //认证项状态 3-认证失败

    public static final String CAN_FLAG = "can";
    public static final String RESULT_FAIL_TEXT = "fail";
    public static final String CARRIER_MOBILE = "YIDONG";
    public static final String CHOICE_TWO = "2";
    public static final String CHOICE_THREE = "3";
    public static final String CHOICE_FOUR = "4";


    // 意向金状态
    /**意向金状态：1-未支付*/
    public static final String OPTION_ONE = "1";
    /**意向金状态：2-已支付*/
    public static final String OPTION_TWO = "2";
    /**意向金状态：3-已关闭*/
    public static final String OPTION_THREE = "3";

    /** 状态码：操作成功 */
    public static final int CODE_SUCCESS = 1000;
    /** 状态码：参数错误 */
    public static final int CODE_PARAM_ERROR = 1001;
    /** 状态码：无效token */
    public static final int CODE_TOKEN_ERROR = 1002;

    /** 状态码：业务逻辑处理失败 */
    public static final int CODE_BUSINESS_ERROR = 2000;

    /** 状态码：需要登录 */
    public static final int CODE_LOGIN_REQUIRED = 3001;
    /** 状态码：会话已过期 */
    public static final int CODE_SESSION_EXPIRED = 3002;
    /** 状态码：账户已锁定 */
    public static final int CODE_ACCOUNT_LOCKED = 3003;

    /** 状态码：短信验证码发送失败 */
    public static final int CODE_SMS_FAILED = 4001;
    /** 状态码：短信验证码发送次数已达上限 */
    public static final int CODE_SMS_LIMIT = 4011;
    /** 状态码：服务查询密码发送失败 */
    public static final int CODE_VERCODE_FAILED = 4002;
    /** 状态码：服务查询密码发送次数已达上限 */
    public static final int CODE_VERCODE_LIMIT = 4012;
    /** 状态码：征信查询失败 */
    public static final int CODE_QUERY_FAILED = 4003;
    /** 状态码：当日或当月征信查询次数已达上限 */
    public static final int CODE_QUERY_LIMIT = 4013;
    /** 状态码：运营商请求失败 */
    public static final int CODE_CARRIER_FAILED = 4004;
    /** 状态码：运营商请求超时 */
    public static final int CODE_CARRIER_TIMEOUT = 4005;
    /** 状态码：运营商繁忙 */
    public static final int CODE_CARRIER_BUSY = 4006;


    /** 登录类型：1 密码登录 2 短信登录 3 第三方登录 */
    public static final int LOGIN_TYPE_PASSWORD = 1;
    /**
     * LOGIN_TYPE_* are ints, unlike the String codes elsewhere in this class, so they compare with
     * == and fit a switch on int.
     */
    public static final int LOGIN_TYPE_SMS = 2;
    public static final int LOGIN_TYPE_THIRD = 3;


}
