/*
 * Shared helpers for the TCP tests. The first is a ByteCallback that records every message it
 * receives. The others are socket helpers that connect from a chosen loopback address, read an
 * exact number of bytes, and run a five-client broadcast-then-stop check that any server can plug
 * its own methods into.
 */
package com.zenbevia.base.tcp;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.zenbevia.base.Library;
import com.zenbevia.base.tcp.callback.ByteCallback;

import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * A ByteCallback that notes what reaches it, as "code:text".
 */
class Recorder extends ByteCallback {
    /**
     * Copy-on-write because server or client threads add to it while test threads search it.
     */
    final List<String> heard = new CopyOnWriteArrayList<>();

    private void note(Message msg) {
        Object obj = msg.obj;
        // Byte payloads become text in the platform charset; any other object goes through string
        // concatenation, so a null shows as null.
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
        // Binding the local side to localIP with port 0 takes any free port and makes the server
        // see that IP as the client's address.
        Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), port, InetAddress.getByName(localIP), 0);
        socket.setSoTimeout(5000);
        return socket;
    }

    static String read(Socket socket, int length) throws Exception {
        byte[] bytes = new byte[length];
        // readFully blocks until exactly length bytes arrive and throws at end of stream; any
        // timeout set on the socket bounds the wait.
        new java.io.DataInputStream(socket.getInputStream()).readFully(bytes);
        return new String(bytes);
    }

    /**
     * Five clients from 127.0.0.1 to 127.0.0.5: ten sends in a row reach each of them in order,
     * then stopping the server closes every one.
     */
    static void tenSendsThenStop(int port, Predicate<String> connectedByIP, Consumer<String> sendToAll, Runnable stop) throws Exception {
        Socket[] clients = new Socket[5];
        for (int i = 0; i < clients.length; i++) {
            String ip = "127.0.0." + (i + 1);
            // the first waits until the server listens
            clients[i] = i == 0 ? Library.connect(port) : connectFrom(ip, port);
            // Waiting before connecting the next client makes every connection registered before
            // the sends start.
            Library.await(() -> connectedByIP.test(ip));
        }
        for (int i = 0; i < 10; i++) {
            // Ten 2-byte messages add up to 20 bytes per client, so reading exactly 20 and
            // matching the joined text proves all ten arrived in order.
            sendToAll.accept("m" + i);
        }
        for (Socket client : clients) {
            assertEquals("m0m1m2m3m4m5m6m7m8m9", read(client, 20));
        }
        stop.run();
        for (Socket client : clients) {
            // -1 means the server closed this connection when it stopped.
            assertEquals(-1, client.getInputStream().read());
            client.close();
        }
    }
}
