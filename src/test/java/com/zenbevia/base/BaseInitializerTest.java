/*
 * Checks that starting the library through the startup provider runs its initializer. The app
 * becomes BaseApp's instance and context, debug mode follows the debuggable flag, and an mmkv
 * folder is made under the files dir and logged under the BaseInitializer tag.
 */
package com.zenbevia.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BaseInitializerTest {

    @Test
    public void startupProviderRunsBaseInitializer() {
        // The flag is set before Library.start, so the initializer already sees a debuggable app
        // when the provider runs it.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Application app = Library.start();

        assertSame(app, BaseApp.getInstance());
        assertSame(app, BaseApp.getContext());
        assertTrue(BaseApp.isDebug());
        File root = new File(app.getFilesDir(), "mmkv");
        assertTrue(root.isDirectory());
        assertTrue(ShadowLog.getLogsForTag("BaseInitializer").stream()
                .anyMatch(l -> l.msg.equals("--->init-MKV--MMKVRootDir：" + root.getAbsolutePath())));
    }
}
