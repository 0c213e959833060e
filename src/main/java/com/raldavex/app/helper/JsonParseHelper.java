package com.raldavex.app.helper;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Reads the envelope {"code":…,"message":…,"data":…} of a raw answer, for the callers that take
 * the body as a String (MyStringCallback) and decide on the code before parsing the rest.
 */
public final class JsonParseHelper {

    private static final JsonParseHelper INSTANCE = new JsonParseHelper();

    private JsonParseHelper() {
    }

    public static JsonParseHelper getInstant() {
        return INSTANCE;
    }

    /**
     * The "code" of the answer, or -1 when the text is not a JSON object or has no numeric code.
     */
    public int getCode(String json) {
        JsonElement code = getField(json, "code");
        if (code == null) {
            return -1;
        }
        try {
            return code.getAsInt();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * The "message" of the answer, or "" when there is none.
     */
    public String getMessage(String json) {
        JsonElement message = getField(json, "message");
        if (message == null) {
            return "";
        }
        try {
            return message.getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    private JsonElement getField(String json, String name) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement field = object.get(name);
            if (field == null || field.isJsonNull() || !field.isJsonPrimitive()) {
                return null;
            }
            return field;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
