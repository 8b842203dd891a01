/*
 * Stand-in for the app's own backend (which cannot be had), for tests and the start command: a
 * small HTTP server on 127.0.0.1 that answers the app's requests from an in-memory state (accounts,
 * SMS codes) per server instance.
 */
package com.altevia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Every answer is the envelope {"code":1000,"message":"","data":payload}, or
 * {"code":2000,"message":text} for a refusal. Each server method is one handler in
 * {@link #handlers}, keyed by the path after the base URL; path segments after a registered name
 * reach the handler as the param "path".
 */
public class BackendServer {

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_REFUSED = 2000;
    private static final String TOKEN_EXPIRED = "登录已过期，请重新登录";
    /** The fixed keys the app appends when it signs a sendvcodenew path: one for registering, one for resetting. */
    private static final Map<String, String> SIGN_KEYS = Map.of("1", "YOUR_SIGN_KEY", "2", "SIGN_KEY_PLACEHOLDER");
    private static final long SIGN_MAX_AGE_MS = 10 * 60 * 1000L;
    private static final long SMS_LIFETIME_MS = 5 * 60 * 1000L;
    private static final String SMS_REGISTER = "1";
    private static final String SMS_RESET = "2";

    /** Newest Android versionCode announced by resource; above the app's 1 it forces an update. */
    public volatile int newestVersionCode = 1;

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject enums;
    private final byte[] apk = new byte[32 * 1024];
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    private final Map<String, User> usersByMobile = new HashMap<String, User>();
    private final Map<String, User> usersByToken = new HashMap<String, User>();
    /** Issued codes by kind + ":" + mobile. */
    private final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    private final Map<String, String> lastSmsByMobile = new HashMap<String, String>();
    private int nextUserId = 10001;

    /** One server method: reads the params, returns the payload or throws a refusal. */
    interface Handler {
        Object handle(Map<String, String> params) throws Refusal;
    }

    /** A refusal: answered with code 2000 and this message. */
    static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    private static class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private BackendServer(int port) throws IOException {
        enums = loadEnums();
        // Fills the download with the bytes 0, 1, …, 255 repeating (the cast keeps only the low 8
        // bits), so the 32 KiB served at download/kkcredit.apk is not an installable Android
        // package, unlike a real app download.
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        handlers.put("resource", this::resource);
        handlers.put("lastversions", this::lastVersions);
        handlers.put("getenums", this::getEnums);
        handlers.put("login", this::login);
        handlers.put("isregister", this::isRegister);
        handlers.put("sendvcodenew", this::sendVcodeNew);
        handlers.put("register", this::register);
        handlers.put("resetpwd", this::resetPwd);
        handlers.put("initAmount", this::initAmount);
        // The endpoints of the other screens, one class per area.
        HomeEndpoints.register(this);
        ApplyEndpoints.register(this);
        BusinessEndpoints.register(this);
        MyEndpoints.register(this);
        ServiceEndpoints.register(this);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serveApi);
        server.createContext("/download/", this::serveDownload);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code issued to this mobile (any kind), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSmsByMobile.get(mobile);
    }

    /**
     * Pre-creates an account as if opened through WeChat: it counts as unregistered until the app
     * registers the number (answered isWeiXin "true") and confirms this ID number.
     */
    public synchronized void addWeiXinAccount(String mobile, String idCardNo) {
        User user = newUser(mobile);
        user.idCardNo = idCardNo;
        user.weiXinPending = true;
        usersByMobile.put(mobile, user);
    }

    /** Adds a server method (used by the endpoint classes). */
    void handle(String name, Handler handler) {
        handlers.put(name, handler);
    }

    /** The server method registered under this name so far, or null (for an area that extends one). */
    Handler handler(String name) {
        return handlers.get(name);
    }

    /** Serves a web page (not an API answer) under this path, e.g. an outside site's login page; once running. */
    void page(String path, com.sun.net.httpserver.HttpHandler page) {
        server.createContext("/" + path, page);
    }

    /**
     * Registers an account with this password directly (as register would after its SMS check),
     * for tests that start from a known user.
     */
    public synchronized User createUser(String mobile, String password) {
        User user = newUser(mobile);
        user.passwordHash = md5(password);
        usersByMobile.put(mobile, user);
        MyEndpoints.of(this).registered(user);
        return user;
    }

    /**
     * Submits a loan for the account directly (as submitorder would after the signed contract), on
     * its first credit card and repaid from its debit card; period -1 is the 7-day loan, else
     * months. For tests that start from an order.
     */
    public synchronized void submitOrder(String mobile, double amount, int period) {
        try {
            BusinessEndpoints.of(this).submit(existingUser(mobile), amount, period);
        } catch (Refusal refusal) {
            throw new IllegalStateException(refusal.getMessage());
        }
    }

    /** Event: the lender pays out the account's loan in process; it is repaid from now on. */
    public synchronized void disburse(String mobile) {
        HomeEndpoints.of(this).disburse(existingUser(mobile));
    }

    /** Event: time passes until the bill due on the account's repaying loan is this many days late. */
    public synchronized void passDueDate(String mobile, int days) {
        HomeEndpoints.of(this).passDueDate(existingUser(mobile), days);
    }

    /**
     * Runs on port 18080 (or the port given as the first argument) until killed. Each line of
     * standard input is an event: "disburse MOBILE" or "due MOBILE DAYS".
     */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Backend stand-in on " + backend.baseUrl());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words.length == 2 && "disburse".equals(words[0])) {
                    backend.disburse(words[1]);
                } else if (words.length == 3 && "due".equals(words[0])) {
                    backend.passDueDate(words[1], Integer.parseInt(words[2]));
                } else {
                    System.out.println("Events: disburse MOBILE | due MOBILE DAYS");
                    continue;
                }
                System.out.println("Done: " + line.trim());
            } catch (IllegalStateException | NumberFormatException e) {
                System.out.println("Refused: " + e.getMessage());
            }
        }
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------------------------------
    // Start-up

    private Object resource(Map<String, String> params) {
        JsonObject data = new JsonObject();
        data.addProperty("compareNoAndroid", newestVersionCode);
        data.addProperty("sysEnumVer", enums.get("lastVersion").getAsInt());
        return data;
    }

    private Object lastVersions(Map<String, String> params) {
        JsonObject data = new JsonObject();
        data.addProperty("downloadUrl", baseUrl() + "download/kkcredit.apk");
        data.addProperty("newestVer", "1." + (newestVersionCode - 1));
        // The app splits the notes on the two characters backslash and n.
        data.addProperty("explain", "修复已知问题\\n优化使用体验");
        return data;
    }

    private Object getEnums(Map<String, String> params) {
        return enums.deepCopy();
    }

    // ---------------------------------------------------------------------------------------
    // Account

    private Object login(Map<String, String> params) throws Refusal {
        String mode = value(params, "loginMode");
        User user = usersByMobile.get(value(params, "loginName"));
        String deviceNo = value(params, "deviceNo");
        // A silent login (mode 2) it cannot accept is refused outright, so the app asks for the password.
        if (user == null || (user.weiXinPending && user.passwordHash == null)) {
            if ("2".equals(mode)) {
                throw new Refusal("该手机号未注册");
            }
            return loginRefused("4", "该手机号未注册");
        }
        if ("1".equals(mode)) {
            if (!value(params, "loginPwd").equals(user.passwordHash)) {
                return loginRefused("2", "密码错误");
            }
            if (user.weiXinPending) {
                return loginRefused("3", "请验证身份证号");
            }
        } else if ("2".equals(mode)) {
            if (user.weiXinPending || deviceNo.isEmpty() || !deviceNo.equals(user.deviceNo)) {
                throw new Refusal("登录已失效，请输入密码登录");
            }
        } else {
            throw new Refusal("登录方式错误");
        }
        usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        user.deviceNo = deviceNo;

        String today = today();
        JsonObject data = gson.toJsonTree(user).getAsJsonObject();
        data.addProperty("loginStatus", "1");
        data.addProperty("displayInfo", "登录成功");
        data.addProperty("serverTime", today);
        data.addProperty("canSign", today.equals(user.lastSignDate) ? 0 : 1);
        if (user.creditScore.isEmpty()) {
            // Not scored by the bureau yet: the score from what the server holds.
            data.addProperty("creditScore", String.valueOf(ApplyEndpoints.creditScore(user, null)));
        }
        return data;
    }

    private static JsonObject loginRefused(String loginStatus, String displayInfo) {
        JsonObject data = new JsonObject();
        data.addProperty("loginStatus", loginStatus);
        data.addProperty("displayInfo", displayInfo);
        return data;
    }

    private Object isRegister(Map<String, String> params) {
        boolean registered = isRegistered(value(params, "mobileNo"));
        return result(registered, registered ? "该手机号已注册" : "该手机号未注册");
    }

    /** GET sendvcodenew/{kind}/{mobile}/{signStr}/{timestamp}/{vcodeToken}?deviceNo= */
    private Object sendVcodeNew(Map<String, String> params) throws Refusal {
        String[] parts = value(params, "path").split("/");
        if (parts.length < 5) {
            throw new Refusal("请求参数错误");
        }
        String kind = parts[0];
        String mobile = parts[1];
        String timestamp = parts[3];
        String expected = md5(baseUrl() + "sendvcodenew/" + kind + "/" + mobile + sha1(timestamp) + SIGN_KEYS.getOrDefault(kind, ""));
        if (!expected.equals(parts[2])) {
            throw new Refusal("签名错误");
        }
        long sentAt;
        try {
            sentAt = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            throw new Refusal("签名错误");
        }
        if (System.currentTimeMillis() - sentAt > SIGN_MAX_AGE_MS) {
            throw new Refusal("请求已过期，请重试");
        }
        if (SMS_REGISTER.equals(kind)) {
            if (isRegistered(mobile)) {
                throw new Refusal("该手机号已注册");
            }
        } else if (SMS_RESET.equals(kind)) {
            if (!isRegistered(mobile)) {
                throw new Refusal("该手机号未注册");
            }
        } else {
            throw new Refusal("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(kind + ":" + mobile, new SmsCode(code, System.currentTimeMillis() + SMS_LIFETIME_MS));
        lastSmsByMobile.put(mobile, code);
        // The code is only printed to standard output and kept in lastSmsByMobile for tests;
        // nothing sends a text message to the phone, unlike a real SMS service.
        System.out.println("SMS to " + mobile + ": " + code);
        return result(true, "验证码已发送");
    }

    /**
     * Two forms: with verifyCode it registers the number; with idCardNo (WeiXinBindActivity) it
     * confirms an account pre-created via WeChat.
     */
    private Object register(Map<String, String> params) throws Refusal {
        String mobile = value(params, "mobileNo");
        User user = usersByMobile.get(mobile);
        JsonObject data = new JsonObject();
        if (params.containsKey("idCardNo")) {
            if (user == null || !user.weiXinPending) {
                throw new Refusal("该账户无需验证身份证号");
            }
            if (!user.idCardNo.equalsIgnoreCase(value(params, "idCardNo"))) {
                throw new Refusal("身份证号与微信账户不符");
            }
            if (user.passwordHash != null && !user.passwordHash.equals(value(params, "loginPwd"))) {
                throw new Refusal("密码错误");
            }
            user.passwordHash = value(params, "loginPwd");
            user.deviceNo = value(params, "deviceNo");
            user.weiXinPending = false;
            data.addProperty("isWeiXin", "false");
            data.addProperty("displayInfo", "验证成功");
            return data;
        }
        if (isRegistered(mobile)) {
            throw new Refusal("该手机号已注册");
        }
        useSmsCode(SMS_REGISTER, mobile, value(params, "verifyCode"));
        if (user == null) {
            user = newUser(mobile);
            usersByMobile.put(mobile, user);
        }
        user.passwordHash = value(params, "loginPwd");
        user.deviceNo = value(params, "deviceNo");
        MyEndpoints.of(this).registered(user);
        data.addProperty("isWeiXin", user.weiXinPending ? "true" : "false");
        data.addProperty("displayInfo", "注册成功");
        return data;
    }

    private Object resetPwd(Map<String, String> params) throws Refusal {
        String mobile = value(params, "mobileNo");
        if (!isRegistered(mobile)) {
            throw new Refusal("该手机号未注册");
        }
        useSmsCode(SMS_RESET, mobile, value(params, "verifyCode"));
        usersByMobile.get(mobile).passwordHash = value(params, "newLoginPwd");
        return result(true, "密码重置成功");
    }

    /** The user's verification progress (ApplyProgressInfo). */
    private Object initAmount(Map<String, String> params) throws Refusal {
        User user = userOf(params);
        JsonObject identity = new JsonObject();
        identity.addProperty("authStatus", user.identityStatus);
        identity.addProperty("userName", user.userName);
        identity.addProperty("idCardNo", user.idCardNo);
        identity.addProperty("locality", user.locality);
        identity.addProperty("marriage", user.marriage);
        identity.addProperty("education", user.education);
        identity.addProperty("vaildDate", user.vaildDate);
        identity.addProperty("idCardAndMe", user.idCardAndMe);
        JsonObject data = new JsonObject();
        data.add("identityInfo", identity);
        data.add("mobileAuth", authStatus(user.mobileAuthStatus));
        data.add("creditVerify", authStatus(user.creditVerifyStatus));
        return data;
    }

    private static JsonObject authStatus(String status) {
        JsonObject object = new JsonObject();
        object.addProperty("authStatus", status);
        return object;
    }

    // ---------------------------------------------------------------------------------------
    // State helpers

    private User newUser(String mobile) {
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.mobileNo = mobile;
        return user;
    }

    /** The account of this mobile; none is refused. */
    private User existingUser(String mobile) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            throw new IllegalStateException("no account " + mobile);
        }
        return user;
    }

    /** Registered = has an account that is not waiting for its WeChat confirmation. */
    private boolean isRegistered(String mobile) {
        User user = usersByMobile.get(mobile);
        return user != null && !user.weiXinPending;
    }

    /** The user of the request's token; a bad or missing token is refused. */
    User userOf(Map<String, String> params) throws Refusal {
        User user = usersByToken.get(value(params, "token"));
        if (user == null) {
            throw new Refusal(TOKEN_EXPIRED);
        }
        return user;
    }

    /** Checks a code issued for (kind, mobile); a matching code is used up. */
    private void useSmsCode(String kind, String mobile, String code) throws Refusal {
        String key = kind + ":" + mobile;
        SmsCode issued = smsCodes.get(key);
        if (issued == null || !issued.code.equals(code)) {
            throw new Refusal("验证码错误");
        }
        smsCodes.remove(key);
        if (System.currentTimeMillis() > issued.expiresAt) {
            throw new Refusal("验证码已过期，请重新获取");
        }
    }

    /** A ResultInfo body. */
    static JsonObject result(boolean operationResult, String displayInfo) {
        JsonObject data = new JsonObject();
        data.addProperty("operationResult", operationResult);
        data.addProperty("displayInfo", displayInfo);
        return data;
    }

    static String value(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** yyyy-MM-dd, this many units (a Calendar field) from today. */
    static String date(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---------------------------------------------------------------------------------------
    // HTTP

    private void serveApi(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestURI().getPath().substring(1);
            String rest = "";
            while (!handlers.containsKey(method) && method.contains("/")) {
                int cut = method.lastIndexOf('/');
                rest = method.substring(cut + 1) + (rest.isEmpty() ? "" : "/" + rest);
                method = method.substring(0, cut);
            }
            Handler handler = handlers.get(method);
            if (handler == null) {
                send(exchange, 404, "text/plain; charset=UTF-8", "no such method".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            parseForm(new String(body, StandardCharsets.UTF_8), params);
            params.put("path", rest);

            JsonObject envelope = new JsonObject();
            synchronized (this) {
                try {
                    Object payload = handler.handle(params);
                    envelope.addProperty("code", CODE_SUCCESS);
                    envelope.addProperty("message", "");
                    envelope.add("data", payload instanceof JsonElement ? (JsonElement) payload : gson.toJsonTree(payload));
                } catch (Refusal refusal) {
                    envelope.addProperty("code", CODE_REFUSED);
                    envelope.addProperty("message", refusal.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveDownload(HttpExchange exchange) throws IOException {
        if ("/download/kkcredit.apk".equals(exchange.getRequestURI().getPath())) {
            send(exchange, 200, "application/vnd.android.package-archive", apk);
        } else {
            send(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Form or query text a=1&b=2 (Volley leaves a trailing '&'). */
    private static void parseForm(String text, Map<String, String> params) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static JsonObject loadEnums() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("enums.json");
        if (in == null) {
            throw new IOException("enums.json is not on the class path next to BackendServer");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static String md5(String text) {
        return hex("MD5", text);
    }

    private static String sha1(String text) {
        return hex("SHA-1", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
