package com.obnovia.retrofit;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the Gson response converters: a subclass reads the envelope of a reply and turns its
 * "data" into the requested type, with the helpers below for empty and plain values.
 *
 * @param <T> the type the converter returns
 */
public abstract class BaseGsonConverter<T> {

    /** The full requested type, for Gson. */
    protected final Type type;

    /** The raw class of {@link #type}. */
    protected final Class<?> rawType;

    protected BaseGsonConverter(Type type, Class<?> rawType) {
        this.type = type;
        this.rawType = rawType;
    }

    public abstract T convert(ResponseBody value) throws IOException;

    /**
     * True for a JSON object or array without entries.
     */
    protected boolean isEmptyJSON(Object data) {
        if (data instanceof JSONArray) {
            return ((JSONArray) data).length() == 0;
        }
        if (data instanceof JSONObject) {
            return ((JSONObject) data).length() == 0;
        }
        return false;
    }

    /**
     * Converts a plain JSON value (text, number, boolean) to a String, number or Boolean target
     * class. Returns null when the target is not such a class, so the caller falls back to Gson;
     * throws {@link HttpError} when the value does not fit the target.
     */
    protected Object convertBaseType(Object data, Class<?> rawType) {
        String text = String.valueOf(data);
        try {
            if (rawType == String.class || rawType == CharSequence.class) {
                return text;
            }
            if (rawType == Boolean.class || rawType == boolean.class) {
                if (data instanceof Boolean) {
                    return data;
                }
                if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
                    return Boolean.valueOf(text);
                }
                throw new HttpError("数据类型错误", data);
            }
            if (rawType == Integer.class || rawType == int.class) {
                return data instanceof Number ? ((Number) data).intValue() : Integer.valueOf(text.trim());
            }
            if (rawType == Long.class || rawType == long.class) {
                return data instanceof Number ? ((Number) data).longValue() : Long.valueOf(text.trim());
            }
            if (rawType == Double.class || rawType == double.class) {
                return data instanceof Number ? ((Number) data).doubleValue() : Double.valueOf(text.trim());
            }
            if (rawType == Float.class || rawType == float.class) {
                return data instanceof Number ? ((Number) data).floatValue() : Float.valueOf(text.trim());
            }
        } catch (NumberFormatException e) {
            throw new HttpError("数据类型错误", data);
        }
        return null;
    }
}
