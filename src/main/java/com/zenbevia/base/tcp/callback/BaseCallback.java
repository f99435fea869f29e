/*
 * Turns socket messages into byte callbacks. When a message with what 2 reaches the Handler, its
 * obj is cast to byte[] and passed to onBaseResponse. This runs on the thread whose Looper the
 * Handler bound to when this object was built, and every other code is ignored.
 */
package com.zenbevia.base.tcp.callback;

import android.os.Handler;
import android.os.Message;

/**
 * <pre>
 *  @description: socket服务基础回调信息，以二进制数据回调给前端
 * </pre>
 **/
public abstract class BaseCallback implements ICallback {
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case 2:
                    byte[] bytes = (byte[]) msg.obj;

                    onBaseResponse(bytes);
                    break;
            }
            // Returning false lets Handler also run its own handleMessage after this callback.
            return false;
        }
    });



    /**
     * <pre>
     *     @description: 返回用于分发回调的Handler
     * </pre>
     */
    @Override
    public Handler getHandler() {

        return handler;
    }

    /**
     * <pre>
     *     @description: 解析消息字节码回调，可以自己去解析
     * </pre>
     */
    public abstract void onBaseResponse(byte[] bytes);
}
