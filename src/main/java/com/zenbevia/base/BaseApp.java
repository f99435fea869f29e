/*
 * Keeps the host Application in a static field so library code can reach it without a context.
 * initialize must run first; until then getInstance and getContext return null and isDebug returns
 * false.
 */
package com.zenbevia.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Holds the host application, set once by BaseInitializer when the library starts.
 */
public class BaseApp {
    private static Application instance;

    public static void initialize(Context context) {
        // The application context is stored rather than the passed context, so an activity passed
        // in is not kept. The cast assumes that context is an Application.
        instance = (Application) context.getApplicationContext();
    }

    public static Application getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * True when the host application is debuggable; false before the library has started.
     */
    public static boolean isDebug() {
        return instance != null && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
