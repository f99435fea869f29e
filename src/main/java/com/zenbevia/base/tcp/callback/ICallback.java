package com.zenbevia.base.tcp.callback;

import android.os.Handler;

/**
 * <pre>
 *  @description: Callback 接口，可以用做稍后添加别的回调情况
 * </pre>
 **/
public interface ICallback {
    /**
     * 获取用于转发socket消息的handler
     *
     * @return Handler
     */
    Handler getHandler();
}
