/*
 * Exercises the two servers that read framed input: ServerStringService through its binder on
 * 18626, and CommonTCPServerByte on its fixed port 8888 with a SocketListener handler. Each test
 * connects one client and sends the 13-byte naming frame so the server knows it as 5. It then
 * checks sending by name, by IP and to all, and which incoming frames are passed on. Reported
 * frames land in heard, and each test ends with Recorder's five-client run on the same port.
 */
package com.zenbevia.base.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenbevia.base.Library;
import com.zenbevia.base.tcp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FrameServersTest {
    /**
     * Copy-on-write because callbacks add entries from other threads while the test reads the
     * list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /**
     * 13 bytes whose second byte names the client.
     */
    private static final byte[] NAMING = {0x7E, 0x05, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x7F};

    @Before
    public void setUp() {
        Library.start();
    }

    /**
     * Each write gets a moment of its own, so the server reads it as one frame.
     */
    private static void send(OutputStream out, String text) throws Exception {
        send(out, text.getBytes());
    }

    private static void send(OutputStream out, byte[] bytes) throws Exception {
        out.write(bytes);
        out.flush();
        Thread.sleep(200);
    }

    @Test
    public void stringServiceNamesClientsAndPassesEightByteFrames() throws Exception {
        ServerStringService service = Robolectric.buildService(ServerStringService.class).create().get();
        ServerStringService.MyBinder server = (ServerStringService.MyBinder) service.onBind(new Intent());
        server.setPort(18626).setCallback(new StringCallback() {
            @Override
            public void onResponse(String msg) {
                heard.add(msg);
            }
        });
        server.startServer();
        try (Socket client = Library.connect(18626)) {
            OutputStream out = client.getOutputStream();
            send(out, NAMING);
            // After the naming frame, the client is known both by name 5 and by its IP.
            Library.await(() -> server.isClientConnected("5"));
            assertFalse(server.isClientConnected("6"));
            assertTrue(server.isClientConnectedByIP("127.0.0.1"));
            server.sendStringToClientByName("named", "5");
            assertEquals("named", Recorder.read(client, 5));
            // Sending to an IP with no client throws nothing; the socket gets no stray bytes that
            // would spoil the reads that follow.
            server.sendStringToClientByIP("nobody", "127.0.0.9");

            // Only the two 8-byte writes reach the callback; the 5-byte and 13-byte writes are
            // dropped, which the exact list below confirms.
            send(out, "short");
            send(out, "12345678");
            send(out, "thirteen byte");
            send(out, "ABCDEFGH");
            Library.await(() -> heard.size() == 2);
            assertEquals("[12345678, ABCDEFGH]", heard.toString());
        }
        // Closing the client removes it, so the five-client run starts from an empty table.
        Library.await(() -> !server.isAnyClientConnected());
        Recorder.tenSendsThenStop(18626, server::isClientConnectedByIP, server::sendStringToAllClient, server::stopServer);
    }

    @Test
    public void commonServerOn8888ReportsThroughItsListener() throws Exception {
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            Object obj = msg.obj;
            // Records what and text on the main looper, in the same code:text form that Recorder
            // uses.
            heard.add(msg.what + ":" + (obj instanceof byte[] ? new String((byte[]) obj) : obj));
            return true;
        });
        // stopping before the server listens does no harm
        new CommonTCPServerByte().stopServer();
        new TCPServerStringManager().stopServer();
        // No port is set on this server; the client below reaches it on 8888.
        CommonTCPServerByte server = new CommonTCPServerByte();
        server.setListener(new SocketListener() {
            @Override
            public void monitor(Message msg, Map<String, Runnable> handlerMap) {
            }

            @Override
            public void isConnection(Map<String, Runnable> handlerMap) {
            }

            @Override
            public Handler getHandler() {
                return handler;
            }
        });
        server.startServer();
        try (Socket client = Library.connect(8888)) {
            OutputStream out = client.getOutputStream();
            send(out, NAMING);
            // Naming is reported as what 1, with the name as its object.
            Library.await(() -> heard.contains("1:5"));
            assertTrue(server.isClientConnected("5"));
            send(out, "frame-08");
            // The 3-byte write is dropped like the other writes that are not 8 bytes; the final
            // list has no entry for it.
            send(out, "odd");
            Library.await(() -> heard.contains("2:frame-08"));

            // read blocks for exactly the number of bytes sent: 7 for the named send and 8 for the
            // broadcast.
            server.sendByteToClient("by name".getBytes(), "5");
            assertEquals("by name", Recorder.read(client, 7));
            server.sendStringToAllClient("everyone");
            assertEquals("everyone", Recorder.read(client, 8));
            // A name with no connected client is skipped without error.
            server.sendStringToClient("nobody", "6");
        }
        // Closing the client reports what 0 with its name, and the list then holds exactly the
        // three events in order.
        Library.await(() -> heard.contains("0:5"));
        assertEquals("[1:5, 2:frame-08, 0:5]", heard.toString());
        assertFalse(server.isAnyClientConnected());
        // getClients is keyed by IP, since its containsKey serves as the connected-by-IP test.
        Recorder.tenSendsThenStop(8888, server.getClients()::containsKey, server::sendStringToAllClient, server::stopServer);
    }
}
