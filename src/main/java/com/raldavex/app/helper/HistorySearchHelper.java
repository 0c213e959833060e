package com.raldavex.app.helper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 历史访问城市。The cities picked on the city screen, newest first, kept in SPUtils as Gson JSON
 * under "sp_history_city". Like every other key there it is cleared on logout.
 */
public final class HistorySearchHelper {

    private static final String SP_HISTORY_CITY = "sp_history_city";

    /**
     * At most this many cities are kept; the oldest drops out first.
     */
    private static final int MAX_HISTORY = 6;

    private HistorySearchHelper() {
    }

    /**
     * Never null: an empty list when nothing was picked yet or the stored text cannot be read.
     */
    public static List<CityBean> getHistorySearchListLocation() {
        String json = SPUtils.getInstance().getString(SP_HISTORY_CITY, "");
        List<CityBean> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<CityBean>() : list;
    }

    /**
     * Puts the city first. A city already in the list (same code and name) is moved, not
     * repeated. A null city or one without a name is ignored.
     */
    public static void addHistorySearchItemLocation(CityBean cityBean) {
        if (cityBean == null || cityBean.getName() == null) {
            return;
        }
        List<CityBean> list = getHistorySearchListLocation();
        Iterator<CityBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            CityBean bean = iterator.next();
            if (bean.getCode() == cityBean.getCode() && cityBean.getName().equals(bean.getName())) {
                iterator.remove();
            }
        }
        list.add(0, cityBean);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        SPUtils.getInstance().put(SP_HISTORY_CITY, new Gson().toJson(list));
    }
}
