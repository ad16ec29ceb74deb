/*
 * Holds the server's response envelope: a status code, a message, a payload and paging fields,
 * with isOk treating only code 1 as success. The payload is kept loosely typed and converted to a
 * concrete type on demand through JsonUtil by get or getDecrypt.
 */
package com.britenor.citysocial.http;

import com.google.gson.reflect.TypeToken;

/**
 * <h1>Json数据对象</h1>
 * <p/>
 * 一个Http请求成功以后都会返回一个 JsonResult 对象。
 */
public class JsonResult<T> {

    public int code;
    public String message;
    public T object;
    public int totalPage;
    public double data;

    /**
     * 将Json字符串转换为JsonResult对象
     */
    public static JsonResult fromString(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        return JsonUtil.fromJson(jsonString, JsonResult.class);
    }

    public <T> T get(java.lang.Class<T> clazz) {
        return JsonUtil.fromObject(object, clazz);
    }

    public <T> T get(TypeToken<T> token) {
        return JsonUtil.fromObject(object, token);
    }

    public <T> T getDecrypt(java.lang.Class<T> clazz) {
        // Same as get, but returns null for a missing payload without calling JsonUtil.
        return object == null ? null : get(clazz);
    }

    public <T> T getDecrypt(TypeToken<T> token) {
        return object == null ? null : get(token);
    }
    public JsonResult() {
    }

    public JsonResult(int code, String message, T object) {
        this.code = code;
        this.message = message;
        this.object = object;
    }

    /**
     * 返回网络错误的JsonResult
     */
    public static JsonResult fail() {
        // Code -1 makes isOk false, so callers take the failure path.
        return new JsonResult(-1, "网络请求失败，请检查网络连接", null);
    }

    public boolean isOk() {
        return code == 1;
    }

    public String getData() {
        // String.valueOf turns a null payload into the text "null" rather than returning null.
        return String.valueOf(object);
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
