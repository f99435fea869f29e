/*
 * Throttles clicks: notDoubleClick is true only when over 500 ms have passed since the previous
 * call.
 */
package com.zenbevia.base.utils;

public class ClickUtil {

    private final static int SPACE_TIME = 500;
    private static long lastClickTime;


    /**
     * 防抖动
     *
     * @return
     */
    public static synchronized boolean notDoubleClick() {

        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = (currentTime - lastClickTime) > SPACE_TIME;
        // The time is updated even on rejection, so taps kept under 500 ms apart all fail.
        lastClickTime = currentTime;
        return isAllowClick;
    }
}
