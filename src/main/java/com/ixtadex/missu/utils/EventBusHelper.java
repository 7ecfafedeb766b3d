/*
 * Sends registration and posting through the default greenrobot EventBus, using one shared
 * instance.
 */
package com.ixtadex.missu.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    private static final EventBusHelper instance = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return instance;
    }

    /**
     * Registering a subscriber that is already registered is skipped, so a second call from the
     * same screen does nothing.
     */
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
