// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls.
package com.vungle.ads;

import android.content.Context;

import com.vungle.ads.internal.platform.AndroidPlatform;
import com.vungle.ads.internal.platform.Platform;

import java.util.HashMap;
import java.util.Map;

/** Gives the SDK's services, one of each, made on first use. */
public final class ServiceLocator {
    private static ServiceLocator instance;

    private final Context context;
    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceLocator(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    public static synchronized ServiceLocator getInstance(Context context) {
        if (instance == null) instance = new ServiceLocator(context);
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            if (type == Platform.class) {
                service = new AndroidPlatform(context);
            } else {
                throw new IllegalArgumentException("Unknown service " + type.getName());
            }
            services.put(type, service);
        }
        return (T) service;
    }
}
