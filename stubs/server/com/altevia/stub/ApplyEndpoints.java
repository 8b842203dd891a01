/*
 * Handles the credit-limit application endpoints of the in-memory backend: each handler finds the
 * user through the server, checks the parameters against this server's maps of sessions, accounts
 * and pending codes, advances the user's statuses and answers with a JSON object or a Refusal.
 * Nothing leaves the process: ID photo readings are derived from a digest, codes are stored and
 * printed rather than texted, and the carrier's data collection is only a timer. The static test
 * helpers and that timer lock the server object before touching this state.
 */
package com.altevia.stub;

import static com.altevia.stub.BackendServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see BackendServer): the server methods of one area of the app.
 * Applying for a credit limit: the identity step (ID photos read, identity stored), the mobile
 * carrier's authorisation (a login confirmed with an SMS dynamic code, then the carrier's data
 * collected in the background) and the credit bureau (its accounts, a login behind an image code,
 * identity questions or a UnionPay bank-card check, then a query code sent to the account's
 * mobile; the check passed, the user's credit score is computed from the bureau's record). Codes
 * that go to a phone are printed like BackendServer's SMS; tests read them with {@link #lastCode}
 * and the newest image code with {@link #lastCaptcha}.
 * <p>
 * The bureau methods are reusable by another area through {@link #of} (e.g.
 * {@code server.handle("verifyqcodeForQuery", ApplyEndpoints.of(server)::verifyQcode)}).
 */
public class ApplyEndpoints {

    private static final String PASSED = "3";
    private static final String PENDING = "2";
    /** How long the carrier's data collection runs after a confirmed login. */
    private static final long COLLECT_MS = 2000;
    private static final String[] SURNAMES = {"王", "李", "张", "刘", "陈", "杨", "赵", "黄"};
    private static final String[] GIVEN_NAMES = {"伟", "芳", "娜", "敏", "静", "磊", "洋", "勇", "艳", "杰"};
    private static final String[] REGIONS = {"110105", "310104", "440305", "330106", "320102", "420106", "510107"};
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";
    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String QUERY_CODE_CHARS = "23456789abcdefghjkmnpqrstuvwxyz";
    private static final DateTimeFormatter DOTTED = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private static final Map<BackendServer, ApplyEndpoints> INSTANCES =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, ApplyEndpoints>());

    /** Runs the carriers' data collections (of every server). */
    private static final Timer COLLECTOR = new Timer("carrier-collect", true);

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();

    /** The ID number the front photo of each user's ID card read. */
    private final Map<User, String> frontCardIds = new HashMap<User, String>();
    /** Carrier sessions by mobileToken. */
    private final Map<String, CarrierSession> carrierSessions = new HashMap<String, CarrierSession>();
    /** Bureau accounts by login name. */
    private final Map<String, BureauAccount> bureauAccounts = new HashMap<String, BureauAccount>();
    /** Bureau sessions by vcodeToken (opened by getcode). */
    private final Map<String, BureauSession> bureauSessions = new HashMap<String, BureauSession>();
    /** The bureau's query code sent to each user waiting for it (creditVerifyStatus "2"). */
    private final Map<User, QueryCode> queryCodes = new HashMap<User, QueryCode>();
    private final Map<String, String> lastCodeByMobile = new HashMap<String, String>();
    private String lastCaptcha;

    private static class CarrierSession {
        User user;
        String mobileNo;
        boolean loggedIn;
        String dynamicCode;
    }

    private static class BureauAccount {
        String password;
        String idCardNo;
        String mobileNo;
    }

    /** A query code sent, with how the bureau checked the person. */
    static class QueryCode {
        String code;
        BureauAccount account;
        /** The identity questions were answered right (else the UnionPay bank-card check passed). */
        boolean byQuestions;
    }

    private static class BureauSession {
        String captcha;
        /** ID number that passed the registration check. */
        String checkedIdCardNo;
        String regMobile;
        String regCode;
        /** Logged-in account (submitcreditinfo). */
        BureauAccount account;
        /** Id of the question set handed out; its right answer serial by question number. */
        String content;
        Map<String, String> answers = new HashMap<String, String>();
        String unionpayCode;
    }

    private ApplyEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        ApplyEndpoints endpoints = new ApplyEndpoints(server);
        INSTANCES.put(server, endpoints);
        server.handle("graphicsAnaly", endpoints::graphicsAnaly);
        server.handle("submitinfo", endpoints::submitInfo);
        server.handle("mobileAuthInit", endpoints::mobileAuthInit);
        server.handle("mobileAuthLogin", endpoints::mobileAuthLogin);
        server.handle("mobileSendCode", endpoints::mobileSendCode);
        server.handle("submitDynamicCode", endpoints::submitDynamicCode);
        server.handle("submitmobileauth", endpoints::submitMobileAuth);
        server.handle("resetsevpwd", endpoints::resetServicePwd);
        server.handle("getcode", endpoints::getCode);
        server.handle("regcreditcheck", endpoints::regCreditCheck);
        server.handle("regcreditsendcode", endpoints::regCreditSendCode);
        server.handle("regcredit", endpoints::regCredit);
        server.handle("submitcreditinfo", endpoints::submitCreditInfo);
        server.handle("verifyanswers", endpoints::verifyAnswers);
        server.handle("bankcardInit", endpoints::bankcardInit);
        server.handle("submitUnionpayAuth", endpoints::submitUnionpayAuth);
        server.handle("verifyqcode", endpoints::verifyQcode);
    }

    /** This area's endpoints on that server. */
    static ApplyEndpoints of(BackendServer server) {
        return INSTANCES.get(server);
    }

    /** The last code (carrier dynamic code, bureau query or registration code) sent to this mobile, or null. */
    public static String lastCode(BackendServer server, String mobileNo) {
        synchronized (server) {
            return of(server).lastCodeByMobile.get(mobileNo);
        }
    }

    /** The text of the newest bureau image code, or null. */
    public static String lastCaptcha(BackendServer server) {
        synchronized (server) {
            return of(server).lastCaptcha;
        }
    }

    /** Opens a credit-bureau account (as the bureau's own site would) for the person with this ID number. */
    public static void addBureauAccount(BackendServer server, String loginName, String password, String idCardNo, String mobileNo) {
        synchronized (server) {
            of(server).newBureauAccount(loginName, password, idCardNo, mobileNo);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Identity

    /**
     * Reads a picture: kind 5 the ID front (name and ID number), kind 6 the back (validity), kind 4
     * the liveness package, matched against the front read before. The reading is a digest of the
     * picture bytes, so the same photo always reads the same. What is read goes into the identity
     * that initAmount reports, so the screen can be refilled before it is submitted.
     */
    private Object graphicsAnaly(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        byte[] picture;
        try {
            picture = Base64.getDecoder().decode(BackendServer.value(params, "picture"));
        } catch (IllegalArgumentException e) {
            throw new BackendServer.Refusal("图片格式错误");
        }
        String kind = BackendServer.value(params, "pictureKind");
        if (picture.length == 0) {
            throw new BackendServer.Refusal("4".equals(kind) ? "活体数据为空" : "未能识别证件，请重新拍摄");
        }
        // The picture is never examined as an image: everything read is cut from the SHA-256
        // digest of its bytes, so for kind 5 any non-empty valid Base64 is accepted and the same
        // bytes always give the same person. unsigned turns four digest bytes into a non-negative
        // int; for the birth date that value modulo 10950 is added as days to 1970-01-01, so
        // births fall between 1970 and late 1999.
        byte[] digest = sha256(picture);
        String front = frontCardIds.get(user);
        JsonObject data = new JsonObject();
        if ("5".equals(kind)) {
            String birth = LocalDate.of(1970, 1, 1).plusDays(unsigned(digest, 8) % (30 * 365))
                    .format(DateTimeFormatter.BASIC_ISO_DATE);
            String body = REGIONS[unsigned(digest, 12) % REGIONS.length] + birth
                    + String.format("%03d", unsigned(digest, 16) % 1000);
            user.userName = SURNAMES[unsigned(digest, 0) % SURNAMES.length] + GIVEN_NAMES[unsigned(digest, 4) % GIVEN_NAMES.length];
            user.idCardNo = body + idCheckChar(body);
            frontCardIds.put(user, user.idCardNo);
            data.addProperty("name", user.userName);
            data.addProperty("cardid", user.idCardNo);
        } else if ("6".equals(kind)) {
            if (front == null) {
                throw new BackendServer.Refusal("请先上传身份证正面照片");
            }
            LocalDate from = LocalDate.of(2010, 1, 1).plusDays(unsigned(digest, 0) % 3650);
            user.vaildDate = true;
            data.addProperty("text", from.format(DOTTED) + "-" + from.plusYears(20).format(DOTTED));
        } else if ("4".equals(kind)) {
            if (front == null) {
                throw new BackendServer.Refusal("请先上传身份证正面照片");
            }
            // The liveness package is matched with nothing but the existence of an earlier front
            // reading: any non-empty bytes pass.
            user.idCardAndMe = true;
        } else {
            throw new BackendServer.Refusal("图片类型错误");
        }
        data.addProperty("displayInfo", "识别成功");
        return data;
    }

    /**
     * Stores the identity once: both sides of the ID card read, the ID number the one read from the
     * front photo (the name may have been corrected).
     */
    private Object submitInfo(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        if (PASSED.equals(user.identityStatus)) {
            throw new BackendServer.Refusal("身份信息已提交，不可修改");
        }
        String[] keys = {"userName", "locality", "marriage", "education", "idCardNo"};
        for (String key : keys) {
            if (BackendServer.value(params, key).isEmpty()) {
                throw new BackendServer.Refusal("请完善个人信息");
            }
        }
        String front = frontCardIds.get(user);
        if (front == null || !front.equalsIgnoreCase(BackendServer.value(params, "idCardNo"))) {
            throw new BackendServer.Refusal("身份证号与证件照片不符");
        }
        if (!user.vaildDate) {
            throw new BackendServer.Refusal("请上传身份证反面照片");
        }
        user.userName = BackendServer.value(params, "userName");
        user.locality = BackendServer.value(params, "locality");
        user.marriage = BackendServer.value(params, "marriage");
        user.education = BackendServer.value(params, "education");
        user.identityStatus = PASSED;
        return result(true, "提交成功");
    }

    // ---------------------------------------------------------------------------------------
    // Mobile carrier

    /** Opens a carrier session for the number: no image code, login with the service password. */
    private Object mobileAuthInit(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        String mobileNo = BackendServer.value(params, "mobileNo");
        if (!mobileNo.matches("1\\d{10}")) {
            throw new BackendServer.Refusal("手机号格式不正确");
        }
        CarrierSession session = new CarrierSession();
        session.user = user;
        session.mobileNo = mobileNo;
        String mobileToken = UUID.randomUUID().toString().replace("-", "");
        carrierSessions.put(mobileToken, session);
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", true);
        data.addProperty("verCodeBase64", "none");
        data.addProperty("nextProCode", "Login");
        data.addProperty("website", website(mobileNo));
        data.addProperty("mobileToken", mobileToken);
        return data;
    }

    /** Checks the service password (6 digits) and has the carrier send a dynamic code (next step CheckSMS). */
    private Object mobileAuthLogin(Map<String, String> params) throws BackendServer.Refusal {
        CarrierSession session = carrierSession(params);
        JsonObject data = new JsonObject();
        if (!BackendServer.value(params, "servicePwd").matches("\\d{6}")) {
            data.addProperty("operationResult", false);
            data.addProperty("displayInfo", "服务密码错误");
            return data;
        }
        session.loggedIn = true;
        sendDynamicCode(session);
        data.addProperty("operationResult", true);
        data.addProperty("nextProCode", "CheckSMS");
        data.addProperty("verCodeBase64", "none");
        data.addProperty("displayInfo", "动态码已发送");
        return data;
    }

    /** Sends a new dynamic code to a logged-in session. */
    private Object mobileSendCode(Map<String, String> params) throws BackendServer.Refusal {
        CarrierSession session = loggedInSession(params);
        sendDynamicCode(session);
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", true);
        data.addProperty("nextProCode", "CheckSMS");
        data.addProperty("verCodeBase64", "none");
        return data;
    }

    /** Checks the dynamic (or query) code; right → collection starts, next step Query. */
    private Object submitDynamicCode(Map<String, String> params) throws BackendServer.Refusal {
        CarrierSession session = loggedInSession(params);
        String code = BackendServer.value(params, "dynamicCode");
        if (code.isEmpty()) {
            code = BackendServer.value(params, "queryCode");
        }
        confirmDynamicCode(session, code);
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", true);
        data.addProperty("nextProCode", "Query");
        return data;
    }

    /** Second-visit form: an empty dynamicCode resends the code, any other is checked as above. */
    private Object submitMobileAuth(Map<String, String> params) throws BackendServer.Refusal {
        CarrierSession session = loggedInSession(params);
        String code = BackendServer.value(params, "dynamicCode");
        if (code.isEmpty()) {
            sendDynamicCode(session);
            return result(true, "动态码已发送");
        }
        confirmDynamicCode(session, code);
        return result(true, "认证已提交");
    }

    /** How to reset the carrier's service password ("title;body"). */
    private Object resetServicePwd(Map<String, String> params) throws BackendServer.Refusal {
        server.userOf(params);
        String mobileNo = BackendServer.value(params, "mobileNo");
        if (!mobileNo.matches("1\\d{10}")) {
            return result(false, "手机号有误;请检查输入的手机号是否正确");
        }
        return result(true, "重置服务密码;请按运营商客服电话的语音提示重置服务密码");
    }

    private CarrierSession carrierSession(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        CarrierSession session = carrierSessions.get(BackendServer.value(params, "mobileToken"));
        if (session == null || session.user != user || !session.mobileNo.equals(BackendServer.value(params, "mobileNo"))) {
            throw new BackendServer.Refusal("运营商会话已失效，请重新输入手机号");
        }
        return session;
    }

    private CarrierSession loggedInSession(Map<String, String> params) throws BackendServer.Refusal {
        CarrierSession session = carrierSession(params);
        if (!session.loggedIn) {
            throw new BackendServer.Refusal("请先登录运营商");
        }
        return session;
    }

    private void sendDynamicCode(CarrierSession session) {
        session.dynamicCode = String.format("%06d", random.nextInt(1000000));
        sendSms(session.mobileNo, session.dynamicCode);
    }

    /** A right code is used up; mobile auth becomes "2" and the collection ends with "3". */
    private void confirmDynamicCode(CarrierSession session, String code) throws BackendServer.Refusal {
        if (session.dynamicCode == null || !session.dynamicCode.equals(code)) {
            throw new BackendServer.Refusal("动态码错误");
        }
        session.dynamicCode = null;
        final User user = session.user;
        user.mobileAuthStatus = PENDING;
        // No carrier data is fetched: a daemon timer shared by every server moves mobileAuthStatus
        // from 2 to 3 after COLLECT_MS, and leaves it alone if it changed meanwhile.
        COLLECTOR.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (server) {
                    if (PENDING.equals(user.mobileAuthStatus)) {
                        user.mobileAuthStatus = PASSED;
                    }
                }
            }
        }, COLLECT_MS);
    }

    private static String website(String mobileNo) {
        String prefix = mobileNo.substring(0, 3);
        if ("130 131 132 145 155 156 166 175 176 185 186".contains(prefix)) {
            return "chinaunicom";
        }
        if ("133 149 153 173 177 180 181 189 199".contains(prefix)) {
            return "chinatelecom";
        }
        return "chinamobile";
    }

    // ---------------------------------------------------------------------------------------
    // Credit bureau

    /** Opens a bureau session with a new image code (kind 1 registration, 3 login, 4 query code). */
    Object getCode(Map<String, String> params) throws BackendServer.Refusal {
        String kind = BackendServer.value(params, "vcodeKind");
        if (!"1".equals(kind) && !"3".equals(kind) && !"4".equals(kind)) {
            throw new BackendServer.Refusal("验证码类型错误");
        }
        BureauSession session = new BureauSession();
        String vcodeToken = UUID.randomUUID().toString().replace("-", "");
        bureauSessions.put(vcodeToken, session);
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", true);
        data.addProperty("vcodeUrl", "data:image/png;base64," + newCaptcha(session));
        data.addProperty("vcodeToken", vcodeToken);
        data.addProperty("displayInfo", "");
        return data;
    }

    /** Registration, step 1: the image code, then name and ID number of a person with no account yet. */
    private Object regCreditCheck(Map<String, String> params) throws BackendServer.Refusal {
        server.userOf(params);
        BureauSession session = bureauSession(params);
        if (!useCaptcha(session, params)) {
            return result(false, "验证码错误");
        }
        String idCardNo = BackendServer.value(params, "idCardNo");
        if (BackendServer.value(params, "userName").isEmpty() || !idCardNo.matches("\\d{17}[\\dXx]")) {
            return result(false, "姓名或身份证号有误");
        }
        for (BureauAccount account : bureauAccounts.values()) {
            if (account.idCardNo.equalsIgnoreCase(idCardNo)) {
                return result(false, "该身份证号已注册征信账号");
            }
        }
        session.checkedIdCardNo = idCardNo;
        return result(true, "身份验证通过");
    }

    /** Registration, step 2: sends a dynamic code to the mobile given. */
    private Object regCreditSendCode(Map<String, String> params) throws BackendServer.Refusal {
        server.userOf(params);
        BureauSession session = checkedSession(params);
        String mobileNo = BackendServer.value(params, "mobileNo");
        if (!mobileNo.matches("1\\d{10}")) {
            return result(false, "手机号格式不正确");
        }
        session.regMobile = mobileNo;
        session.regCode = String.format("%06d", random.nextInt(1000000));
        sendSms(mobileNo, session.regCode);
        return result(true, "动态码已发送");
    }

    /** Registration, step 3: with the dynamic code, opens the account under a free login name. */
    private Object regCredit(Map<String, String> params) throws BackendServer.Refusal {
        server.userOf(params);
        BureauSession session = checkedSession(params);
        String mobileNo = BackendServer.value(params, "mobileNo");
        if (session.regCode == null || !mobileNo.equals(session.regMobile)
                || !session.regCode.equals(BackendServer.value(params, "dynamicCode"))) {
            return result(false, "动态码错误");
        }
        String loginName = BackendServer.value(params, "loginName");
        if (bureauAccounts.containsKey(loginName)) {
            return result(false, "该登录名已被使用");
        }
        newBureauAccount(loginName, BackendServer.value(params, "password"), session.checkedIdCardNo, mobileNo);
        bureauSessions.remove(BackendServer.value(params, "vcodeToken"));
        return result(true, "注册成功");
    }

    /**
     * Bureau login: image code, account and password, and the account must be the user's own (same
     * ID number). A user already waiting for the query code gets status 2; otherwise five identity
     * questions. Failures are status 1.
     */
    Object submitCreditInfo(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        BureauSession session = bureauSessions.get(BackendServer.value(params, "vcodeToken"));
        if (session == null || !useCaptcha(session, params)) {
            return loginResult(false, 1, "验证码错误");
        }
        BureauAccount account = bureauAccounts.get(BackendServer.value(params, "creditAccount"));
        if (account == null || !account.password.equals(BackendServer.value(params, "creditPwd"))) {
            return loginResult(false, 1, "登录名或密码错误");
        }
        if (!account.idCardNo.equalsIgnoreCase(user.idCardNo)) {
            return loginResult(false, 1, "征信账号与您的身份信息不符");
        }
        session.account = account;
        if (PENDING.equals(user.creditVerifyStatus)) {
            return loginResult(false, 2, "您的身份验证已提交，请等待查询码");
        }
        JsonObject data = loginResult(true, 0, "登录成功");
        data.add("questionAnswers", newQuestions(session, account.idCardNo));
        data.addProperty("content", session.content);
        return data;
    }

    /**
     * Answers "qNo:serial,…" to the questions handed out: all right → creditVerify "2" and a query
     * code to the account's mobile; any wrong → status 2 (bank-card check needed). Either way the
     * questions are used up.
     */
    Object verifyAnswers(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        BureauSession session = bureauSessions.get(BackendServer.value(params, "vcodeToken"));
        if (session == null || session.content == null || !session.content.equals(BackendServer.value(params, "content"))) {
            throw new BackendServer.Refusal("问题已失效，请重新登录征信账号");
        }
        Map<String, String> given = new HashMap<String, String>();
        for (String pair : BackendServer.value(params, "answer").split(",")) {
            String[] parts = pair.split(":");
            if (parts.length == 2) {
                given.put(parts[0], parts[1]);
            }
        }
        boolean right = given.equals(session.answers);
        session.content = null;
        if (!right) {
            JsonObject data = result(false, "身份验证未通过，请进行银行卡认证");
            data.addProperty("operationStatus", 2);
            return data;
        }
        sendQueryCode(user, session.account, true);
        JsonObject data = result(true, "身份验证已提交，查询码将发送至您的手机");
        data.addProperty("operationStatus", 0);
        return data;
    }

    /** UnionPay check of a logged-in session: a new image code (vcode) and the UnionPay page (webContent). */
    Object bankcardInit(Map<String, String> params) throws BackendServer.Refusal {
        server.userOf(params);
        BureauSession session = loggedInBureauSession(params);
        if (session.unionpayCode == null) {
            session.unionpayCode = randomText(QUERY_CODE_CHARS, 6);
        }
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", true);
        data.addProperty("vcode", newCaptcha(session));
        // The UnionPay step checks no bank card: the code to type back is printed in the returned
        // page itself.
        data.addProperty("webContent", "<html><body><h3>银联在线身份验证</h3><p>验证通过，您的银联认证码：<b>"
                + session.unionpayCode + "</b></p></body></html>");
        return data;
    }

    /** Image code and UnionPay code right → creditVerify "2" and a query code, as after the questions. */
    Object submitUnionpayAuth(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        BureauSession session = loggedInBureauSession(params);
        if (!useCaptcha(session, params)) {
            throw new BackendServer.Refusal("验证码错误");
        }
        if (session.unionpayCode == null || !session.unionpayCode.equalsIgnoreCase(BackendServer.value(params, "unionpayCode"))) {
            throw new BackendServer.Refusal("银联认证码错误");
        }
        session.unionpayCode = null;
        sendQueryCode(user, session.account, false);
        return result(true, "银行卡认证成功，查询码将发送至您的手机");
    }

    /**
     * Image code (a kind-4 session) and the query code sent to this user → creditVerify "3", and
     * the credit score from the bureau's record, evaluated today.
     */
    Object verifyQcode(Map<String, String> params) throws BackendServer.Refusal {
        User user = server.userOf(params);
        BureauSession session = bureauSession(params);
        if (!useCaptcha(session, params)) {
            throw new BackendServer.Refusal("验证码错误");
        }
        QueryCode queryCode = queryCodes.get(user);
        if (queryCode == null) {
            throw new BackendServer.Refusal("请先完成征信身份验证");
        }
        if (!queryCode.code.equals(BackendServer.value(params, "queryCode").trim())) {
            throw new BackendServer.Refusal("查询码错误");
        }
        queryCodes.remove(user);
        bureauSessions.remove(BackendServer.value(params, "vcodeToken"));
        user.creditVerifyStatus = PASSED;
        evaluate(user, queryCode);
        return result(true, "征信授权成功");
    }

    /** The credit score, its appraisal time and the score page, from the bureau's record (null: none). */
    static void evaluate(User user, QueryCode queryCode) {
        // The score is worked out from the user's stored fields, not fetched from a bureau: aged
        // 30 by the ID number, questions answered, the account on the user's own mobile, education
        // 3, married and liveness matched give 500 + 60 + 60 + 30 + 40 + 20 + 20 = 730.
        int score = creditScore(user, queryCode);
        user.creditScore = String.valueOf(score);
        user.appraisalTime = LocalDate.now().toString();
        user.o2oUrl = "/creditLife?score=" + score;
    }

    /**
     * The score (520 to 750) the bureau's record gives: 500, +60 for the identity questions answered
     * right (+30 for the UnionPay check instead, +0 with no record), +60 aged 25 to 50 by the ID
     * number (+20 otherwise), +30 when the bureau account's mobile is the user's own, 10 to 60 by
     * education (enum key 6 to 1), +20 married, +20 with the liveness photo matched to the ID card.
     */
    static int creditScore(User user, QueryCode queryCode) {
        int score = 500 + (queryCode == null ? 0 : queryCode.byQuestions ? 60 : 30);
        int age = -1;
        try {
            String idCardNo = queryCode == null ? user.idCardNo : queryCode.account.idCardNo;
            LocalDate birth = LocalDate.parse(idCardNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            age = Period.between(birth, LocalDate.now()).getYears();
        } catch (DateTimeParseException | IndexOutOfBoundsException e) {
            // No birth date in the number: counted as outside the range.
        }
        score += age >= 25 && age <= 50 ? 60 : 20;
        score += queryCode != null && queryCode.account.mobileNo.equals(user.mobileNo) ? 30 : 0;
        score += user.education.matches("[1-6]") ? (7 - Integer.parseInt(user.education)) * 10 : 0;
        score += "2".equals(user.marriage) ? 20 : 0;
        score += user.idCardAndMe ? 20 : 0;
        return score;
    }

    private void newBureauAccount(String loginName, String password, String idCardNo, String mobileNo) {
        BureauAccount account = new BureauAccount();
        account.password = password;
        account.idCardNo = idCardNo;
        account.mobileNo = mobileNo;
        bureauAccounts.put(loginName, account);
    }

    private BureauSession bureauSession(Map<String, String> params) throws BackendServer.Refusal {
        BureauSession session = bureauSessions.get(BackendServer.value(params, "vcodeToken"));
        if (session == null) {
            throw new BackendServer.Refusal("验证码已失效，请刷新");
        }
        return session;
    }

    private BureauSession checkedSession(Map<String, String> params) throws BackendServer.Refusal {
        BureauSession session = bureauSession(params);
        if (session.checkedIdCardNo == null) {
            throw new BackendServer.Refusal("请先验证身份信息");
        }
        return session;
    }

    private BureauSession loggedInBureauSession(Map<String, String> params) throws BackendServer.Refusal {
        BureauSession session = bureauSession(params);
        if (session.account == null) {
            throw new BackendServer.Refusal("请先登录征信账号");
        }
        return session;
    }

    /** Checks the typed image code (any letter case); each code serves one try. */
    private static boolean useCaptcha(BureauSession session, Map<String, String> params) {
        String captcha = session.captcha;
        session.captcha = null;
        return captcha != null && captcha.equalsIgnoreCase(BackendServer.value(params, "verifyCode").trim());
    }

    /** A new image code for the session, as Base64 PNG. */
    private String newCaptcha(BureauSession session) {
        // The image shows the text plainly, and the text is also kept in lastCaptcha for tests to
        // read.
        session.captcha = randomText(CAPTCHA_CHARS, 4);
        lastCaptcha = session.captcha;
        return captchaPng(session.captcha);
    }

    /**
     * Five questions on what the bureau holds about the person (birth date and ID number), each
     * with the right option among three wrong ones at a random place.
     */
    private JsonArray newQuestions(BureauSession session, String idCardNo) {
        // Questions and options come only from the account's ID number, with wrong options at
        // fixed offsets: for birth year 1980 they are 1981, 1978 and 1983.
        int year = Integer.parseInt(idCardNo.substring(6, 10));
        int month = Integer.parseInt(idCardNo.substring(10, 12));
        int day = Integer.parseInt(idCardNo.substring(12, 14));
        int region = Integer.parseInt(idCardNo.substring(0, 6));
        int tail = Integer.parseInt(idCardNo.substring(14, 17));
        String check = idCardNo.substring(17);
        String[][] questions = new String[5][];
        questions[0] = new String[]{"您的出生年份是？", year + "年", (year + 1) + "年", (year - 2) + "年", (year + 3) + "年"};
        questions[1] = new String[]{"您的出生月份是？", month + "月", ((month + 2) % 12 + 1) + "月", ((month + 5) % 12 + 1) + "月", ((month + 8) % 12 + 1) + "月"};
        questions[2] = new String[]{"您出生在当月几日？", day + "日", ((day + 6) % 28 + 1) + "日", ((day + 13) % 28 + 1) + "日", ((day + 20) % 28 + 1) + "日"};
        questions[3] = new String[]{"您的身份证号码前六位是？", String.format("%06d", region),
                String.format("%06d", (region + 1111) % 1000000), String.format("%06d", (region + 2222) % 1000000),
                String.format("%06d", (region + 3333) % 1000000)};
        questions[4] = new String[]{"您的身份证号码后四位是？", String.format("%03d", tail) + check,
                String.format("%03d", (tail + 111) % 1000) + check, String.format("%03d", (tail + 222) % 1000) + check,
                String.format("%03d", (tail + 333) % 1000) + check};
        session.content = UUID.randomUUID().toString().replace("-", "");
        session.answers.clear();
        JsonArray array = new JsonArray();
        for (int i = 0; i < questions.length; i++) {
            String questionNo = String.valueOf(i + 1);
            int rightAt = random.nextInt(4);
            StringBuilder answer = new StringBuilder();
            for (int option = 0, wrong = 2; option < 4; option++) {
                String text = option == rightAt ? questions[i][1] : questions[i][wrong++];
                answer.append(option == 0 ? "" : "&&").append(option + 1).append(':').append(text);
            }
            session.answers.put(questionNo, String.valueOf(rightAt + 1));
            JsonObject question = new JsonObject();
            question.addProperty("questionNo", questionNo);
            question.addProperty("question", questions[i][0]);
            question.addProperty("answer", answer.toString());
            array.add(question);
        }
        return array;
    }

    /** The bureau sends the user's query code to the account's mobile; creditVerify "2". */
    private void sendQueryCode(User user, BureauAccount account, boolean byQuestions) {
        QueryCode queryCode = new QueryCode();
        queryCode.code = randomText(QUERY_CODE_CHARS, 6);
        queryCode.account = account;
        queryCode.byQuestions = byQuestions;
        queryCodes.put(user, queryCode);
        user.creditVerifyStatus = PENDING;
        sendSms(account.mobileNo, queryCode.code);
    }

    private void sendSms(String mobileNo, String code) {
        lastCodeByMobile.put(mobileNo, code);
        // Nothing reaches a phone: the code is only remembered per number for lastCode and printed
        // to standard output, and a later code to the same number replaces it.
        System.out.println("SMS to " + mobileNo + ": " + code);
    }

    private String randomText(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static JsonObject loginResult(boolean operationResult, int operationStatus, String displayInfo) {
        JsonObject data = result(operationResult, displayInfo);
        data.addProperty("operationStatus", operationStatus);
        return data;
    }

    /** The image of a code: dark text on white, Base64 PNG. */
    static String captchaPng(String text) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(text, 16, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Check character of an 18-digit ID number (ISO 7064 MOD 11-2) over its first 17 digits. */
    private static char idCheckChar(String body) {
        int sum = 0;
        for (int i = 0; i < ID_WEIGHTS.length; i++) {
            sum += (body.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK.charAt(sum % 11);
    }

    private static int unsigned(byte[] bytes, int at) {
        return ((bytes[at] & 0x7f) << 24) | ((bytes[at + 1] & 0xff) << 16) | ((bytes[at + 2] & 0xff) << 8) | (bytes[at + 3] & 0xff);
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
