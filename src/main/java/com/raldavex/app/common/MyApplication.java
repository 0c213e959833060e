package com.raldavex.app.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.raldavex.app.MyEventBusIndex;
import com.raldavex.app.widget.baidulocation.BDLocationService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * <p>描述：项目中的 Application</p>
 */
public class MyApplication extends Application {

    /** 定位服务，CityContactActivity 使用 */
    public BDLocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        installEventBus();
        Utils.init(this);
        OkGo.getInstance().init(this);
        locationService = new BDLocationService(getApplicationContext());
    }

    /**
     * The default EventBus with the generated subscriber index. It must be installed before the
     * first EventBus.getDefault(); when a default bus already exists in this process (a second
     * Application instance, as under tests), that one is kept.
     */
    private static void installEventBus() {
        try {
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // already installed
        }
    }
}
