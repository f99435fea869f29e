/*
 * Keeps one private SharedPreferences file behind a lazily created singleton. Typed put methods
 * write with apply, and get methods read with fixed or caller defaults. Only the first getInstance
 * call opens the file, so a Context passed later has no effect.
 */
package com.zenbevia.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static final String SP_NAME = "base_sp";
    private static SPUtil spUtil;
    /**
     * Static but set in the constructor, so it stays null until getInstance has run once.
     */
    private static SharedPreferences baseSP;

    private SPUtil(Context context) {
        baseSP = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        if (spUtil == null) {
            synchronized (SPUtil.class) {
                if (spUtil == null) {
                    spUtil = new SPUtil(context);
                }
            }
        }
        return spUtil;
    }

    private static final String THEME_TYPE = "theme_type";

    public void setThemeType(int mode) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        baseSP.edit().putInt(THEME_TYPE, mode).apply();
    }

    public int getThemeType(int defaultValue) {
        return baseSP.getInt(THEME_TYPE, defaultValue);
    }

    public void putString(String key, String value) {
        baseSP.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return baseSP.getString(key, defaultValue);
    }

    public String getString(String key) {
        return baseSP.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        baseSP.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return baseSP.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return baseSP.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        baseSP.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return baseSP.getInt(key, defaultValue);
    }

    public int getInt(String key) {
        return baseSP.getInt(key, 0);
    }

}
