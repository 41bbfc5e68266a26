/*
 * Thin wrappers over the default greenrobot EventBus instance, used to register and unregister
 * subscribers and to post Event objects.
 */
package com.lc.jingdiao.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线工具
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // The isRegistered check makes repeated register calls harmless, since EventBus throws
        // when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
