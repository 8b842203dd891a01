/*
 * Gson-based parsing that turns failures into null or "" rather than exceptions. fromJson and
 * parseList map whole JSON texts to objects or typed lists, and getString pulls one top-level
 * value out of a JSON object as text. The remaining methods are aliases that call these three.
 */
package com.altevia.kkcredit.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 解析工具（基于 Gson）
 */
public class JsonUtils {

    /**
     * One Gson instance is reused by every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * 把 JSON 文本解析成对象
     *
     * @return 解析出的对象，文本为空或格式错误时为 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Catching RuntimeException covers Gson's JsonSyntaxException for malformed text and
            // mismatched types alike; the stack trace is printed and null returned.
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * 把 JSON 数组文本解析成列表
     *
     * @return 解析出的列表，文本为空或格式错误时为 null
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            // getParameterized builds the runtime type List<clazz>, so elements come back as clazz
            // rather than as generic maps; the cast is unchecked because Type carries no
            // compile-time element type.
            return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    /**
     * 取 JSON 对象中某个键的值的文本
     * <p>
     * Strings come back without quotes, numbers and booleans as their text ("3", "true"), and
     * nested objects or arrays as their JSON text. A missing key, a JSON null or text that is not
     * a JSON object gives "".
     */
    public static String getString(String json, String key) {
        try {
            // Parse failures, including text that is not JSON at all, throw a RuntimeException and
            // fall to the catch, which gives "".
            JsonElement root = JsonParser.parseString(json);
            if (root == null || !root.isJsonObject()) {
                return "";
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement value = object.get(key);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            if (value.isJsonPrimitive()) {
                // getAsString turns a number or boolean primitive into its text and returns a
                // string without its quotes.
                return value.getAsString();
            }
            // Objects and arrays come back as compact JSON, for example {"a":{"b":1}} with key "a"
            // gives {"b":1}.
            return value.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getValue(String json, String key) {
        return getString(json, key);
    }

    public static String getJsonValue(String json, String key) {
        return getString(json, key);
    }

    public static String getField(String json, String key) {
        return getString(json, key);
    }
}
