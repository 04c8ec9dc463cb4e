/*
 * Keeps the running Application in a static field, set in onCreate and null before it, for code
 * without a Context, and makes one shared Cache lazily under the object's lock.
 */
package com.e247.juke;

import android.app.Application;

import com.e247.juke.net.Cache;
import com.e247.juke.net.impl.DefaultCache;

public class App extends Application {
    private static App instance;
    private Cache cache;

    public static App getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
    /* Returns the app's one cache, made on first use */
    public synchronized Cache getCache() {
        if (cache == null) cache = new DefaultCache();
        return cache;
    }
}
