package com.altevia.stub;

import static com.altevia.stub.BackendServer.result;
import static com.altevia.stub.BackendServer.text;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Part of the backend stand-in (see BackendServer): the server methods of one area of the app.
 * The "My" tab: messages, coupons, coins, the order list, feedback and the experience limit.
 * Messages and coupons come with the events of the other areas: registration (the welcome message
 * and coupon), a limit granted and a loan paid out (their messages), a loan submitted (the coupon
 * it uses); the login body's coupon count (numKKTicket) follows the usable ones.
 */
class MyEndpoints {

    private static final String USABLE = "USABLE";
    private static final String USED = "USED";
    private static final String OVERDUE = "OVERDUE";
    /** A usable coupon that expires within this many days is flagged willExpiry. */
    private static final int WILL_EXPIRE_DAYS = 3;
    /** The experience limit granted on a credit card (decisionKind 2), valid this many days. */
    private static final double EXPERIENCE_LIMIT = 1000;
    private static final int EXPERIENCE_DAYS = 7;

    private static final Map<BackendServer, MyEndpoints> INSTANCES =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, MyEndpoints>());

    private final BackendServer server;
    private final Gson gson = new Gson();
    private final Map<User, Area> areas = new HashMap<User, Area>();
    private int nextMsgId = 1;
    private int nextTicketNo = 1;

    /** One user's state of this area. */
    private static class Area {
        final List<Message> messages = new ArrayList<Message>();
        final List<Coupon> coupons = new ArrayList<Coupon>();
        final List<JsonObject> coinRecords = new ArrayList<JsonObject>();
        final List<String> comments = new ArrayList<String>();
        /** The coin balance the records account for, and the sign-in date last seen. */
        int recordedCoins;
        String seenSignDate = "";
    }

    private static class Message {
        int msgId;
        String msgTitle;
        String msgContent;
        boolean isRead;
    }

    private static class Coupon {
        String ticketCode;
        String name;
        String explain;
        int amount;
        String expiryDate;
        boolean used;
    }

    private MyEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        MyEndpoints endpoints = new MyEndpoints(server);
        INSTANCES.put(server, endpoints);
        server.handle("querymsglist", endpoints::queryMsgList);
        server.handle("updatemsgstatus", endpoints::updateMsgStatus);
        server.handle("kkgifts/ticketlist", endpoints::ticketList);
        server.handle("getKakaCoinInfo", endpoints::kakaCoinInfo);
        server.handle("getmyorder", endpoints::myOrders);
        server.handle("addcomment", endpoints::addComment);
        // decisionKind 1 belongs to the home area's getcredit (registered before this one).
        BackendServer.Handler creditDecision = server.handler("getcredit");
        server.handle("getcredit", params -> "2".equals(BackendServer.value(params, "decisionKind"))
                ? endpoints.experienceCredit(params)
                : endpoints.otherCredit(creditDecision, params));
    }

    /** This area's endpoints on that server. */
    static MyEndpoints of(BackendServer server) {
        return INSTANCES.get(server);
    }

    // ---------------------------------------------------------------------------------------
    // Events of the other areas

    /** A number registered: the welcome message and the welcome coupon. */
    void registered(User user) {
        Area area = areaOf(user);
        addMessage(area, "欢迎注册", "尊敬的" + maskedMobile(user.mobileNo) + "，欢迎您注册！\\n完成身份认证、手机认证和征信授权后即可召唤额度。");
        addCoupon(area, "新人专享券", "借款时抵扣手续费", 20, date(30));
        countCoupons(user);
    }

    /** A limit granted: its message. */
    void limitGranted(User user) {
        addMessage(areaOf(user), "额度已到账", "恭喜您获得" + user.awardCredit.totalLimit + "元额度，有效期至" + user.awardCredit.validDate + "。");
    }

    /** A loan submitted: the coupon it names is used. */
    void orderSubmitted(User user) {
        countCoupons(user);
    }

    /** A loan paid out: its message. */
    void disbursed(User user, JsonObject order) {
        addMessage(areaOf(user), "借款成功", "您的借款已放款，本期应还" + number(order, "payAmt") + "元，还款日" + text(order, "repaymentDate") + "。");
    }

    // ---------------------------------------------------------------------------------------
    // Messages

    /** A page of the user's messages, newest first, and the count of unread ones. */
    private Object queryMsgList(Map<String, String> params) throws BackendServer.Refusal {
        Area area = areaOf(server.userOf(params));
        JsonArray page = new JsonArray();
        for (Message message : page(area.messages, params)) {
            JsonObject item = new JsonObject();
            item.addProperty("msgId", message.msgId);
            item.addProperty("msgTitle", message.msgTitle);
            item.addProperty("msgContent", message.msgContent);
            item.addProperty("isRead", message.isRead);
            page.add(item);
        }
        int unread = 0;
        for (Message message : area.messages) {
            if (!message.isRead) {
                unread++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("appMessageDto", page);
        data.addProperty("unreadMsgCnt", unread);
        return data;
    }

    /** msgStatus 1 marks the listed messages read, 2 deletes them; ids the user lacks are skipped. */
    private Object updateMsgStatus(Map<String, String> params) throws BackendServer.Refusal {
        Area area = areaOf(server.userOf(params));
        String status = BackendServer.value(params, "msgStatus");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new BackendServer.Refusal("消息状态错误");
        }
        List<String> ids = new ArrayList<String>();
        for (String id : BackendServer.value(params, "msgIds").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw new BackendServer.Refusal("请选择消息");
        }
        List<Message> chosen = new ArrayList<Message>();
        for (Message message : area.messages) {
            if (ids.contains(String.valueOf(message.msgId))) {
                chosen.add(message);
            }
        }
        if ("1".equals(status)) {
            for (Message message : chosen) {
                message.isRead = true;
            }
        } else {
            area.messages.removeAll(chosen);
        }
        return result(true, "1".equals(status) ? "已标记为已读" : "删除成功");
    }

    // ---------------------------------------------------------------------------------------
    // Coupons

    /**
     * A page of the user's coupons in one state: USABLE, USED (when an order of the user carries
     * its ticketCode, as submitorder sends it) or OVERDUE (past its expiry date).
     */
    private Object ticketList(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        Area area = areaOf(user);
        String wanted = BackendServer.value(params, "ticketStatus");
        if (!USABLE.equals(wanted) && !USED.equals(wanted) && !OVERDUE.equals(wanted)) {
            throw new BackendServer.Refusal("卡卡券状态错误");
        }
        countCoupons(user);
        String today = date(0);
        String soon = date(WILL_EXPIRE_DAYS);
        List<Coupon> matching = new ArrayList<Coupon>();
        for (Coupon coupon : area.coupons) {
            if (wanted.equals(statusOf(coupon, today))) {
                matching.add(coupon);
            }
        }
        JsonArray list = new JsonArray();
        for (Coupon coupon : page(matching, params)) {
            JsonObject item = new JsonObject();
            item.addProperty("ticketCode", coupon.ticketCode);
            item.addProperty("name", coupon.name);
            item.addProperty("explain", coupon.explain);
            item.addProperty("amount", coupon.amount);
            item.addProperty("expiryDate", coupon.expiryDate);
            item.addProperty("ticketStatus", wanted);
            item.addProperty("willExpiry", USABLE.equals(wanted) && coupon.expiryDate.compareTo(soon) <= 0);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Marks the coupons the user's orders name used; the login body counts the usable ones. */
    private void countCoupons(User user) {
        Area area = areaOf(user);
        for (JsonElement order : user.orders) {
            String ticketCode = text(order.getAsJsonObject(), "ticketCode");
            for (Coupon coupon : area.coupons) {
                coupon.used |= coupon.ticketCode.equals(ticketCode);
            }
        }
        user.numKKTicket = 0;
        for (Coupon coupon : area.coupons) {
            if (USABLE.equals(statusOf(coupon, date(0)))) {
                user.numKKTicket++;
            }
        }
    }

    private static String statusOf(Coupon coupon, String today) {
        if (coupon.used) {
            return USED;
        }
        return coupon.expiryDate.compareTo(today) < 0 ? OVERDUE : USABLE;
    }

    // ---------------------------------------------------------------------------------------
    // Coins

    /**
     * The coin balance (User.numKKCoins, in tenths, raised by the daily sign-in), its records, the
     * money it can take off the given order (one coin per yuan, at most the order's payAmt) and
     * one coin game per planned game of the user's activity page.
     */
    private Object kakaCoinInfo(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        Area area = areaOf(user);
        int offsetMoney = 0;
        String orderId = BackendServer.value(params, "orderId");
        if (!orderId.isEmpty()) {
            JsonObject order = orderOf(user, orderId);
            if (order == null) {
                throw new BackendServer.Refusal("订单不存在");
            }
            long payAmtTenths = Math.round(number(order, "payAmt") * 10);
            offsetMoney = (int) Math.max(0, Math.min(user.numKKCoins, payAmtTenths));
        }
        recordCoinChange(user, area);

        JsonArray games = new JsonArray();
        if (!user.numGameGroup.isEmpty()) {
            Calendar monthEnd = Calendar.getInstance();
            monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            for (int i = 1; i <= user.numGamePlan; i++) {
                JsonObject game = new JsonObject();
                game.addProperty("title", "卡卡币抽奖（第" + i + "期）");
                game.addProperty("closingDate", new SimpleDateFormat("yyyy-MM-dd").format(monthEnd.getTime()));
                game.addProperty("imageUrl", "");
                game.addProperty("gameUrl", user.numGameGroup);
                games.add(game);
            }
        }
        JsonArray infos = new JsonArray();
        for (int i = area.coinRecords.size() - 1; i >= 0; i--) {
            infos.add(area.coinRecords.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("numKKCoins", user.numKKCoins);
        data.addProperty("offsetMoney", offsetMoney);
        data.add("games", games);
        data.add("infos", infos);
        return data;
    }

    /**
     * Adds a record for any change of the balance since the last look: a rise that came with a new
     * sign-in date is the daily sign-in.
     */
    private static void recordCoinChange(User user, Area area) {
        int change = user.numKKCoins - area.recordedCoins;
        if (change != 0) {
            String title;
            if (area.recordedCoins == 0 && area.coinRecords.isEmpty()) {
                title = "卡卡币余额";
            } else if (change > 0 && !user.lastSignDate.isEmpty() && !user.lastSignDate.equals(area.seenSignDate)) {
                title = "每日签到";
            } else {
                title = "卡卡币变动";
            }
            JsonObject record = new JsonObject();
            record.addProperty("title", title);
            record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            record.addProperty("coinNum", change);
            area.coinRecords.add(record);
            area.recordedCoins = user.numKKCoins;
        }
        area.seenSignDate = user.lastSignDate;
    }

    // ---------------------------------------------------------------------------------------
    // Orders

    /**
     * The user's loans (User.orders) as a JSON array, each with one bill per period: periods
     * before the current billPeriod are paid off, the current one is overdue when the order has
     * overdueInfo, the rest are unpaid.
     */
    private Object myOrders(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        List<JsonObject> orders = new ArrayList<JsonObject>();
        for (JsonElement element : user.orders) {
            orders.add(element.getAsJsonObject());
        }
        JsonArray data = new JsonArray();
        for (JsonObject order : page(orders, params)) {
            data.add(orderDetail(order));
        }
        return data;
    }

    private static JsonObject orderDetail(JsonObject order) {
        int billPeriod = (int) number(order, "billPeriod");
        int totalPeriod = (int) number(order, "totalPeriod");
        double payAmt = number(order, "payAmt");
        String repaymentDate = text(order, "repaymentDate");
        JsonObject overdue = order.has("overdueInfo") && order.get("overdueInfo").isJsonObject()
                ? order.getAsJsonObject("overdueInfo") : null;
        // The current bill falls due on repaymentDate; period n is due (n - billPeriod) months off.
        Calendar due = Calendar.getInstance();
        if (!repaymentDate.isEmpty()) {
            try {
                due.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(repaymentDate));
            } catch (java.text.ParseException e) {
                // An unreadable date counts as today.
            }
        }
        JsonArray bills = new JsonArray();
        for (int period = 1; period <= totalPeriod; period++) {
            Calendar billDate = (Calendar) due.clone();
            billDate.add(Calendar.MONTH, period - billPeriod);
            JsonObject bill = new JsonObject();
            bill.addProperty("billPeriod", period + "/" + totalPeriod + "期 ");
            bill.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(billDate.getTime()));
            bill.addProperty("payAmt", payAmt);
            boolean overdueNow = period == billPeriod && overdue != null;
            bill.addProperty("lateCharge", overdueNow ? number(overdue, "lateCharge") : 0);
            bill.addProperty("payStatus", period < billPeriod ? "结清" : overdueNow ? "逾期" : "未还");
            bills.add(bill);
        }
        Calendar loanDate = (Calendar) due.clone();
        loanDate.add(Calendar.MONTH, -Math.max(billPeriod, 1));
        JsonObject detail = new JsonObject();
        detail.addProperty("orderId", (int) number(order, "orderId"));
        detail.addProperty("createTime", order.has("createTime") ? text(order, "createTime")
                : new SimpleDateFormat("yyyy-MM-dd").format(loanDate.getTime()));
        detail.addProperty("loanAmt", order.has("loanAmt") ? number(order, "loanAmt") : payAmt * totalPeriod);
        detail.add("bills", bills);
        return detail;
    }

    // ---------------------------------------------------------------------------------------
    // Feedback

    /** Stores the comment; an empty or blank one is refused in the ResultInfo. */
    private Object addComment(Map<String, String> params) throws BackendServer.Refusal {
        Area area = areaOf(server.userOf(params));
        String comment = BackendServer.value(params, "comment").trim();
        if (comment.isEmpty()) {
            return result(false, "请填写反馈内容");
        }
        area.comments.add(comment);
        return result(true, "提交成功，感谢您的反馈");
    }

    // ---------------------------------------------------------------------------------------
    // Experience limit

    /**
     * getcredit with decisionKind 2: a limit of 1,000 for 7 days on one of the user's credit
     * cards, once, for an ordinary user offered the try (canSevenDay ≠ 0). Granted: the account
     * becomes an experience user (awardStatus "2", userKind "2"), scored without a bureau record
     * if it has none; refused: awardStatus "4" in the
     * reply and userKind "3", as the app records it.
     */
    private Object experienceCredit(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String cardNo = BackendServer.value(params, "creditCardNo");
        boolean ownCard = false;
        for (JsonElement card : user.creditCards) {
            if (card.isJsonObject() && cardNo.equals(text(card.getAsJsonObject(), "bankCardNo"))) {
                ownCard = true;
            }
        }
        if (cardNo.isEmpty() || !ownCard) {
            throw new BackendServer.Refusal("请选择您的信用卡");
        }
        JsonObject data = new JsonObject();
        if (user.canSevenDay == 0 || "2".equals(user.userKind) || "3".equals(user.userKind)) {
            user.userKind = "3";
            data.addProperty("awardStatus", "4");
        } else {
            user.awardStatus = "2";
            user.userKind = "2";
            user.decisionType = "02";
            user.canSevenDay = 0;
            user.awardCredit.totalLimit = EXPERIENCE_LIMIT;
            user.awardCredit.freeLimit = EXPERIENCE_LIMIT;
            user.awardCredit.increaseLimit = 0;
            user.awardCredit.validDate = date(EXPERIENCE_DAYS);
            user.countdown = EXPERIENCE_DAYS;
            if (user.creditScore.isEmpty()) {
                ApplyEndpoints.evaluate(user, null);
            }
            limitGranted(user);
            data.addProperty("awardStatus", user.awardStatus);
        }
        data.add("awardCreditDto", gson.toJsonTree(user.awardCredit));
        data.addProperty("countdown", user.countdown);
        data.add("rate", gson.toJsonTree(user.rate));
        return data;
    }

    /** Any other decisionKind goes to the handler registered before this area's. */
    private Object otherCredit(BackendServer.Handler creditDecision, Map<String, String> params) throws BackendServer.Refusal {
        if (creditDecision == null) {
            throw new BackendServer.Refusal("暂不能召唤额度");
        }
        return creditDecision.handle(params);
    }

    // ---------------------------------------------------------------------------------------
    // State helpers

    /** The user's state of this area; coin records start from the sign-in date seen now. */
    private Area areaOf(User user) {
        Area area = areas.get(user);
        if (area == null) {
            area = new Area();
            area.seenSignDate = user.lastSignDate;
            areas.put(user, area);
        }
        return area;
    }

    private void addMessage(Area area, String title, String content) {
        Message message = new Message();
        message.msgId = nextMsgId++;
        message.msgTitle = title;
        message.msgContent = content;
        // Newest first.
        area.messages.add(0, message);
    }

    private void addCoupon(Area area, String name, String explain, int amount, String expiryDate) {
        Coupon coupon = new Coupon();
        coupon.ticketCode = String.format("KT%06d", nextTicketNo++);
        coupon.name = name;
        coupon.explain = explain;
        coupon.amount = amount;
        coupon.expiryDate = expiryDate;
        area.coupons.add(coupon);
    }

    private static JsonObject orderOf(User user, String orderId) {
        for (JsonElement element : user.orders) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("orderId") && orderId.equals(order.get("orderId").getAsString())) {
                return order;
            }
        }
        return null;
    }

    /** The page pageIndex (from 1) of pageSize items; a bad number is refused. */
    private static <T> List<T> page(List<T> items, Map<String, String> params) throws BackendServer.Refusal {
        long pageSize;
        long pageIndex;
        try {
            pageSize = Long.parseLong(BackendServer.value(params, "pageSize"));
            pageIndex = Long.parseLong(BackendServer.value(params, "pageIndex"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Refusal("分页参数错误");
        }
        if (pageSize < 1 || pageIndex < 1) {
            throw new BackendServer.Refusal("分页参数错误");
        }
        long from = (pageIndex - 1) * pageSize;
        if (from >= items.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(items.subList((int) from, (int) Math.min(items.size(), from + pageSize)));
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        try {
            return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String maskedMobile(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** yyyy-MM-dd, this many days from today. */
    private static String date(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
