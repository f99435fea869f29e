/*
 * Two independent setters on an activity's window. One flips the light-status-bar bit in the decor
 * view's system UI flags; the other paints the bar a colour.
 */
package com.zenbevia.base.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * Status bar colour and icon mode of an activity's window.
 */
public class StatusBarUtils {

    /**
     * light true asks for dark status bar icons on a light bar; false for light icons.
     */
    public static void setStatusBarMode(Activity activity, boolean light) {
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first and only one bit is changed, so other system UI flags
        // such as fullscreen stay as they were.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        // The status bar colour is drawn only when the window draws system bar backgrounds, so
        // that flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
