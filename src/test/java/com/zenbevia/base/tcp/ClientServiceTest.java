package com.zenbevia.base.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenbevia.base.Library;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class ClientServiceTest {

    @Test
    public void clientSendsAndReceivesLinesAndStops() throws Exception {
        Library.start();
        Recorder recorder = new Recorder();
        ClientService service = Robolectric.buildService(ClientService.class).create().get();
        ClientService.MyBinder binder = (ClientService.MyBinder) service.onBind(new Intent());
        try (ServerSocket server = new ServerSocket(18627)) {
            server.setSoTimeout(5000);
            binder.setIP("127.0.0.1").setPort(18627).setCallback(recorder).connect();
            try (Socket peer = server.accept()) {
                peer.setSoTimeout(5000);
                CommonTCPClientString client = Library.field(service, "client");
                Library.await(client::isConnect);
                Thread.sleep(200);
                binder.sendStringToServer("hello server");
                BufferedReader lines = new BufferedReader(new InputStreamReader(peer.getInputStream()));
                assertEquals("hello server", lines.readLine());

                OutputStream out = peer.getOutputStream();
                out.write("hello client\n".getBytes());
                out.flush();
                Library.await(() -> recorder.heard.contains("2:hello client"));

                binder.stopServer();
                assertFalse((Boolean) Library.field(client, "isRunning"));
                assertNull(lines.readLine());
            }
        }
    }

    @Test
    public void clientStopsReadingAtEndOfStream() throws Exception {
        Library.start();
        Recorder recorder = new Recorder();
        ClientService service = Robolectric.buildService(ClientService.class).create().get();
        ClientService.MyBinder binder = (ClientService.MyBinder) service.onBind(new Intent());
        try (ServerSocket server = new ServerSocket(18629)) {
            server.setSoTimeout(5000);
            binder.setIP("127.0.0.1").setPort(18629).setCallback(recorder).connect();
            try (Socket peer = server.accept()) {
                peer.setSoTimeout(5000);
                peer.shutdownOutput();
                assertEquals(-1, peer.getInputStream().read());
            }
        }
        assertFalse((Boolean) Library.field(Library.field(service, "client"), "isRunning"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", recorder.heard.toString());
    }
}
