/*
 * Shows plain toasts or toasts with an icon so that at most one from this class is on screen. Both
 * show paths cancel whatever toast either path left in the two static fields, then create and show
 * a new one.
 */
package com.zenbevia.base.utils;

import android.content.Context;
import android.widget.Toast;

import com.zenbevia.base.view.ImageToast;

/**
 * 普通toast与带图标的toast，同一时间只显示一个。
 */

public class ToastUtil {

    /**
     * The last shown toast of each kind; after any show call at most one of the two is non-null.
     */
    private static Toast toast;
    private static ImageToast imageToast;

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String msg, int length) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (imageToast != null) {
            imageToast.cancel();
            imageToast = null;
        }
        toast = Toast.makeText(context, msg, length);
        toast.show();
    }

    public static void showImageToast(Context context, int iconResId, String tips) {
        // Icon toasts default to LENGTH_SHORT, while the two-argument showToast defaults to
        // LENGTH_LONG.
        showImageToast(context, iconResId, tips, Toast.LENGTH_SHORT);
    }

    public static void showImageToast(Context context, int iconResId, String tips, int length) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (imageToast != null) {
            imageToast.cancel();
            imageToast = null;
        }
        imageToast = ImageToast.makeText(context, tips, length);
        imageToast.setIcon(iconResId);
        imageToast.setText(tips);
        imageToast.show();
    }
}
