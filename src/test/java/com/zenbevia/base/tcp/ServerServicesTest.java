package com.zenbevia.base.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenbevia.base.Library;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class ServerServicesTest {
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        Library.start();
    }

    @Test
    public void byteServiceTracksClientsByIpAndPassesBytes() throws Exception {
        ServerByteService service = Robolectric.buildService(ServerByteService.class).create().get();
        ServerByteService.MyBinder binder = (ServerByteService.MyBinder) service.onBind(new Intent());
        binder.setCallback(recorder).setPort(18623).startServer();
        try (Socket first = Library.connect(18623); Socket second = Recorder.connectFrom("127.0.0.2", 18623)) {
            // the connect message goes out just before the client is added: wait for both
            Library.await(() -> binder.isClientConnectedByIP("127.0.0.1") && binder.isClientConnectedByIP("127.0.0.2")
                    && recorder.heard.contains("1001:127.0.0.1") && recorder.heard.contains("1001:127.0.0.2"));
            assertTrue(binder.isAnyClientConnected());
            assertFalse(binder.isClientConnectedByIP("127.0.0.3"));
            // A send to an IP with no client must reach neither socket; otherwise the exact 3-byte
            // reads below would pick up its bytes.
            binder.sendByteToClientByIP("none".getBytes(), "127.0.0.3");

            binder.sendStringToAllClient("all");
            assertEquals("all", Recorder.read(first, 3));
            assertEquals("all", Recorder.read(second, 3));
            binder.sendByteToClientByIP("two".getBytes(), "127.0.0.2");
            assertEquals("two", Recorder.read(second, 3));
            binder.sendStringToClientByIP("one", "127.0.0.1");
            assertEquals("one", Recorder.read(first, 3));
            // a client's name is the last part of its IP
            assertTrue(binder.isClientConnected("2"));
            assertFalse(binder.isClientConnected("3"));
            binder.sendStringToClientByName("by name", "2");
            assertEquals("by name", Recorder.read(second, 7));

            OutputStream out = first.getOutputStream();
            out.write("abc".getBytes());
            out.flush();
            Library.await(() -> recorder.heard.contains("1:abc"));
            second.close();
            // Closing a client reports 1000 with its IP and removes it from the table.
            Library.await(() -> recorder.heard.contains("1000:127.0.0.2"));
            assertFalse(binder.isClientConnectedByIP("127.0.0.2"));

            // an IPv6 client's code is its address's last byte
            try (Socket v6 = new Socket("::1", 18623)) {
                v6.getOutputStream().write("six".getBytes());
                // ::1 ends in byte 1, so its data also arrives as code 1.
                Library.await(() -> recorder.heard.contains("1:six"));
            }
            // a new connection from 127.0.0.1 takes the place of the first, which then leaves
            Socket again = Recorder.connectFrom("127.0.0.1", 18623);
            Library.await(() -> recorder.heard.stream().filter("1001:127.0.0.1"::equals).count() == 2);
            first.close();
            // The old socket's close still reports 1000, yet the IP stays connected through the
            // new socket.
            Library.await(() -> recorder.heard.contains("1000:127.0.0.1"));
            assertTrue(binder.isClientConnectedByIP("127.0.0.1"));

            binder.stopServer();
            // Stopping closes the remaining client, which then reads end of stream.
            assertEquals(-1, again.getInputStream().read());
            again.close();
            // the binder listens again after a stop
            binder.startServer();
            try (Socket restarted = Library.connect(18623)) {
                // A fresh connection after the restart registers again under 127.0.0.1.
                Library.await(() -> binder.isClientConnectedByIP("127.0.0.1"));
            }
            binder.stopServer();
        }
    }

    @Test
    public void serverServiceSendsInOrderAndStopClosesEveryClient() throws Exception {
        ServerService service = Robolectric.buildService(ServerService.class).create().get();
        ServerService.MyBinder binder = (ServerService.MyBinder) service.onBind(new Intent());
        binder.setCallback(recorder).setPort(18624).startServer();
        // ServerService gets only the shared check: an in-order broadcast to five clients, then
        // every connection closed on stop.
        Recorder.tenSendsThenStop(18624, binder::isClientConnectedByIP, binder::sendStringToAllClient, binder::stopServer);
    }
}
