package com.altevia.stub;

import com.google.gson.JsonArray;

/**
 * One account of the stand-in backend. The plain fields are the login body, named as the app
 * reads them (UserInfo); transient fields are server-side state that Gson leaves out.
 */
class User {

    String token = "";
    String userId;
    String userName = "";
    String mobileNo;
    String gender = "";
    String idCardNo = "";
    /** "1" ordinary, "2" experience card, "3" limit granted. */
    String userKind = "1";
    String decisionType = "";
    /** "1" may summon credit, "2" limit granted, "3" try, "4" refused. */
    String awardStatus = "1";
    AwardCredit awardCredit = new AwardCredit();
    int countdown;
    Rate rate = new Rate();
    JsonArray orders = new JsonArray();
    JsonArray creditCards = new JsonArray();
    JsonArray depositsCards = new JsonArray();
    String creditScore = "";
    String appraisalTime = "";
    String o2oUrl = "";
    int numKKCoins;
    int numKKTicket;
    int numGamePlan;
    String numGameGroup = "";
    String numGiftsGroup = "";
    String doSignString = "签到成功";
    int canSevenDay;
    int canJGZhengxin;
    String residentialAdd = "";
    boolean supplyCard;
    boolean supplyMobile;

    /** MD5 lower-case hex, as the app sends it; null until a password is set. */
    transient String passwordHash;
    /** Device of the last registration or login; mode-2 login must come from it. */
    transient String deviceNo = "";
    /** Pre-created via WeChat and not yet confirmed with the ID number. */
    transient boolean weiXinPending;
    /** yyyy-MM-dd of the last daily sign-in. */
    transient String lastSignDate = "";

    /** Verification progress (initAmount): "1" none, "2" pending, "3" passed, "4" failed. */
    transient String identityStatus = "1";
    transient String locality = "";
    transient String marriage = "";
    transient String education = "";
    transient boolean vaildDate;
    transient boolean idCardAndMe;
    transient String mobileAuthStatus = "1";
    transient String creditVerifyStatus = "1";

    static class AwardCredit {
        double totalLimit;
        double freeLimit;
        double increaseLimit;
        String validDate = "";
    }

    static class Rate {
        double defHandingRate = 0.03;
        double handingRate = 0.03;
        double mServiceRate = 0.005;
        double mInterestRate = 0.006;
    }
}
