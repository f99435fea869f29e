package com.zenbevia.base.tcp;

import android.os.Message;

import com.zenbevia.base.tcp.callback.ByteCallback;

import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A ByteCallback that notes what reaches it, as "code:text".
 */
class Recorder extends ByteCallback {
    final List<String> heard = new CopyOnWriteArrayList<>();

    private void note(Message msg) {
        Object obj = msg.obj;
        heard.add(msg.what + ":" + (obj instanceof byte[] ? new String((byte[]) obj) : obj));
    }

    @Override
    public void disConnected(Message msg) {
        note(msg);
    }

    @Override
    public void connected(Message msg) {
        note(msg);
    }

    @Override
    public void onResponse(Message msg) {
        note(msg);
    }

    /**
     * A client of 127.0.0.1:port from the given loopback address.
     */
    static Socket connectFrom(String localIP, int port) throws Exception {
        Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), port, InetAddress.getByName(localIP), 0);
        socket.setSoTimeout(5000);
        return socket;
    }

    static String read(Socket socket, int length) throws Exception {
        byte[] bytes = new byte[length];
        new java.io.DataInputStream(socket.getInputStream()).readFully(bytes);
        return new String(bytes);
    }
}
