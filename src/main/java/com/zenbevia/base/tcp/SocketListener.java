/*
 * Callback contract whose getHandler supplies the Handler that CommonTCPServerByte posts its
 * connection and data messages to.
 */
package com.zenbevia.base.tcp;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

public interface SocketListener {
    /**
     * 监听消息
     */
     void monitor(Message msg, Map<String, Runnable> handlerMap);
     void isConnection(Map<String, Runnable>  handlerMap);
     Handler getHandler();
}
