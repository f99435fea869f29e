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
            Library.await(() -> binder.isClientConnectedByIP("127.0.0.1") && binder.isClientConnectedByIP("127.0.0.2"));
            assertTrue(binder.isAnyClientConnected());
            assertFalse(binder.isClientConnectedByIP("127.0.0.3"));
            assertTrue(recorder.heard.contains("1001:127.0.0.1"));
            assertTrue(recorder.heard.contains("1001:127.0.0.2"));

            binder.sendStringToAllClient("all");
            assertEquals("all", Recorder.read(first, 3));
            assertEquals("all", Recorder.read(second, 3));
            Thread.sleep(200);
            binder.sendByteToClientByIP("two".getBytes(), "127.0.0.2");
            assertEquals("two", Recorder.read(second, 3));
            Thread.sleep(200);
            binder.sendStringToClientByIP("one", "127.0.0.1");
            assertEquals("one", Recorder.read(first, 3));

            OutputStream out = first.getOutputStream();
            out.write("abc".getBytes());
            out.flush();
            Library.await(() -> recorder.heard.contains("1:abc"));
            second.close();
            Library.await(() -> recorder.heard.contains("1000:127.0.0.2"));
            assertFalse(binder.isClientConnectedByIP("127.0.0.2"));

            binder.stopServer();
            assertEquals(-1, first.getInputStream().read());
        }
    }

    @Test
    public void serverAndStringServicesRunTheSameServer() throws Exception {
        ServerService plain = Robolectric.buildService(ServerService.class).create().get();
        ((ServerService.MyBinder) plain.onBind(new Intent())).setCallback(recorder).setPort(18624).startServer();
        ServerStringService strings = Robolectric.buildService(ServerStringService.class).create().get();
        ServerStringService.MyBinder binder = (ServerStringService.MyBinder) strings.onBind(new Intent());
        binder.setCallback(recorder).setPort(18625).startServer();
        try (Socket a = Library.connect(18624); Socket b = Library.connect(18625)) {
            Library.await(() -> recorder.heard.size() == 2 && binder.isAnyClientConnected());
            binder.sendStringToAllClient("str");
            assertEquals("str", Recorder.read(b, 3));
            a.getOutputStream().write("to plain".getBytes());
            Library.await(() -> recorder.heard.contains("1:to plain"));
        } finally {
            plain.onDestroy();
            strings.onDestroy();
        }
        Library.await(() -> recorder.heard.stream().filter(s -> s.startsWith("1000:")).count() == 2);
    }
}
