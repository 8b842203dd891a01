package com.altevia.stub;

import static com.altevia.stub.BackendServer.date;
import static com.altevia.stub.BackendServer.money;
import static com.altevia.stub.BackendServer.result;
import static com.altevia.stub.BackendServer.round;
import static com.altevia.stub.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see BackendServer): the server methods of one area of the app.
 * The business screens: the credit-card repayment loan (its lender, then the signed order, which
 * joins User.orders as an OrdersEntity in process until the lender pays it out), its early payoff confirmed with an SMS code, raising the
 * limit (a housing-fund or social-security login, a JD or Taobao authorisation), adding cards and
 * supplying ID / phone photos. The outside sites know only the accounts a test adds with
 * {@link #addAccount}; codes sent to a phone are printed and read back with {@link #lastCode}.
 */
public class BusinessEndpoints {

    private static final int SEVEN_DAYS = -1;
    private static final List<Integer> TERMS = Arrays.asList(SEVEN_DAYS, 6, 12, 18, 24);
    private static final double MAX_LOAN = 50000;
    private static final double MAX_SEVEN_DAYS = 5000;
    private static final double MAX_LIMIT = 50000;
    /** Raise of a housing-fund (accountKind 1) or social-security (2) login, and of a JD / Taobao authorisation. */
    private static final double FUND_RAISE = 2000;
    private static final double SOCIAL_RAISE = 1000;
    private static final double SHOP_RAISE = 300;
    private static final String BANK_LOGO = "http://www.lender.example/images/bank/";

    private static final Map<BackendServer, BusinessEndpoints> INSTANCES =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, BusinessEndpoints>());

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<User, Area> areas = new HashMap<User, Area>();
    /** Passwords of the outside sites' accounts by site + ":" + account (site fund, social, jd or tb). */
    private final Map<String, String> accounts = new HashMap<String, String>();
    /** SMS codes issued by kind + ":" + mobile. */
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> lastCodeByMobile = new HashMap<String, String>();
    /** Fund / social-security login pages opened by fundsinit: vcodeToken to vcodeKind + ":" + cityCode. */
    private final Map<String, String> fundSessions = new HashMap<String, String>();
    /** JD / Taobao sessions by nftoken. */
    private final Map<String, ShopSession> shopSessions = new HashMap<String, ShopSession>();
    private boolean taobaoPageServed;
    private int nextOrderId = 1001;

    /** One user's state of this area. */
    private static class Area {
        /** Card, amount, term and lender keys of the last obtainLenders answer. */
        String offer = "";
        /** "fund" or "social" once one of them raised the limit (only one of the two may). */
        String fundRaise;
        boolean shopRaised;
        final Set<Integer> supplyPictures = new HashSet<Integer>();
    }

    /** A login at JD or Taobao. */
    private static class ShopSession {
        final User user;
        final String site;
        String account = "";
        boolean passwordChecked;
        String smsCode;
        boolean authorised;
        String redirectUrl = "";

        ShopSession(User user, String site) {
            this.user = user;
            this.site = site;
        }
    }

    private BusinessEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        BusinessEndpoints endpoints = new BusinessEndpoints(server);
        INSTANCES.put(server, endpoints);
        server.handle("obtainLenders", endpoints::obtainLenders);
        server.handle("submitorder", endpoints::submitOrder);
        server.handle("sendvcode", endpoints::sendVcode);
        server.handle("getadvredemptionbill", endpoints::advRedemptionBill);
        server.handle("payoffloan", endpoints::payoffLoan);
        server.handle("getIncreaseLimitChannel", endpoints::increaseLimitChannel);
        server.handle("fundsinit", endpoints::fundsInit);
        server.handle("creditquota", endpoints::creditQuota);
        server.handle("AuthorityPreJD", endpoints::authorityPreJd);
        server.handle("AuthorityJD", endpoints::authorityJd);
        server.handle("jd/sendsms", endpoints::jdSendSms);
        server.handle("jd/checksms", endpoints::jdCheckSms);
        server.handle("jd/canup", params -> endpoints.canUp("jd", params));
        server.handle("AuthorityTB", endpoints::authorityTb);
        server.handle("tb/canup", params -> endpoints.canUp("tb", params));
        server.handle("addcreditcard", endpoints::addCreditCard);
        server.handle("uploadsupplypicture", endpoints::uploadSupplyPicture);
        server.handle("submitsupplyinfo", endpoints::submitSupplyInfo);
    }

    /** This area's endpoints on that server. */
    static BusinessEndpoints of(BackendServer server) {
        return INSTANCES.get(server);
    }

    /** Opens an account at an outside site: "fund", "social", "jd" or "tb". */
    public static void addAccount(BackendServer server, String site, String account, String password) {
        synchronized (server) {
            INSTANCES.get(server).accounts.put(site + ":" + account, password);
        }
    }

    /** The last code sent to this mobile by this area, or null. */
    public static String lastCode(BackendServer server, String mobileNo) {
        synchronized (server) {
            return INSTANCES.get(server).lastCodeByMobile.get(mobileNo);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Repayment loan

    /**
     * The lender of a loan the rules allow: the 7-day loan's lender adds the fee to what is owed
     * (calculationMethod ALL), the monthly lender takes it from the amount paid out. The answer
     * is kept as the offer the order must be signed for.
     */
    private Object obtainLenders(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        int period = (int) number(params, "repaymentPeriod");
        checkLoan(user, BackendServer.value(params, "creditCardNo"), BackendServer.value(params, "bankKey"),
                number(params, "loanAmt"), period);
        JsonObject data = new JsonObject();
        data.addProperty("promptMsg", "");
        data.addProperty("calculationMethod", period == SEVEN_DAYS ? "ALL" : "PART");
        data.addProperty("loanerType", period == SEVEN_DAYS ? "2" : "1");
        data.addProperty("configId", "C" + (period == SEVEN_DAYS ? "7D" : period + "M"));
        data.addProperty("contractPartsId", period == SEVEN_DAYS ? "P2" : "P1");
        areaOf(user).offer = offer(params, data.get("loanerType").getAsString(), data.get("configId").getAsString(),
                data.get("contractPartsId").getAsString());
        return data;
    }

    /**
     * Lends the amount on the offer obtainLenders made, once the contract is signed (a signature
     * image with ink on it): the order, to be repaid from the debit card, is in process until the
     * lender pays it out; the free limit shrinks. A verifyCode, if sent, must be the order code
     * (kind 3) sent to the user.
     */
    private Object submitOrder(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String cardNo = BackendServer.value(params, "creditCardNo");
        double amount = number(params, "loanAmt");
        int period = (int) number(params, "repaymentPeriod");
        checkLoan(user, cardNo, BackendServer.value(params, "bankKey"), amount, period);
        checkNoOpenOrder(user);
        Area area = areaOf(user);
        if (!area.offer.equals(offer(params, BackendServer.value(params, "loanerType"),
                BackendServer.value(params, "configId"), BackendServer.value(params, "contractPartsId")))) {
            throw new BackendServer.Refusal("借款协议已变更，请重新签署");
        }
        if (!hasInk(BackendServer.value(params, "userSignature"))) {
            throw new BackendServer.Refusal("请先签署借款协议");
        }
        JsonObject debit = cardOf(user.depositsCards, BackendServer.value(params, "depositsCardNo"));
        if (debit == null) {
            throw new BackendServer.Refusal("请选择您的借记卡");
        }
        if (!BackendServer.value(params, "verifyCode").isEmpty()) {
            useCode("3", user.mobileNo, BackendServer.value(params, "verifyCode"));
        }
        addOrder(user, cardNo, amount, period, debit, BackendServer.value(params, "ticketCode"));
        area.offer = "";
        return result(true, "代还申请已提交");
    }

    /** BackendServer.submitOrder: the loan on the user's first credit card, repaid from the debit card. */
    void submit(User user, double amount, int period) throws BackendServer.Refusal {
        if (user.creditCards.size() == 0 || user.depositsCards.size() == 0) {
            throw new BackendServer.Refusal("请先添加信用卡和借记卡");
        }
        JsonObject card = user.creditCards.get(0).getAsJsonObject();
        checkLoan(user, text(card, "bankCardNo"), text(card, "bankKey"), amount, period);
        checkNoOpenOrder(user);
        addOrder(user, text(card, "bankCardNo"), amount, period, user.depositsCards.get(0).getAsJsonObject(), "");
    }

    /** The order, in process with its steps (orderStatus "1"); its bills fall due once it is paid out. */
    private void addOrder(User user, String cardNo, double amount, int period, JsonObject debit, String ticketCode) {
        User.Rate rate = user.rate;
        int months = period == SEVEN_DAYS ? 0 : period;
        double charges = rate.mServiceRate + rate.mInterestRate;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", nextOrderId++);
        order.addProperty("orderStatus", "1");
        order.addProperty("createTime", date(Calendar.DAY_OF_MONTH, 0));
        order.addProperty("loanAmt", amount);
        order.addProperty("handingFee", period == SEVEN_DAYS ? round(amount * Math.min(rate.defHandingRate, rate.handingRate)) : 0);
        order.addProperty("payAmt", round(months > 0 ? amount / months + amount * charges : amount + amount * charges * 7 / 30));
        order.addProperty("repaymentDate", "");
        order.addProperty("billPeriod", 1);
        order.addProperty("totalPeriod", Math.max(months, 1));
        String debitNo = text(debit, "bankCardNo");
        order.addProperty("bankName", text(debit, "bankName"));
        order.addProperty("bankCardNoEnd4", "尾号" + debitNo.substring(Math.max(0, debitNo.length() - 4)));
        order.addProperty("bankLogoUrl", BANK_LOGO + text(debit, "bankKey") + ".png");
        order.addProperty("payStatus", "");
        order.addProperty("payStatusMessage", "");
        order.addProperty("triesLimit", 3);
        order.addProperty("showAnim", 1);
        order.addProperty("showAnimText", "");
        order.addProperty("creditCardNo", cardNo);
        order.addProperty("ticketCode", ticketCode);
        JsonArray steps = new JsonArray();
        steps.add(step(2, "提交申请", date(Calendar.DAY_OF_MONTH, 0)));
        steps.add(step(1, "放款中", "预计1个工作日"));
        steps.add(step(1, "还款到信用卡", "尾号" + cardNo.substring(Math.max(0, cardNo.length() - 4))));
        order.add("loanStep", steps);
        user.orders.add(order);
        user.awardCredit.freeLimit -= amount;
        MyEndpoints.of(server).orderSubmitted(user);
    }

    private static void checkNoOpenOrder(User user) throws BackendServer.Refusal {
        for (JsonElement element : user.orders) {
            if (Arrays.asList("1", "2", "3").contains(text(element.getAsJsonObject(), "orderStatus"))) {
                throw new BackendServer.Refusal("您有未结清的代还，请结清后再申请");
            }
        }
    }

    /** The rules of the loan input screen, checked again, and the credit card must be the user's. */
    private static void checkLoan(User user, String cardNo, String bankKey, double amount, int period)
            throws BackendServer.Refusal {
        if (!"2".equals(user.awardStatus)) {
            throw new BackendServer.Refusal("请先完成召唤额度");
        }
        JsonObject card = cardOf(user.creditCards, cardNo);
        if (card == null || !bankKey.equals(text(card, "bankKey"))) {
            throw new BackendServer.Refusal("请选择您已添加的信用卡");
        }
        boolean sevenDaysOnly = "2".equals(user.userKind) || "02".equals(user.decisionType) || user.rate.mServiceRate == 0;
        if (sevenDaysOnly ? period != SEVEN_DAYS || amount != 1000 : !TERMS.contains(period)) {
            throw new BackendServer.Refusal("代还期限错误");
        }
        if (period == 24 && score(user) < 600) {
            throw new BackendServer.Refusal("信用分不足600，暂不能选择24期");
        }
        if (amount < 1000 || amount % 100 != 0) {
            throw new BackendServer.Refusal("代还金额为100的整数倍，且不少于1000");
        }
        if (amount > MAX_LOAN || period == SEVEN_DAYS && amount > MAX_SEVEN_DAYS) {
            throw new BackendServer.Refusal("代还金额超出该期限的上限");
        }
        if (amount > user.awardCredit.freeLimit) {
            throw new BackendServer.Refusal("代还金额不可超过可用额度" + money(user.awardCredit.freeLimit));
        }
    }

    private static String offer(Map<String, String> params, String loanerType, String configId, String contractPartsId) {
        return BackendServer.value(params, "creditCardNo") + "|" + number(params, "loanAmt") + "|"
                + (int) number(params, "repaymentPeriod") + "|" + loanerType + "|" + configId + "|" + contractPartsId;
    }

    /** Whether the Base64 text is an image with a dark stroke on it. */
    private static boolean hasInk(String base64) {
        BufferedImage image = image(base64);
        if (image == null) {
            return false;
        }
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                int light = ((argb >> 16) & 0xff) + ((argb >> 8) & 0xff) + (argb & 0xff);
                if ((argb >>> 24) > 128 && light < 3 * 128) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // SMS codes and early payoff

    /** GET sendvcode/{verifyKind}/{mobileNo}/{vcodeToken}: kind 3 confirms an order, kind 4 a payoff. */
    private Object sendVcode(Map<String, String> params) throws BackendServer.Refusal {
        String[] parts = BackendServer.value(params, "path").split("/");
        if (parts.length < 3 || !"3".equals(parts[0]) && !"4".equals(parts[0]) || !parts[1].matches("1\\d{10}")) {
            throw new BackendServer.Refusal("请求参数错误");
        }
        codes.put(parts[0] + ":" + parts[1], sendCode(parts[1]));
        return result(true, "验证码已发送");
    }

    /** The bill for paying the order off now: the principal left, this month's charges, late fees and an unpaid fee. */
    private Object advRedemptionBill(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        JsonObject order = repayingOrder(user, params);
        int totalPeriod = order.get("totalPeriod").getAsInt();
        int left = totalPeriod - order.get("billPeriod").getAsInt() + 1;
        double loanAmt = order.has("loanAmt") ? order.get("loanAmt").getAsDouble() : order.get("payAmt").getAsDouble() * totalPeriod;
        JsonObject overdue = order.has("overdueInfo") ? order.getAsJsonObject("overdueInfo") : new JsonObject();
        double oddCorpus = round(loanAmt * left / totalPeriod);
        double interest = round(loanAmt * (user.rate.mServiceRate + user.rate.mInterestRate));
        double demurrage = overdue.has("lateCharge") ? overdue.get("lateCharge").getAsDouble() : 0;
        double fee = order.has("handingFee") ? order.get("handingFee").getAsDouble() : 0;
        JsonObject debit = user.depositsCards.size() > 0 ? user.depositsCards.get(0).getAsJsonObject() : new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("oddCorpus", oddCorpus);
        data.addProperty("demurrage", demurrage);
        data.addProperty("monthlyInterest", interest);
        data.addProperty("handlingcharge", fee);
        data.addProperty("totaling", round(oddCorpus + interest + demurrage + fee));
        data.addProperty("bankName", text(debit, "bankName"));
        data.addProperty("bankCard", text(debit, "bankCardNo"));
        data.addProperty("bankKey", text(debit, "bankKey"));
        return data;
    }

    /** Checks the payoff code (kind 4) and schedules the deduction: the order shows the payoff's steps. */
    private Object payoffLoan(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        JsonObject order = repayingOrder(user, params);
        useCode("4", user.mobileNo, BackendServer.value(params, "verifyCode"));
        JsonArray steps = new JsonArray();
        steps.add(step(2, "提交申请", date(Calendar.DAY_OF_MONTH, 0)));
        steps.add(step(1, "银行扣款", "预计1-3个工作日"));
        steps.add(step(1, "结清", ""));
        order.addProperty("orderStatus", "3");
        order.add("loanStep", steps);
        return result(true, "提前清贷申请已提交");
    }

    /** The user's order named by orderId, being repaid and not being paid off already. */
    private static JsonObject repayingOrder(User user, Map<String, String> params) throws BackendServer.Refusal {
        for (JsonElement element : user.orders) {
            JsonObject order = element.getAsJsonObject();
            if (text(order, "orderId").equals(BackendServer.value(params, "orderId"))) {
                if (order.has("loanStep")) {
                    throw new BackendServer.Refusal("提前清贷处理中，请勿重复申请");
                }
                if ("2".equals(text(order, "orderStatus")) || "3".equals(text(order, "orderStatus"))) {
                    return order;
                }
            }
        }
        throw new BackendServer.Refusal("该订单暂无待还账单");
    }

    private static JsonObject step(int level, String name, String desc) {
        JsonObject step = new JsonObject();
        step.addProperty("stepLevel", level);
        step.addProperty("stepName", name);
        step.addProperty("stepDesc", desc);
        step.addProperty("iconUrl", "");
        return step;
    }

    // ---------------------------------------------------------------------------------------
    // Raising the limit

    /** The channels and whether this user may still use each. */
    private Object increaseLimitChannel(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        Area area = areaOf(user);
        JsonArray list = new JsonArray();
        list.add(channel("公积金提额", "授权公积金账户，最高提升<font color=#ff805e>2000</font>元", 5,
                "fund".equals(area.fundRaise), area.fundRaise != null, "housingFund"));
        list.add(channel("社保提额", "授权社保账户，最高提升<font color=#ff805e>1000</font>元", 4,
                "social".equals(area.fundRaise), area.fundRaise != null, "socialSecurity"));
        list.add(channel("京东/淘宝提额", "授权京东或淘宝账号，提升<font color=#ff805e>300</font>元", 3,
                area.shopRaised, area.shopRaised, "JDTBPage"));
        boolean reported = "3".equals(user.creditVerifyStatus);
        list.add(channel("征信提额", "授权人行征信报告，获得更高额度", 4, reported, reported, "credit"));
        JsonObject data = new JsonObject();
        data.add("channelList", list);
        return data;
    }

    private static JsonObject channel(String name, String description, int level, boolean done, boolean used, String gotoPage) {
        JsonObject channel = new JsonObject();
        channel.addProperty("iconUrl", "");
        channel.addProperty("channelName", name);
        channel.addProperty("description", description);
        channel.addProperty("recLevel", level);
        channel.addProperty("channelStatus", done ? "2" : "1");
        channel.addProperty("usedStatus", used);
        channel.addProperty("gotoPage", gotoPage);
        return channel;
    }

    /** Opens the login page of a city's housing fund (vcodeKind 1) or social security (2): account and password. */
    private Object fundsInit(Map<String, String> params) throws BackendServer.Refusal {
        String kind = BackendServer.value(params, "vcodeKind");
        String city = BackendServer.value(params, "cityCode");
        JsonObject data = new JsonObject();
        if (!"1".equals(kind) && !"2".equals(kind) || !payCities().contains(city)) {
            data.addProperty("operationResult", false);
            data.addProperty("displayInfo", "暂不支持该城市");
            return data;
        }
        String vcodeToken = UUID.randomUUID().toString().replace("-", "");
        fundSessions.put(vcodeToken, kind + ":" + city);
        String site = "1".equals(kind) ? "公积金" : "社保";
        JsonArray formParams = new JsonArray();
        formParams.add(formParam("account", "账号", "请输入" + site + "账号"));
        formParams.add(formParam("password", "密码", "请输入" + site + "密码"));
        JsonObject login = new JsonObject();
        login.addProperty("description", site + "账号登录");
        login.addProperty("loginType", 1);
        login.add("formParams", formParams);
        JsonArray formSettings = new JsonArray();
        formSettings.add(login);
        data.addProperty("operationResult", true);
        data.addProperty("displayInfo", "");
        data.add("formSettings", formSettings);
        data.addProperty("vcodeToken", vcodeToken);
        data.addProperty("base64Code", "none");
        return data;
    }

    private static JsonObject formParam(String code, String name, String message) {
        JsonObject param = new JsonObject();
        param.addProperty("parameterCode", code);
        param.addProperty("parameterName", name);
        param.addProperty("parameterMessage", message);
        return param;
    }

    /**
     * Logs in to the page fundsinit opened with the account in authParams and raises the limit by
     * what that account earns; housing fund and social security together raise it once.
     */
    private Object creditQuota(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String kind = BackendServer.value(params, "accountKind");
        String page = fundSessions.remove(BackendServer.value(params, "vcodeToken"));
        if (page == null || !page.equals(kind + ":" + BackendServer.value(params, "payCity"))) {
            throw new BackendServer.Refusal("登录已失效，请重新选择城市");
        }
        String site = "1".equals(kind) ? "fund" : "social";
        JsonObject auth;
        try {
            auth = JsonParser.parseString(BackendServer.value(params, "authParams")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.Refusal("请填写账号和密码");
        }
        if (!knownAccount(site, text(auth, "account"), text(auth, "password"))) {
            throw new BackendServer.Refusal("账号或密码错误");
        }
        Area area = areaOf(user);
        if (area.fundRaise != null) {
            throw new BackendServer.Refusal("公积金提额与社保提额只能二选一");
        }
        area.fundRaise = site;
        double raised = raise(user, "fund".equals(site) ? FUND_RAISE : SOCIAL_RAISE);
        JsonObject data = new JsonObject();
        data.addProperty("increaseLimit", raised);
        data.addProperty("totalLimit", user.awardCredit.totalLimit);
        data.addProperty("countDown", user.countdown);
        data.addProperty("operationResult", raised > 0);
        return data;
    }

    /** Opens a JD login for the account; no image code is asked. */
    private Object authorityPreJd(Map<String, String> params) throws BackendServer.Refusal {
        ShopSession session = new ShopSession(shopUserOf(params), "jd");
        session.account = BackendServer.value(params, "Username");
        String nfToken = UUID.randomUUID().toString().replace("-", "");
        shopSessions.put(nfToken, session);
        JsonObject data = new JsonObject();
        data.addProperty("verCodeBase64", "none");
        data.addProperty("nftoken", nfToken);
        return data;
    }

    /**
     * JD login of the account the session opened for: the real name and ID number must be the
     * user's, the password right; JD then asks for an SMS code (nextCode 1).
     */
    private Object authorityJd(Map<String, String> params) throws BackendServer.Refusal {
        ShopSession session = shopSession(params, "jd");
        JsonObject data = new JsonObject();
        if (!isOwner(session.user, params)) {
            data.addProperty("statusCode", "2");
            data.addProperty("statusDescription", "姓名、身份证号与账户实名信息不符");
        } else if (!session.account.equals(BackendServer.value(params, "Username"))
                || !knownAccount("jd", session.account, BackendServer.value(params, "Password"))) {
            data.addProperty("statusCode", "1");
            data.addProperty("statusDescription", "京东账号或密码错误");
        } else {
            session.passwordChecked = true;
            data.addProperty("statusCode", "0");
            data.addProperty("statusDescription", "");
            data.addProperty("nextCode", "1");
        }
        return data;
    }

    /** JD sends its login code to the user's mobile. */
    private Object jdSendSms(Map<String, String> params) throws BackendServer.Refusal {
        ShopSession session = shopSession(params, "jd");
        if (!session.passwordChecked) {
            throw new BackendServer.Refusal("请先登录京东账号");
        }
        session.smsCode = sendCode(session.user.mobileNo);
        return new JsonObject();
    }

    /** The right code authorises the session (nextCode 3); a wrong one asks again (1); without a code sent, 0. */
    private Object jdCheckSms(Map<String, String> params) throws BackendServer.Refusal {
        ShopSession session = shopSession(params, "jd");
        String next = "0";
        if (session.smsCode != null) {
            session.authorised = session.smsCode.equals(BackendServer.value(params, "Smscode"));
            next = session.authorised ? "3" : "1";
        }
        JsonObject data = new JsonObject();
        data.addProperty("nextCode", next);
        return data;
    }

    /**
     * Opens a Taobao login for the user (real name and ID number must be the user's); its page,
     * served on this host, finally goes to redirecturl with the nftoken as second parameter.
     */
    private Object authorityTb(Map<String, String> params) throws BackendServer.Refusal {
        User user = shopUserOf(params);
        if (!isOwner(user, params)) {
            throw new BackendServer.Refusal("姓名、身份证号与账户实名信息不符");
        }
        if (!taobaoPageServed) {
            server.page("taobao/login", this::taobaoPage);
            taobaoPageServed = true;
        }
        String nfToken = UUID.randomUUID().toString().replace("-", "");
        shopSessions.put(nfToken, new ShopSession(user, "tb"));
        JsonObject data = new JsonObject();
        data.addProperty("nftoken", nfToken);
        data.addProperty("redirectUrl", "http://rekkd/bck");
        data.addProperty("serverHost", "127.0.0.1:" + server.port());
        return data;
    }

    /** Taobao's login page: GET shows the form, POST checks the account and redirects. */
    private void taobaoPage(HttpExchange exchange) throws IOException {
        String message = "";
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        form.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        synchronized (server) {
            ShopSession session = shopSessions.get(BackendServer.value(form, "token"));
            if (session == null || !"tb".equals(session.site)) {
                message = "登录已失效，请返回重试";
            } else if ("POST".equals(exchange.getRequestMethod())) {
                if (knownAccount("tb", BackendServer.value(form, "account"), BackendServer.value(form, "password"))) {
                    session.account = BackendServer.value(form, "account");
                    session.authorised = true;
                    exchange.getResponseHeaders().set("Location",
                            session.redirectUrl + "?status=ok&nftoken=" + BackendServer.value(form, "token"));
                    exchange.sendResponseHeaders(302, -1);
                    exchange.close();
                    return;
                }
                message = "账号或密码错误";
            } else {
                session.redirectUrl = BackendServer.value(form, "redirecturl");
            }
        }
        byte[] html = ("<html><body><h3>淘宝登录</h3><p>" + message + "</p><form method=\"post\" action=\"/taobao/login\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + BackendServer.value(form, "token").replaceAll("\\W", "") + "\">"
                + "<input name=\"account\" placeholder=\"淘宝账号\"><input name=\"password\" type=\"password\" placeholder=\"密码\">"
                + "<button type=\"submit\">登录</button></form></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, html.length);
        OutputStream out = exchange.getResponseBody();
        out.write(html);
        out.close();
    }

    /**
     * Whether the authorised JD / Taobao session of this user raises the limit: once per user,
     * by 300 up to 50,000 ("can"); otherwise "fail".
     */
    private Object canUp(String site, Map<String, String> params) {
        ShopSession session = shopSessions.get(BackendServer.value(params, "NFToken"));
        boolean can = session != null && session.site.equals(site) && session.authorised
                && session.user.userId.equals(BackendServer.value(params, "userId")) && !areaOf(session.user).shopRaised
                && raise(session.user, SHOP_RAISE) > 0;
        if (can) {
            areaOf(session.user).shopRaised = true;
            shopSessions.remove(BackendServer.value(params, "NFToken"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("isCan", can ? "can" : "fail");
        return data;
    }

    /** Whether the real name and ID number sent (Name, IdentityCard) are the user's. */
    private static boolean isOwner(User user, Map<String, String> params) {
        return user.userName.equals(BackendServer.value(params, "Name"))
                && user.idCardNo.equalsIgnoreCase(BackendServer.value(params, "IdentityCard"));
    }

    /** The user of the capitalised Token param of the JD / Taobao screens. */
    private User shopUserOf(Map<String, String> params) throws BackendServer.Refusal {
        Map<String, String> withToken = new HashMap<String, String>(params);
        withToken.put("token", BackendServer.value(params, "Token"));
        return server.userOf(withToken);
    }

    /** The session of NFToken, opened at this site for the user of the token (or Token). */
    private ShopSession shopSession(Map<String, String> params, String site) throws BackendServer.Refusal {
        User user = params.containsKey("Token") ? shopUserOf(params) : server.userOf(params);
        ShopSession session = shopSessions.get(BackendServer.value(params, "NFToken"));
        if (session == null || session.user != user || !session.site.equals(site)) {
            throw new BackendServer.Refusal("授权已失效，请重新登录");
        }
        return session;
    }

    /**
     * Adds the raise to the limit (capped at 50,000 in all) and returns what was added; before a
     * limit is granted it only counts towards the one granted later.
     */
    private static double raise(User user, double amount) {
        User.AwardCredit award = user.awardCredit;
        double raised = Math.max(0, Math.min(amount, MAX_LIMIT - award.totalLimit));
        award.increaseLimit += raised;
        if ("2".equals(user.awardStatus)) {
            award.totalLimit += raised;
            award.freeLimit += raised;
        }
        return raised;
    }

    private boolean knownAccount(String site, String account, String password) {
        return !password.isEmpty() && password.equals(accounts.get(site + ":" + account));
    }

    // ---------------------------------------------------------------------------------------
    // Cards

    /**
     * Adds a credit card of a supported bank (cardKind 1) or replaces the debit card (2); the
     * holder must be the user.
     */
    private Object addCreditCard(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String kind = BackendServer.value(params, "cardKind");
        String cardNo = BackendServer.value(params, "creditCardNo");
        String bankKey = BackendServer.value(params, "creditCardBank");
        if (!"1".equals(kind) && !"2".equals(kind)) {
            throw new BackendServer.Refusal("银行卡类型错误");
        }
        if (!user.userName.equals(BackendServer.value(params, "cardHolder"))) {
            return result(false, "持卡人须为本人");
        }
        if (!cardNo.matches("\\d{15,19}")) {
            return result(false, "银行卡号不合法");
        }
        String bankName = null;
        for (JsonElement bank : enums().getAsJsonArray("1".equals(kind) ? "eCreditBank" : "eDepositsBank")) {
            if (text(bank.getAsJsonObject(), "key").equals(bankKey)) {
                bankName = text(bank.getAsJsonObject(), "value");
            }
        }
        if (bankName == null) {
            return result(false, "暂不支持该银行");
        }
        JsonObject card = new JsonObject();
        card.addProperty("bankKey", bankKey);
        card.addProperty("bankName", bankName);
        card.addProperty("bankCardNo", cardNo);
        card.addProperty("experienceCard", false);
        if ("1".equals(kind)) {
            if (cardOf(user.creditCards, cardNo) != null) {
                return result(false, "该信用卡已添加");
            }
            user.creditCards.add(card);
        } else {
            user.depositsCards = new JsonArray();
            user.depositsCards.add(card);
        }
        return result(true, "添加成功");
    }

    // ---------------------------------------------------------------------------------------
    // Supplying information

    /** One photo of a supplement: kinds 1-3 the ID card, 4-6 the phone authorisation; it must be an image. */
    private Object uploadSupplyPicture(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        int kind = (int) number(params, "pictureKind");
        if (kind < 1 || kind > 6 || !(kind <= 3 ? user.supplyCard : user.supplyMobile)) {
            throw new BackendServer.Refusal("无需补充该资料");
        }
        if (image(BackendServer.value(params, "picture")) == null) {
            return result(false, "照片无法识别，请重新拍摄");
        }
        areaOf(user).supplyPictures.add(kind);
        return result(true, "上传成功");
    }

    /** Completes a supplement (supplyKind 1 ID card, 2 phone) once its three photos are in. */
    private Object submitSupplyInfo(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String kind = BackendServer.value(params, "supplyKind");
        if (!"1".equals(kind) && !"2".equals(kind)) {
            throw new BackendServer.Refusal("资料类型错误");
        }
        int first = "1".equals(kind) ? 1 : 4;
        if (!areaOf(user).supplyPictures.containsAll(Arrays.asList(first, first + 1, first + 2))) {
            return result(false, "请先上传全部照片");
        }
        if ("1".equals(kind)) {
            user.supplyCard = false;
        } else {
            user.supplyMobile = false;
        }
        return result(true, "资料提交成功");
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private Area areaOf(User user) {
        Area area = areas.get(user);
        if (area == null) {
            area = new Area();
            areas.put(user, area);
        }
        return area;
    }

    private String sendCode(String mobileNo) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastCodeByMobile.put(mobileNo, code);
        System.out.println("SMS to " + mobileNo + ": " + code);
        return code;
    }

    /** Checks a code sent for (kind, mobile); a matching code is used up. */
    private void useCode(String kind, String mobileNo, String code) throws BackendServer.Refusal {
        if (code.isEmpty() || !code.equals(codes.get(kind + ":" + mobileNo))) {
            throw new BackendServer.Refusal("验证码错误");
        }
        codes.remove(kind + ":" + mobileNo);
    }

    /** The dictionaries getenums serves. */
    private JsonObject enums() throws BackendServer.Refusal {
        return (JsonObject) server.handler("getenums").handle(new HashMap<String, String>());
    }

    private Set<String> payCities() throws BackendServer.Refusal {
        Set<String> cities = new HashSet<String>();
        for (JsonElement city : enums().getAsJsonArray("ePayCity")) {
            cities.add(text(city.getAsJsonObject(), "cityCode"));
        }
        return cities;
    }

    private static JsonObject cardOf(JsonArray cards, String cardNo) {
        for (JsonElement element : cards) {
            if (text(element.getAsJsonObject(), "bankCardNo").equals(cardNo)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static BufferedImage image(String base64) {
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static int score(User user) {
        try {
            return Integer.parseInt(user.creditScore);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double number(Map<String, String> params, String key) {
        try {
            return Double.parseDouble(BackendServer.value(params, key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
