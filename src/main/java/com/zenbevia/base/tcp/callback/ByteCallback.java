/*
 * Routes socket messages by code through one Handler: what 1000 goes to disConnected, 1001 goes to
 * connected, and every other code goes to onResponse with the whole Message. The Handler binds to
 * the Looper of the thread that builds this object, so all three callbacks run on that thread.
 */
package com.zenbevia.base.tcp.callback;

import android.os.Handler;
import android.os.Message;

/**
 * <pre>
 *  @description: socket服务基础回调信息，按消息码分发连接状态和普通消息
 * </pre>
 **/
public abstract class ByteCallback implements ICallback {
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case 1000:
                    disConnected(msg);
                    break;
                case 1001:
                    connected(msg);
                    break;

                // Any code not listed, including 2, is treated as an ordinary response.
                default:
                    onResponse(msg);
                    break;
            }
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
     * 连接断开，消息码1000
     * @param msg
     */
    public abstract void disConnected(Message msg);

    /**
     * 连接成功回调 消息码1001
     * @param msg
     */
    public abstract void connected(Message msg);


    /**
     * 正常返回
     * @param msg
     */
    public abstract void onResponse(Message msg);
}
