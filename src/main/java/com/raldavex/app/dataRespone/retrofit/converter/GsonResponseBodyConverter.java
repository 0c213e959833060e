/*
 * Turns a response body into the requested type. It parses the body as a JSON object and wraps
 * "status" and "message" into an ObjectResult. It throws HttpError with that result on a non-zero
 * status, null or empty "data", or a value that cannot be converted. An ObjectResult target gets
 * the wrapper alone; other targets try convertBaseType first, then Gson with the full type.
 * Malformed JSON raises HttpError carrying the raw body.
 */
package com.raldavex.app.dataRespone.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.raldavex.app.dataRespone.retrofit.ObjectResult;
import com.obnovia.retrofit.BaseGsonConverter;
import com.obnovia.retrofit.HttpError;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

final class GsonResponseBodyConverter<T> extends BaseGsonConverter<T> {
    private final Gson gson;

    GsonResponseBodyConverter(Gson gson, Type type) {
        super(type, $Gson$Types.getRawType(type));
        this.gson = gson;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so it is read once and the text is kept for the parse-error
        // message.
        String responseBody = value.string();
        try {
            JSONObject responseJson = new JSONObject(responseBody);
            int code = responseJson.getInt("status");
            String msg = responseJson.getString("message");
            ObjectResult result = new ObjectResult(msg, code);
            if (code != 0) {
                throw new HttpError(msg, result);
            }
            if (ObjectResult.class == rawType) {
                return (T) result;
            }
            // isNull is true both for a missing "data" key and for JSON null.
            if (responseJson.isNull("data")) {
                throw new HttpError("数据为空", result);
            }
            Object data = responseJson.get("data");
            if (isEmptyJSON(data)) {
                throw new HttpError("暂无数据", result);
            }
            Object object = convertBaseType(data, rawType);
            if (object != null) {
                return (T) object;
            }
            object = gson.fromJson(data.toString(), type);
            if (object != null) {
                return (T) object;
            }
            throw new HttpError("数据异常", result);
        } catch (JSONException e) {
            throw new HttpError("解析异常", responseBody);
        }
    }
}
