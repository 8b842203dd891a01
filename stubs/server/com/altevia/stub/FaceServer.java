/*
 * Stand-in for the face / ID-card service the face SDK calls (https://staging.facecheck.example/,
 * see AuthConfig.setBaseUrl), for tests: a small HTTP server on 127.0.0.1. Face matching,
 * liveness checking, ID-card OCR and the person registry are far too big to rebuild, so this is a
 * plain stand-in. It checks each request's shape and credentials and answers from what it was sent:
 * similarity from comparing the two images' bytes, OCR fields derived deterministically from the
 * image bytes (SHA-256 and length), a person found when the citizen id is well-formed. A liveness
 * "package" is taken as one image.
 */
package com.altevia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every answer is HTTP 200 with a JSON object holding rtn (0 = ok) and message, plus the fields
 * the API reads. Refusals: rtn 1001 for a malformed request, 1002 for bad credentials, 1004 for an
 * unknown path. The client sends its AccessInfo as "Authorization: Basic base64(id:key)"; the one
 * accepted account is {@link #ACCESS_ID} / {@link #ACCESS_KEY}, and an access_id in the body must
 * be that id too. pair_verify_result is 1 (same person) when the similarity is at least
 * {@link #SAME_PERSON_SIMILARITY}, else 0.
 */
public class FaceServer {

    /** The account the stand-in accepts (AccessInfo access id and key). */
    public static final String ACCESS_ID = "facecheck-test-id";
    public static final String ACCESS_KEY = "facecheck-test-key";
    public static final double SAME_PERSON_SIMILARITY = 0.8;

    private static final int RTN_OK = 0;
    private static final int RTN_MALFORMED = 1001;
    private static final int RTN_BAD_CREDENTIALS = 1002;
    private static final int RTN_NO_SUCH_API = 1004;

    private static final String[] SURNAMES = {"王", "李", "张", "刘", "陈", "杨", "赵", "黄", "周", "吴"};
    private static final String[] GIVEN_NAMES = {"伟", "芳", "娜", "敏", "静", "磊", "强", "洋", "艳", "军", "杰", "娟"};
    /** Area code of the citizen id and the matching address / issuing city. */
    private static final String[][] AREAS = {
            {"110101", "北京市东城区", "北京市公安局东城分局"},
            {"310104", "上海市徐汇区", "上海市公安局徐汇分局"},
            {"440106", "广东省广州市天河区", "广州市公安局天河分局"},
            {"330106", "浙江省杭州市西湖区", "杭州市公安局西湖分局"},
            {"510107", "四川省成都市武侯区", "成都市公安局武侯区分局"},
    };
    private static final String[] STREETS = {"建设路", "人民路", "解放路", "中山路", "和平街"};

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    /** Uploaded database images: user_id -> database_image_type -> image bytes. */
    private final Map<String, Map<Integer, byte[]>> databaseImages = new HashMap<String, Map<Integer, byte[]>>();

    /** One API: reads the request body, fills the reply or throws a refusal. */
    interface Handler {
        void handle(JsonObject request, JsonObject reply) throws Refusal;
    }

    /** A refusal: answered with this rtn and message. */
    static class Refusal extends Exception {
        final int rtn;

        Refusal(int rtn, String message) {
            super(message);
            this.rtn = rtn;
        }
    }

    private FaceServer(int port) throws IOException {
        handlers.put("face/v1/application/identity_verification/user/upload_database_image", this::uploadDatabaseImage);
        handlers.put("face/v1/application/identity_verification/face_verification", this::faceVerification);
        handlers.put("face/v1/application/identity_verification/user", this::user);
        handlers.put("face/v1/algorithm/recognition/face_pair_verification", this::facePairVerification);
        handlers.put("face/basic/register_user_info", this::registerUserInfo);
        handlers.put("face/v1/application/person_identify", this::personIdentify);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static FaceServer start(int port) {
        try {
            return new FaceServer(port);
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

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Handler handler = handlers.get(exchange.getRequestURI().getPath().substring(1));
            if (handler == null) {
                throw new Refusal(RTN_NO_SUCH_API, "no such API: " + exchange.getRequestURI().getPath());
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Refusal(RTN_MALFORMED, "POST required");
            }
            checkAuthorization(exchange.getRequestHeaders().getFirst("Authorization"));
            JsonObject request = parseBody(body);
            if (request.has("access_id") && !ACCESS_ID.equals(string(request, "access_id"))) {
                throw new Refusal(RTN_BAD_CREDENTIALS, "access_id does not match the credentials");
            }
            synchronized (this) {
                handler.handle(request, reply);
            }
            reply.addProperty("rtn", RTN_OK);
            reply.addProperty("message", "ok");
        } catch (Refusal refusal) {
            reply = new JsonObject();
            reply.addProperty("rtn", refusal.rtn);
            reply.addProperty("message", refusal.getMessage());
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(out);
        stream.close();
    }

    private static void checkAuthorization(String header) throws Refusal {
        String expected = ACCESS_ID + ":" + ACCESS_KEY;
        if (header == null || !header.startsWith("Basic ")) {
            throw new Refusal(RTN_BAD_CREDENTIALS, "missing credentials");
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Refusal(RTN_BAD_CREDENTIALS, "unreadable credentials");
        }
        if (!expected.equals(credentials)) {
            throw new Refusal(RTN_BAD_CREDENTIALS, "wrong access id or key");
        }
    }

    private static JsonObject parseBody(byte[] body) throws Refusal {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // falls through to the refusal
        }
        throw new Refusal(RTN_MALFORMED, "the body must be a JSON object");
    }

    // ---- APIs ----

    /** FaceApi.uploadUserImage: stores the image under the user and type. */
    private void uploadDatabaseImage(JsonObject request, JsonObject reply) throws Refusal {
        byte[] image = image(request, "database_image_content");
        int type = integer(request, "database_image_type");
        String userId = string(request, "user_id");
        databaseImages.computeIfAbsent(userId, k -> new TreeMap<Integer, byte[]>()).put(type, image);
    }

    /**
     * FaceApi.verifyImagePackage / verifySingleImage / getQueryImagePackageContents: compares the
     * query with the user's uploaded images (the best match counts; none uploaded gives 0).
     */
    private void faceVerification(JsonObject request, JsonObject reply) throws Refusal {
        String userId = string(request, "user_id");
        boolean isPackage = request.has("query_image_package");
        byte[] query = query(request);
        boolean returnImages = optionalBoolean(request, "query_image_package_return_image_list");
        double similarity = 0;
        Map<Integer, byte[]> images = databaseImages.get(userId);
        if (images != null) {
            for (byte[] image : images.values()) {
                similarity = Math.max(similarity, similarity(image, query));
            }
        }
        putPairResult(reply, similarity);
        if (isPackage) {
            JsonObject packageResult = packageResult(query, returnImages);
            packageResult.addProperty("customer_defined_content", "");
            reply.add("query_image_package_result", packageResult);
        }
    }

    /** FaceApi.getUserDatabaseImageTypes: the types uploaded for the user. */
    private void user(JsonObject request, JsonObject reply) throws Refusal {
        Map<Integer, byte[]> images = databaseImages.get(string(request, "user_id"));
        JsonArray list = new JsonArray();
        if (images != null) {
            for (Integer type : images.keySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("database_image_type", type);
                list.add(entry);
            }
        }
        reply.add("database_image_list", list);
    }

    /** FaceApi.verificationImageVsImage / verificationImageVsPackage: compares the two images sent. */
    private void facePairVerification(JsonObject request, JsonObject reply) throws Refusal {
        boolean isPackage = request.has("query_image_package");
        byte[] query = query(request);
        integer(request, "query_image_type");
        byte[] database = image(request, "database_image_content");
        integer(request, "database_image_type");
        optionalBoolean(request, "auto_rotate_for_database");
        optionalBoolean(request, "query_image_package_check_same_person");
        boolean returnImages = optionalBoolean(request, "query_image_package_return_image_list");
        putPairResult(reply, similarity(database, query));
        if (isPackage) {
            reply.add("query_image_package_result", packageResult(query, returnImages));
        }
    }

    /**
     * IdCardOcrApi.registerUserInfo: ID-card fields derived from the image. Mode 1 reads the
     * front (name, gender, nation, birthday, address, citizen id; idcard_type 1), 2 the back
     * (agency, valid dates; idcard_type 2), 3 picks the side from the image hash.
     */
    private void registerUserInfo(JsonObject request, JsonObject reply) throws Refusal {
        string(request, "session_id");
        if (integer(request, "mode") != 1) {
            throw new Refusal(RTN_MALFORMED, "mode must be 1");
        }
        byte[] image = image(object(request, "user_info"), "image_content");
        JsonObject options = object(request, "options");
        integer(options, "image_type");
        optionalBoolean(options, "auto_rotate");
        optionalBoolean(options, "idcard_confirm");
        optionalBoolean(options, "idcard_ocr");
        int ocrMode = integer(options, "idcard_ocr_mode");
        if (ocrMode < 1 || ocrMode > 3) {
            throw new Refusal(RTN_MALFORMED, "idcard_ocr_mode must be 1, 2 or 3");
        }

        byte[] h = sha256(image);
        boolean front = ocrMode == 1 || (ocrMode == 3 && (h[0] & 1) == 0);
        String[] area = AREAS[u(h[1]) % AREAS.length];
        JsonObject ocr = new JsonObject();
        for (String key : new String[] {"name", "address", "citizen_id", "valid_date_begin", "valid_date_end",
                "gender", "nation", "birthday", "agency"}) {
            ocr.addProperty(key, "");
        }
        if (front) {
            boolean male = (h[2] & 1) == 1;
            String birthday = String.format("%04d%02d%02d", 1960 + u(h[3]) % 40, 1 + u(h[4]) % 12, 1 + u(h[5]) % 28);
            // The sequence number's last digit is odd for men, even for women.
            int sequence = (image.length % 500) * 2 + (male ? 1 : 0);
            String citizenId = area[0] + birthday + String.format("%03d", sequence);
            ocr.addProperty("name", SURNAMES[u(h[6]) % SURNAMES.length] + GIVEN_NAMES[u(h[7]) % GIVEN_NAMES.length]
                    + GIVEN_NAMES[u(h[8]) % GIVEN_NAMES.length]);
            ocr.addProperty("address", area[1] + STREETS[u(h[9]) % STREETS.length] + (1 + image.length % 300) + "号");
            ocr.addProperty("citizen_id", citizenId + checkDigit(citizenId));
            ocr.addProperty("gender", male ? "男" : "女");
            ocr.addProperty("nation", "汉");
            ocr.addProperty("birthday", birthday);
            ocr.addProperty("idcard_type", 1);
        } else {
            int year = 2005 + u(h[10]) % 15;
            String monthDay = String.format("%02d%02d", 1 + u(h[11]) % 12, 1 + u(h[12]) % 28);
            ocr.addProperty("agency", area[2]);
            ocr.addProperty("valid_date_begin", year + monthDay);
            ocr.addProperty("valid_date_end", (year + 20) + monthDay);
            ocr.addProperty("idcard_type", 2);
        }
        reply.add("idcard_ocr_result", ocr);
    }

    /**
     * PersonIdentifier.identifyPerson: the person is found when the citizen id has 18 characters
     * and a right check digit. The "photos" are bytes derived from name and id (not real images);
     * the processed one lacks the watermark prefix when remove_watermark is true.
     */
    private void personIdentify(JsonObject request, JsonObject reply) throws Refusal {
        String name = string(request, "name");
        String citizenId = string(request, "citizen_id");
        boolean removeWatermark = optionalBoolean(request, "remove_watermark");
        boolean found = citizenId.matches("\\d{17}[\\dX]")
                && checkDigit(citizenId.substring(0, 17)) == citizenId.charAt(17);
        reply.addProperty("identify_result", found);
        String origin = "";
        String processed = "";
        if (found) {
            byte[] photo = sha256((name + "|" + citizenId).getBytes(StandardCharsets.UTF_8));
            byte[] watermarked = concat("WATERMARK".getBytes(StandardCharsets.UTF_8), photo);
            origin = Base64.getEncoder().encodeToString(watermarked);
            processed = Base64.getEncoder().encodeToString(removeWatermark ? photo : watermarked);
        }
        reply.addProperty("origin_image_content", origin);
        reply.addProperty("processed_image_content", processed);
    }

    // ---- helpers ----

    private static void putPairResult(JsonObject reply, double similarity) {
        reply.addProperty("pair_verify_result", similarity >= SAME_PERSON_SIMILARITY ? 1 : 0);
        reply.addProperty("pair_verify_similarity", similarity);
    }

    /** The package's images: the package itself, when the list was asked for. */
    private static JsonObject packageResult(byte[] query, boolean returnImages) {
        JsonObject result = new JsonObject();
        JsonArray contents = new JsonArray();
        if (returnImages) {
            contents.add(Base64.getEncoder().encodeToString(query));
        }
        result.add("query_image_contents", contents);
        return result;
    }

    /** Exactly one of query_image_content and query_image_package. */
    private static byte[] query(JsonObject request) throws Refusal {
        boolean hasImage = request.has("query_image_content");
        boolean hasPackage = request.has("query_image_package");
        if (hasImage == hasPackage) {
            throw new Refusal(RTN_MALFORMED, "send exactly one of query_image_content and query_image_package");
        }
        return image(request, hasImage ? "query_image_content" : "query_image_package");
    }

    /** Share of equal bytes at equal positions, over the longer length; 1 for identical bytes. */
    static double similarity(byte[] a, byte[] b) {
        int longer = Math.max(a.length, b.length);
        int same = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (a[i] == b[i]) {
                same++;
            }
        }
        return Math.round(10000.0 * same / longer) / 10000.0;
    }

    /** Check character of an 18-digit citizen id (GB 11643) from its first 17 digits. */
    private static char checkDigit(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11);
    }

    private static String string(JsonObject object, String key) throws Refusal {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()
                || value.getAsString().isEmpty()) {
            throw new Refusal(RTN_MALFORMED, key + " must be a non-empty string");
        }
        return value.getAsString();
    }

    private static int integer(JsonObject object, String key) throws Refusal {
        JsonElement value = object.get(key);
        if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            double number = value.getAsDouble();
            if (number == Math.rint(number)) {
                return (int) number;
            }
        }
        throw new Refusal(RTN_MALFORMED, key + " must be an integer");
    }

    /** False when absent; a present value must be a boolean. */
    private static boolean optionalBoolean(JsonObject object, String key) throws Refusal {
        JsonElement value = object.get(key);
        if (value == null) {
            return false;
        }
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) {
            throw new Refusal(RTN_MALFORMED, key + " must be a boolean");
        }
        return value.getAsBoolean();
    }

    private static JsonObject object(JsonObject object, String key) throws Refusal {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonObject()) {
            throw new Refusal(RTN_MALFORMED, key + " must be an object");
        }
        return value.getAsJsonObject();
    }

    /** A non-empty Base64 string, decoded. */
    private static byte[] image(JsonObject object, String key) throws Refusal {
        String text = string(object, key);
        try {
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new Refusal(RTN_MALFORMED, key + " is not Base64");
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    private static int u(byte b) {
        return b & 0xff;
    }
}
