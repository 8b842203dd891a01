/*
 * Registers each handler under its path on the given server and keeps one instance per server, so
 * of returns null until register has run for that server. The handlers change the User's fields
 * and the JsonObject orders in User.orders in place. pendingPayments is keyed by object identity,
 * so a payment settles only while that same order object is still in the list. overdueInfo is
 * recomputed on each refresh and by passDueDate, and amountDue reads it, so a payment is checked
 * against the charges from the last assessment.
 */
package com.altevia.stub;

import static com.altevia.stub.BackendServer.date;
import static com.altevia.stub.BackendServer.money;
import static com.altevia.stub.BackendServer.result;
import static com.altevia.stub.BackendServer.round;
import static com.altevia.stub.BackendServer.text;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Part of the backend stand-in (see BackendServer): the server methods of one area of the app.
 * The main screen's tabs: daily sign-in, banners, the credit decision, the coupon offered for a
 * loan, the repayment check, the orders' state and the automatic repayment of an order. Orders are
 * the OrdersEntity objects in User.orders; a repayment started here is settled at the user's next
 * refreshFinancialInfo (the bank's answer has come in by then). An order submitted is in process
 * until the lender pays it out ({@link BackendServer#disburse}); a bill not paid by its due date
 * ({@link BackendServer#passDueDate} lets time pass) is overdue, with the charges computed here.
 */
class HomeEndpoints {

    /** Coins for one daily sign-in (User.numKKCoins counts tenths). */
    private static final int SIGN_COINS = 10;
    /** The limit a completed verification earns per 50 points of credit score above 350, before any raise. */
    private static final double LIMIT_PER_50_POINTS = 1000;
    /** Late charge per day late and breach fee once late, as shares of the bill (payAmt). */
    private static final double LATE_DAILY_RATE = 0.0005;
    private static final double BREACH_RATE = 0.05;
    private static final int GRANT_VALID_YEARS = 1;
    private static final String PASSED = "3";
    private static final String PAY_PROCESSING = "-1";
    private static final String PAY_OK = "1";
    private static final String PAY_BLOCKED = "2";
    private static final String UNIONPAY = "1";

    private static final Map<BackendServer, HomeEndpoints> INSTANCES =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, HomeEndpoints>());

    private final BackendServer server;
    private final Gson gson = new Gson();
    private final JsonArray banners = new JsonArray();
    /** Repayments started by confirmOrderPay and not yet settled: the order object, the amount. */
    private final Map<JsonObject, Double> pendingPayments = new IdentityHashMap<JsonObject, Double>();

    private HomeEndpoints(BackendServer server) {
        this.server = server;
        addBanner(1, "http://www.lender.example/images/banner/1.jpg", "http://www.lender.example/#/appActiviesPage");
        addBanner(2, "http://www.lender.example/images/banner/2.jpg", "http://www.lender.example/knowledge/knowledge.html");
        addBanner(3, "http://www.lender.example/images/banner/3.jpg", "http://www.lender.example/#/appActiviesPage");
    }

    static void register(BackendServer server) {
        HomeEndpoints endpoints = new HomeEndpoints(server);
        INSTANCES.put(server, endpoints);
        server.handle("custSignIn", endpoints::signIn);
        server.handle("getNewsList", endpoints::newsList);
        server.handle("getcredit", endpoints::credit);
        server.handle("initOrderInfo", endpoints::orderInfo);
        server.handle("precheck", endpoints::precheck);
        server.handle("refreshFinancialInfo", endpoints::refreshFinancialInfo);
        server.handle("kakaCoinShown", endpoints::kakaCoinShown);
        server.handle("userPay/getOrderAmt", endpoints::orderAmt);
        server.handle("userPay/confirmOrderPay", endpoints::confirmOrderPay);
    }

    /** This area's endpoints on that server. */
    static HomeEndpoints of(BackendServer server) {
        return INSTANCES.get(server);
    }

    private void addBanner(int id, String imageUrl, String newsUrl) {
        JsonObject banner = new JsonObject();
        banner.addProperty("id", id);
        banner.addProperty("imageUrl", imageUrl);
        banner.addProperty("newsUrl", newsUrl);
        banners.add(banner);
    }

    // ---------------------------------------------------------------------------------------
    // Home

    /** Once a day: awards the coins and records the date (login then answers canSign 0). */
    private Object signIn(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String today = date(Calendar.DAY_OF_MONTH, 0);
        if (today.equals(user.lastSignDate)) {
            throw new BackendServer.Refusal("今天已经签到过了，明天再来吧");
        }
        user.lastSignDate = today;
        user.numKKCoins += SIGN_COINS;
        JsonObject data = new JsonObject();
        data.addProperty("isSuccess", "1");
        data.addProperty("displayInfo", "签到成功");
        return data;
    }

    /** The banners, as a bare JSON array. */
    private Object newsList(Map<String, String> params) throws BackendServer.Refusal {
        server.userOf(params);
        return banners.deepCopy();
    }

    /**
     * The credit decision on the user's verification progress (decisionKind 1): identity, mobile
     * carrier and credit report all passed (which gave the credit score) grant the limit the score
     * earns (plus any raise), valid one year; the part already lent stays used. Anything less is
     * refused.
     */
    private Object credit(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        if (!"1".equals(BackendServer.value(params, "decisionKind"))) {
            throw new BackendServer.Refusal("暂不能召唤额度");
        }
        if (!PASSED.equals(user.identityStatus) || !PASSED.equals(user.mobileAuthStatus)
                || !PASSED.equals(user.creditVerifyStatus) || user.creditScore.isEmpty()) {
            throw new BackendServer.Refusal("请先完成身份认证、手机认证和征信授权");
        }
        User.AwardCredit award = user.awardCredit;
        double used = "2".equals(user.awardStatus) ? Math.max(0, award.totalLimit - award.freeLimit) : 0;
        award.totalLimit = Math.max(0, (Integer.parseInt(user.creditScore) - 350) / 50) * LIMIT_PER_50_POINTS + award.increaseLimit;
        award.freeLimit = Math.max(0, award.totalLimit - used);
        award.validDate = date(Calendar.YEAR, GRANT_VALID_YEARS);
        user.awardStatus = "2";
        user.userKind = "3";
        user.decisionType = "01";
        user.countdown = 0;
        MyEndpoints.of(server).limitGranted(user);
        JsonObject data = new JsonObject();
        data.addProperty("awardStatus", user.awardStatus);
        data.add("awardCreditDto", gson.toJsonTree(award));
        data.addProperty("countdown", user.countdown);
        data.add("rate", gson.toJsonTree(user.rate));
        return data;
    }

    /**
     * The best usable coupon (largest amount, then soonest expiry) among the page of the user's
     * usable coupons (kkgifts/ticketlist), and a line telling the user it will be used.
     */
    private Object orderInfo(Map<String, String> params) throws BackendServer.Refusal {
        server.userOf(params);
        if (!"0".equals(BackendServer.value(params, "ticketStatus"))) {
            throw new BackendServer.Refusal("卡卡券状态错误");
        }
        JsonObject best = null;
        BackendServer.Handler ticketList = server.handler("kkgifts/ticketlist");
        if (ticketList != null) {
            Map<String, String> query = new HashMap<String, String>(params);
            query.put("ticketStatus", "USABLE");
            JsonObject page = (JsonObject) ticketList.handle(query);
            for (JsonElement element : page.getAsJsonArray("list")) {
                JsonObject coupon = element.getAsJsonObject();
                if (best == null || coupon.get("amount").getAsInt() > best.get("amount").getAsInt()
                        || coupon.get("amount").getAsInt() == best.get("amount").getAsInt()
                        && text(coupon, "expiryDate").compareTo(text(best, "expiryDate")) < 0) {
                    best = coupon;
                }
            }
        }
        JsonObject data = new JsonObject();
        if (best == null) {
            data.addProperty("availableTicket", "");
            data.addProperty("promptMsg", "");
        } else {
            data.add("availableTicket", best);
            data.addProperty("promptMsg", "本次借款将使用" + text(best, "name") + "，抵扣手续费" + best.get("amount").getAsInt() + "元");
        }
        return data;
    }

    /**
     * Whether the user may start a credit-card repayment loan now: a granted limit, unexpired (an
     * empty validDate does not expire), with money free, a debit card to repay from, and no loan in process or being repaid.
     */
    private Object precheck(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        if (!"2".equals(user.awardStatus)) {
            return result(false, "请先完成召唤额度");
        }
        String validDate = user.awardCredit.validDate;
        if (!validDate.isEmpty() && validDate.compareTo(date(Calendar.DAY_OF_MONTH, 0)) < 0) {
            return result(false, "额度已过期，请重新召唤额度");
        }
        for (JsonElement element : user.orders) {
            String status = text(element.getAsJsonObject(), "orderStatus");
            if ("1".equals(status) || "2".equals(status) || "3".equals(status)) {
                return result(false, "您有未结清的代还，请结清后再申请");
            }
        }
        if (user.awardCredit.freeLimit <= 0) {
            return result(false, "暂无可用额度");
        }
        if (user.depositsCards.size() == 0) {
            return result(false, "请先添加借记卡");
        }
        return result(true, "");
    }

    // ---------------------------------------------------------------------------------------
    // Credit tab: orders and repayment

    /** The user's orders (repayments started earlier settled first, overdue bills assessed), rate, limit and score. */
    private Object refreshFinancialInfo(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        List<JsonObject> orders = new ArrayList<JsonObject>();
        for (JsonElement element : user.orders) {
            orders.add(element.getAsJsonObject());
        }
        for (JsonObject order : orders) {
            Double amount = pendingPayments.remove(order);
            if (amount != null) {
                settle(user, order, amount);
            }
            assessOverdue(order);
        }
        JsonObject data = new JsonObject();
        data.add("orders", user.orders.deepCopy());
        data.add("rate", gson.toJsonTree(user.rate));
        data.add("awardCredit", gson.toJsonTree(user.awardCredit));
        data.addProperty("awardStatus", user.awardStatus);
        data.addProperty("creditScore", user.creditScore);
        data.addProperty("appraisalTime", user.appraisalTime);
        data.addProperty("o2oUrl", user.o2oUrl);
        return data;
    }

    /**
     * The lender pays out the user's order in process: it is repaid from now on (orderStatus "2"),
     * its first bill due in a month (a week for the 7-day loan, the one-period order).
     */
    void disburse(User user) {
        JsonObject order = null;
        for (JsonElement element : user.orders) {
            if ("1".equals(text(element.getAsJsonObject(), "orderStatus"))) {
                order = element.getAsJsonObject();
            }
        }
        if (order == null) {
            throw new IllegalStateException("no loan in process for " + user.mobileNo);
        }
        order.addProperty("orderStatus", "2");
        order.remove("loanStep");
        boolean sevenDays = order.get("totalPeriod").getAsInt() == 1;
        order.addProperty("repaymentDate", sevenDays ? date(Calendar.DAY_OF_MONTH, 7) : date(Calendar.MONTH, 1));
        MyEndpoints.of(server).disbursed(user, order);
    }

    /** Time passes for the user's repaying order until its bill due is this many days late. */
    void passDueDate(User user, int days) {
        JsonObject order = null;
        for (JsonElement element : user.orders) {
            String status = text(element.getAsJsonObject(), "orderStatus");
            if ("2".equals(status) || "3".equals(status)) {
                order = element.getAsJsonObject();
            }
        }
        if (order == null || days < 1) {
            throw new IllegalStateException("no repaying loan for " + user.mobileNo + " to fall due");
        }
        long shift = daysLate(text(order, "repaymentDate")) - days;
        for (String key : new String[]{"repaymentDate", "createTime"}) {
            Calendar calendar = parse(text(order, key));
            calendar.add(Calendar.DAY_OF_MONTH, (int) shift);
            order.addProperty(key, new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        }
        assessOverdue(order);
    }

    /**
     * A repaying order whose bill is past its due date carries overdueInfo: the days late, the late
     * charge (0.05% of the bill a day), the breach fee (5% of the bill), the debit card to pay it
     * in, and the subject: the handling fee while the order owes one (the 7-day loan), else the
     * bill. Any other order carries none.
     */
    private static void assessOverdue(JsonObject order) {
        String status = text(order, "orderStatus");
        long lateDays = daysLate(text(order, "repaymentDate"));
        if (!"2".equals(status) && !"3".equals(status) || lateDays < 1) {
            order.remove("overdueInfo");
            return;
        }
        double payAmt = order.get("payAmt").getAsDouble();
        boolean fee = order.has("handingFee") && order.get("handingFee").getAsDouble() > 0;
        JsonObject overdue = new JsonObject();
        overdue.addProperty("lateDays", lateDays);
        overdue.addProperty("lateCharge", round(payAmt * LATE_DAILY_RATE * lateDays));
        overdue.addProperty("breachAmt", round(payAmt * BREACH_RATE));
        overdue.addProperty("bankName", text(order, "bankName"));
        overdue.addProperty("bankCardNoEnd4", text(order, "bankCardNoEnd4"));
        overdue.addProperty("subject", fee ? "handlingFee" : "bill");
        order.add("overdueInfo", overdue);
    }

    /** What the bill due now costs: the bill, and its late charge and breach fee once overdue. */
    private static double amountDue(JsonObject order) {
        double due = order.get("payAmt").getAsDouble();
        if (order.has("overdueInfo")) {
            JsonObject overdue = order.getAsJsonObject("overdueInfo");
            due += overdue.get("lateCharge").getAsDouble() + overdue.get("breachAmt").getAsDouble();
        }
        return round(due);
    }

    /**
     * A paid bill: the next period falls due a month later; the last one closes the order, which
     * leaves the orders and frees the amount lent (loanAmt) again.
     */
    private static void settle(User user, JsonObject order, double amount) {
        order.addProperty("payStatus", PAY_OK);
        order.addProperty("payStatusMessage", "还款成功，本期已还" + money(amount) + "元");
        order.remove("overdueInfo");
        int billPeriod = order.get("billPeriod").getAsInt();
        if (billPeriod >= order.get("totalPeriod").getAsInt()) {
            user.orders.remove(order);
            if (order.has("loanAmt")) {
                User.AwardCredit award = user.awardCredit;
                award.freeLimit = Math.min(award.totalLimit, award.freeLimit + order.get("loanAmt").getAsDouble());
            }
            return;
        }
        order.addProperty("billPeriod", billPeriod + 1);
        Calendar due = parse(text(order, "repaymentDate"));
        due.add(Calendar.MONTH, 1);
        order.addProperty("repaymentDate", new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()));
    }

    /** The coin animation of this order has been shown; it is not offered again. */
    private Object kakaCoinShown(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        JsonObject order = orderOf(user, BackendServer.value(params, "orderId"));
        if (order == null) {
            throw new BackendServer.Refusal("订单不存在");
        }
        order.addProperty("showAnim", 1);
        return new JsonObject();
    }

    /** The bill due now on a repaying order: its period, amount and the way it can be paid. */
    private Object orderAmt(Map<String, String> params) throws BackendServer.Refusal {
        JsonObject order = payableOrder(server.userOf(params), params);
        JsonObject unionPay = new JsonObject();
        unionPay.addProperty("payMethod", UNIONPAY);
        unionPay.addProperty("payMethodName", "银联支付");
        JsonArray methods = new JsonArray();
        methods.add(unionPay);
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", true);
        data.addProperty("payAmt", money(amountDue(order)));
        data.addProperty("periodNo", String.valueOf(order.get("billPeriod").getAsInt()));
        data.add("payMethodEnum", methods);
        return data;
    }

    /**
     * Starts the UnionPay withholding of the bill due now: the amount must be the one due, the
     * order's tries for today not used up. The order is processing until it settles; the reply's
     * payHtml is the payment page, which returns to yinlianFronturlApp.html.
     */
    private Object confirmOrderPay(Map<String, String> params) throws BackendServer.Refusal {
        JsonObject order = payableOrder(server.userOf(params), params);
        if (!UNIONPAY.equals(BackendServer.value(params, "payMethod"))) {
            throw new BackendServer.Refusal("不支持该支付方式");
        }
        double due = amountDue(order);
        double amount;
        try {
            amount = Double.parseDouble(BackendServer.value(params, "payAmt"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Refusal("还款金额错误");
        }
        if (Math.abs(amount - due) >= 0.005) {
            throw new BackendServer.Refusal("还款金额已变化，请刷新后重试");
        }
        if (!order.has("triesLimit") || order.get("triesLimit").getAsInt() <= 0) {
            throw new BackendServer.Refusal("今日还款次数已用完，请明天再试");
        }
        order.addProperty("payStatus", PAY_PROCESSING);
        order.addProperty("payStatusMessage", "银联交易结果处理中");
        pendingPayments.put(order, due);
        String front = "http://127.0.0.1:" + server.port() + "/userPay/yinlianFronturlApp.html?orderId=" + text(order, "orderId");
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", true);
        data.addProperty("displayInfo", "");
        data.addProperty("payHtml", "<html><body><h3>银联支付</h3><p>第" + order.get("billPeriod").getAsInt() + "期还款 "
                + money(due) + "元</p><a href=\"" + front + "\">完成支付</a></body></html>");
        return data;
    }

    /** The user's order named by orderId, if it is being repaid and no payment is running or blocked. */
    private static JsonObject payableOrder(User user, Map<String, String> params) throws BackendServer.Refusal {
        JsonObject order = orderOf(user, BackendServer.value(params, "orderId"));
        if (order == null) {
            throw new BackendServer.Refusal("订单不存在");
        }
        String status = text(order, "orderStatus");
        if (!"2".equals(status) && !"3".equals(status)) {
            throw new BackendServer.Refusal("该订单暂无待还账单");
        }
        if (PAY_PROCESSING.equals(text(order, "payStatus"))) {
            throw new BackendServer.Refusal("银联交易结果处理中，请稍后刷新");
        }
        if (PAY_BLOCKED.equals(text(order, "payStatus"))) {
            throw new BackendServer.Refusal(text(order, "payStatusMessage"));
        }
        return order;
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private static JsonObject orderOf(User user, String orderId) {
        for (JsonElement element : user.orders) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("orderId") && order.get("orderId").getAsString().equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** A yyyy-MM-dd date; an unreadable one counts as today. */
    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            // Today.
        }
        return calendar;
    }

    /** Days from the yyyy-MM-dd date to today (negative before it). */
    private static long daysLate(String date) {
        return ChronoUnit.DAYS.between(parse(date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now());
    }
}
