/*
 * Keeps the logged-in user's profile, credit status, orders, cards and counters in one
 * process-wide object. A reply is parsed into a separate instance, and setUserInfo copies it field
 * by field into the shared one, so every screen that already holds getInstance() sees the new
 * values without fetching a new reference. Screens then adjust single fields through the setters
 * as local actions happen. Nothing in this class persists the data, so it lasts only as long as
 * the process.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user, parsed from the login reply. Single shared instance: the constructor is
 * private, so callers go through getInstance(), and a parsed reply is copied in with
 * setUserInfo().
 */
public class UserInfo implements Serializable {

    /**
     * Static, so Java serialization and Gson both skip it; only the instance fields travel.
     */
    private static UserInfo userInfo;
    /**
     * Sent as the token form field of requests, as LoanFragment.refreshFinancialInfo does.
     */
    @Expose
    private String token;
    @Expose
    private String userId;
    @Expose
    private String userName;
    @Expose
    private String mobileNo;
    @Expose
    private String gender;
    @Expose
    private String idCardNo;
    @Expose
    private String userKind;
    @Expose
    private String decisionType;
    /**
     * "1" may apply, "2" limit granted, "3" try, "4" refused (wait countdown days).
     */
    @Expose
    private String awardStatus;
    @Expose
    private AwardCreditEntity awardCredit;
    @Expose
    private int countdown;
    @Expose
    private RateEntity rate;
    /**
     * LoanFragment reads the first entry when drawing the loan steps, so that path needs a
     * non-empty list.
     */
    @Expose
    private List<OrdersEntity> orders;
    /**
     * The card lists are ArrayLists because callers cast them to ArrayList.
     */
    @Expose
    private ArrayList<BankCardEntity> creditCards;
    /**
     * Handled like creditCards: the getter gives the live ArrayList, the setter stores a copy.
     */
    @Expose
    private ArrayList<BankCardEntity> depositsCards;
    /**
     * Server date as yyyy-MM-dd.
     */
    @Expose
    private String serverTime;
    /**
     * A number in a String; callers parse it.
     */
    @Expose
    private String creditScore;
    @Expose
    private String appraisalTime;
    @Expose
    private String o2oUrl;
    @Expose
    private int numKKCoins;
    @Expose
    private int numKKTicket;
    @Expose
    private int numGamePlan;
    @Expose
    private String numGameGroup;
    @Expose
    private String numGiftsGroup;
    /**
     * 1 means today's sign-in is still open.
     */
    @Expose
    private int canSign;
    @Expose
    private String doSignString;
    @Expose
    private int canSevenDay;
    @Expose
    private int canJGZhengxin;
    @Expose
    private String residentialAdd;
    @Expose
    private boolean supplyCard;
    @Expose
    private boolean supplyMobile;
    /**
     * Set locally after login from the name the user logged in with; not part of the reply.
     */
    private String loginName;
    /**
     * Time of the last login in ms, set locally.
     */
    private long loginTime;
    /**
     * True while a sign-in request is running; set locally and reset to false at each login.
     */
    private boolean isSigning;
    /**
     * Set locally once a limit increase has been requested.
     */
    private boolean isIncreaseLimit;

    /**
     * Gson can still call this private no-argument constructor by reflection, so replies can be
     * parsed into extra instances that are only copied from.
     */
    private UserInfo() {
    }

