/*
 * Checks the storage helpers: SPUtil over SharedPreferences, MMKVUtil's typed encode and decode
 * calls, and FileUtil's folder paths. setUp runs Library.start before each test and keeps the
 * Application it returns. That Application is the context for SPUtil and FileUtil, while MMKVUtil
 * is called statically with no context. The tests read back what they wrote and check the defaults
 * for keys that were never written.
 */
package com.zenbevia.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zenbevia.base.Library;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private Application app;

    @Before
    public void setUp() {
        app = Library.start();
    }

    @Test
    public void spUtilRoundTripsWithDefaults() {
        SPUtil sp = SPUtil.getInstance(app);
        // Getters return the caller's default for a missing key. The one-argument forms fall back
        // to an empty string, false and 0.
        assertEquals(2, sp.getThemeType(2));
        assertEquals("", sp.getString("missing"));
        assertEquals("d", sp.getString("missing", "d"));
        assertFalse(sp.getBoolean("missing"));
        assertTrue(sp.getBoolean("missing", true));
        assertEquals(0, sp.getInt("missing"));
        assertEquals(5, sp.getInt("missing", 5));

        sp.setThemeType(3);
        sp.putString(SPConstant.SELECTED_LANGUAGE, "en");
        sp.putBoolean("b", true);
        sp.putInt("i", 7);
        // The stored theme type, 3, wins over the default argument, 2.
        assertEquals(3, sp.getThemeType(2));
        // SPConstant.SELECTED_LANGUAGE and the literal "selected_language" reach the same entry,
        // so code may use either.
        assertEquals("en", sp.getString("selected_language"));
        assertTrue(sp.getBoolean("b"));
        assertEquals(7, sp.getInt("i", 0));
        // Values land in the private preferences file "base_sp", so reading that file directly
        // sees what SPUtil wrote.
        assertEquals(7, app.getSharedPreferences("base_sp", Context.MODE_PRIVATE).getInt("i", 0));
    }

    @Test
    public void mmkvUtilDecodesWhatWasEncoded() {
        MMKVUtil.encode("s", "text");
        MMKVUtil.encode("i", 3);
        MMKVUtil.encode("z", true);
        MMKVUtil.encode("f", 1.5f);
        MMKVUtil.encode("l", 9L);
        MMKVUtil.encode("d", 2.25d);
        MMKVUtil.encode("bytes", new byte[]{1, 2});
        // A value of a type with no dedicated overload is stored as its toString text and read
        // back with decodeString.
        MMKVUtil.encode("other", new StringBuilder("as text"));
        assertEquals("text", MMKVUtil.decodeString("s"));
        assertEquals(3, MMKVUtil.decodeInt("i"));
        assertTrue(MMKVUtil.decodeBool("z"));
        assertEquals(1.5f, MMKVUtil.decodeFloat("f"), 0f);
        assertEquals(9L, MMKVUtil.decodeLong("l"));
        assertEquals(2.25d, MMKVUtil.decodeDouble("d"), 0d);
        assertArrayEquals(new byte[]{1, 2}, MMKVUtil.decodeBytes("bytes"));
        assertEquals("as text", MMKVUtil.decodeString("other"));

        // A missing key returns the given default, or false from decodeBool without one.
        assertEquals(4, MMKVUtil.decodeInt("none", 4));
        assertEquals(8L, MMKVUtil.decodeLong("none", 8L));
        assertEquals("dflt", MMKVUtil.decodeString("none", "dflt"));
        // Reading an int key as a string gives null rather than a converted value.
        assertNull(MMKVUtil.decodeString("i"));
        assertFalse(MMKVUtil.decodeBool("none"));

        MMKVUtil.encode("set", new HashSet<>(Arrays.asList("b", "a")));
        // The class argument decides which Set implementation comes back: with TreeSet.class the
        // set is sorted, so it prints [a, b]; the one-argument form still returns both entries.
        Set<String> sorted = MMKVUtil.decodeStringSet("set", null, TreeSet.class);
        assertTrue(sorted instanceof TreeSet);
        assertEquals("[a, b]", sorted.toString());
        assertEquals(2, MMKVUtil.decodeStringSet("set").size());

        Intent intent = new Intent("action.X").putExtra("k", "v");
        MMKVUtil.encode("parcel", intent);
        // A Parcelable round trip keeps the Intent's action and extras, and a missing key gives
        // null.
        Intent back = MMKVUtil.decodeParcelable("parcel", Intent.class);
        assertEquals("action.X", back.getAction());
        assertEquals("v", back.getStringExtra("k"));
        assertNull(MMKVUtil.decodeParcelable("none", Intent.class));

        MMKVUtil.setUserInfo("{\"id\":1}");
        assertEquals("{\"id\":1}", MMKVUtil.getUserInfo());
        // After clearUserInfo, the stored text is gone and getUserInfo returns null.
        MMKVUtil.clearUserInfo();
        assertNull(MMKVUtil.getUserInfo());
    }

    @Test
    public void fileUtilCreatesItsFolders() {
        FileUtil files = FileUtil.getInstance();
        // The file root is the app's external files directory and the cache root is its external
        // cache directory.
        String root = app.getExternalFilesDir(null).getAbsolutePath();
        assertEquals(root, files.getFileRootPath(app));
        assertEquals(app.getExternalCacheDir().getAbsolutePath(), files.getCacheRootPath(app));
        // Each getter creates its folder as well as returning the path. Paths end with "/", for
        // example root + "/video/", and the account folder is named after the given id, "a1".
        String[] made = {files.getCacheImagePath(app), files.getCacheFilePath(app), files.getFileImagePath(app),
                files.getFileAudioPath(app), files.getFileVideoPath(app), files.getFileAccountPath(app, "a1")};
        assertEquals(root + "/a1/", made[5]);
        assertEquals(root + "/video/", made[4]);
        for (String path : made) {
            assertTrue(path, new File(path).isDirectory());
        }
        // A null context still yields the image path under the same root here, after the earlier
        // calls made with app.
        assertEquals(root + "/image/", files.getFileImagePath(null));
    }
}
