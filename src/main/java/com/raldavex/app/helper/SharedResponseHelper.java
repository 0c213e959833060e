package com.raldavex.app.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Keeps whole server answers (the login, the user centre) in SPUtils as Gson JSON, so that they
 * can be read back as the same DTO class.
 */
public final class SharedResponseHelper {

    private SharedResponseHelper() {
    }

    /**
     * A null bean removes the key.
     */
    public static void setBean(String key, Object bean) {
        if (bean == null) {
            SPUtils.getInstance().remove(key);
            return;
        }
        SPUtils.getInstance().put(key, new Gson().toJson(bean));
    }

    /**
     * The stored bean, or null when nothing is stored under key or the text does not fit clazz.
     */
    public static <T> T getBean(String key, Class<T> clazz) {
        String json = SPUtils.getInstance().getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
