/*
 * Shortcuts for user feedback. The showToast and showImageToast overloads resolve string resources
 * through the application from BaseApp.getInstance, and all of them end in ToastUtil with that
 * application, so callers pass no context. Plain toasts default to Toast.LENGTH_LONG and image
 * toasts to Toast.LENGTH_SHORT. startVibrate asks the Vibrator system service for a single
 * vibration, and setTextGravity switches a TextView's alignment by comparing the measured text
 * width with the view width.
 */
package com.zenbevia.base.utils;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zenbevia.base.BaseApp;

/**
 * <pre>
 *  @description: 共用工具类
 * </pre>
 **/
public class CommonUtils {
    /**
     * 自定义toast的处理接口
     * @param msg
     */
    public static void showToast( String msg) {

        showToast(msg, Toast.LENGTH_LONG);
    }


    /**
     * 自定义toast的处理接口
     * @param msgId
     */
    public static void showToast(@StringRes int msgId) {
        // The id overloads resolve the string first, so an unknown id fails in getString before
        // any toast is shown.
        showToast(getString(msgId), Toast.LENGTH_LONG);
    }

    /**
     * 自定义toast的处理接口
     * @param msg
     * @param duration
     */
    public static void showToast(String msg, int duration) {
        ToastUtil.showToast(BaseApp.getInstance(),msg,duration);

    }

    /**
     * 自定义toast的处理接口
     * @param msgId
     */
    public static void showToast(@StringRes int msgId, int duration) {
        showToast(getString(msgId), duration);
    }

    /**
     * 带图标的自定义toast的处理接口
     * @param iconId
     * @param msg
     */
    public static void showImageToast(@DrawableRes int iconId, String msg) {

        showImageToast(iconId, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 带图标的自定义toast的处理接口
     * @param iconId
     * @param msgId
     */
    public static void showImageToast(@DrawableRes int iconId, @StringRes int msgId) {
        showImageToast(iconId, getString(msgId), Toast.LENGTH_SHORT);
    }

    /**
     * 带图标的自定义toast的处理接口
     * @param iconId
     * @param msgId
     * @param duration
     */
    public static void showImageToast(@DrawableRes int iconId, @StringRes int msgId, int duration) {
        showImageToast(iconId, getString(msgId), duration);
    }

    /**
     * 带图标的自定义toast的处理接口
     * @param iconId
     * @param msg
     * @param duration
     */
    public static void showImageToast(int iconId, String msg, int duration) {

        ToastUtil.showImageToast(BaseApp.getInstance(), iconId, msg, duration);
    }


    public static String getString(@StringRes int msgId) {

        // Resolves through the application instance, so no activity is needed, but the instance
        // must already exist.
        return BaseApp.getInstance().getString(msgId);
    }


    /**
     * 触发单次振动
     * @param ctxt
     * @param millisecond  振动时间毫秒
     */
    public static void startVibrate(Context ctxt, long millisecond) {

        Vibrator vib = (Vibrator) ctxt.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds, and the app needs the VIBRATE permission for this call.
        vib.vibrate(millisecond);
    }


    // 文字超出控件宽度时靠左对齐，否则靠右对齐
    private void setTextGravity(final TextView textView) {
        ViewTreeObserver vto = textView.getViewTreeObserver();
        // The listener stays registered, so the check reruns on every layout pass and follows text
        // changes. Example: a 200 px wide view with 250 px of measured text gets START, and with
        // 150 px of text it gets END.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                double textViewWidth = textView.getWidth();  //控件宽度
                String text = textView.getText().toString();
                TextPaint paint = textView.getPaint();
                double textWidth = paint.measureText(text);  //文字宽度
                if (textWidth > textViewWidth) {
                    textView.setGravity(Gravity.START);
                } else {
                    textView.setGravity(Gravity.END);
                }
            }
        });
    }
}