    /**
     * Created lazily on the first call with no synchronization, so calls are expected from one
     * thread.
     */
    public static UserInfo getInstance() {
        // Before any setUserInfo call the instance holds only defaults: null strings and lists, 0
        // for numbers, false for flags.
        if (userInfo == null) {
            // Created on first use and never replaced afterwards, only overwritten field by field,
            // so references held elsewhere stay current.
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * Copies every field from the given object. A null argument is ignored and the current values
     * are kept.
     */
    public void setUserInfo(UserInfo userInfo) {
        // The copy is shallow: lists and entities become shared with the argument, so later
        // changes to the argument's lists also show here.
        if (userInfo != null) {
            this.token = userInfo.token;
            this.userId = userInfo.userId;
            this.userName = userInfo.userName;
            this.mobileNo = userInfo.mobileNo;
            this.gender = userInfo.gender;
            this.idCardNo = userInfo.idCardNo;
            this.userKind = userInfo.userKind;
            this.decisionType = userInfo.decisionType;
            this.awardStatus = userInfo.awardStatus;
            this.awardCredit = userInfo.awardCredit;
            this.countdown = userInfo.countdown;
            this.rate = userInfo.rate;
            this.orders = userInfo.orders;
            this.creditCards = userInfo.creditCards;
            this.depositsCards = userInfo.depositsCards;
            this.serverTime = userInfo.serverTime;
            this.creditScore = userInfo.creditScore;
            this.appraisalTime = userInfo.appraisalTime;
            this.o2oUrl = userInfo.o2oUrl;
            this.numKKCoins = userInfo.numKKCoins;
            this.numKKTicket = userInfo.numKKTicket;
            this.numGamePlan = userInfo.numGamePlan;
            this.numGameGroup = userInfo.numGameGroup;
            this.numGiftsGroup = userInfo.numGiftsGroup;
            this.canSign = userInfo.canSign;
            this.doSignString = userInfo.doSignString;
            this.canSevenDay = userInfo.canSevenDay;
            this.canJGZhengxin = userInfo.canJGZhengxin;
            this.residentialAdd = userInfo.residentialAdd;
            this.supplyCard = userInfo.supplyCard;
            this.supplyMobile = userInfo.supplyMobile;
            // The local fields are copied too; a freshly parsed reply has loginName null,
            // loginTime 0 and isSigning false. Each copy therefore resets them, and loginName has
            // to be set after this call.
            this.loginName = userInfo.loginName;
            this.loginTime = userInfo.loginTime;
            this.isSigning = userInfo.isSigning;
            this.isIncreaseLimit = userInfo.isIncreaseLimit;
        }
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getGender() {
        return gender;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getUserKind() {
        return userKind;
    }

    public void setUserKind(String userKind) {
        this.userKind = userKind;
    }

    public String getDecisionType() {
        return decisionType;
    }

    public String getAwardStatus() {
        return awardStatus;
    }

    public void setAwardStatus(String awardStatus) {
        this.awardStatus = awardStatus;
    }

    public AwardCreditEntity getAwardCredit() {
        return awardCredit;
    }

    public void setAwardCredit(AwardCreditEntity awardCredit) {
        this.awardCredit = awardCredit;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public RateEntity getRate() {
        return rate;
    }

    public void setRate(RateEntity rate) {
        this.rate = rate;
    }

    public List<OrdersEntity> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersEntity> orders) {
        this.orders = orders;
    }

    /**
     * Returns the held list itself, so changes made through it alter this instance.
     */
    public ArrayList<BankCardEntity> getCreditCards() {
        return creditCards;
    }

    /**
     * The list is copied into a new ArrayList; null clears it.
     */
    public void setCreditCards(List<BankCardEntity> creditCards) {
        this.creditCards = creditCards == null ? null : new ArrayList<>(creditCards);
    }

    public ArrayList<BankCardEntity> getDepositsCards() {
        return depositsCards;
    }

    /**
     * The list is copied into a new ArrayList; null clears it.
     */
    public void setDepositsCards(List<BankCardEntity> depositsCards) {
        this.depositsCards = depositsCards == null ? null : new ArrayList<>(depositsCards);
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public String getAppraisalTime() {
        return appraisalTime;
    }

    public String getO2oUrl() {
        return o2oUrl;
    }

    public int getNumKKCoins() {
        return numKKCoins;
    }

    public void setNumKKCoins(int numKKCoins) {
        this.numKKCoins = numKKCoins;
    }

    public int getNumKKTicket() {
        return numKKTicket;
    }

    public int getNumGamePlan() {
        return numGamePlan;
    }

    public String getNumGameGroup() {
        return numGameGroup;
    }

    public String getNumGiftsGroup() {
        return numGiftsGroup;
    }

    public void setNumGiftsGroup(String numGiftsGroup) {
        this.numGiftsGroup = numGiftsGroup;
    }

    public int getCanSign() {
        return canSign;
    }

    public void setCanSign(int canSign) {
        this.canSign = canSign;
    }

    public String getDoSignString() {
        return doSignString;
    }

    public int getCanSevenDay() {
        return canSevenDay;
    }

    public int getCanJGZhengxin() {
        return canJGZhengxin;
    }

    public String getResidentialAdd() {
        return residentialAdd;
    }

    public boolean isSupplyCard() {
        return supplyCard;
    }

    public void setSupplyCard(boolean supplyCard) {
        this.supplyCard = supplyCard;
    }

    public boolean isSupplyMobile() {
        return supplyMobile;
    }

    public void setSupplyMobile(boolean supplyMobile) {
        this.supplyMobile = supplyMobile;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isSigning() {
        return isSigning;
    }

    public void setIsSigning(boolean isSigning) {
        this.isSigning = isSigning;
    }

    public void setIsIncreaseLimit(boolean isIncreaseLimit) {
        this.isIncreaseLimit = isIncreaseLimit;
    }
}
