/*
 * Decodes the bytes that BaseCallback hands over as UTF-8 text and passes the String to
 * onResponse.
 */
package com.zenbevia.base.tcp.callback;

import java.io.UnsupportedEncodingException;

/**
 * <pre>
 *  @description: socket服务基础回调信息，将字节按UTF-8解码为字符串返回
 * </pre>
 **/
public abstract class StringCallback extends BaseCallback {


    /**
     * 解析消息字节码回调
     *
     * @param bytes
     */
    @Override
    public void onBaseResponse(byte[] bytes) {
        // If decoding throws, msg stays null and onResponse still runs with null.
        String msg = null;
            try {
                msg = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            onResponse(msg);

    }

    public abstract void onResponse(String msg);
}
