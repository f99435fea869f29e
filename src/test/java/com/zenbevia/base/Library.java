package com.zenbevia.base;

import android.app.Application;
import android.content.ContentProviderClient;

import androidx.startup.AppInitializer;

import com.zenbevia.base.utils.ActivityDequeManager;
import com.zenbevia.base.utils.SPUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Starts the library as Android does at app start: through the manifest's startup provider.
 * Each test class runs in a JVM of its own; between the tests of one class the process-wide
 * singletons that a new process would not have yet are dropped first.
 */
public final class Library {
    public static final String AUTHORITY = "com.zenbevia.base.androidx-startup";

    public static Application start() {
        clear(AppInitializer.class, "sInstance");
        clear(SPUtil.class, "spUtil");
        clear(ActivityDequeManager.class, "activityStackManager");
        Application app = RuntimeEnvironment.getApplication();
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(AUTHORITY);
        if (client != null) {
            client.close();
        }
        return app;
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
