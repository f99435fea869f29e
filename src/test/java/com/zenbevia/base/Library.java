/*
 * Holds test helpers shared across the suite. start clears three static singletons by reflection,
 * then acquires and closes a client for the startup provider's authority, which makes the resolver
 * create that provider on the current application. serve, await and connect let tests reach a
 * bound service, wait for work posted back to the main looper and talk to a socket server. icon
 * and field read state that views and objects do not expose.
 */
package com.zenbevia.base;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.ImageView;
import android.content.ContentProviderClient;

import androidx.startup.AppInitializer;

import com.zenbevia.base.utils.ActivityDequeManager;
import com.zenbevia.base.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Starts the library as Android does at app start: through the manifest's startup provider.
 * Each test class runs in a JVM of its own; between the tests of one class the process-wide
 * singletons that a new process would not have yet are dropped first.
 */
public final class Library {
    /**
     * The authority the startup provider is registered under; start asks the resolver for a client
     * on it.
     */
    public static final String AUTHORITY = "com.zenbevia.base.androidx-startup";

    public static Application start() {
        // These are cleared before the provider runs. A surviving AppInitializer singleton would
        // still hold the components it already initialized, and SPUtil and ActivityDequeManager
        // would carry state over from an earlier test.
        clear(AppInitializer.class, "sInstance");
        clear(SPUtil.class, "spUtil");
        clear(ActivityDequeManager.class, "activityStackManager");
        Application app = RuntimeEnvironment.getApplication();
        // Only the side effect of creating the provider is wanted, so the client is closed at
        // once; a null client means nothing answered this authority.
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(AUTHORITY);
        if (client != null) {
            client.close();
        }
        return app;
    }

    /**
     * Creates the service and has bindService hand out its binder, as the system does for a
     * service in the app's own process.
     */
    public static <S extends Service> S serve(Class<S> type) {
        Application app = RuntimeEnvironment.getApplication();
        S service = Robolectric.buildService(type).create().get();
        // The binder comes from onBind(null), so the service's onBind must not read its intent.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, type), service.onBind(null));
        return service;
    }

    /**
     * The drawable res an ImageView was last given.
     */
    public static int icon(ImageView view) {
        // Returns Robolectric's record of the resource id the view's current drawable was created
        // from.
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // The condition is checked before any idling, so one that already holds returns at once.
        // Otherwise each 20 ms pause is followed by running everything due on the main looper,
        // where callbacks posted from worker threads land.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A client socket on 127.0.0.1, connected once the server listens.
     */
    public static Socket connect(int port) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // While the server is not yet listening the connection fails with an IOException. It
            // is retried every 50 ms until the five-second deadline, then rethrown as an
            // AssertionError.
            try {
                Socket socket = new Socket("127.0.0.1", port);
                // Reads time out after five seconds instead of blocking the test forever.
                socket.setSoTimeout(5000);
                return socket;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError(e);
                }
                Thread.sleep(50);
            }
        }
    }

    /**
     * A private field's value, for state a screen or service keeps to itself.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // Only fields declared on the owner's runtime class are found; a field inherited from
            // a superclass fails the test.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            // A null target works only for a static field; setting it to null drops the singleton
            // it held.
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
