package com.raldavex.app.helper;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件: no analytics service is attached, so each event is written to the log only.
 */
public class EventHelper {

    private static final EventHelper INSTANCE = new EventHelper();

    private EventHelper() {
    }

    public static EventHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A new, empty map for the attributes of one event.
     */
    public Map<String, String> getStringObjectMap() {
        return new HashMap<>();
    }

    /**
     * 带参数的事件
     */
    public void addEventMap(String eventId, Map<String, String> attributes) {
        LogUtils.d("event " + eventId + " " + attributes);
    }

    /**
     * 点击事件
     */
    public void addEventClick(String eventId) {
        LogUtils.d("event " + eventId);
    }
}
