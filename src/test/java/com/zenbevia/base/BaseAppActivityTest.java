/*
 * Robolectric tests for the theme, language and registration that BaseAppActivity applies when a
 * page is created, with BaseTitleActivityTest.LayoutPage as the page. Each check writes a
 * preference through SPUtil first and then builds a fresh activity, so the saved theme type and
 * language are in place before creation. The results are read as the window's status bar colour,
 * one theme attribute, the resource locale and ActivityDequeManager's stack, and then ThemeUtil's
 * light-mode flag and the light-status-bar bit.
 */
package com.zenbevia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import com.zenbevia.base.utils.ActivityDequeManager;
import com.zenbevia.base.utils.SPUtil;
import com.zenbevia.base.utils.ThemeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseAppActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = Library.start();
    }

    /**
     * Each call saves a theme type, builds a fresh page, reads its colour, then destroys it, so
     * the next call starts with an empty stack.
     */
    private int statusBarColorFor(int themeType) {
        SPUtil.getInstance(app).setThemeType(themeType);
        ActivityController<BaseTitleActivityTest.LayoutPage> controller = Robolectric.buildActivity(BaseTitleActivityTest.LayoutPage.class).setup();
        int color = controller.get().getWindow().getStatusBarColor();
        controller.destroy();
        return color;
    }

    @Test
    public void themeLanguageAndRegistration() {
        // Saved before the page is built; the page then reports fr as its first locale.
        SPUtil.getInstance(app).putString("selected_language", "fr");
        ActivityController<BaseTitleActivityTest.LayoutPage> controller = Robolectric.buildActivity(BaseTitleActivityTest.LayoutPage.class).setup();
        BaseTitleActivityTest.LayoutPage activity = controller.get();

        // No saved theme: defaultTheme 2, the purple one.
        assertEquals(Color.parseColor("#FF512DA8"), activity.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#FF673AB7"), ThemeUtil.getThemeColor(activity, R.attr.themeColorMain));
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Creation pushes the page onto ActivityDequeManager's stack, and destroy removes it, so
        // the size below is 0.
        assertSame(activity, ActivityDequeManager.getInstance().getTopActivity().get());

        controller.destroy();
        assertEquals(0, ActivityDequeManager.getInstance().getActivitySize());
    }

    @Test
    public void savedThemeTypePicksTheTheme() {
        // Types 0 to 3 each give their own status bar colour.
        assertEquals(Color.parseColor("#FF00796B"), statusBarColorFor(0));
        assertEquals(Color.parseColor("#FF121212"), statusBarColorFor(1));
        // Only type 1 turns isSupportLightMode off; building with type 2 turns it back on.
        assertFalse(ThemeUtil.isSupportLightMode);
        assertEquals(Color.parseColor("#FF512DA8"), statusBarColorFor(2));
        assertTrue(ThemeUtil.isSupportLightMode);
        assertEquals(Color.parseColor("#FF0D47A1"), statusBarColorFor(3));
        // Type 7 is outside 0 to 3 and falls back to the same colour as type 0.
        assertEquals(Color.parseColor("#FF00796B"), statusBarColorFor(7));
    }

    @Test
    public void lightStatusBarOnlyWhereTheThemeAllowsIt() {
        // Type 3 supports light mode, so setTitleBar(true) sets the light-status-bar bit and a
        // light bar colour.
        SPUtil.getInstance(app).setThemeType(3);
        BaseTitleActivityTest.LayoutPage activity = Robolectric.buildActivity(BaseTitleActivityTest.LayoutPage.class).setup().get();
        activity.setTitleBar(true);
        View decor = activity.getWindow().getDecorView();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertEquals(Color.parseColor("#FFE3F2FD"), activity.getWindow().getStatusBarColor());
        // false with an explicit colour uses that colour and clears the bit again.
        activity.setTitleBar(false, Color.RED);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Type 1 does not support light mode, so setTitleBar(true) keeps the dark bar colour.
        SPUtil.getInstance(app).setThemeType(1);
        BaseTitleActivityTest.LayoutPage dark = Robolectric.buildActivity(BaseTitleActivityTest.LayoutPage.class).setup().get();
        dark.setTitleBar(true);
        assertEquals(Color.parseColor("#FF121212"), dark.getWindow().getStatusBarColor());
    }
}
