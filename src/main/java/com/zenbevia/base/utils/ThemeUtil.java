/*
 * Reads one color attribute from the context's current theme and returns 0xFFFAFAFA when the theme
 * does not resolve it. The two flags are plain static settings.
 */
package com.zenbevia.base.utils;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeUtil {
    public static boolean isSupportLightMode = true;
    public static final boolean defaultLightMode = false;

    public static int getThemeColor(Context context, int colorId) {
        int[] attrs = new int[]{colorId};
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
        int color = typedArray.getColor(0, 0xFFFAFAFA);
        typedArray.recycle();
        return color;
    }
}
