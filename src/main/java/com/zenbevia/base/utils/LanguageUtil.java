/*
 * Returns a context whose resources resolve against a given locale, for wrapping a base context.
 */
package com.zenbevia.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the language the user selected to a context.
 */
public class LanguageUtil {

    /**
     * language is a BCP 47 tag such as "en" or "zh-CN". An empty language leaves the context as it
     * is.
     */
    public static Context attachBaseContext(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        // The current configuration is copied, so only the locale changes and the original
        // context's configuration is left as it was.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        // A new context is returned and the passed one is unchanged, so callers must use the
        // return value.
        return context.createConfigurationContext(configuration);
    }
}
