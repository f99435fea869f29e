package com.zenbevia.base;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the library as Android does at app start: through the manifest's startup provider.
 */
public final class Library {
    public static final String AUTHORITY = "com.zenbevia.base.androidx-startup";

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(AUTHORITY);
        if (client != null) {
            client.close();
        }
        return app;
    }
}
