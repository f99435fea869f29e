/*
 * Checks Logger's output both in logcat, read through ShadowLog, and in the file it writes to an
 * AndroidLog folder under the external files dir. Output needs a debuggable app and LOG_ENABLE set
 * to true. Long messages are cut into 3000-character parts, and each part keeps the prefix.
 */
package com.zenbevia.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.zenbevia.base.Library;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private Application app;

    @Before
    public void setUp() {
        app = Library.start();
    }

    @After
    public void tearDown() {
        // LOG_ENABLE is static, so a test that turns it off would leave it off for the next test.
        Logger.LOG_ENABLE = true;
    }

    /**
     * The only test here that writes: LoggerUtil fixes its folder once per process.
     */
    @Test
    public void linesReachLogAndFileSplitOver3000() throws Exception {
        // Logging happens only for a debuggable app, so the flag is set first.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Logger.v("LT", "verbose");
        Logger.d("LT", "debug");
        Logger.w("LT", "warn");
        Logger.e("LT", "error");
        Logger.i("LT", "desc-", "msg");
        StringBuilder msg = new StringBuilder();
        // The letters cycle from a to z, so each 3000-character part starts on a different letter
        // and a wrong cut point fails.
        for (int i = 0; i < 7000; i++) {
            msg.append((char) ('a' + i % 26));
        }
        Logger.i("LT", "D:", msg.toString());

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("LT");
        // Five single calls plus the 7000-character message, cut into 3000, 3000 and 1000, give
        // eight entries, each part repeating "D:".
        assertEquals(8, items.size());
        assertEquals(Log.VERBOSE, items.get(0).type);
        assertEquals(Log.ERROR, items.get(3).type);
        assertEquals("desc-msg", items.get(4).msg);
        assertEquals("D:" + msg.substring(0, 3000), items.get(5).msg);
        assertEquals("D:" + msg.substring(3000, 6000), items.get(6).msg);
        assertEquals("D:" + msg.substring(6000), items.get(7).msg);

        File[] files = new File(app.getExternalFilesDir(""), "AndroidLog").listFiles();
        assertEquals(1, files.length);
        // The file name holds fourteen digits between "log-" and ".txt".
        assertTrue(files[0].getName().matches("log-\\d{14}\\.txt"));
        List<String> lines = Files.readAllLines(files[0].toPath(), StandardCharsets.UTF_8);
        assertEquals(8, lines.size());
        // Each file line ends in " : LT :" followed by the message, one line per logcat entry.
        assertTrue(lines.get(4).endsWith(" : LT :desc-msg"));
        assertTrue(lines.get(7).endsWith(" : LT :D:" + msg.substring(6000)));
    }

    @Test
    public void nothingIsLoggedWhenDisabledOrNotDebuggable() {
        // This call comes before the debuggable flag is set, so it is dropped; the next call is
        // dropped because LOG_ENABLE is false.
        Logger.i("LT", "not debuggable");
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Logger.LOG_ENABLE = false;
        Logger.e("LT", "disabled");

        assertTrue(ShadowLog.getLogsForTag("LT").isEmpty());
        // With nothing logged, no log folder is created either.
        assertFalse(new File(app.getExternalFilesDir(""), "AndroidLog").exists());
    }
}
