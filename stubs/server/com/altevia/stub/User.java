package com.altevia.stub;

import com.google.gson.JsonArray;

/**
 * One account of the stand-in backend. The plain fields are the login body, named as the app
 * reads them (UserInfo); transient fields are server-side state that Gson leaves out.
 */
public class User {

    public String token = "";
    public String userId;
    public String userName = "";
    public String mobileNo;
    public String gender = "";
    public String idCardNo = "";
    /** "1" ordinary, "2" experience card, "3" limit granted. */
    public String userKind = "1";
    public String decisionType = "";
    /** "1" may summon credit, "2" limit granted, "3" try, "4" refused. */
    public String awardStatus = "1";
    public AwardCredit awardCredit = new AwardCredit();
    public int countdown;
    public Rate rate = new Rate();
    public JsonArray orders = new JsonArray();
    public JsonArray creditCards = new JsonArray();
    public JsonArray depositsCards = new JsonArray();
    public String creditScore = "";
    public String appraisalTime = "";
    public String o2oUrl = "";
    public int numKKCoins;
    public int numKKTicket;
    public int numGamePlan;
    public String numGameGroup = "";
    public String numGiftsGroup = "";
    public String doSignString = "签到成功";
    public int canSevenDay;
    public int canJGZhengxin;
    public String residentialAdd = "";
    public boolean supplyCard;
    public boolean supplyMobile;

    /** MD5 lower-case hex, as the app sends it; null until a password is set. */
    public transient String passwordHash;
    /** Device of the last registration or login; mode-2 login must come from it. */
    public transient String deviceNo = "";
    /** Pre-created via WeChat and not yet confirmed with the ID number. */
    public transient boolean weiXinPending;
    /** yyyy-MM-dd of the last daily sign-in. */
    public transient String lastSignDate = "";

    /** Verification progress (initAmount): "1" none, "2" pending, "3" passed, "4" failed. */
    public transient String identityStatus = "1";
    public transient String locality = "";
    public transient String marriage = "";
    public transient String education = "";
    public transient boolean vaildDate;
    public transient boolean idCardAndMe;
    public transient String mobileAuthStatus = "1";
    public transient String creditVerifyStatus = "1";

    public static class AwardCredit {
        double totalLimit;
        double freeLimit;
        double increaseLimit;
        String validDate = "";
    }

    public static class Rate {
        double defHandingRate = 0.03;
        double handingRate = 0.03;
        double mServiceRate = 0.005;
        double mInterestRate = 0.006;
    }
}
