package com.raldavex.app.helper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>描述：EventBus 注册管理</p>
 * The base screens register through here. EventBus throws for a class without any public
 * {@code @Subscribe} method, so such classes are skipped.
 */
public final class EventBusManager {

    private static final Map<Class<?>, Boolean> SUBSCRIBER_CACHE = new ConcurrentHashMap<>();

    public static void register(Object subscriber) {
        if (isSubscriber(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * True when the class or one of its own superclasses (framework classes aside, as EventBus
     * skips them too) declares a public {@code @Subscribe} method.
     */
    private static boolean isSubscriber(Class<?> clazz) {
        Boolean cached = SUBSCRIBER_CACHE.get(clazz);
        if (cached != null) {
            return cached;
        }
        boolean found = false;
        for (Class<?> c = clazz; c != null && !isSystemClass(c.getName()) && !found; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (Modifier.isPublic(method.getModifiers()) && method.isAnnotationPresent(Subscribe.class)) {
                    found = true;
                    break;
                }
            }
        }
        SUBSCRIBER_CACHE.put(clazz, found);
        return found;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.")
                || name.startsWith("android.") || name.startsWith("androidx.");
    }

    /**
     * Listed in MyEventBusIndex (delivered on the main thread). Nothing posts an EventBusManager,
     * so it never runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusManager event) {
    }
}
