package com.raldavex.app.widget.baidulocation;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: wraps one LocationClient for the app (MyApplication keeps the instance). The option
 * set through setLocationOption applies to the next start.
 */
public class BDLocationService {

    private static LocationClientOption locationOption;

    private final LocationClient client;

    public BDLocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
        client.setLocOption(getDefaultLocationClientOption());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数, used by every service from its next start on.
     */
    public static void setLocationOption(LocationClientOption option) {
        if (option != null) {
            locationOption = option;
        }
    }

    /**
     * 默认定位参数: one fix per start.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(0);
        return option;
    }

    /**
     * 开始定位. On a client that is already running this asks for a new fix, so the "relocate"
     * button gets an answer.
     */
    public void start() {
        if (locationOption != null) {
            client.setLocOption(locationOption);
        }
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }
}
