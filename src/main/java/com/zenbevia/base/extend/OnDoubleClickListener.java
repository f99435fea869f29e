/*
 * Turns touch-down events on a view into either a single click or a double-click callback. onTouch
 * counts each ACTION_DOWN, and the first one schedules a check 400 ms later on the Handler. When
 * that check runs, a count of 1 calls performClick, 2 calls the callback, and 3 or more does
 * nothing; in every case the count then returns to 0.
 */
package com.zenbevia.base.extend;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双击事件
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    private final DoubleClickCallback mCallback;
    private int count = 0;

    /**
     * Window in milliseconds, counted from the first press, in which a second press makes it a
     * double click.
     */
    private static final int totalTime = 400;// 双击的间隔时间
    private Handler mHandler;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.mCallback = callback;
        if (mHandler == null){
            // Handler(Callback) binds to the looper of the thread that builds the listener, so the
            // delayed check runs on that thread.
            mHandler = new Handler(msg -> false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            count = count + 1;
            if (count == 1) {//第一次点击
                mHandler.postDelayed(() -> {
                    if (count == 1) {
                        //执行单击
                        v.performClick();
                    } else if (count == 2) {
                        //双击事件
                        if (mCallback != null){
                            mCallback.onDoubleClick();
                        }
                    }
                    //清空handler的消息，counter归0
                    mHandler.removeCallbacksAndMessages(null);
                    count = 0;
                }, totalTime);
            }
        }
        // Returning true consumes every touch event, so the view's own click handling never runs
        // from touch; a single click reaches it only through the delayed performClick.
        return true;
    }
}
