/*
 * Caches two cities as Gson JSON in the default SPUtils store: the last city and the current
 * (chosen) city. setLocationResultData turns a Baidu location fix into a locality name and looks
 * that name up in the city list. If it finds a match it saves that city as the current city. It
 * then posts a LocationSuccessEvent that carries the success flag and the isManual flag back to
 * subscribers.
 */
package com.raldavex.app.helper;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.raldavex.app.event.LocationSuccessEvent;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;
import com.raldavex.app.ui.feature.cityContact.utils.DataHelper;
import com.raldavex.app.widget.androidutilslocation.locationDemo2.LocationUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LocationDataHelper {

    /**
     * 缓存数据 上次城市Bean
     */
    public static CityBean getLastCityBean() {
        String data = SPUtils.getInstance().getString("sp_last_city", null);
        Gson gson = new Gson();
        // With no stored value the string is null, and Gson returns null for null input, so this
        // method returns null.
        return gson.fromJson(data, CityBean.class);
    }

    public static void setLastCityBean(CityBean bean) {
        SPUtils.getInstance().put("sp_last_city", new Gson().toJson(bean));
    }

    public static CityBean getCityBean() {
        // When a last city is stored, preferences are read and parsed twice. When none is stored,
        // the default city from DataHelper is used.
        return getLastCityBean() == null ? getDefaultCityBean() : getLastCityBean();
    }

    /**
     * 缓存数据 选择城市Bean
     */
    public static CityBean getCurrentCityBean() {
        String data = SPUtils.getInstance().getString("sp_current_city", null);
        Gson gson = new Gson();
        return gson.fromJson(data, CityBean.class);
    }

    public static void setCurrentCityBean(CityBean bean) {
        SPUtils.getInstance().put("sp_current_city", new Gson().toJson(bean));
    }

    public static void setLocationResultData(BDLocation bdLocation, boolean isManual) { //此处的BDLocation为定位结果信息类
        String locality = null;
        double latitude = bdLocation.getLatitude();
        double longitude = bdLocation.getLongitude();
        // GPS, network and offline fixes are handled the same way. Any other fix type leaves
        // locality null, which leads to the failure event below.
        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
            locality = LocationUtils.getLocality(latitude, longitude);
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
            locality = LocationUtils.getLocality(latitude, longitude);
        } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
            locality = LocationUtils.getLocality(latitude, longitude);
        } else if (bdLocation.getLocType() == BDLocation.TypeServerError || bdLocation.getLocType() == BDLocation.TypeNetWorkException) {// 定位失败
        } else {// 其它
        }
        if (locality != null) {
            // The city list is loaded using the top activity as its context.
            List<CityBean> list = DataHelper.getCityList(ActivityUtils.getTopActivity());
            for (CityBean city : list) {
                // The match is an exact string compare. If no city matches, the current city is
                // left unchanged, but the success event is still posted.
                if (city.getName().equals(locality)) {
                    LocationDataHelper.setCurrentCityBean(city);
                    break;
                }
            }
            EventBus.getDefault().post(new LocationSuccessEvent(true, "定位成功", isManual));
        } else {
            EventBus.getDefault().post(new LocationSuccessEvent(false, "定位失败", isManual));
        }
    }

    /**
     * 非缓存数据
     */
    public static CityBean getDefaultCityBean() {
        // Rebuilt from DataHelper on every call; nothing is cached.
        return DataHelper.getCityBean(ActivityUtils.getTopActivity());
    }
}
