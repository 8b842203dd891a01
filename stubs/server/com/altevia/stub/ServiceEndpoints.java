package com.altevia.stub;

import static com.altevia.stub.BackendServer.money;
import static com.altevia.stub.BackendServer.result;
import static com.altevia.stub.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * Part of the backend stand-in (see BackendServer): the server methods of one area of the app.
 * The service tab: the credit report (the bureau steps are ApplyEndpoints'; the report is built
 * from what the stand-in holds for the user once the bureau authorisation passed), the housing
 * fund site of a city (an image code, then the account of the user's ID number), the credit cards
 * the user manages (added by hand, or imported from a mailbox or an online bank by a task that the
 * app polls: it logs in, asks for a code, checks it, then imports the card and its bills) and the
 * third-party wallet's repayment orders. Codes that go to a phone are printed like BackendServer's
 * SMS; tests read them with {@link #lastCode} and the newest image code with {@link #lastCaptcha}.
 */
public class ServiceEndpoints {

    private static final String PASSED = "3";
    private static final String PENDING = "2";
    private static final String LENDER = "示例应用";
    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    /** Wrong codes an import task takes before it fails. */
    private static final int MAX_WRONG_CODES = 3;
    private static final String[] EMAIL_DOMAINS = {"qq.com", "163.com", "126.com", "139.com", "sina.com", "sohu.com",
            "aliyun.com", "hotmail.com", "outlook.com", "gmail.com"};
    private static final String[] COMPANIES = {"示例科技有限公司", "示例贸易有限公司", "示例制造股份有限公司", "示例信息服务有限公司"};
    private static final String[] MERCHANTS = {"超市购物", "餐饮消费", "网上购物", "加油站", "交通出行", "话费充值", "影院票务", "药店"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Map<BackendServer, ServiceEndpoints> INSTANCES =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, ServiceEndpoints>());

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();

    /** When each user's report was last fetched from the bureau. */
    private final Map<User, String> reportTimes = new HashMap<User, String>();
    /** The user's own queries of the report. */
    private final Map<User, List<String>> personalQueries = new HashMap<User, List<String>>();
    /** Housing fund site sessions by vcodeToken. */
    private final Map<String, FundSession> fundSessions = new HashMap<String, FundSession>();
    private final Map<User, FundAccount> fundAccounts = new HashMap<User, FundAccount>();
    private final Map<User, List<Card>> cards = new HashMap<User, List<Card>>();
    /** Import tasks by task id. */
    private final Map<String, ImportTask> tasks = new HashMap<String, ImportTask>();
    /** Open wallet orders by trans_no. */
    private final Map<String, String> walletOrders = new HashMap<String, String>();
    private boolean cashierServed;
    private final Map<String, String> lastCodeByMobile = new HashMap<String, String>();
    private String lastCaptcha;
    private int nextCardId = 1;

    private static class FundSession {
        User user;
        String cityCode;
        String captcha;
    }

    /** The user's account at a city's housing fund, as the site reports it. */
    private static class FundAccount {
        String cityCode;
        String accountNo;
        String company;
        double monthPay;
        LocalDate openDate;
        String getTime;
    }

    private static class Card {
        String id;
        String bankCode;
        String bankName;
        String cardNo;
        String holder;
        double limit;
        int billDay;
        int repaymentDay;
        /** "1" by hand, "2" e-mail, "3" online bank. */
        String addType;
        String dataSrcType;
        /** Mailbox the bills came from (e-mail cards). */
        String email;
        /** Bills, newest first; none for a card added by hand. */
        List<Bill> bills = new ArrayList<Bill>();
        double nonBillAmt;
    }

    private static class Bill {
        String billId;
        LocalDate billDate;
        JsonArray items = new JsonArray();
        double total;
    }

    private static class ImportTask {
        String id;
        /** EMAIL or BANK. */
        String type;
        User user;
        String phase = "LOGIN";
        String status = "DOING";
        String description;
        String code;
        int wrongCodes;
        String bankCode;
        String lastNo;
        String holder;
        String email;
    }

    private ServiceEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        ServiceEndpoints endpoints = new ServiceEndpoints(server);
        INSTANCES.put(server, endpoints);
        ApplyEndpoints bureau = ApplyEndpoints.of(server);
        // The query's bureau steps are the application's (getcode and bankcardInit as they are);
        // the steps that send a new query code leave an authorisation already passed in force.
        server.handle("submitcreditinfoForQuery", bureau::submitCreditInfo);
        server.handle("verifyanswersForQuery", params -> endpoints.keepingPassed(params, bureau::verifyAnswers));
        BackendServer.Handler unionpay = server.handler("submitUnionpayAuth");
        server.handle("submitUnionpayAuth", params -> endpoints.keepingPassed(params, unionpay));
        server.handle("verifyqcodeForQuery", params -> endpoints.verifyQcodeForQuery(params, bureau));
        server.handle("getcreditInfo", endpoints::creditInfo);
        server.handle("creditReport", endpoints::creditReport);
        server.handle("initProvidentFundLoginView", endpoints::fundLoginView);
        server.handle("providentFundAcctLogin", endpoints::fundLogin);
        server.handle("getProvidentFundAcctDetail", endpoints::fundDetail);
        server.handle("getMoXieBankList", endpoints::bankList);
        server.handle("creditCard/getMoXieEmailList", endpoints::emailList);
        server.handle("initEBankLogin", endpoints::eBankLogin);
        server.handle("creditCard/getCreditCardlist", endpoints::cardList);
        server.handle("creditCard/addCreditCardByManually", endpoints::addByHand);
        server.handle("creditCard/addCreditCardByEmail", endpoints::addByEmail);
        server.handle("creditCard/addCreditCardByBankLogin", endpoints::addByBankLogin);
        server.handle("creditCard/refreshCreditCardInfoList", endpoints::refreshCard);
        server.handle("creditCard/queryGatherCreditCardStatus", endpoints::taskStatus);
        server.handle("creditCard/sendVerificationCode", endpoints::taskCode);
        server.handle("creditCard/deleteCreditCard", endpoints::deleteCards);
        server.handle("creditCard/getCreditCardDetail", endpoints::cardDetail);
        server.handle("creditCard/queryBillExpense", endpoints::billExpense);
        server.handle("cardRepayment/data/ws/rest/app/order/init", endpoints::walletInit);
        server.handle("kkdCardRepayment/data/ws/rest/app/order/close", endpoints::walletClose);
    }

    /** The last code an import task sent to this mobile, or null. */
    public static String lastCode(BackendServer server, String mobileNo) {
        synchronized (server) {
            return INSTANCES.get(server).lastCodeByMobile.get(mobileNo);
        }
    }

    /** The text of the newest image code (housing fund site, mailbox), or null. */
    public static String lastCaptcha(BackendServer server) {
        synchronized (server) {
            return INSTANCES.get(server).lastCaptcha;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Credit report

    /** Runs a bureau step that sends a new query code; an authorisation already passed stays passed (a re-query). */
    private Object keepingPassed(Map<String, String> params, BackendServer.Handler step) throws BackendServer.Refusal {
        User user = server.userOf(params);
        boolean passed = PASSED.equals(user.creditVerifyStatus);
        Object result = step.handle(params);
        if (passed) {
            user.creditVerifyStatus = PASSED;
        }
        return result;
    }

    /** The bureau's query code checked: the report is fetched now, and the query is on record. */
    private Object verifyQcodeForQuery(Map<String, String> params, ApplyEndpoints bureau) throws BackendServer.Refusal {
        User user = server.userOf(params);
        Object result = bureau.verifyQcode(params);
        String time = LocalDateTime.now().format(TIME);
        reportTimes.put(user, time);
        personalQueries.computeIfAbsent(user, u -> new ArrayList<String>()).add(time);
        return result;
    }

    /** The report once the bureau authorisation passed; otherwise where the query stands (1 login, 2 query code). */
    private Object creditInfo(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        if (PASSED.equals(user.creditVerifyStatus)) {
            JsonObject data = report(user);
            data.addProperty("operationResult", true);
            return data;
        }
        boolean waiting = PENDING.equals(user.creditVerifyStatus);
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", false);
        data.addProperty("operationStatus", waiting ? 2 : 1);
        data.addProperty("displayInfo", waiting ? "请输入征信中心发送的查询码" : "请先登录征信中心账号");
        return data;
    }

    /** The report as the bureau's own page (HTML). */
    private Object creditReport(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        if (!PASSED.equals(user.creditVerifyStatus)) {
            throw new BackendServer.Refusal("暂无信用报告，请先查询");
        }
        JsonObject report = report(user);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>个人信用报告</h2>");
        html.append("<p>姓名：").append(user.userName).append("　证件号码：").append(user.idCardNo)
                .append("</p><p>报告时间：").append(report.get("getTime").getAsString()).append("</p>");
        html.append("<h3>信用卡</h3><table border=\"1\"><tr><th>发卡机构</th><th>授信额度</th><th>已用额度</th><th>逾期月数</th></tr>");
        for (JsonElement card : report.getAsJsonObject("creditCard").getAsJsonArray("data")) {
            JsonObject c = card.getAsJsonObject();
            html.append("<tr><td>").append(c.get("name").getAsString()).append("</td><td>").append(c.get("limit").getAsInt())
                    .append("</td><td>").append(c.get("limitUsed").getAsInt()).append("</td><td>")
                    .append(c.get("overdueMQty").getAsInt()).append("</td></tr>");
        }
        html.append("</table><h3>贷款</h3><table border=\"1\"><tr><th>放款机构</th><th>金额</th><th>余额</th><th>逾期月数</th></tr>");
        for (JsonElement loan : report.getAsJsonObject("loanInfo").getAsJsonArray("data")) {
            JsonObject l = loan.getAsJsonObject();
            html.append("<tr><td>").append(l.get("name").getAsString()).append("</td><td>").append(l.get("amount").getAsInt())
                    .append("</td><td>").append(l.get("balance").getAsInt()).append("</td><td>")
                    .append(l.get("overdueMQty").getAsInt()).append("</td></tr>");
        }
        html.append("</table><h3>公共记录</h3><p>无</p></body></html>");
        return html.toString();
    }

    /**
     * The report: the credit cards the user manages or has given the app, the loans taken here
     * (User.orders; one with overdueInfo is a month overdue), no public records, and the queries
     * (the user's own, and this lender's approval of each loan).
     */
    private JsonObject report(User user) {
        String time = reportTimes.computeIfAbsent(user, u -> LocalDateTime.now().format(TIME));
        JsonArray cardData = new JsonArray();
        Set<String> seen = new HashSet<String>();
        for (Card card : cardsOf(user)) {
            seen.add(card.bankName + lastNo(card.cardNo));
            cardData.add(cardRecord(card.bankName, card.limit, card.limit - residual(card)));
        }
        for (JsonElement element : user.creditCards) {
            JsonObject card = element.getAsJsonObject();
            String bankName = text(card, "bankName");
            if (seen.add(bankName + lastNo(text(card, "bankCardNo")))) {
                cardData.add(cardRecord(bankName, 0, 0));
            }
        }
        JsonObject creditCard = section(cardData);
        creditCard.addProperty("time", time.substring(0, 10));

        JsonArray loans = new JsonArray();
        JsonArray lenderQueries = new JsonArray();
        for (JsonElement element : user.orders) {
            JsonObject order = element.getAsJsonObject();
            double payAmt = number(order, "payAmt");
            int totalPeriod = (int) number(order, "totalPeriod");
            int billPeriod = (int) number(order, "billPeriod");
            JsonObject overdue = order.has("overdueInfo") && order.get("overdueInfo").isJsonObject()
                    ? order.getAsJsonObject("overdueInfo") : null;
            JsonObject loan = new JsonObject();
            loan.addProperty("type", "个人消费贷款");
            loan.addProperty("name", LENDER);
            loan.addProperty("amount", (int) (order.has("loanAmt") ? number(order, "loanAmt") : payAmt * totalPeriod));
            loan.addProperty("balance", (int) (payAmt * Math.max(totalPeriod - billPeriod + 1, 0)));
            loan.addProperty("overdueMQty", overdue == null ? 0 : 1);
            loan.addProperty("qverdue90MQty", overdue != null && number(overdue, "lateDays") > 90 ? 1 : 0);
            loans.add(loan);
            lenderQueries.add(queryRecord(order.has("createTime") ? text(order, "createTime") : time.substring(0, 10), LENDER, "贷款审批"));
        }
        JsonArray ownQueries = new JsonArray();
        for (String queried : personalQueries.getOrDefault(user, Collections.<String>emptyList())) {
            ownQueries.add(queryRecord(queried.substring(0, 10), "本人", "本人查询（互联网个人信用信息服务平台）"));
        }

        JsonObject commonInfo = new JsonObject();
        for (String kind : new String[]{"oweTaxes", "sentence", "punish", "oweTelecom"}) {
            commonInfo.addProperty(kind + "Qty", 0);
            commonInfo.add(kind + "Data", new JsonArray());
        }
        JsonObject queryRecord = new JsonObject();
        queryRecord.addProperty("organizationQty", lenderQueries.size());
        queryRecord.add("organizationData", lenderQueries);
        queryRecord.addProperty("personalQty", ownQueries.size());
        queryRecord.add("personalData", ownQueries);

        JsonObject data = new JsonObject();
        data.addProperty("name", user.userName);
        data.addProperty("indendityCard", user.idCardNo);
        data.addProperty("getTime", time);
        data.add("creditCard", creditCard);
        data.add("loanInfo", section(loans));
        data.add("commonInfo", commonInfo);
        data.add("queryRecord", queryRecord);
        return data;
    }

    private static JsonObject cardRecord(String bankName, double limit, double used) {
        JsonObject record = new JsonObject();
        record.addProperty("name", bankName);
        record.addProperty("limit", (int) limit);
        record.addProperty("limitUsed", (int) Math.max(used, 0));
        record.addProperty("overdueMQty", 0);
        record.addProperty("qverdue90MQty", 0);
        return record;
    }

    /** Accounts with their counts: all, normal, overdue, overdue over 90 days. */
    private static JsonObject section(JsonArray accounts) {
        int overdue = 0;
        int overdue90 = 0;
        for (JsonElement account : accounts) {
            overdue += account.getAsJsonObject().get("overdueMQty").getAsInt() > 0 ? 1 : 0;
            overdue90 += account.getAsJsonObject().get("qverdue90MQty").getAsInt() > 0 ? 1 : 0;
        }
        JsonObject section = new JsonObject();
        section.addProperty("totalQty", accounts.size());
        section.addProperty("normalQty", accounts.size() - overdue);
        section.addProperty("overdueQty", overdue);
        section.addProperty("qverdue90Qty", overdue90);
        section.add("data", accounts);
        return section;
    }

    private static JsonObject queryRecord(String time, String organization, String reason) {
        JsonObject record = new JsonObject();
        record.addProperty("time", time);
        record.addProperty("organization", organization);
        record.addProperty("reason", reason);
        return record;
    }

    // ---------------------------------------------------------------------------------------
    // Housing fund

    /** A city's login forms (by ID number or account number) and a new image code. */
    private Object fundLoginView(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String cityCode = BackendServer.value(params, "cityCode");
        JsonObject data = new JsonObject();
        if (!payCities().contains(cityCode)) {
            data.addProperty("operationResult", false);
            data.addProperty("displayInfo", "该城市暂不支持公积金查询");
            return data;
        }
        FundSession session = new FundSession();
        session.user = user;
        session.cityCode = cityCode;
        String vcodeToken = UUID.randomUUID().toString().replace("-", "");
        fundSessions.put(vcodeToken, session);
        JsonArray forms = new JsonArray();
        forms.add(fundForm(0, "身份证号登录", "idcard", "身份证号"));
        forms.add(fundForm(1, "公积金账号登录", "account", "公积金账号"));
        data.addProperty("operationResult", true);
        data.addProperty("displayInfo", "");
        data.add("formSettings", forms);
        data.addProperty("vcodeToken", vcodeToken);
        data.addProperty("base64Code", newCaptcha(s -> session.captcha = s));
        return data;
    }

    private static JsonObject fundForm(int loginType, String description, String code, String name) {
        JsonArray formParams = new JsonArray();
        formParams.add(fundParam(code, name, "请输入" + name));
        formParams.add(fundParam("password", "密码", "请输入公积金查询密码"));
        formParams.add(fundParam("vercode", "验证码", "请输入验证码"));
        JsonObject form = new JsonObject();
        form.addProperty("description", description);
        form.addProperty("loginType", loginType);
        form.add("formParams", formParams);
        return form;
    }

    private static JsonObject fundParam(String code, String name, String message) {
        JsonObject param = new JsonObject();
        param.addProperty("parameterCode", code);
        param.addProperty("parameterName", name);
        param.addProperty("parameterMessage", message);
        return param;
    }

    /**
     * Logs in at the city's site with the image code: by the user's own ID number or by the
     * account number the site holds for it (refresh mode: the account already found), which reads
     * the account afresh.
     */
    private Object fundLogin(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        FundSession session = fundSessions.remove(BackendServer.value(params, "vcodeToken"));
        if (session == null || session.user != user) {
            throw new BackendServer.Refusal("验证码已失效，请刷新");
        }
        if (!session.captcha.equalsIgnoreCase(BackendServer.value(params, "verifyCode").trim())) {
            throw new BackendServer.Refusal("登录失败：验证码错误");
        }
        FundAccount known = fundAccounts.get(user);
        if (Boolean.parseBoolean(BackendServer.value(params, "isRefreshMode"))) {
            if (known == null) {
                throw new BackendServer.Refusal("请先查询公积金账户");
            }
            known.getTime = LocalDateTime.now().format(TIME);
            return result(true, "更新成功");
        }
        JsonObject auth;
        try {
            auth = JsonParser.parseString(BackendServer.value(params, "authParams")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.Refusal("请填写登录信息");
        }
        FundAccount account = fundAccount(user, session.cityCode);
        boolean byAccountNo = "1".equals(text(auth, "loginType"));
        String login = text(auth, byAccountNo ? "account" : "idcard");
        boolean own = byAccountNo ? account.accountNo.equals(login) : !user.idCardNo.isEmpty() && user.idCardNo.equalsIgnoreCase(login);
        if (!own || text(auth, "password").isEmpty()) {
            throw new BackendServer.Refusal(byAccountNo ? "公积金账号或密码错误" : "身份证号或密码错误");
        }
        fundAccounts.put(user, account);
        return result(true, "登录成功");
    }

    /** The user's account at the city's fund: figures read from the ID number, as the site keeps them. */
    private FundAccount fundAccount(User user, String cityCode) {
        byte[] digest = sha256(user.idCardNo + cityCode);
        FundAccount account = new FundAccount();
        account.cityCode = cityCode;
        account.accountNo = cityCode.substring(0, 2) + String.format("%010d", unsigned(digest, 0));
        account.company = COMPANIES[(int) (unsigned(digest, 4) % COMPANIES.length)];
        account.monthPay = 500 + unsigned(digest, 8) % 251 * 10;
        account.openDate = LocalDate.now().withDayOfMonth(1).minusMonths(12 + unsigned(digest, 12) % 49);
        account.getTime = LocalDateTime.now().format(TIME);
        return account;
    }

    /** The account found by the last login: a deposit of monthPay on the 15th of every month since it opened. */
    private Object fundDetail(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        FundAccount account = fundAccounts.get(user);
        if (account == null) {
            return result(false, "暂无公积金账户，请先查询");
        }
        List<LocalDate> deposits = new ArrayList<LocalDate>();
        for (LocalDate date = account.openDate.withDayOfMonth(15); !date.isAfter(LocalDate.now()); date = date.plusMonths(1)) {
            deposits.add(date);
        }
        JsonArray years = new JsonArray();
        JsonArray yearRecords = null;
        String year = "";
        for (int i = deposits.size() - 1; i >= 0; i--) {
            LocalDate date = deposits.get(i);
            if (!year.equals(String.valueOf(date.getYear()))) {
                year = String.valueOf(date.getYear());
                yearRecords = new JsonArray();
                JsonObject entry = new JsonObject();
                entry.addProperty("year", year);
                entry.add("data", yearRecords);
                years.add(entry);
            }
            JsonObject record = new JsonObject();
            record.addProperty("date", date.format(DAY));
            record.addProperty("paymentFlag", "汇缴");
            record.addProperty("money", account.monthPay);
            record.addProperty("acctBalance", money(account.monthPay * (i + 1)));
            record.addProperty("targetDate", date.format(MONTH));
            record.addProperty("name", account.company);
            record.addProperty("description", date.getMonthValue() + "月汇缴");
            yearRecords.add(record);
        }
        LocalDate last = deposits.isEmpty() ? account.openDate : deposits.get(deposits.size() - 1);
        JsonObject info = new JsonObject();
        info.addProperty("balance", account.monthPay * deposits.size());
        info.addProperty("monthPay", account.monthPay);
        info.addProperty("runningMonths", deposits.size());
        info.addProperty("name", user.userName);
        info.addProperty("status", "正常缴存");
        info.addProperty("accountNo", account.accountNo);
        info.addProperty("openDate", account.openDate.format(DAY));
        info.addProperty("latestDate", last.format(DAY));
        info.addProperty("company", account.company);
        JsonObject latest = new JsonObject();
        latest.addProperty("name", account.company);
        latest.addProperty("date", last.format(DAY));
        latest.addProperty("targetDate", last.format(MONTH));
        latest.addProperty("money", deposits.isEmpty() ? 0 : account.monthPay);
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", true);
        data.add("accountInfo", info);
        data.addProperty("getTime", account.getTime);
        data.add("latestRecord", latest);
        data.addProperty("cityCode", account.cityCode);
        data.add("payRecord", years);
        return data;
    }

    private Set<String> payCities() throws BackendServer.Refusal {
        Set<String> codes = new HashSet<String>();
        for (JsonElement city : enumList("ePayCity")) {
            codes.add(text(city.getAsJsonObject(), "cityCode"));
        }
        return codes;
    }

    // ---------------------------------------------------------------------------------------
    // Credit cards: banks, mailboxes, the list

    /** The banks whose cards can be imported (the credit-card banks of the enums). */
    private Object bankList(Map<String, String> params) throws BackendServer.Refusal {
        server.userOf(params);
        JsonArray list = new JsonArray();
        for (JsonElement element : enumList("eCreditBank")) {
            JsonObject bank = new JsonObject();
            bank.addProperty("bankCode", text(element.getAsJsonObject(), "key"));
            bank.addProperty("bankName", text(element.getAsJsonObject(), "value"));
            list.add(bank);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The mailbox domains bills can be imported from. */
    private Object emailList(Map<String, String> params) throws BackendServer.Refusal {
        server.userOf(params);
        JsonArray list = new JsonArray();
        for (String domain : EMAIL_DOMAINS) {
            list.add(domain);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** How the bank's online banking takes a login: by card number or by user name. */
    private Object eBankLogin(Map<String, String> params) throws BackendServer.Refusal {
        server.userOf(params);
        bankName(BackendServer.value(params, "bankCode"));
        JsonArray logins = new JsonArray();
        logins.add(bankLogin("2", "信用卡卡号"));
        logins.add(bankLogin("1", "网银用户名"));
        JsonObject data = new JsonObject();
        data.add("logins", logins);
        return data;
    }

    private static JsonObject bankLogin(String type, String usernameDesc) {
        JsonObject login = new JsonObject();
        login.addProperty("login_type", type);
        login.addProperty("login_target", "CREDITCARD");
        login.addProperty("username_desc", usernameDesc);
        login.addProperty("password_desc", "网银登录密码");
        return login;
    }

    /** The user's cards and the credit still free on them all. */
    private Object cardList(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        JsonArray list = new JsonArray();
        double free = 0;
        for (Card card : cardsOf(user)) {
            list.add(financial(card));
            free += residual(card);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalBalance", money(free));
        data.add("list", list);
        return data;
    }

    /** A card by hand: a valid number not added yet, a bank of the list, a limit, bill and repayment days. */
    private Object addByHand(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String cardNo = BackendServer.value(params, "creditCardNo");
        String bankCode = BackendServer.value(params, "creditCardBank");
        String bankName = bankName(bankCode);
        if (!cardNo.matches("\\d{13,19}")) {
            return result(false, "信用卡号不正确");
        }
        for (Card card : cardsOf(user)) {
            if (cardNo.equals(card.cardNo)) {
                return result(false, "该信用卡已添加");
            }
        }
        double limit;
        try {
            limit = Double.parseDouble(BackendServer.value(params, "creditLimit"));
        } catch (NumberFormatException e) {
            limit = -1;
        }
        if (limit <= 0) {
            return result(false, "请输入信用额度");
        }
        int billDay = day(BackendServer.value(params, "billDay"));
        int repaymentDay = day(BackendServer.value(params, "repaymentDay"));
        if (billDay == 0 || repaymentDay == 0) {
            return result(false, "请选择账单日和还款日");
        }
        Card card = newCard(user, bankCode, bankName, cardNo, BackendServer.value(params, "cardHolder"), "1", "MANUAL");
        card.limit = limit;
        card.billDay = billDay;
        card.repaymentDay = repaymentDay;
        JsonObject data = result(true, "添加成功");
        data.addProperty("cCardFinancialId", card.id);
        return data;
    }

    /** Removes the cards of these ids (comma separated). */
    private Object deleteCards(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        List<String> ids = List.of(BackendServer.value(params, "cCardFinancialIds").split(","));
        if (!cardsOf(user).removeIf(card -> ids.contains(card.id))) {
            return result(false, "未找到该信用卡");
        }
        return result(true, "删除成功");
    }

    /** The card and its bills (no list for a card without bills). */
    private Object cardDetail(Map<String, String> params) throws BackendServer.Refusal {
        Card card = card(server.userOf(params), BackendServer.value(params, "cCardFinancialId"));
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", true);
        data.add("financial", financial(card));
        if (!card.bills.isEmpty()) {
            JsonArray list = new JsonArray();
            for (Bill bill : card.bills) {
                JsonObject entry = new JsonObject();
                entry.addProperty("billId", bill.billId);
                entry.addProperty("billDate", bill.billDate.format(DAY));
                list.add(entry);
            }
            data.add("list", list);
        }
        return data;
    }

    /** The line items of one bill. */
    private Object billExpense(Map<String, String> params) throws BackendServer.Refusal {
        Card card = card(server.userOf(params), BackendServer.value(params, "cCardFinancialId"));
        for (Bill bill : card.bills) {
            if (bill.billId.equals(BackendServer.value(params, "billId"))) {
                JsonObject data = new JsonObject();
                data.add("list", bill.items.deepCopy());
                return data;
            }
        }
        throw new BackendServer.Refusal("账单不存在");
    }

    // ---------------------------------------------------------------------------------------
    // Credit cards: import tasks

    /** Starts importing the bills of a mailbox of a listed domain (the password given in Base64). */
    private Object addByEmail(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String email = BackendServer.value(params, "emailAddress").trim().toLowerCase(Locale.ROOT);
        int at = email.indexOf('@');
        if (at <= 0 || !List.of(EMAIL_DOMAINS).contains(email.substring(at + 1))) {
            return importResult(null, "暂不支持该邮箱");
        }
        if (decoded(BackendServer.value(params, "emailPwd")).isEmpty()) {
            return importResult(null, "邮箱密码不能为空");
        }
        return importResult(emailTask(user, email), "账单导入中，请稍候");
    }

    /** Starts importing a card from online banking: the bank's login, for the user's own ID number. */
    private Object addByBankLogin(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String bankCode = BackendServer.value(params, "creditCardBank");
        bankName(bankCode);
        String username = BackendServer.value(params, "username");
        if (username.isEmpty() || decoded(BackendServer.value(params, "password")).isEmpty()) {
            return importResult(null, "请输入网银账号和密码");
        }
        if (user.idCardNo.isEmpty() || !user.idCardNo.equalsIgnoreCase(BackendServer.value(params, "idcard"))) {
            return importResult(null, "身份证号与您的身份信息不符");
        }
        ImportTask task = newTask(user, "BANK");
        task.bankCode = bankCode;
        boolean byCardNo = List.of("2", "128", "256").contains(BackendServer.value(params, "login_type"));
        task.lastNo = byCardNo && username.length() >= 4 ? lastNo(username) : String.format("%04d", unsigned(sha256(username), 0) % 10000);
        String fullname = BackendServer.value(params, "fullname");
        task.holder = fullname.isEmpty() ? user.userName : fullname;
        task.description = "正在登录" + bankName(bankCode) + "网银";
        return importResult(task, "账单导入中，请稍候");
    }

    /** Imports an e-mail card's bills again from its mailbox. */
    private Object refreshCard(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        Card card = card(user, BackendServer.value(params, "ccardFinancialId"));
        if (card.email == null) {
            return result(false, "该卡不支持邮箱刷新");
        }
        JsonObject data = result(true, "正在刷新账单");
        data.addProperty("task_id", emailTask(user, card.email).id);
        return data;
    }

    private ImportTask emailTask(User user, String email) throws BackendServer.Refusal {
        byte[] digest = sha256(email);
        JsonArray banks = enumList("eCreditBank");
        ImportTask task = newTask(user, "EMAIL");
        task.email = email;
        task.bankCode = text(banks.get((int) (unsigned(digest, 0) % banks.size())).getAsJsonObject(), "key");
        task.lastNo = String.format("%04d", unsigned(digest, 4) % 10000);
        task.holder = user.userName;
        task.description = "正在登录邮箱" + email;
        return task;
    }

    private ImportTask newTask(User user, String type) {
        ImportTask task = new ImportTask();
        task.id = UUID.randomUUID().toString().replace("-", "");
        task.type = type;
        task.user = user;
        tasks.put(task.id, task);
        return task;
    }

    /**
     * The task's state; each poll moves a running task on: the login asks for a code (an SMS code
     * to the user's mobile for a bank, an image code for a mailbox), then, once a right code came,
     * the bills are read and the card is stored.
     */
    private Object taskStatus(Map<String, String> params) throws BackendServer.Refusal {
        ImportTask task = task(params);
        JsonObject data = new JsonObject();
        data.addProperty("phase", task.phase);
        data.addProperty("phase_status", task.status);
        data.addProperty("description", task.description);
        data.addProperty("task_id", task.id);
        data.addProperty("tasktype", task.type);
        if ("WAIT_CODE".equals(task.status)) {
            JsonObject input = new JsonObject();
            input.addProperty("type", "BANK".equals(task.type) ? "sms" : "img");
            if ("EMAIL".equals(task.type)) {
                input.addProperty("value", ApplyEndpoints.captchaPng(task.code));
            }
            data.add("input", input);
        }
        if ("LOGIN".equals(task.phase) && "DOING".equals(task.status)) {
            askForCode(task, "BANK".equals(task.type) ? "请输入发送至您手机的短信验证码" : "请输入图片验证码");
        } else if ("CRAWL".equals(task.phase)) {
            storeImportedCard(task);
            task.phase = "DONE";
            task.status = "DONE_SUCC";
            task.description = "导入成功";
        }
        return data;
    }

    /** Hands the task the code it asked for; a wrong one is answered by asking again, until it fails. */
    private Object taskCode(Map<String, String> params) throws BackendServer.Refusal {
        ImportTask task = task(params);
        if (!"WAIT_CODE".equals(task.status)) {
            return result(false, "当前任务无需验证码");
        }
        if (task.code.equalsIgnoreCase(BackendServer.value(params, "input").trim())) {
            task.phase = "CRAWL";
            task.status = "DOING";
            task.description = "验证成功，正在导入账单";
        } else if (++task.wrongCodes >= MAX_WRONG_CODES) {
            task.phase = "DONE";
            task.status = "DONE_FAIL";
            task.description = "验证码错误次数过多，导入失败";
        } else {
            askForCode(task, "验证码错误，请重新输入");
        }
        return result(true, "验证码已提交");
    }

    private void askForCode(ImportTask task, String description) {
        task.status = "WAIT_CODE";
        task.description = description;
        if ("BANK".equals(task.type)) {
            task.code = String.format("%06d", random.nextInt(1000000));
            lastCodeByMobile.put(task.user.mobileNo, task.code);
            System.out.println("SMS to " + task.user.mobileNo + ": " + task.code);
        } else {
            newCaptcha(code -> task.code = code);
        }
    }

    private ImportTask task(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        ImportTask task = tasks.get(BackendServer.value(params, "taskId"));
        if (task == null || task.user != user || !task.type.equals(BackendServer.value(params, "taskType"))) {
            throw new BackendServer.Refusal("导入任务不存在");
        }
        return task;
    }

    /** The imported card (the same bank and last digits replace an earlier one) with its last three bills. */
    private void storeImportedCard(ImportTask task) throws BackendServer.Refusal {
        String bankName = bankName(task.bankCode);
        Card card = null;
        for (Card known : cardsOf(task.user)) {
            if (known.bankCode.equals(task.bankCode) && lastNo(known.cardNo).equals(task.lastNo)) {
                card = known;
            }
        }
        boolean email = "EMAIL".equals(task.type);
        if (card == null) {
            card = newCard(task.user, task.bankCode, bankName, "************" + task.lastNo, task.holder,
                    email ? "2" : "3", task.type);
        }
        card.email = email ? task.email : card.email;
        Random figures = new Random(unsigned(sha256(task.bankCode + task.lastNo + task.user.userId), 0));
        card.limit = 10000 + figures.nextInt(41) * 1000;
        card.billDay = 1 + figures.nextInt(28);
        card.repaymentDay = (card.billDay + 19) % 28 + 1;
        card.nonBillAmt = figures.nextInt(200000) / 100.0;
        card.bills.clear();
        LocalDate statement = statementDate(card, LocalDate.now());
        for (int i = 0; i < 3; i++) {
            LocalDate billDate = statementDate(card, statement.minusMonths(i));
            Bill bill = new Bill();
            bill.billId = card.id + "-" + billDate.format(MONTH);
            bill.billDate = billDate;
            Random items = new Random(bill.billId.hashCode());
            for (int n = 3 + items.nextInt(3); n > 0; n--) {
                double amount = (500 + items.nextInt(150000)) / 100.0;
                JsonObject item = new JsonObject();
                item.addProperty("transDate", billDate.minusDays(1 + items.nextInt(27)).format(DAY));
                item.addProperty("description", MERCHANTS[items.nextInt(MERCHANTS.length)]);
                item.addProperty("amount", money(amount));
                bill.items.add(item);
                bill.total += amount;
            }
            card.bills.add(bill);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Credit cards: state

    private List<Card> cardsOf(User user) {
        return cards.computeIfAbsent(user, u -> new ArrayList<Card>());
    }

    private Card card(User user, String id) throws BackendServer.Refusal {
        for (Card card : cardsOf(user)) {
            if (card.id.equals(id)) {
                return card;
            }
        }
        throw new BackendServer.Refusal("未找到该信用卡");
    }

    private Card newCard(User user, String bankCode, String bankName, String cardNo, String holder, String addType, String dataSrcType) {
        Card card = new Card();
        card.id = String.valueOf(nextCardId++);
        card.bankCode = bankCode;
        card.bankName = bankName;
        card.cardNo = cardNo;
        card.holder = holder;
        card.addType = addType;
        card.dataSrcType = dataSrcType;
        cardsOf(user).add(card);
        return card;
    }

    /** The last statement day of the card on or before this date. */
    private static LocalDate statementDate(Card card, LocalDate on) {
        LocalDate date = on.withDayOfMonth(Math.min(card.billDay, on.lengthOfMonth()));
        return date.isAfter(on) ? statementDate(card, on.withDayOfMonth(1).minusDays(1)) : date;
    }

    /** The first repayment day after the statement. */
    private static LocalDate dueDate(Card card, LocalDate statement) {
        LocalDate month = statement.withDayOfMonth(1);
        LocalDate date = month.withDayOfMonth(Math.min(card.repaymentDay, month.lengthOfMonth()));
        if (!date.isAfter(statement)) {
            month = month.plusMonths(1);
            date = month.withDayOfMonth(Math.min(card.repaymentDay, month.lengthOfMonth()));
        }
        return date;
    }

    /** What the latest bill still asks for: its total until its due date has passed (then it counts as repaid). */
    private static double receivable(Card card) {
        LocalDate today = LocalDate.now();
        Bill latest = card.bills.isEmpty() ? null : card.bills.get(0);
        return latest == null || today.isAfter(dueDate(card, latest.billDate)) ? 0 : latest.total;
    }

    private static double residual(Card card) {
        return card.limit - receivable(card) - card.nonBillAmt;
    }

    /** CCardFinancialInfo of the card, as of today. */
    private static JsonObject financial(Card card) {
        LocalDate today = LocalDate.now();
        LocalDate statement = statementDate(card, today);
        LocalDate due = dueDate(card, statement);
        if (today.isAfter(due)) {
            due = dueDate(card, statementDate(card, statement.plusMonths(1)));
        }
        double receivable = receivable(card);
        JsonObject bankCard = new JsonObject();
        bankCard.addProperty("bankKey", card.bankCode);
        bankCard.addProperty("iconUrl", card.bankCode.toLowerCase(Locale.ROOT));
        bankCard.addProperty("bankName", card.bankName);
        bankCard.addProperty("bankShortName", card.bankName);
        bankCard.addProperty("bankCardNo", "**** **** **** " + lastNo(card.cardNo));
        bankCard.addProperty("cardKind", "2");
        bankCard.addProperty("holder", card.holder);
        bankCard.addProperty("bankCardLastNo", lastNo(card.cardNo));
        JsonObject info = new JsonObject();
        info.addProperty("ccardFinancialId", card.id);
        info.addProperty("remainingDays", String.valueOf(ChronoUnit.DAYS.between(today, due)));
        info.addProperty("expiryDate", due.format(DAY));
        info.addProperty("receivableAmt", money(receivable));
        info.addProperty("nonBillAmt", money(card.nonBillAmt));
        info.addProperty("minReceivableAmt", money(receivable / 10));
        info.add("bankCard", bankCard);
        info.addProperty("duePayDate", due.format(DAY));
        info.addProperty("residualAmount", money(residual(card)));
        info.addProperty("statementDate", statement.format(DAY));
        info.addProperty("addType", card.addType);
        info.addProperty("dataSrcType", card.dataSrcType);
        info.addProperty("billDate", statement.format(DAY));
        return info;
    }

    private static JsonObject importResult(ImportTask task, String displayInfo) {
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", task != null);
        data.addProperty("task_id", task == null ? "" : task.id);
        data.addProperty("displayInfo", displayInfo);
        return data;
    }

    // ---------------------------------------------------------------------------------------
    // Wallet (third party): credit-card repayment orders

    /** Opens a repayment order for the user (the one still open, if any) and its cashier page. */
    private Object walletInit(Map<String, String> params) throws BackendServer.Refusal {
        String userKeyId = BackendServer.value(params, "user_keyid");
        if (userKeyId.isEmpty() || !"KKD".equals(BackendServer.value(params, "appType"))) {
            throw new BackendServer.Refusal("商户信息错误");
        }
        String transNo = null;
        for (Map.Entry<String, String> order : walletOrders.entrySet()) {
            transNo = order.getValue().equals(userKeyId) ? order.getKey() : transNo;
        }
        if (transNo == null) {
            transNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%06d", random.nextInt(1000000));
            walletOrders.put(transNo, userKeyId);
        }
        if (!cashierServed) {
            server.page("cardRepayment/views/cashier.html", this::cashierPage);
            cashierServed = true;
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://127.0.0.1:" + server.port() + "/cardRepayment/views/cashier.html?trans_no=" + transNo);
        data.addProperty("trans_no", transNo);
        return data;
    }

    /** The wallet's cashier page of an order, served on this host. */
    private void cashierPage(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String query = exchange.getRequestURI().getQuery();
        String transNo = query == null ? "" : query.replace("trans_no=", "");
        boolean open = walletOrders.containsKey(transNo);
        byte[] page = ("<html><body><h3>信用卡还款</h3><p>订单号 " + transNo + "</p><p>"
                + (open ? "请选择付款方式" : "订单不存在") + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(open ? 200 : 404, page.length);
        exchange.getResponseBody().write(page);
        exchange.close();
    }

    /** Closes the user's order. */
    private Object walletClose(Map<String, String> params) throws BackendServer.Refusal {
        String transNo = BackendServer.value(params, "trans_no");
        if (!BackendServer.value(params, "user_keyid").equals(walletOrders.get(transNo))) {
            throw new BackendServer.Refusal("订单不存在");
        }
        walletOrders.remove(transNo);
        return result(true, "订单已关闭");
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    /** A new image code handed to the owner, as Base64 PNG. */
    private String newCaptcha(Consumer<String> owner) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        lastCaptcha = text.toString();
        owner.accept(lastCaptcha);
        return ApplyEndpoints.captchaPng(lastCaptcha);
    }

    private JsonArray enumList(String key) throws BackendServer.Refusal {
        return ((JsonObject) server.handler("getenums").handle(new HashMap<String, String>())).getAsJsonArray(key);
    }

    /** The name of a bank of the list; another code is refused. */
    private String bankName(String bankCode) throws BackendServer.Refusal {
        for (JsonElement bank : enumList("eCreditBank")) {
            if (text(bank.getAsJsonObject(), "key").equals(bankCode)) {
                return text(bank.getAsJsonObject(), "value");
            }
        }
        throw new BackendServer.Refusal("暂不支持该银行");
    }

    /** A day of the month 1–31, or 0. */
    private static int day(String text) {
        try {
            int day = Integer.parseInt(text.trim());
            return day >= 1 && day <= 31 ? day : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String decoded(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static String lastNo(String cardNo) {
        return cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4);
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static long unsigned(byte[] bytes, int at) {
        return ((bytes[at] & 0x7fL) << 24) | ((bytes[at + 1] & 0xffL) << 16) | ((bytes[at + 2] & 0xffL) << 8) | (bytes[at + 3] & 0xffL);
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
